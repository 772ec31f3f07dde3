/*
 * Stand-in for GPUImage 1.x (jp.co.cyberagent.android.gpuimage:gpuimage-library): the sepia filter.
 * It has no parameters and renders nothing.
 */
package jp.co.cyberagent.android.gpuimage;

/**
 * Gives the picture a sepia tone.
 */
public class GPUImageSepiaFilter extends GPUImageFilter {
}
