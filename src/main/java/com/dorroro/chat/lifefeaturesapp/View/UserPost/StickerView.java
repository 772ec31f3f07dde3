package com.dorroro.chat.lifefeaturesapp.View.UserPost;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.support.annotation.NonNull;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * Draws its stickers on top of its children. A touch on a sticker makes it the current one and
 * drags it. While controls are shown, the current sticker gets a border and four corner icons:
 * delete (top-left), flip horizontally (top-right), flip vertically (bottom-left) and zoom/rotate
 * (bottom-right). A touch on an icon goes to its StickerIconEvent.
 */
public class StickerView extends FrameLayout {

    private static final int FLIP_HORIZONTALLY = 0;
    private static final int ICON_RADIUS_DP = 12;

    private final List<Sticker> stickers = new ArrayList<>();
    private final List<StickerIcon> icons = new ArrayList<>();
    private final Paint borderPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint iconPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float iconRadius;
    private final int touchSlop;

    private OnStickerOperationListener onStickerOperationListener;
    private Sticker currentSticker;
    private boolean showControls = true;

    // State of the touch in progress (the icon or sticker it started on), and of the last click
    // for double tap detection.
    private StickerIcon currentIcon;
    private Sticker touchedSticker;
    private final Matrix downMatrix = new Matrix();
    private float downX, downY;
    private boolean moved;
    private Sticker lastClickedSticker;
    private long lastClickTime;

    public StickerView(Context context) {
        this(context, null);
    }

