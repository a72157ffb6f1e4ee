/*
 * Feeds an expandable list whose groups are Major entries, where each group reports zero children.
 * setMajors swaps in a new list and redraws. getGroupView inflates or reuses a row, caches its
 * views in a MajorGroupHolder and colors the name by the major's isSelect flag.
 */
package com.lorrorex.zhiyuan.adapter.major;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.lesdge.cdgawb.R;
import com.lorrorex.zhiyuan.model.contact.Major;

import java.util.ArrayList;
import java.util.List;

/**
 * 专业二级列表
 */
public class MajorExpandableAdapter extends BaseExpandableListAdapter {

    private Context context;
    private List<Major> majors;
    /**
     * Set by setMajors; the rows take their highlight from each Major's isSelect flag, not from
     * this index.
     */
    private int selectedIndex;

    public MajorExpandableAdapter(Context context) {
        this.context = context;
        this.majors = new ArrayList<Major>();
    }

    /**
     * A null list keeps the current one, but the index is still stored and the view still
     * refreshes.
     */
    public void setMajors(int selectedIndex, List<Major> majors) {
        this.selectedIndex = selectedIndex;
        if (majors != null) {
            this.majors = majors;
        }
        notifyDataSetChanged();
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        return null;
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        return childPosition;
    }

    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        return null;
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        // With zero children per group, the list shows group rows only and expanding a group adds
        // nothing.
        return 0;
    }

    @Override
    public Object getGroup(int groupPosition) {
        // Only the null case is guarded; positions are expected within 0..getGroupCount()-1.
        return majors == null ? null : majors.get(groupPosition);
    }

    @Override
    public int getGroupCount() {
        return majors == null ? 0 : majors.size();
    }

    @Override
    public long getGroupId(int groupPosition) {
        return groupPosition;
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        MajorGroupHolder holder;
        // New rows look up their three child views once and store them in the tag.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_major_orderby_second, null);
            holder = new MajorGroupHolder(this);
            holder.nameView = (TextView) convertView.findViewById(R.id.major_second_name);
            holder.numView = (TextView) convertView.findViewById(R.id.major_second_num);
            holder.indicator = (ImageView) convertView.findViewById(R.id.major_second_group_indicator);
            convertView.setTag(holder);
        } else {
            holder = (MajorGroupHolder) convertView.getTag();
        }
        Major major = majors.get(groupPosition);
        if (major != null) {
            holder.nameView.setText(major.major_name);
            // Both branches set colors because a recycled row may still carry the other state's
            // colors; the count view is colored too even though it is hidden below.
            if (major.isSelect) {
                holder.nameView.setTextColor(context.getResources().getColor(R.color.color_FF6C00));
                holder.numView.setTextColor(context.getResources().getColor(R.color.color_FF6C00));
            } else {
                holder.nameView.setTextColor(context.getResources().getColor(R.color.color_4A4A4A));
                holder.numView.setTextColor(context.getResources().getColor(R.color.color_4A4A4A));
            }
        }
        // The count and the expand indicator are hidden on every row, whatever the selection.
        holder.numView.setVisibility(View.GONE);
        holder.indicator.setVisibility(View.GONE);
        return convertView;
    }

    @Override
    public boolean hasStableIds() {
        // Ids are just positions, which shift when the list changes, so they are not stable.
        return false;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        return true;
    }
}
