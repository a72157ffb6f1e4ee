/*
 * Wraps a FrescoImageLoader for the same context, view and url, and forwards three setters to it
 * under shorter names, returning itself for chaining. It offers no fallback image or round
 * corners, and nothing loads until load() is called.
 */
package com.zsz.volunteerlibrary.image.loader;

import android.content.Context;
import android.graphics.drawable.Drawable;

import com.facebook.drawee.d.x;
import com.facebook.drawee.view.SimpleDraweeView;

/**
 * The banner's image request under its own setter names; FrescoImageLoader does the loading.
 */
public class DraweeImageLoader {

    private final FrescoImageLoader loader;

    public DraweeImageLoader(Context context, SimpleDraweeView view, String url) {
        loader = new FrescoImageLoader(context, view, url);
    }

    public DraweeImageLoader setScaleType(x scaleType) {
        loader.setScaleType(scaleType);
        return this;
    }

    public DraweeImageLoader setPlaceholder(Drawable drawable) {
        loader.setPlaceholderDrawable(drawable);
        return this;
    }

    public DraweeImageLoader setFailureImage(Drawable drawable) {
        loader.setFailureDrawable(drawable);
        return this;
    }

    public void load() {
        loader.load();
    }
}
