// Stand-in for Fresco's image scale type under the obfuscated name the app calls (com.facebook.drawee.d.x); g is the centre-crop type.
package com.facebook.drawee.d;

import android.widget.ImageView;

public final class x {

    public static final x g = new x(ImageView.ScaleType.CENTER_CROP);

    private final ImageView.ScaleType scaleType;

    private x(ImageView.ScaleType scaleType) {
        this.scaleType = scaleType;
    }

    /** The platform scale type SimpleDraweeView draws with. */
    public ImageView.ScaleType toScaleType() {
        return scaleType;
    }
}
