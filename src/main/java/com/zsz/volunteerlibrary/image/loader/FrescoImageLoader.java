/*
 * Collects optional display settings for one SimpleDraweeView and url, and applies them only when
 * load() runs. Each setter returns the loader for chaining. Nothing reaches the view before
 * load(), and a setting that was never given is not applied, so the view keeps its own.
 */
package com.zsz.volunteerlibrary.image.loader;

import android.content.Context;
import android.graphics.drawable.Drawable;

import com.facebook.drawee.d.x;
import com.facebook.drawee.view.SimpleDraweeView;

/**
 * Loads a url into a SimpleDraweeView with the chosen placeholder, failure and fallback images,
 * scale type and round corners; load() applies them and starts the request.
 */
public class FrescoImageLoader {

    private final Context context;
    private final SimpleDraweeView view;
    private final String url;
    private Drawable placeholder;
    private Drawable failure;
    private Drawable fallback;
    private x scaleType;
    private boolean roundCorner;
    private int cornerRadius;

    public FrescoImageLoader(Context context, SimpleDraweeView view, String url) {
        this.context = context;
        this.view = view;
        this.url = url;
    }

    /**
     * radius in dp.
     */
    public FrescoImageLoader setRoundCorner(boolean round, int radius) {
        roundCorner = round;
        cornerRadius = radius;
        return this;
    }

    public FrescoImageLoader setFallbackDrawable(Drawable drawable) {
        fallback = drawable;
        return this;
    }

    public FrescoImageLoader setPlaceholderDrawable(Drawable drawable) {
        placeholder = drawable;
        return this;
    }

    public FrescoImageLoader setFailureDrawable(Drawable drawable) {
        failure = drawable;
        return this;
    }

    public FrescoImageLoader setScaleType(x scaleType) {
        this.scaleType = scaleType;
        return this;
    }

    public void load() {
        // Null drawables are skipped rather than passed on, so the view keeps whatever it had
        // before.
        if (placeholder != null) {
            view.setPlaceholderImage(placeholder);
        }
        if (failure != null) {
            view.setFailureImage(failure);
        }
        if (fallback != null) {
            view.setFallbackImage(fallback);
        }
        if (scaleType != null) {
            view.setActualImageScaleType(scaleType);
        }
        if (roundCorner) {
            // The radius is in dp: 4dp at density 2.5 becomes 10px. With roundCorner false, the
            // view's corners are not touched.
            view.setCornerRadius(cornerRadius * context.getResources().getDisplayMetrics().density);
        }
        // The url is set last, after all the settings are in place.
        view.setImageURI(url);
    }
}
