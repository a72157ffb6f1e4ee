/*
 * An ImageView whose measured height always equals the size in its width measure spec, ignoring
 * the height spec and the image's own size.
 */
package com.lorrorex.zhiyuan.view.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;

public class SquareImageView extends ImageView {

    public SquareImageView(Context context) {
        super(context);
    }

    public SquareImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The size is used whatever the spec's mode, so under UNSPECIFIED it may be 0.
        int measureW = View.MeasureSpec.getSize(widthMeasureSpec);
        setMeasuredDimension(measureW, measureW);
    }
}
