/*
 * Stand-in for GPUImage 1.x (jp.co.cyberagent.android.gpuimage:gpuimage-library): the hue filter.
 * It keeps its parameter and renders nothing.
 */
package jp.co.cyberagent.android.gpuimage;

/**
 * Turns the hue by the given angle.
 */
public class GPUImageHueFilter extends GPUImageFilter {

    private final float hue;

    public GPUImageHueFilter(float hue) {
        this.hue = hue;
    }
}
