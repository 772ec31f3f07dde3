/*
 * Stand-in for GPUImage 1.x (jp.co.cyberagent.android.gpuimage:gpuimage-library): the Kuwahara
 * (painting) filter.
 * It keeps its parameter and renders nothing.
 */
package jp.co.cyberagent.android.gpuimage;

/**
 * Paints the picture with the given radius.
 */
public class GPUImageKuwaharaFilter extends GPUImageFilter {

    private final int radius;

    public GPUImageKuwaharaFilter(int radius) {
        this.radius = radius;
    }
}
