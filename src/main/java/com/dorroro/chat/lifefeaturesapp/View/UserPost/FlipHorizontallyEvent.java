/*
 * Handles a sticker's horizontal-flip icon: releasing the finger flips the view's current sticker.
 * Press and drag do nothing, so each tap flips exactly once.
 */
package com.dorroro.chat.lifefeaturesapp.View.UserPost;

import android.view.MotionEvent;

public class FlipHorizontallyEvent implements StickerIconEvent {

    @Override
    public void onActionUp(StickerView stickerView, MotionEvent event) {
        // 0 = horizontal flip
        stickerView.flipCurrentSticker(0);
    }

    @Override
    public void onActionDown(StickerView stickerView, MotionEvent event) {

    }

    @Override
    public void onActionMove(StickerView stickerView, MotionEvent event) {

    }

}
