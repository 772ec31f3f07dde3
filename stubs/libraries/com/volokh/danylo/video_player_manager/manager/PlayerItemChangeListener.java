/*
 * Stand-in for VideoPlayerManager (com.volokh.danylo:video-player-manager): hears which item a
 * manager plays.
 */
package com.volokh.danylo.video_player_manager.manager;

import com.volokh.danylo.video_player_manager.meta.MetaData;

/**
 * Called by SingleVideoPlayerManager each time it starts a new item.
 */
public interface PlayerItemChangeListener {

    void onPlayerItemChanged(MetaData currentItemMetaData);
}
