package com.dorroro.chat.lifefeaturesapp.View.UserPost;

import android.graphics.Canvas;
import android.graphics.Matrix;

/**
 * A picture placed on a StickerView. Its matrix maps the sticker's own box (0,0)-(width,height)
 * to view coordinates, so it holds the position, scale and rotation; the flip flags mirror the
 * picture inside that box.
 */
public abstract class Sticker {

    private final Matrix matrix = new Matrix();
    boolean flippedHorizontally;
    boolean flippedVertically;

    public abstract int getWidth();

    public abstract int getHeight();

    /**
     * Draws the sticker with its matrix and flip applied.
     */
    public abstract void draw(Canvas canvas);

    public Matrix getMatrix() {
        return matrix;
    }

    /**
     * The four corners in view coordinates: top-left, top-right, bottom-left, bottom-right (x, y each).
     */
    float[] getCorners() {
        float[] corners = {0, 0, getWidth(), 0, 0, getHeight(), getWidth(), getHeight()};
        matrix.mapPoints(corners);
        return corners;
    }

    /**
     * The centre in view coordinates (x, y).
     */
    float[] getCenter() {
        float[] center = {getWidth() / 2f, getHeight() / 2f};
        matrix.mapPoints(center);
        return center;
    }

    /**
     * True when the view point (x, y) falls inside the sticker's box.
     */
    boolean contains(float x, float y) {
        Matrix inverse = new Matrix();
        matrix.invert(inverse);
        float[] point = {x, y};
        inverse.mapPoints(point);
        return point[0] >= 0 && point[0] <= getWidth() && point[1] >= 0 && point[1] <= getHeight();
    }
}
