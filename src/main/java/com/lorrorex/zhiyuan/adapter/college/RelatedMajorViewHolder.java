package com.lorrorex.zhiyuan.adapter.college;

import android.widget.RelativeLayout;
import android.widget.TextView;

/**
 * Caches one major row's container, name and money views. It is set at inflation, stored in the
 * row's tag, and holds the adapter that created it.
 */
public class RelatedMajorViewHolder {
    RelativeLayout container;
    TextView name;
    TextView money;
    final RelatedMajorAdapter adapter;

    public RelatedMajorViewHolder(RelatedMajorAdapter relatedMajorAdapter) {
        this.adapter = relatedMajorAdapter;
    }
}
