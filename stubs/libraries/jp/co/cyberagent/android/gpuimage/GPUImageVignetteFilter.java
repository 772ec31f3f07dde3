/*
 * Stand-in for GPUImage 1.x (jp.co.cyberagent.android.gpuimage:gpuimage-library): the vignette
 * filter. It keeps its parameters and renders nothing.
 */
package jp.co.cyberagent.android.gpuimage;

import android.graphics.PointF;

/**
 * Darkens the edges in a ring around the centre, from start to end (fractions of the size).
 */
public class GPUImageVignetteFilter extends GPUImageFilter {

    private final PointF center;
    private final float[] color;
    private final float start;
    private final float end;

    public GPUImageVignetteFilter(PointF center, float[] color, float start, float end) {
        this.center = center;
        this.color = color;
        this.start = start;
        this.end = end;
    }
}
