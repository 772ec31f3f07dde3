/*
 * Stand-in for VideoPlayerManager (com.volokh.danylo:video-player-manager): the player events a
 * VideoPlayerView reports on the main thread.
 */
package com.volokh.danylo.video_player_manager.ui;

/**
 * Events of the video on one VideoPlayerView.
 */
public interface MainThreadMediaPlayerListener {

    void onVideoPreparedMainThread();

    void onVideoCompletionMainThread();

    void onVideoStoppedMainThread();
}
