/*
 * Stand-in for GPUImage 1.x (jp.co.cyberagent.android.gpuimage:gpuimage-library): the toon (cartoon) filter.
 * It keeps its parameters and renders nothing.
 */
package jp.co.cyberagent.android.gpuimage;

/**
 * Draws the picture like a cartoon.
 */
public class GPUImageToonFilter extends GPUImageFilter {

    private final float threshold;
    private final float quantizationLevels;

    public GPUImageToonFilter(float threshold, float quantizationLevels) {
        this.threshold = threshold;
        this.quantizationLevels = quantizationLevels;
    }
}
