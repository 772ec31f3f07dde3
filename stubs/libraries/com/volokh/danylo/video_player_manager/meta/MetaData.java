/*
 * Stand-in for VideoPlayerManager (com.volokh.danylo:video-player-manager): the type of the data
 * that goes with a played item.
 */
package com.volokh.danylo.video_player_manager.meta;

/**
 * Data about the item being played, handed to PlayerItemChangeListener.
 */
public interface MetaData {
}
