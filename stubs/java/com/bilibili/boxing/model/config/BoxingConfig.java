// Replacement for Boxing's BoxingConfig, which isn't served: what the picker offers (mode, camera
// tile icon, thumbnail placeholder) and where a crop goes. It travels in the picker's intent.
package com.bilibili.boxing.model.config;

import java.io.Serializable;

public class BoxingConfig implements Serializable {

    public enum Mode {
        SINGLE_IMG
    }

    private int mCameraRes;
    private int mPlaceHolderRes;
    private BoxingCropOption mCropOption;

    /** Single-image picking is the only mode. */
    public BoxingConfig(Mode mode) {
    }

    /** The picker here lists stored images only; there is no camera to take one with. */
    public BoxingConfig needCamera(int cameraRes) {
        mCameraRes = cameraRes;
        return this;
    }

    public BoxingConfig withCropOption(BoxingCropOption cropOption) {
        mCropOption = cropOption;
        return this;
    }

    public BoxingConfig withMediaPlaceHolderRes(int placeHolderRes) {
        mPlaceHolderRes = placeHolderRes;
        return this;
    }

    public BoxingCropOption getCropOption() {
        return mCropOption;
    }

    public int getMediaPlaceHolderRes() {
        return mPlaceHolderRes;
    }
}
