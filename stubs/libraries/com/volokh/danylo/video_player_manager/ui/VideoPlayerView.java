/*
 * Stand-in for VideoPlayerManager (com.volokh.danylo:video-player-manager): the view a video plays
 * on. A plain view: it keeps the url it was given and tells its listeners, but plays no media.
 */
package com.volokh.danylo.video_player_manager.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

/**
 * Driven by SingleVideoPlayerManager through prepare and stop.
 */
public class VideoPlayerView extends View {

    private final List<MainThreadMediaPlayerListener> listeners = new ArrayList<>();
    private String videoUrl;

    public VideoPlayerView(Context context) {
        super(context);
    }

    public VideoPlayerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void addMediaPlayerListener(MainThreadMediaPlayerListener listener) {
        listeners.add(listener);
    }

    /**
     * Keeps the url and tells the listeners onVideoPreparedMainThread.
     */
    public void prepare(String videoUrl) {
        this.videoUrl = videoUrl;
        for (MainThreadMediaPlayerListener listener : new ArrayList<>(listeners)) {
            listener.onVideoPreparedMainThread();
        }
    }

    /**
     * Forgets the url and tells the listeners onVideoStoppedMainThread.
     */
    public void stop() {
        this.videoUrl = null;
        for (MainThreadMediaPlayerListener listener : new ArrayList<>(listeners)) {
            listener.onVideoStoppedMainThread();
        }
    }
}
