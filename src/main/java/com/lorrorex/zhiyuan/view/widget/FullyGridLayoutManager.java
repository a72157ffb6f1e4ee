/*
 * Measures a grid RecyclerView from the size of its items, so the list can take the space its
 * content needs. onMeasure walks every adapter position and has measureFirstItem write one child's
 * size into the shared measuredSizes array. It adds one item size per row in a vertical grid, or
 * one per column in a horizontal grid, and takes the other dimension from the first item. An
 * EXACTLY spec on either axis replaces the computed value for that axis.
 */
package com.lorrorex.zhiyuan.view.widget;

import android.content.Context;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

public class FullyGridLayoutManager extends GridLayoutManager {
    /**
     * Scratch output of measureFirstItem: index 0 holds width plus left and right margins, and
     * index 1 holds height plus top and bottom margins. It keeps the previous values whenever a
     * measurement is skipped or fails.
     */
    private int[] measuredSizes = new int[2];

    public FullyGridLayoutManager(Context context, int spanCount) {
        super(context, spanCount);
    }

    public FullyGridLayoutManager(Context context, int spanCount, int orientation, boolean reverseLayout) {
        super(context, spanCount, orientation, reverseLayout);
    }

    /**
     * Fills measuredSize only when position is below the item count. It always takes the view for
     * adapter position 0, so each call reports that item's size. The view is handed back to the
     * recycler once measured, and any exception is only printed.
     */
    private void measureFirstItem(RecyclerView.Recycler recycler, int position, int widthSpec, int heightSpec, int[] measuredSize) {
        if(position < getItemCount()) {
            try {
                View view = recycler.getViewForPosition(0);
                if(view != null) {
                    RecyclerView.LayoutParams p = (RecyclerView.LayoutParams) view.getLayoutParams();
                    int childWidthSpec = ViewGroup.getChildMeasureSpec(widthSpec, getPaddingLeft() + getPaddingRight(), p.width);
                    int childHeightSpec = ViewGroup.getChildMeasureSpec(heightSpec, getPaddingTop() + getPaddingBottom(), p.height);
                    view.measure(childWidthSpec, childHeightSpec);
                    measuredSize[0] = view.getMeasuredWidth() + p.leftMargin + p.rightMargin;
                    measuredSize[1] = view.getMeasuredHeight() + p.bottomMargin + p.topMargin;
                    recycler.recycleView(view);
                }
            } catch(Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void onMeasure(RecyclerView.Recycler recycler, RecyclerView.State state, int widthSpec, int heightSpec) {
        int measureWidthMode = View.MeasureSpec.getMode(widthSpec);
        int measureHeightMode = View.MeasureSpec.getMode(heightSpec);
        int sizeWidth = View.MeasureSpec.getSize(widthSpec);
        int sizeHeight = View.MeasureSpec.getSize(heightSpec);
        int width = 0;
        int height = 0;
        int count = getItemCount();
        int mSpanCount = getSpanCount();
        for(int i = 0; i < count; ++i) {
            measureFirstItem(recycler, i, View.MeasureSpec.makeMeasureSpec(i, View.MeasureSpec.UNSPECIFIED), View.MeasureSpec.makeMeasureSpec(i, View.MeasureSpec.UNSPECIFIED), measuredSizes);
            if(getOrientation() == GridLayoutManager.HORIZONTAL) {
                if(i % mSpanCount == 0) {
                    width = width + measuredSizes[0];
                }

                if(i == 0) {
                    height = measuredSizes[1];
                }
            } else {
                // A new row starts at each multiple of the span count. With span 3 and 7 items, i
                // = 0, 3 and 6 each add one item height, so items 100 px tall give a height of
                // 300.
                if(i % mSpanCount == 0) {
                    height = height + measuredSizes[1];
                }

                if(i == 0) {
                    width = measuredSizes[0];
                }
            }
        }

        // Each case falls through, so every mode ends in setMeasuredDimension. EXACTLY only swaps
        // in the spec size for its own axis first.
        switch(measureWidthMode) {
            case View.MeasureSpec.EXACTLY:
                width = sizeWidth;

            case View.MeasureSpec.AT_MOST:
            case View.MeasureSpec.UNSPECIFIED:
            default:
                switch(measureHeightMode) {
                    case View.MeasureSpec.EXACTLY:
                        height = sizeHeight;

                    case View.MeasureSpec.AT_MOST:
                    case View.MeasureSpec.UNSPECIFIED:
                    default:
                        setMeasuredDimension(width, height);
                }
        }
    }
}
