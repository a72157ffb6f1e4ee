/*
 * Lays out a list of strings as tag views wrapped into horizontal rows. setData first measures the
 * view at screen width, then creates one TextView per non-empty string. A new row starts once the
 * running width reaches the measured width less 100 px. Background, padding and margins come from
 * XML attributes read in the constructor, and the one-argument constructor leaves them at their
 * zero defaults.
 */
package com.lorrorex.zhiyuan.view.widget;

import android.content.Context;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lorrorex.zhiyuan.StyleableAttrs;

import java.util.List;

/**
 * 搜索标签组件
 */
public class SearchView extends LinearLayout {

    private float rowMargin;
    private Drawable itemBackground;
    private int color;
    private float borderWidth;
    private float itemMargin;
    private float itemPadding;

    public SearchView(Context context) {
        super(context);
    }

    public SearchView(Context context, AttributeSet attrs) {
        super(context, attrs);
        readAttributes(context, attrs);
    }

    public SearchView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        readAttributes(context, attrs);
    }

    private void readAttributes(Context context, AttributeSet attrs) {
        // The numeric indices are positions within StyleableAttrs.SearchView; the item spacing and
        // padding default to 10 px.
        TypedArray array = context.obtainStyledAttributes(attrs, StyleableAttrs.SearchView);
        color = array.getColor(17, 0);
        borderWidth = array.getDimension(18, 0);
        itemMargin = array.getDimension(20, 10);
        itemPadding = array.getDimension(21, 10);
        rowMargin = array.getDimension(19, 10);
        itemBackground = array.getDrawable(22);
    }

    int[] getScreenResolution() {
        Resources resources = getContext().getResources();
        DisplayMetrics metrics = resources.getDisplayMetrics();
        return new int[] {metrics.widthPixels, metrics.heightPixels};
    }

    public void setData(List<String> data) {
        if (data == null || data.size() <= 0) {
            return;
        }

        int[] resolution = getScreenResolution();
        final int widthResolution = Math.min(resolution[0], resolution[1]);
        // The width is exactly widthPixels, so getMeasuredWidth gives the screen width used for
        // the row budget.
        measure(MeasureSpec.makeMeasureSpec(resolution[0], MeasureSpec.EXACTLY),
            MeasureSpec.AT_MOST);

        // Example: a 1080 px measurement gives a 980 px budget per row.
        int width = getMeasuredWidth() - 100;
        int im = (int) itemMargin;
        int ip = (int) itemPadding;

        // create row
        LinearLayout rowView = new LinearLayout(getContext());
        LayoutParams rowParams = new LayoutParams(LayoutParams.MATCH_PARENT,
            LayoutParams.WRAP_CONTENT);
        rowParams.bottomMargin = (int) rowMargin;
        rowView.setLayoutParams(rowParams);
        rowView.setOrientation(LinearLayout.HORIZONTAL);

        // create child
        int childWidth = 0;
        // Previous rows are removed before the new ones are added.
        removeAllViews();
        for (String item : data) {
            if (TextUtils.isEmpty(item)) {
                continue;
            }
            TextView itemView = new TextView(getContext());
            itemView.setText(item);
            if (itemBackground != null) {
                Drawable.ConstantState state = itemBackground.getConstantState();
                // Each item gets its own drawable from the constant state, so items don't share
                // drawable state; without a constant state the original is shared.
                itemView.setBackgroundDrawable(state != null ? state.newDrawable() : itemBackground);
            }
            itemView.setPadding(ip, ip, ip, ip);
            // Both specs are UNSPECIFIED, giving the text's natural size including padding.
            itemView.measure(0, 0);
            childWidth += itemView.getMeasuredWidth() + im;

            LayoutParams itemParams = new LayoutParams(LayoutParams.WRAP_CONTENT,
                LayoutParams.WRAP_CONTENT);
            itemParams.rightMargin = im;

            // The check runs after adding the new item. Example: a row totalling 900 px plus an
            // item of 100 + 10 reaches 1010 ≥ 980, so a new row starts and the counter resets to
            // 110.
            if (childWidth >= width) {
                rowView = new LinearLayout(getContext());
                rowView.setLayoutParams(rowParams);
                rowView.setOrientation(LinearLayout.HORIZONTAL);
                rowView.addView(itemView, itemParams);
                childWidth = itemView.getMeasuredWidth() + im;
            } else {
                rowView.addView(itemView, itemParams);
            }

            // A row is added once, with its first item, so strings that are skipped never leave an
            // empty row.
            if (rowView.getParent() == null) {
                addView(rowView);
            }
        }
    }
}
