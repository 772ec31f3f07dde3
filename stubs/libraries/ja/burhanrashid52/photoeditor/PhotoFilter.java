/*
 * Stand-in for PhotoEditor (ja.burhanrashid52:photoeditor): the filter effects an editor can be
 * given.
 */
package ja.burhanrashid52.photoeditor;

/**
 * Filter effects for PhotoEditor.setFilterEffect.
 */
public enum PhotoFilter {
    BRIGHTNESS
}
