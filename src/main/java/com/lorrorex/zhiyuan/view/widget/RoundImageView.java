/*
 * Displays an image clipped to a rounded rectangle and, when its text is set to anything other
 * than empty or "0", draws a badge in the top-right corner holding that text. The badge is either
 * a supplied drawable or a filled circle. onLayout rebuilds the clip path from the view size and
 * places the badge centre. Each text-size change recomputes the badge radius from a fixed sample
 * string. drawableStateChanged keeps the text colour in step with a ColorStateList.
 */
package com.lorrorex.zhiyuan.view.widget;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.widget.ImageView;

public class RoundImageView extends ImageView {

    /**
     * The constructor's TypedArray follows this order: index 0 is text size, 1 is text colour and
     * 2 is cropToPadding.
     */
    private static final int ATTRS[] = new int[] {
        android.R.attr.textSize, android.R.attr.textColor, android.R.attr.cropToPadding
    };

    /**
     * Applied around the image only in onDraw; it is rebuilt on every layout and on setRadius.
     */
    private Path clipPath = new Path();
    private Paint textPaint = new Paint();
    private Paint circlePaint = new Paint();
    private Drawable notifyDrawable;

    private float badgeX;
    private float badgeY;
    /**
     * Half the width of a fixed sample string; it serves as the circle's radius and as the side of
     * the drawable badge's square.
     */
    private float badgeRadius = 0;
    private float cornerRadius = 10;
    /**
     * Stays empty until the first layout, so a clip path built before then is replaced in
     * onLayout.
     */
    private RectF bounds = new RectF();
    private String text;
    private boolean cropToPadding = false;
    private ColorStateList textColor;
    /**
     * Resolved colour for the current drawable state; it stays 0 (transparent) until a text colour
     * is set.
     */
    private int currentTextColor;

    public RoundImageView(Context context) {
        super(context);

        // Rendering is forced into a software layer on API 11 and above.
        if (Build.VERSION.SDK_INT >= 11) {
            setLayerType(ImageView.LAYER_TYPE_SOFTWARE, null);
        }

        textPaint.setAntiAlias(true);
        textPaint.setDither(true);
    }

    public RoundImageView(Context context, AttributeSet attrs) {
        super(context, attrs);

        if (Build.VERSION.SDK_INT >= 11) {
            setLayerType(ImageView.LAYER_TYPE_SOFTWARE, null);
        }

        textPaint.setAntiAlias(true);
        textPaint.setDither(true);

        circlePaint.setAntiAlias(true);
        circlePaint.setDither(true);
        circlePaint.setStyle(Paint.Style.FILL);

        TypedArray a =
            context.obtainStyledAttributes(attrs, ATTRS);

        // Defaults to 9 px when the attribute is absent; only a dimension that resolves to 0 skips
        // applying a size.
        int textSize = a.getDimensionPixelSize(0, 9);
        if (textSize != 0) {
            applyTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
        }

        if (a.hasValue(1)) {
            setTextColor(a.getColorStateList(1));
        }

        cropToPadding = a.getBoolean(2, false);
        cropToPadding = false;
        a.recycle();
    }

    private void updateTextColor() {
        boolean inval = false;
        // Falls back to 0 when no state matches; only a real change of colour triggers a redraw.
        int color = textColor.getColorForState(getDrawableState(), 0);
        if (color != currentTextColor) {
            currentTextColor = color;
            inval = true;
        }
        if (inval) {
            invalidate();
        }
    }

    private void updateBadgePosition() {
        // The radius comes from the sample string, not the actual text, so the badge keeps the
        // same size for any count. Example: a width of 40 px gives radius 20, with the centre 20
        // px from the top and from the right edge.
        badgeRadius = textPaint.measureText("99++++");

        badgeRadius *= 0.5;
        badgeX = getWidth() - badgeRadius;
        badgeY = badgeRadius;
    }

    private void setRawTextSize(float size) {
        if (size != textPaint.getTextSize()) {
            textPaint.setTextSize(size);
            textPaint.setAntiAlias(true);
            updateBadgePosition();
        }
    }

