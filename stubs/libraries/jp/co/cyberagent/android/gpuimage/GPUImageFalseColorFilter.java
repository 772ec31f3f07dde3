/*
 * Stand-in for GPUImage 1.x (jp.co.cyberagent.android.gpuimage:gpuimage-library): the false-colour filter.
 * It has no parameters and renders nothing.
 */
package jp.co.cyberagent.android.gpuimage;

/**
 * Maps the picture to two colours.
 */
public class GPUImageFalseColorFilter extends GPUImageFilter {
}
