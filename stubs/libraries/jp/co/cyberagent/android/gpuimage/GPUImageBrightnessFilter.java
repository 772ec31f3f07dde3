/*
 * Stand-in for GPUImage 1.x (jp.co.cyberagent.android.gpuimage:gpuimage-library): the brightness filter.
 * It keeps its parameter and renders nothing.
 */
package jp.co.cyberagent.android.gpuimage;

/**
 * Adds brightness to the picture.
 */
public class GPUImageBrightnessFilter extends GPUImageFilter {

    private final float brightness;

    public GPUImageBrightnessFilter(float brightness) {
        this.brightness = brightness;
    }
}
