/*
 * Handles a sticker's delete icon: when the finger lifts, the sticker view removes its current
 * sticker. Press and drag events are ignored, so one tap deletes once.
 */
package com.dorroro.chat.lifefeaturesapp.View.UserPost;

import android.view.MotionEvent;

public class DeleteIconEvent implements StickerIconEvent {

    @Override
    public void onActionUp(StickerView stickerView, MotionEvent event) {
        stickerView.removeCurrentSticker();
    }

    @Override
    public void onActionDown(StickerView stickerView, MotionEvent event) {

    }

    @Override
    public void onActionMove(StickerView stickerView, MotionEvent event) {
    }

}
