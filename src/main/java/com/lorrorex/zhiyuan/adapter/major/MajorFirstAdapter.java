/*
 * Shows the first-level list of majors, one row per MajorSelect, with the selected row marked.
 * setMajorSelects swaps the list and redraws. getView reuses rows through a MajorFirstHolder and
 * styles each row from its isSelect flag.
 */
package com.lorrorex.zhiyuan.adapter.major;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lesdge.cdgawb.R;
import com.lorrorex.zhiyuan.model.MajorSelect;

import java.util.ArrayList;
import java.util.List;

/**
 * 专业一级列表适配器
 */
public class MajorFirstAdapter extends BaseAdapter {

    private Context context;
    private List<MajorSelect> majorSelects;

    public MajorFirstAdapter(Context context) {
        this.context = context;
        this.majorSelects = new ArrayList<MajorSelect>();
    }

    /**
     * Null keeps the current list, so the field never becomes null after construction, yet the
     * view still refreshes.
     */
    public void setMajorSelects(List<MajorSelect> majorSelects) {
        if (majorSelects != null) {
            this.majorSelects = majorSelects;
        }
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return majorSelects == null ? 0 : majorSelects.size();
    }

    @Override
    public Object getItem(int i) {
        // Returns a boxed 0 instead of an entry only when the list is null, which the constructor
        // and setter never leave it.
        return majorSelects == null ? Integer.valueOf(0) : majorSelects.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        MajorFirstHolder holder;
        // New rows inflate item_major_first and cache the name, marker line and background layout
        // in the tag.
        if (view == null) {
            holder = new MajorFirstHolder(this);
            view = LayoutInflater.from(context).inflate(R.layout.item_major_first, null);
            holder.nameView = (TextView) view.findViewById(R.id.majorFirst_name);
            holder.lineView = view.findViewById(R.id.major_first_view);
            holder.layout = (RelativeLayout) view.findViewById(R.id.majorFirst_layout);
            view.setTag(holder);
        } else {
            holder = (MajorFirstHolder) view.getTag();
        }

        MajorSelect majorSelect = majorSelects.get(i);
        // Reads the name through majorSelect.major, so each entry needs a non-null major.
        holder.nameView.setText(majorSelect.major.major_name);
        // Selected rows show the marker line, color_FF6C00 text and a color_FFFFFF background.
        // Other rows hide the line and use color_131313 text on common_fafafa. Both branches run
        // so a recycled row drops its old state.
        if (majorSelect.isSelect) {
            holder.lineView.setVisibility(View.VISIBLE);
            holder.nameView.setTextColor(context.getResources().getColor(R.color.color_FF6C00));
            holder.layout.setBackgroundColor(context.getResources().getColor(R.color.color_FFFFFF));
        } else {
            holder.lineView.setVisibility(View.GONE);
            holder.nameView.setTextColor(context.getResources().getColor(R.color.color_131313));
            holder.layout.setBackgroundColor(context.getResources().getColor(R.color.common_fafafa));
        }
        return view;
    }
}
