// Replacement for Fresco's SimpleDraweeView: an ImageView that loads its URI through Universal Image Loader, with placeholder, failure and fallback images, scale type and rounded corners.
package com.facebook.drawee.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.util.AttributeSet;
import android.widget.ImageView;

import com.facebook.drawee.d.x;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

public class SimpleDraweeView extends ImageView {

    private Drawable placeholderImage;
    private Drawable failureImage;
    private Drawable fallbackImage;
    private float cornerRadius;
    private final Path clipPath = new Path();
    private final RectF clipRect = new RectF();

    public SimpleDraweeView(Context context) {
        this(context, null);
    }

    public SimpleDraweeView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SimpleDraweeView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        // Centre-crop unless the layout names a scale type.
        if (attrs == null || attrs.getAttributeValue("http://schemas.android.com/apk/res/android", "scaleType") == null) {
            setScaleType(ScaleType.CENTER_CROP);
        }
    }

    /** Shown while the image loads. */
    public void setPlaceholderImage(Drawable drawable) {
        placeholderImage = drawable;
    }

    /** Shown when the image cannot be loaded. */
    public void setFailureImage(Drawable drawable) {
        failureImage = drawable;
    }

    /** Shown when the URI is null or empty (the failure image if none is set). */
    public void setFallbackImage(Drawable drawable) {
        fallbackImage = drawable;
    }

    public void setActualImageScaleType(x scaleType) {
        if (scaleType != null) {
            setScaleType(scaleType.toScaleType());
        }
    }

    /** Rounds the corners by this many pixels (0 = square). */
    public void setCornerRadius(float radius) {
        cornerRadius = radius;
        invalidate();
    }

    public void setImageURI(String uri) {
        Drawable empty = fallbackImage != null ? fallbackImage : failureImage;
        DisplayImageOptions options = new DisplayImageOptions.Builder()
                .showImageOnLoading(placeholderImage)
                .showImageOnFail(failureImage)
                .showImageForEmptyUri(empty)
                .cacheInMemory(true)
                .cacheOnDisk(true)
                .build();
        ImageLoader loader = ImageLoader.getInstance();
        // Without an initialised Universal Image Loader nothing is fetched, and the URI matters
        // only as empty or not, unlike Fresco's view, which loads it.
        if (loader.isInited()) {
            loader.displayImage(uri, this, options);
        } else {
            setImageDrawable(uri == null || uri.length() == 0 ? empty : failureImage);
        }
    }

    @Override
    public void setImageURI(Uri uri) {
        setImageURI(uri == null ? null : uri.toString());
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (cornerRadius > 0) {
            clipRect.set(0, 0, getWidth(), getHeight());
            clipPath.reset();
            clipPath.addRoundRect(clipRect, cornerRadius, cornerRadius, Path.Direction.CW);
            canvas.clipPath(clipPath);
        }
        super.onDraw(canvas);
    }
}
