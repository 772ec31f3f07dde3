/*
 * Stand-in for VideoPlayerManager (com.volokh.danylo:video-player-manager): a plain stand-in for
 * the player. It keeps the current view and calls the listeners; no media is played.
 */
package com.volokh.danylo.video_player_manager.manager;

import com.volokh.danylo.video_player_manager.meta.MetaData;
import com.volokh.danylo.video_player_manager.ui.VideoPlayerView;

/**
 * Keeps one current view. Starting a new video stops the current one first.
 */
public class SingleVideoPlayerManager implements VideoPlayerManager<MetaData> {

    private final PlayerItemChangeListener playerItemChangeListener;
    private VideoPlayerView currentView;

    public SingleVideoPlayerManager(PlayerItemChangeListener playerItemChangeListener) {
        this.playerItemChangeListener = playerItemChangeListener;
    }

    /**
     * The previous view's listeners hear onVideoStoppedMainThread, the new view's listeners
     * onVideoPreparedMainThread, then the item-change listener gets the metadata.
     */
    @Override
    public void playNewVideo(MetaData metaData, VideoPlayerView videoPlayerView, String videoUrl) {
        stopAnyPlayback();
        currentView = videoPlayerView;
        videoPlayerView.prepare(videoUrl);
        playerItemChangeListener.onPlayerItemChanged(metaData);
    }

    @Override
    public void stopAnyPlayback() {
        if (currentView != null) {
            VideoPlayerView stopped = currentView;
            currentView = null;
            stopped.stop();
        }
    }
}
