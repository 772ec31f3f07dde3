/*
 * Handles a sticker's vertical-flip icon: releasing the finger flips the view's current sticker.
 * Press and drag do nothing, so each tap flips exactly once.
 */
package com.dorroro.chat.lifefeaturesapp.View.UserPost;

import android.view.MotionEvent;

public class FlipVerticallyEvent implements StickerIconEvent {

    @Override
    public void onActionUp(StickerView stickerView, MotionEvent event) {
        // 1 = vertical flip
        stickerView.flipCurrentSticker(1);
    }

    @Override
    public void onActionDown(StickerView stickerView, MotionEvent event) {

    }

    @Override
    public void onActionMove(StickerView stickerView, MotionEvent event) {

    }

}