    public StickerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        iconRadius = ICON_RADIUS_DP * getResources().getDisplayMetrics().density;
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        borderPaint.setStyle(Paint.Style.STROKE);
        borderPaint.setStrokeWidth(2 * getResources().getDisplayMetrics().density);
        borderPaint.setColor(Color.WHITE);
        // Corner order matches Sticker.getCorners(): top-left, top-right, bottom-left, bottom-right.
        icons.add(new StickerIcon(new DeleteIconEvent(), Color.RED));
        icons.add(new StickerIcon(new FlipHorizontallyEvent(), Color.BLUE));
        icons.add(new StickerIcon(new FlipVerticallyEvent(), Color.GREEN));
        icons.add(new StickerIcon(new ZoomIconEvent(), Color.MAGENTA));
    }

    /**
     * Adds the sticker in the middle of the view (shrunk to half the view if larger) and makes it current.
     */
    public void addSticker(Sticker sticker) {
        Matrix matrix = sticker.getMatrix();
        matrix.setTranslate((getWidth() - sticker.getWidth()) / 2f, (getHeight() - sticker.getHeight()) / 2f);
        float scale = Math.min(getWidth(), getHeight()) / 2f / Math.max(sticker.getWidth(), sticker.getHeight());
        if (scale > 0 && scale < 1) {
            matrix.postScale(scale, scale, getWidth() / 2f, getHeight() / 2f);
        }
        stickers.add(sticker);
        currentSticker = sticker;
        invalidate();
    }

    public Sticker getCurrentSticker() {
        return currentSticker;
    }

    public void removeCurrentSticker() {
        if (currentSticker == null) {
            return;
        }
        Sticker removed = currentSticker;
        stickers.remove(removed);
        currentSticker = null;
        invalidate();
        if (onStickerOperationListener != null) {
            onStickerOperationListener.onStickerDeleted(removed);
        }
    }

    /**
     * Flips the current sticker: 0 = horizontally, 1 = vertically.
     */
    public void flipCurrentSticker(int direction) {
        if (currentSticker == null) {
            return;
        }
        if (direction == FLIP_HORIZONTALLY) {
            currentSticker.flippedHorizontally = !currentSticker.flippedHorizontally;
        } else {
            currentSticker.flippedVertically = !currentSticker.flippedVertically;
        }
        invalidate();
        if (onStickerOperationListener != null) {
            onStickerOperationListener.onStickerFlipped(currentSticker);
        }
    }

    /**
     * Scales and rotates the current sticker around its centre so that its bottom-right corner
     * (where the zoom icon sits) follows the touch.
     */
    public void zoomAndRotateCurrentSticker(MotionEvent event) {
        if (currentSticker == null) {
            return;
        }
        float[] center = currentSticker.getCenter();
        float[] corners = currentSticker.getCorners();
        float cornerX = corners[6] - center[0], cornerY = corners[7] - center[1];
        float touchX = event.getX() - center[0], touchY = event.getY() - center[1];
        float touchDistance = (float) Math.hypot(touchX, touchY);
        if (touchDistance == 0) {
            return;
        }
        float scale = touchDistance / (float) Math.hypot(cornerX, cornerY);
        float degrees = (float) Math.toDegrees(Math.atan2(touchY, touchX) - Math.atan2(cornerY, cornerX));
        Matrix matrix = currentSticker.getMatrix();
        matrix.postScale(scale, scale, center[0], center[1]);
        matrix.postRotate(degrees, center[0], center[1]);
        invalidate();
    }

    /**
     * Shows or hides the border and icons of the current sticker.
     */
    public void showControls(boolean show) {
        showControls = show;
        invalidate();
    }

    public OnStickerOperationListener getOnStickerOperationListener() {
        return onStickerOperationListener;
    }

    public void setOnStickerOperationListener(OnStickerOperationListener onStickerOperationListener) {
        this.onStickerOperationListener = onStickerOperationListener;
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        for (Sticker sticker : stickers) {
            sticker.draw(canvas);
        }
        if (!showControls || currentSticker == null) {
            return;
        }
        float[] corners = currentSticker.getCorners();
        canvas.drawLine(corners[0], corners[1], corners[2], corners[3], borderPaint);
        canvas.drawLine(corners[2], corners[3], corners[6], corners[7], borderPaint);
        canvas.drawLine(corners[6], corners[7], corners[4], corners[5], borderPaint);
        canvas.drawLine(corners[4], corners[5], corners[0], corners[1], borderPaint);
        for (int i = 0; i < icons.size(); i++) {
            iconPaint.setColor(icons.get(i).color);
            canvas.drawCircle(corners[2 * i], corners[2 * i + 1], iconRadius, iconPaint);
        }
    }

    /**
     * Takes the touch from the children when it starts on an icon or a sticker.
     */
    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        return event.getActionMasked() == MotionEvent.ACTION_DOWN
                && (findIcon(event.getX(), event.getY()) != null || findSticker(event.getX(), event.getY()) != null);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = event.getX();
                downY = event.getY();
                moved = false;
                currentIcon = findIcon(downX, downY);
                touchedSticker = null;
                if (currentIcon != null) {
                    currentIcon.event.onActionDown(this, event);
                    return true;
                }
                touchedSticker = findSticker(downX, downY);
                if (touchedSticker == null) {
                    return false;
                }
                currentSticker = touchedSticker;
                downMatrix.set(touchedSticker.getMatrix());
                invalidate();
                return true;

            case MotionEvent.ACTION_MOVE:
                if (currentIcon != null) {
                    currentIcon.event.onActionMove(this, event);
                } else if (touchedSticker != null) {
                    if (Math.hypot(event.getX() - downX, event.getY() - downY) > touchSlop) {
                        moved = true;
                    }
                    touchedSticker.getMatrix().set(downMatrix);
                    touchedSticker.getMatrix().postTranslate(event.getX() - downX, event.getY() - downY);
                    invalidate();
                }
                return true;

            case MotionEvent.ACTION_UP:
                if (currentIcon != null) {
                    currentIcon.event.onActionUp(this, event);
                    currentIcon = null;
                } else if (touchedSticker != null) {
                    onStickerTouchUp(event);
                    touchedSticker = null;
                }
                return true;

            case MotionEvent.ACTION_CANCEL:
                currentIcon = null;
                touchedSticker = null;
                return true;
        }
        return super.onTouchEvent(event);
    }

    /**
     * Reports the end of a touch on the touched sticker: a drag, a click, or a second click on
     * the same sticker within the double tap timeout.
     */
    private void onStickerTouchUp(MotionEvent event) {
        if (moved) {
            lastClickedSticker = null;
            if (onStickerOperationListener != null) {
                onStickerOperationListener.onStickerDragFinished(touchedSticker);
            }
            return;
        }
        boolean doubleTap = touchedSticker == lastClickedSticker
                && event.getEventTime() - lastClickTime <= ViewConfiguration.getDoubleTapTimeout();
        lastClickedSticker = doubleTap ? null : touchedSticker;
        lastClickTime = event.getEventTime();
        if (onStickerOperationListener == null) {
            return;
        }
        if (doubleTap) {
            onStickerOperationListener.onStickerDoubleTapped(touchedSticker);
        } else {
            onStickerOperationListener.onStickerClicked(touchedSticker);
        }
    }

    /**
     * The icon under (x, y), or null; icons only take touches while they are shown.
     */
    private StickerIcon findIcon(float x, float y) {
        if (!showControls || currentSticker == null) {
            return null;
        }
        float[] corners = currentSticker.getCorners();
        for (int i = 0; i < icons.size(); i++) {
            if (Math.hypot(x - corners[2 * i], y - corners[2 * i + 1]) <= iconRadius) {
                return icons.get(i);
            }
        }
        return null;
    }

    /**
     * The topmost sticker under (x, y), or null.
     */
    private Sticker findSticker(float x, float y) {
        for (int i = stickers.size() - 1; i >= 0; i--) {
            if (stickers.get(i).contains(x, y)) {
                return stickers.get(i);
            }
        }
        return null;
    }

    /**
     * A corner control: drawn as a filled circle of its colour, touches go to its event.
     */
    private static class StickerIcon {
        final StickerIconEvent event;
        final int color;

        StickerIcon(StickerIconEvent event, int color) {
            this.event = event;
            this.color = color;
        }
    }

    public interface OnStickerOperationListener {
        void onStickerClicked(@NonNull Sticker sticker);

        void onStickerDeleted(@NonNull Sticker sticker);

        void onStickerDragFinished(@NonNull Sticker sticker);

        void onStickerZoomFinished(@NonNull Sticker sticker);

        void onStickerFlipped(@NonNull Sticker sticker);

        void onStickerDoubleTapped(@NonNull Sticker sticker);
    }
}
