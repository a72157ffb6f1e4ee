/*
 * Pure data holder with public, mutable view fields and no behavior of its own; it is
 * package-private, so only code in this adapter package can fill or read it.
 */
package com.lorrorex.zhiyuan.adapter.college;

import android.widget.ImageView;
import android.widget.TextView;

/**
 * Holds the row's child views so getView skips repeated lookups.
 */
class PaperListViewHolder {
    public TextView sourceView;
    public TextView dateView;
    public ImageView iconView;
    public TextView titleView;
    public TextView snippetView;
}
