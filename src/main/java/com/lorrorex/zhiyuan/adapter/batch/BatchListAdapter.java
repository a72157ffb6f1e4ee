/*
 * Shows a list of BatchData.Batch rows, each with a year and three line values. setBatches swaps
 * in the list and redraws. getView recycles rows through a BatchViewHolder kept in the view's tag,
 * then fills in the year and the three values, showing a dash wherever a value is -1.
 */
package com.lorrorex.zhiyuan.adapter.batch;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.lesdge.cdgawb.R;
import com.lorrorex.zhiyuan.model.contact.BatchData;

import java.util.ArrayList;
import java.util.List;

public class BatchListAdapter extends BaseAdapter {

    private final LayoutInflater inflater;

    /**
     * May be set to null through setBatches; getCount, getItem and getItemId treat null as an
     * empty list.
     */
    private List<BatchData.Batch> batches;

    private Context context;

    public BatchListAdapter(Context context) {

        this.context = context;

        inflater = LayoutInflater.from(this.context);

        batches = new ArrayList<BatchData.Batch>();

    }

    /**
     * Stores the given list itself, not a copy, so later changes the caller makes to it appear on
     * the next redraw.
     */
    public void setBatches(List<BatchData.Batch> batches) {
        this.batches = batches;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return batches == null ? 0 : batches.size();
    }

    @Override
    public Object getItem(int position) {
        return batches == null ? null : batches.get(position);
    }

    @Override
    public long getItemId(int position) {
        return batches == null ? 0 : position;
    }

    @Override
    public View getView(int position, View view, ViewGroup parent) {

        BatchData.Batch batch = batches.get(position);
        BatchViewHolder viewHolder = null;

        // A new row is inflated and its four TextViews are cached in a holder set as the row's
        // tag; a recycled row reads that holder back instead of looking the views up again.
        if (view == null) {
            view = inflater.inflate(R.layout.item_batch_sciencebatch_list, parent, false);
            viewHolder = new BatchViewHolder();

            viewHolder.yearView = (TextView) view.findViewById(R.id.item_batch_sciencebatch_list_year);
            viewHolder.firstBatchView = (TextView) view
                    .findViewById(R.id.item_batch_sciencebatch_list_firstbatch);
            viewHolder.secondBatchView = (TextView) view
                    .findViewById(R.id.item_batch_sciencebatch_list_secondbatch);
            viewHolder.thirdBatchView = (TextView) view
                    .findViewById(R.id.item_batch_sciencebatch_list_thirdbatch);
            view.setTag(viewHolder);
        } else {
            viewHolder = ((BatchViewHolder) view.getTag());
        }
        if (batch != null) {
            // Each batch needs at least three entries in lines, and -1 is shown as a dash: for
            // example, lines [520, -1, 480] display as 520, -, 480.
            String lineTemp0 = batch.lines.get(0) == -1 ? "-" : batch.lines.get(0) + "";
            String lineTemp1 = batch.lines.get(1) == -1 ? "-" : batch.lines.get(1) + "";
            String lineTemp2 = batch.lines.get(2) == -1 ? "-" : batch.lines.get(2) + "";

            viewHolder.yearView.setText(batch.year + "");
            viewHolder.firstBatchView.setText(lineTemp0);
            viewHolder.secondBatchView.setText(lineTemp1);
            viewHolder.thirdBatchView.setText(lineTemp2);

            viewHolder.firstBatchView.setTextColor(context.getResources().getColor(R.color.batch_item_text_color));
            viewHolder.secondBatchView.setTextColor(context.getResources().getColor(R.color.batch_item_text_color));
            viewHolder.thirdBatchView.setTextColor(context.getResources().getColor(R.color.batch_item_text_color));

            viewHolder.yearView.setTextColor(context.getResources().getColor(R.color.batch_item_text_color));

        }

        // Even positions (0, 2, 4, ...) get a white background; odd positions are not changed
        // here.
        if (!(position % 2 == 1)) {
            view.setBackgroundColor(context.getResources().getColor(R.color.white));
        }

        return view;
    }

}
