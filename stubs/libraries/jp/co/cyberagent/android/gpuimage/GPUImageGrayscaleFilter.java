/*
 * Stand-in for GPUImage 1.x (jp.co.cyberagent.android.gpuimage:gpuimage-library): the grayscale filter.
 * It has no parameters and renders nothing.
 */
package jp.co.cyberagent.android.gpuimage;

/**
 * Turns the picture gray.
 */
public class GPUImageGrayscaleFilter extends GPUImageFilter {
}
