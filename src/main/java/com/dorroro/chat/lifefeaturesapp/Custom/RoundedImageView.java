/*
 * Clips the drawn image to the largest circle centred in the view. When the border width is above
 * zero, it also strokes a ring just inside that circle's edge. The setters change the shared paint
 * or width and call invalidate, so the next onDraw picks them up.
 */
package com.dorroro.chat.lifefeaturesapp.Custom;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.AppCompatImageView;
import android.util.AttributeSet;

/**
 * Image view drawn as a circle, with an optional ring around it. The border width is in dp and is
 * 0 (no ring) until set.
 */
public class RoundedImageView extends AppCompatImageView {

    private final Paint borderPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path clipPath = new Path();
    /**
     * Width in pixels, converted from dp by setBorderWidth; for example, 2 dp at density 3 gives 6
     * px.
     */
    private float borderWidth;

    public RoundedImageView(Context context) {
        super(context);
        init();
    }

    public RoundedImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void init() {
        borderPaint.setStyle(Paint.Style.STROKE);
        borderPaint.setColor(Color.WHITE);
    }

    public void setBorderColor(int color) {
        borderPaint.setColor(color);
        invalidate();
    }

    public void setBorderColorResource(int colorRes) {
        setBorderColor(ContextCompat.getColor(getContext(), colorRes));
    }

    public void setBorderWidth(int widthDp) {
        borderWidth = widthDp * getResources().getDisplayMetrics().density;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float cx = getWidth() / 2f;
        float cy = getHeight() / 2f;
        // This is the largest circle that fits: a 200x100 view gives centre (100, 50) and radius
        // 50.
        float radius = Math.min(getWidth(), getHeight()) / 2f;

        clipPath.reset();
        clipPath.addCircle(cx, cy, radius, Path.Direction.CW);
        // restore removes the circular clip again, so later drawing on this canvas is not confined
        // to it.
        canvas.save();
        canvas.clipPath(clipPath);
        super.onDraw(canvas);
        canvas.restore();

        if (borderWidth > 0) {
            borderPaint.setStrokeWidth(borderWidth);
            // Pulling the radius in by half the stroke keeps the ring inside the view: with radius
            // 50 and a 6 px stroke, it is centred at 47 and covers 44 to 50.
            canvas.drawCircle(cx, cy, radius - borderWidth / 2f, borderPaint);
        }
    }
}
