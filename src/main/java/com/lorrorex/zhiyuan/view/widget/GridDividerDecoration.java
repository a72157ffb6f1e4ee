/*
 * Decorates a RecyclerView laid out as a grid. getItemOffsets reserves 15dp to the right of every
 * item, and also 15dp below every item outside the last row. onDraw paints the theme's listDivider
 * drawable below and to the right of each attached child. The last row is found from the adapter
 * position, the adapter's item count and the span count of a GridLayoutManager or
 * StaggeredGridLayoutManager. Any other layout manager gets the full offsets for every item.
 */
package com.lorrorex.zhiyuan.view.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.view.View;

public class GridDividerDecoration extends RecyclerView.ItemDecoration {

    /**
     * Theme attribute that the constructor resolves to the platform list divider drawable.
     */
    private static final int[] ATTRS = new int[]{android.R.attr.listDivider};

    private Drawable divider;

    private Context context;

    public GridDividerDecoration(Context context) {
        // Reads the drawable first and then recycles the TypedArray, which must not be used after
        // recycle.
        final TypedArray styledAttributes = context.obtainStyledAttributes(ATTRS);
        divider = styledAttributes.getDrawable(0);
        this.context = context;
        styledAttributes.recycle();
    }

    /**
     * Returns the span count for grid and staggered grid managers, or -1 for any other manager.
     * isLastRow checks the manager type again, so -1 never reaches its arithmetic.
     */
    private int getSpanCount2(RecyclerView parent) {
        // 列数
        int spanCount = -1;
        RecyclerView.LayoutManager layoutManager = parent.getLayoutManager();
        if (layoutManager instanceof GridLayoutManager) {

            spanCount = ((GridLayoutManager) layoutManager).getSpanCount();
        } else if (layoutManager instanceof StaggeredGridLayoutManager) {
            spanCount = ((StaggeredGridLayoutManager) layoutManager)
                    .getSpanCount();
        }
        return spanCount;
    }

    private boolean isLastColumn(RecyclerView parent, int pos, int spanCount,
                                 int childCount) {
        RecyclerView.LayoutManager layoutManager = parent.getLayoutManager();
        if (layoutManager instanceof GridLayoutManager) {
            if ((pos + 1) % spanCount == 0)// 如果是最后一列，则不需要绘制右边
            {
                return true;
            }
        } else if (layoutManager instanceof StaggeredGridLayoutManager) {
            int orientation = ((StaggeredGridLayoutManager) layoutManager)
                    .getOrientation();
            if (orientation == StaggeredGridLayoutManager.VERTICAL) {
                if ((pos + 1) % spanCount == 0)// 如果是最后一列，则不需要绘制右边
                {
                    return true;
                }
            } else {
                childCount = childCount - childCount % spanCount;
                if (pos >= childCount)// 如果是最后一列，则不需要绘制右边
                    return true;
            }
        }
        return false;
    }

    /**
     * Tells getItemOffsets whether an adapter position is in the final row, so the bottom space
     * can be dropped there.
     */
    private boolean isLastRow(RecyclerView parent, int pos, int spanCount,
                              int childCount) {
        RecyclerView.LayoutManager layoutManager = parent.getLayoutManager();
        if (layoutManager instanceof GridLayoutManager) {
            // With 7 items and 3 spans the count becomes 6, so only position 6 is in the last row.
            // With exactly 6 items positions 3 to 5 qualify.
            childCount = (childCount - 1) - (childCount - 1) % spanCount;
            if (pos >= childCount)// 如果是最后一行，则不需要绘制底部
                return true;
        } else if (layoutManager instanceof StaggeredGridLayoutManager) {
            // Staggered grids depend on orientation. Vertically they use the same last-row rule as
            // GridLayoutManager. Horizontally, every spanCount-th position counts, for example
            // positions 2, 5 and 8 with 3 spans.
            int orientation = ((StaggeredGridLayoutManager) layoutManager)
                    .getOrientation();
            // StaggeredGridLayoutManager 且纵向滚动
            if (orientation == StaggeredGridLayoutManager.VERTICAL) {
                childCount = (childCount - 1) - (childCount - 1) % spanCount;
                // 如果是最后一行，则不需要绘制底部
                if (pos >= childCount)
                    return true;
            } else
            // StaggeredGridLayoutManager 且横向滚动
            {
                // 如果是最后一行，则不需要绘制底部
                if ((pos + 1) % spanCount == 0) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Draws a strip under each attached child. The strip spans the child's width plus its side
     * margins and is extended right by the divider's own width, so it meets the strip drawn by
     * drawVertical.
     */
    public void drawHorizontal(

            Canvas c, RecyclerView parent) {
        int childCount = parent.getChildCount();
        for (int i = 0; i < childCount; i++) {
            final View child = parent.getChildAt(i);
            // The cast relies on each child carrying RecyclerView.LayoutParams, which RecyclerView
            // gives the children it adds.
            final RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child
                    .getLayoutParams();
            final int left = child.getLeft() - params.leftMargin;
            final int right = child.getRight() + params.rightMargin
                    + divider.getIntrinsicWidth();
            final int top = child.getBottom() + params.bottomMargin;
            final int bottom = top + divider.getIntrinsicHeight();
            divider.setBounds(left, top, right, bottom);
            divider.draw(c);
        }
    }

    /**
     * Draws a strip to the right of each attached child. It is as tall as the child plus its
     * vertical margins and as wide as the divider's intrinsic width.
     */
    public void drawVertical(Canvas c, RecyclerView parent) {
        final int childCount = parent.getChildCount();
        for (int i = 0; i < childCount; i++) {
            final View child = parent.getChildAt(i);

            final RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child
                    .getLayoutParams();
            final int top = child.getTop() - params.topMargin;
            final int bottom = child.getBottom() + params.bottomMargin;
            final int left = child.getRight() + params.rightMargin;
            final int right = left + divider.getIntrinsicWidth();

            divider.setBounds(left, top, right, bottom);
            divider.draw(c);
        }
    }

    /**
     * This is the position-based overload. Offsets come from the 15dp value, not from the divider
     * drawable's size.
     */
    @Override
    public void getItemOffsets(
            Rect outRect, int itemPosition, RecyclerView parent) {
        int spanCount = getSpanCount2(parent);
        // Uses the adapter's full item count, not the attached children, so an adapter must be set
        // before layout.
        int childCount = parent.getAdapter().getItemCount();
        if (isLastRow(parent, itemPosition, spanCount, childCount))// 如果是最后一行，则不需要绘制底部
        {
            // Items in the last row keep only the right spacing.
            outRect.set(0, 0, com.lorrorex.zhiyuan.util.DeviceInfoUtil.dpToPx(context, 15.0F),0);
        }
        else
        {
            outRect.set(0, 0,
                    com.lorrorex.zhiyuan.util.DeviceInfoUtil.dpToPx(context, 15.0F),
                    com.lorrorex.zhiyuan.util.DeviceInfoUtil.dpToPx(context, 15.0F));
        }

    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        // Horizontal strips are drawn first, then vertical ones, and both go beneath the item
        // views.
        drawHorizontal(c, parent);
        drawVertical(c, parent);

    }
}
