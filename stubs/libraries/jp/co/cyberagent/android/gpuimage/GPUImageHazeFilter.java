/*
 * Stand-in for GPUImage 1.x (jp.co.cyberagent.android.gpuimage:gpuimage-library): the haze filter.
 * It keeps its parameters and renders nothing.
 */
package jp.co.cyberagent.android.gpuimage;

/**
 * Adds or removes haze.
 */
public class GPUImageHazeFilter extends GPUImageFilter {

    private final float distance;
    private final float slope;

    public GPUImageHazeFilter(float distance, float slope) {
        this.distance = distance;
        this.slope = slope;
    }
}
