/*
 * Draws an image span vertically centred in its line and reports font metrics built around the
 * drawable's height so the line makes room for it.
 */
package com.lorrorex.zhiyuan.view.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.text.style.ImageSpan;

import com.lorrorex.zhiyuan.ZhiyuanApplication;
import com.lorrorex.zhiyuan.util.DensityUtil;

/**
 * 图片居中对齐的ImageSpan
 */
public class CenteredImageSpan extends ImageSpan {

    public CenteredImageSpan(Context context, int resourceId) {
        super(context, resourceId);
    }

    public CenteredImageSpan(Context context, int resourceId, int verticalAlignment) {
        super(context, resourceId, verticalAlignment);
    }

    public CenteredImageSpan(Drawable b) {
        super(b);
    }

    @Override
    public void draw(Canvas canvas, CharSequence text, int start, int end, float x, int top, int y,
            int bottom, Paint paint) {
        int translateValue = 0;
        // When the canvas height differs from the line bottom, the image is lifted by half of 4
        // dp, since the shift is halved below.
        if(canvas.getHeight() != bottom){
            translateValue = DensityUtil.dipToPx(ZhiyuanApplication.a(), 4);
        }
        Drawable b = getDrawable();
        canvas.save();

        int transY = 0;
        // Example: top 0, bottom 60, image 40 high, no shift gives (60 - 40) / 2 = 10, leaving 10
        // px above and below.
        transY = ((bottom - top) - b.getBounds().bottom - translateValue) / 2 + top;

        canvas.translate(x, transY);
        b.draw(canvas);
        canvas.restore();

    }

    @Override
    public int getSize(Paint paint, CharSequence text, int start, int end,
            Paint.FontMetricsInt fm) {
        Drawable d = getDrawable();
        Rect rect = d.getBounds();
        // Metrics are only adjusted when the caller passes an object to fill.
        if (fm != null) {
            Paint.FontMetricsInt fmPaint = paint.getFontMetricsInt();
            int fontHeight = fmPaint.bottom - fmPaint.top;
            int drHeight = rect.bottom - rect.top;

            // Metrics span half the font height around the drawable's middle: drawable 40 and font
            // 20 give top 15 and bottom 25, so ascent -25 and descent 15.
            int top = drHeight / 2 - fontHeight / 4;
            int bottom = drHeight / 2 + fontHeight / 4;

            fm.ascent = -bottom;
            fm.top = -bottom;
            fm.bottom = top;
            fm.descent = top;

        }
        return rect.right;
    }
}
