/*
 * Stand-in for Android-Image-Cropper 2.x's CropImageView (com.theartofdev.edmodo.cropper): only
 * the option enums that CropImage.ActivityBuilder takes. The crop view itself is not stood in for:
 * the stand-in's CropImageActivity crops without user interaction.
 */
package com.theartofdev.edmodo.cropper;

public final class CropImageView {

    private CropImageView() {
    }

    /** Shape of the crop window (the cropped image is always the rectangle around it). */
    public enum CropShape {
        RECTANGLE, OVAL
    }

    /** When guidelines are drawn over the crop window. */
    public enum Guidelines {
        OFF, ON_TOUCH, ON
    }

    /** How the requested width/height are applied to the cropped image. */
    public enum RequestSizeOptions {
        /** No resizing. */
        NONE,
        /** Sampled down (power of two) when larger; treated here like RESIZE_INSIDE. */
        SAMPLING,
        /** Scaled down to fit inside the requested size, keeping the ratio. */
        RESIZE_INSIDE,
        /** Scaled up or down to fit inside the requested size, keeping the ratio. */
        RESIZE_FIT,
        /** Scaled to exactly the requested size. */
        RESIZE_EXACT
    }
}
