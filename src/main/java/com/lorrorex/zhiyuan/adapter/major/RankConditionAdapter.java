/*
 * Lists the rank conditions from MajorOrderbyFilterListData and marks the selected one.
 * setConditions swaps the list and redraws. getView reuses rows through a RankConditionHolder and
 * styles each row by the condition's isSelect flag.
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
import com.lorrorex.zhiyuan.model.contact.MajorOrderbyFilterListData;

import java.util.ArrayList;
import java.util.List;

public class RankConditionAdapter extends BaseAdapter {

    private Context context;
    private List<MajorOrderbyFilterListData.RankConditions> conditions;

    public RankConditionAdapter(Context context) {
        this.context = context;
        this.conditions = new ArrayList<MajorOrderbyFilterListData.RankConditions>();
    }

    public void setConditions(List<MajorOrderbyFilterListData.RankConditions> conditions) {
        // Null keeps the current list, so the field stays non-null after construction, but the
        // view still refreshes.
        if (conditions != null) {
            this.conditions = conditions;
        }
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return conditions == null ? 0 : conditions.size();
    }

    @Override
    public Object getItem(int i) {
        // The boxed zero is returned only for a null list, which the constructor and setter never
        // leave.
        return conditions == null ? Integer.valueOf(0) : conditions.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        RankConditionHolder holder;
        if (view == null) {
            holder = new RankConditionHolder(this);
            // Looks up the ids majorFirst_name, major_first_view and majorFirst_layout, so
            // item_major_orderby_first must define them.
            view = LayoutInflater.from(context).inflate(R.layout.item_major_orderby_first, null);
            holder.nameView = (TextView) view.findViewById(R.id.majorFirst_name);
            holder.lineView = view.findViewById(R.id.major_first_view);
            holder.layout = (RelativeLayout) view.findViewById(R.id.majorFirst_layout);
            view.setTag(holder);
        } else {
            holder = (RankConditionHolder) view.getTag();
        }

        MajorOrderbyFilterListData.RankConditions condition = conditions.get(i);
        holder.nameView.setText(condition.rank_name);
        // Selected rows show the marker line, color_FF6C00 text and a color_FFFFFF background.
        // Other rows hide the line and use color_131313 text on common_fafafa. Both branches run
        // so recycled rows lose the previous state.
        if (condition.isSelect) {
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
