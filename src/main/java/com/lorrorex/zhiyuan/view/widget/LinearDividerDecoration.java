/*
 * Decorates a linear RecyclerView with the theme's listDivider drawable. In VERTICAL mode, each
 * item is offset at the bottom by the divider's height, and a line across the padded width is
 * drawn under each attached child except the last. In HORIZONTAL mode, each item gets 15dp on its
 * right, and a strip spanning the padded height is drawn after each child except the last.
 */
package com.lorrorex.zhiyuan.view.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;

import com.lorrorex.zhiyuan.util.DeviceInfoUtil;

public class LinearDividerDecoration extends RecyclerView.ItemDecoration {

    /**
     * Theme attribute that the constructor resolves to the platform list divider drawable.
     */
    private static final int[] ATTRS = new int[]{android.R.attr.listDivider};
    public static final int HORIZONTAL = LinearLayout.HORIZONTAL;
    public static final int VERTICAL = LinearLayout.VERTICAL;

    private Drawable divider;
    private int orientation;
    private Context mContext;

    /**
     * Reads and recycles the theme attributes before validating the orientation, so a bad
     * orientation still releases the TypedArray.
     */
    public LinearDividerDecoration(Context context, int orientation) {
        final TypedArray styledAttributes = context.obtainStyledAttributes(ATTRS);
        divider = styledAttributes.getDrawable(0);
        mContext = context;
        styledAttributes.recycle();
        setOrientation(orientation);
    }

    /**
     * Only LinearLayout.HORIZONTAL or VERTICAL is accepted. Any other value throws
     * IllegalArgumentException, and that includes a value passed to the constructor.
     */
    public void setOrientation(int orientation) {
        if (orientation != HORIZONTAL && orientation != VERTICAL) {
            throw new IllegalArgumentException("invalid orientation");
        }
        this.orientation = orientation;
    }

    public void drawHorizontal(Canvas c, RecyclerView parent) {
        // Lines span the list's width inside its left and right padding.
        int left = parent.getPaddingLeft();
        int right = parent.getWidth() - parent.getPaddingRight();
        final int childCount = parent.getChildCount();
        for (int i = 0; i < childCount; i++) {
            final View child = parent.getChildAt(i);
            new RecyclerView(parent.getContext());
            final RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();
            final int top = child.getBottom() + params.bottomMargin;
            final int bottom = top + divider.getIntrinsicHeight();
            // The last attached child gets empty bounds, so the draw call below paints nothing for
            // it. That child is the last adapter item only when the list is scrolled to its end.
            if (i != childCount - 1)
                divider.setBounds(left, top, right, bottom);
            else
                divider.setBounds(0, 0, 0, 0);
            divider.draw(c);
        }
    }

    public void drawVertical(Canvas c, RecyclerView parent) {
        // Strips span the list's height inside its top and bottom padding.
        final int top = parent.getPaddingTop();
        final int bottom = parent.getHeight() - parent.getPaddingBottom();

        final int childCount = parent.getChildCount();
        for (int i = 0; i < childCount; i++) {
            final View child = parent.getChildAt(i);
            final RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();
            final int left = child.getRight() + params.rightMargin;
            final int right = left + divider.getIntrinsicHeight();
            if (i != childCount - 1)
                divider.setBounds(left, top, right, bottom);
            else
                divider.setBounds(0, 0, 0, 0);
            divider.draw(c);
        }
    }

    @Override
    public void getItemOffsets(Rect outRect, int itemPosition, RecyclerView parent) {
        // Offsets do not depend on position, so space is reserved after the last item as well.
        if (orientation == VERTICAL)
            outRect.set(0, 0, 0, divider.getIntrinsicHeight());
        else
            outRect.set(0, 0, DeviceInfoUtil.dpToPx(mContext, 15.0F), 0);
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent) {
        // A VERTICAL list needs horizontal lines between rows, so it calls drawHorizontal. A
        // HORIZONTAL list needs vertical strips between columns, so it calls drawVertical.
        if (orientation == VERTICAL)
            drawHorizontal(c, parent);
        else
            drawVertical(c, parent);
    }
}
