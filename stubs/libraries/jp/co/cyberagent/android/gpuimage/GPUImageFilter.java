/*
 * Stand-in for GPUImage 1.x (jp.co.cyberagent.android.gpuimage:gpuimage-library): the base of the
 * filters. Filters here only keep their parameters; nothing is rendered.
 */
package jp.co.cyberagent.android.gpuimage;

/**
 * A filter without parameters (shows the picture as it is).
 */
public class GPUImageFilter {
}
