/*
 * Stand-in for GPUImage 1.x (jp.co.cyberagent.android.gpuimage:gpuimage-library): the colour-invert filter.
 * It has no parameters and renders nothing.
 */
package jp.co.cyberagent.android.gpuimage;

/**
 * Inverts the colours.
 */
public class GPUImageColorInvertFilter extends GPUImageFilter {
}
