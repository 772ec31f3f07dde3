/*
 * Stand-in for GPUImage 1.x (jp.co.cyberagent.android.gpuimage:gpuimage-library): a plain stand-in
 * for the renderer. It holds the picture, the filter and the scale type of a GPUImageView; no GL
 * rendering is done, so the "filtered" bitmap is the picture itself.
 */
package jp.co.cyberagent.android.gpuimage;

import android.graphics.Bitmap;

/**
 * The picture, filter and scale type shown by a GPUImageView.
 */
public class GPUImage {

    /** How the picture is fitted in the view. */
    public enum ScaleType {
        CENTER_INSIDE
    }

    private Bitmap bitmap;
    private GPUImageFilter filter = new GPUImageFilter();
    private ScaleType scaleType = ScaleType.CENTER_INSIDE;

    void setImage(Bitmap bitmap) {
        this.bitmap = bitmap;
    }

    void setFilter(GPUImageFilter filter) {
        this.filter = filter;
    }

    void setScaleType(ScaleType scaleType) {
        this.scaleType = scaleType;
    }

    /**
     * The shown picture (null when none was set); the filter is not rendered.
     */
    public Bitmap getBitmapWithFilterApplied() {
        return bitmap;
    }
}
