/*
 * Overrides measurement so the height follows the width: first from an explicit ratio, then from
 * the drawable's intrinsic size, else as a plain ImageView would.
 */
package com.lorrorex.zhiyuan.view.widget;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * An image as wide as its parent gives it, and as high as the set ratio (or its picture's aspect
 * ratio) needs.
 */
public class DynamicHeightImageView extends ImageView {

    /**
     * Height as a share of the width; 0 follows the picture's own aspect ratio.
     */
    private double heightRatio;

    public DynamicHeightImageView(Context context) {
        super(context);
    }

    public DynamicHeightImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public DynamicHeightImageView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    /**
     * Only a changed ratio triggers a new layout pass; setting the same value twice does nothing.
     */
    public void setHeightRatio(double ratio) {
        if (ratio != heightRatio) {
            heightRatio = ratio;
            requestLayout();
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Width 600 with ratio 0.5 gives 600x300, truncated by the int cast; an UNSPECIFIED width
        // has no usable size, so it falls through.
        if (heightRatio > 0 && MeasureSpec.getMode(widthMeasureSpec) != MeasureSpec.UNSPECIFIED) {
            int width = MeasureSpec.getSize(widthMeasureSpec);
            setMeasuredDimension(width, (int) (width * heightRatio));
            return;
        }
        Drawable d = getDrawable();
        // Both intrinsic sizes must be positive: drawables without a size report -1, and a zero
        // width would divide by zero.
        if (d != null && d.getIntrinsicWidth() > 0 && d.getIntrinsicHeight() > 0
                && MeasureSpec.getMode(widthMeasureSpec) != MeasureSpec.UNSPECIFIED) {
            int width = MeasureSpec.getSize(widthMeasureSpec);
            // Integer math: 800 wide with a 400x300 picture gives 800*300/400 = 600.
            int height = width * d.getIntrinsicHeight() / d.getIntrinsicWidth();
            setMeasuredDimension(width, height);
            return;
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }
}
