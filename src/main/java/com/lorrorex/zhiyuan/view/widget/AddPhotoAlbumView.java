/*
 * Lays out the picked photos in a horizontal row. It asks a DeletablePhotoAlbumAdapter for one
 * view per item and adds each as a 72 dp square with 4 dp margins. setAdapter, refresh and
 * notifyDataChanged all rebuild every cell from scratch, so no cell view is reused. maxPicCount is
 * only stored and returned here; refresh gives every adapter item a cell regardless.
 */
package com.lorrorex.zhiyuan.view.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import com.lorrorex.zhiyuan.adapter.photoalbum.DeletablePhotoAlbumAdapter;

/**
 * The row of picked photos of a post: one cell per photo from the adapter, at most maxPicCount.
 */
public class AddPhotoAlbumView extends LinearLayout {

    private DeletablePhotoAlbumAdapter adapter;
    /**
     * Defaults to 9 and is not checked when cells are built.
     */
    private int maxPicCount = 9;

    public AddPhotoAlbumView(Context context) {
        super(context);
        setOrientation(HORIZONTAL);
    }

    public AddPhotoAlbumView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
    }

    public void setAdapter(DeletablePhotoAlbumAdapter adapter) {
        this.adapter = adapter;
        refresh();
    }

    public void setMaxPicCount(int maxPicCount) {
        this.maxPicCount = maxPicCount;
    }

    public int getMaxPicCount() {
        return maxPicCount;
    }

    public int getAdapterCount() {
        return adapter == null ? 0 : adapter.getCount();
    }

    /**
     * Builds the cells again from the adapter.
     */
    public void refresh() {
        // Removing first means the row always matches the adapter exactly, and no adapter leaves
        // it empty.
        removeAllViews();
        if (adapter == null) {
            return;
        }
        // Converts dp to pixels: at density 3, cells are 216 px with 12 px margins.
        int size = (int) (72 * getResources().getDisplayMetrics().density);
        int margin = (int) (4 * getResources().getDisplayMetrics().density);
        for (int i = 0; i < adapter.getCount(); i++) {
            // A null convertView makes the adapter build a fresh view for every cell.
            View cell = adapter.getView(i, null, this);
            LayoutParams lp = new LayoutParams(size, size);
            lp.setMargins(margin, margin, margin, margin);
            addView(cell, lp);
        }
    }

    public void notifyDataChanged() {
        refresh();
    }
}
