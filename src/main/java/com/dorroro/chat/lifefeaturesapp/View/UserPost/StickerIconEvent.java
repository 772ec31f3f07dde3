/*
 * Callback contract for a sticker's corner icon, which gets the sticker view and the touch event
 * on press, drag and release.
 */
package com.dorroro.chat.lifefeaturesapp.View.UserPost;

import android.view.MotionEvent;

public interface StickerIconEvent {
    void onActionDown(StickerView stickerView, MotionEvent event);

    void onActionMove(StickerView stickerView, MotionEvent event);

    void onActionUp(StickerView stickerView, MotionEvent event);
}
