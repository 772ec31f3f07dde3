/*
 * Stand-in for GPUImage 1.x (jp.co.cyberagent.android.gpuimage:gpuimage-library): the box-blur filter.
 * It keeps its parameter and renders nothing.
 */
package jp.co.cyberagent.android.gpuimage;

/**
 * Blurs the picture by blurSize.
 */
public class GPUImageBoxBlurFilter extends GPUImageFilter {

    private final float blurSize;

    public GPUImageBoxBlurFilter(float blurSize) {
        this.blurSize = blurSize;
    }
}