    public void applyTextSize(int unit, float size) {
        Context c = getContext();
        Resources r;

        // Without a context, system resources still give display metrics for the unit conversion.
        if (c == null) {
            r = Resources.getSystem();
        } else {
            r = c.getResources();
        }

        setRawTextSize(TypedValue.applyDimension(unit, size, r.getDisplayMetrics()));
    }

    @Override
    protected void drawableStateChanged() {
        super.drawableStateChanged();
        if (textColor != null && textColor.isStateful()) {
            updateTextColor();
        }
    }

    public String getText() {
        // Null or empty text reads back as "0", the same value for which onDraw draws no badge.
        return TextUtils.isEmpty(text) ? "0" : text;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // save/restore limits the clip to the image, so the badge drawn afterwards can extend past
        // the rounded corners.
        canvas.save();
        if (cropToPadding) {
            canvas.scale(0.8f, 0.8f);
            canvas.translate(getWidth() * 0.1f, getHeight() * 0.1f);
        }

        canvas.clipPath(clipPath);
        super.onDraw(canvas);
        canvas.restore();

        if (TextUtils.isEmpty(text) || text.equals("0")) {
            return;
        }

        // Whitespace-only text sets a fixed 12 px radius, which stays until the next
        // updateBadgePosition; the badge centre is not moved.
        if (text.trim().length() == 0) {
            badgeRadius = (int) 12;
        }

        if (notifyDrawable != null) {
            // The drawable fills a badgeRadius-sized square against the top-right corner.
            int badgeLength = (int) badgeRadius;
            notifyDrawable.setBounds(getWidth() - badgeLength, 0, getWidth(), badgeLength);
            notifyDrawable.draw(canvas);
        } else {
            canvas.drawCircle(badgeX, badgeY, badgeRadius, circlePaint);
        }

        textPaint.setColor(currentTextColor);
        Paint.FontMetrics fontMetrics = textPaint.getFontMetrics();
        float textHeight = fontMetrics.bottom - fontMetrics.top;

        // The text is centred horizontally because onLayout sets CENTER alignment; with a
        // drawable, x is shifted right and y up by its intrinsic size.
        float textX = badgeX - textHeight / 2;
        float textY = (textHeight + badgeY) - fontMetrics.bottom;
        canvas.drawText(text, textX + (notifyDrawable == null ? 0 : notifyDrawable
            .getIntrinsicWidth()), textY - (notifyDrawable == null ? 0 : notifyDrawable
            .getIntrinsicHeight()), textPaint);
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        // The centre is re-derived from the new width, so the badge follows the right edge after a
        // resize.
        badgeX = getWidth() - badgeRadius;
        badgeY = badgeRadius;
        textPaint.setTextAlign(Paint.Align.CENTER);

        int width = getWidth();
        int height = getHeight();
        bounds.left = 0;
        bounds.right = width;
        bounds.top = 0;
        bounds.bottom = height;
        clipPath.reset();
        clipPath.addRoundRect(bounds, cornerRadius, cornerRadius, Path.Direction.CW);
    }

    public void setNotifyDrawable(Drawable drawable) {
        notifyDrawable = drawable;
        invalidate();
    }

    /**
     * Rebuilt against the current bounds without invalidate, so the new corners show on the next
     * draw.
     */
    public void setRadius(float radius) {
        cornerRadius = radius;
        clipPath.reset();
        clipPath.addRoundRect(bounds, cornerRadius, cornerRadius, Path.Direction.CW);
    }

    public void setText(String text) {
        this.text = text;
        updateBadgePosition();
        invalidate();
    }

    public void setTextColor(int color) {
        textColor = ColorStateList.valueOf(color);
        updateTextColor();
    }

    public void setTextColor(ColorStateList colors) {
        if (colors == null) throw new NullPointerException();
        textColor = colors;
        updateTextColor();
    }

    /**
     * The size is taken in sp, so it scales with the user's font setting.
     */
    public void setTextSize(float size) {
        applyTextSize(TypedValue.COMPLEX_UNIT_SP, size);
    }

}
