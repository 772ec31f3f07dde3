/*
 * Stand-in for VideoPlayerManager (com.volokh.danylo:video-player-manager): a listener with empty
 * callbacks, to override only the ones needed.
 */
package com.volokh.danylo.video_player_manager.ui;

/**
 * Does nothing on each event.
 */
public class SimpleMainThreadMediaPlayerListener implements MainThreadMediaPlayerListener {

    @Override
    public void onVideoPreparedMainThread() {
    }

    @Override
    public void onVideoCompletionMainThread() {
    }

    @Override
    public void onVideoStoppedMainThread() {
    }
}
