/*
 * Holds the year TextView and the three batch-line TextViews of one BatchListAdapter row.
 */
package com.lorrorex.zhiyuan.adapter.batch;

import android.widget.TextView;

/**
 * 录取批次适配器ViewHolder
 * 
 */
class BatchViewHolder {
    TextView yearView;
    TextView firstBatchView;
    TextView secondBatchView;
    TextView thirdBatchView;
}
