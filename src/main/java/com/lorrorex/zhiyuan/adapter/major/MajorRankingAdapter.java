/*
 * Shows MajorDetailData.Ranking entries, each row being a MajorRankingItemView filled through
 * setData with the ranking and its position. setRankings replaces the list and redraws; a null
 * list shows no rows.
 */
package com.lorrorex.zhiyuan.adapter.major;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.lesdge.cdgawb.R;
import com.lorrorex.zhiyuan.model.contact.MajorDetailData;
import com.lorrorex.zhiyuan.view.major.MajorRankingItemView;

import java.util.List;

/**
 * 专业排名适配器
 */
public class MajorRankingAdapter extends BaseAdapter {

    private Context context;

    private List<MajorDetailData.Ranking> rankings;

    public MajorRankingAdapter(Context context) {
        this.context = context;
    }

    public void setRankings(List<MajorDetailData.Ranking> rankings) {
        this.rankings = rankings;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return rankings == null ? 0 : rankings.size();
    }

    @Override
    public Object getItem(int i) {
        // Returns null for a null list or an index past the end.
        return rankings == null || i >= this.rankings.size() ? null : this.rankings.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        MajorRankingItemView itemView;
        // A recycled view is reused only if it is already a MajorRankingItemView. Otherwise the
        // layout is inflated and its root is cast, so that layout's root must be this view type.
        if (view == null || !(view instanceof MajorRankingItemView)) {
            itemView = (MajorRankingItemView) View.inflate(context, R.layout.view_major_majorrankingitemview, null);
        } else {
            itemView = (MajorRankingItemView) view;
        }
        MajorDetailData.Ranking ranking = this.rankings.get(i);
        if (ranking != null) {
            // A null entry skips setData.
            itemView.setData(ranking, i);
        }
        return itemView;
    }
}
