/*
 * Stand-in for VideoPlayerManager (com.volokh.danylo:video-player-manager): a manager that plays
 * one video at a time on a VideoPlayerView.
 */
package com.volokh.danylo.video_player_manager.manager;

import com.volokh.danylo.video_player_manager.meta.MetaData;
import com.volokh.danylo.video_player_manager.ui.VideoPlayerView;

/**
 * Plays a video on a view and stops it.
 */
public interface VideoPlayerManager<T extends MetaData> {

    /**
     * Stops what plays now and plays the video at url on the given view.
     */
    void playNewVideo(T metaData, VideoPlayerView videoPlayerView, String videoUrl);

    /**
     * Stops what plays now, if anything.
     */
    void stopAnyPlayback();
}
