/*
 * Wraps a Drawable as a sticker whose size is fixed once at construction, and draws it through the
 * inherited matrix with optional mirroring.
 */
package com.dorroro.chat.lifefeaturesapp.View.UserPost;

import android.graphics.Canvas;
import android.graphics.drawable.Drawable;

/**
 * A sticker that shows a Drawable at its intrinsic size (or a default size when the drawable has none).
 */
public class DrawableSticker extends Sticker {

    private static final int DEFAULT_SIZE = 200;

    private Drawable drawable;
    private int width;
    private int height;

    public DrawableSticker(Drawable drawable) {
        this.drawable = drawable;
        // Drawables without a natural size report -1, so they fall back to 200 by 200.
        width = drawable.getIntrinsicWidth() > 0 ? drawable.getIntrinsicWidth() : DEFAULT_SIZE;
        height = drawable.getIntrinsicHeight() > 0 ? drawable.getIntrinsicHeight() : DEFAULT_SIZE;
        // A Drawable paints only inside its bounds, so without this it draws nothing.
        drawable.setBounds(0, 0, width, height);
    }

    @Override
    public int getWidth() {
        return width;
    }

    @Override
    public int getHeight() {
        return height;
    }

    @Override
    public void draw(Canvas canvas) {
        canvas.save();
        canvas.concat(getMatrix());
        // Scaling by -1 about the centre mirrors in place: with width 200, x 0 maps to 200 and x
        // 200 maps to 0.
        canvas.scale(flippedHorizontally ? -1 : 1, flippedVertically ? -1 : 1, width / 2f, height / 2f);
        drawable.draw(canvas);
        canvas.restore();
    }
}
