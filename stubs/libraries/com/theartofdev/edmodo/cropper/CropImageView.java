/*
 * Stand-in for Android-Image-Cropper (com.theartofdev.edmodo:android-image-cropper): only the
 * option types the crop builder takes. The stand-in's crop screen has no crop view.
 */
package com.theartofdev.edmodo.cropper;

/**
 * Holds the crop option enums.
 */
public final class CropImageView {

    private CropImageView() {
    }

    /** When crop guidelines are shown. */
    public enum Guidelines {
        ON
    }

    /** How the picture is fitted in the crop screen. */
    public enum ScaleType {
        FIT_CENTER
    }
}
