// Replacement for Boxing's BoxingCropOption, which isn't served: the file Uri the picked image is
// written to.
package com.bilibili.boxing.model.config;

import android.net.Uri;

import java.io.Serializable;

public class BoxingCropOption implements Serializable {

    private final String mDestination;

    public BoxingCropOption(Uri destination) {
        mDestination = destination.toString();
    }

    public Uri getDestination() {
        return Uri.parse(mDestination);
    }
}
