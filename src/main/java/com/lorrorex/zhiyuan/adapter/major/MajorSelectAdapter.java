/*
 * Shows a separate two-level major list in which every group draws its children from one shared
 * list, whatever the group position. Callers set the group and child lists, and each set triggers
 * a redraw; a null argument keeps the previous list. Rows are recycled through GroupViewHolder and
 * ChildViewHolder. The isSelect flag on each MajorSelect switches that row's text to the highlight
 * color.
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
import com.lorrorex.zhiyuan.model.MajorSelect;

import java.util.ArrayList;
import java.util.List;

public class MajorSelectAdapter extends BaseExpandableListAdapter {

    private Context context;
    private List<MajorSelect> groups;
    private List<MajorSelect> children;

    public MajorSelectAdapter(Context context) {
        this.context = context;
        groups = new ArrayList<>();
        children = new ArrayList<>();
    }

    public void setGroups(List<MajorSelect> data) {
        // Null input keeps the current list but still triggers a redraw.
        if (data != null) {
            groups = data;
        }
        notifyDataSetChanged();
    }

    public void setChildren(List<MajorSelect> data) {
        if (data != null) {
            children = data;
        }
        notifyDataSetChanged();
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        if (children == null) {
            return null;
        }
        return children.get(childPosition);
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        return childPosition;
    }

    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        ChildViewHolder holder = null;
        if (convertView == null) {
            holder = new ChildViewHolder(this);
            convertView = LayoutInflater.from(this.context).inflate(R.layout.item_major_third, null);
            holder.nameView = (TextView) convertView.findViewById(R.id.major_third_name);
            convertView.setTag(holder);
        } else {
            holder = (ChildViewHolder) convertView.getTag();
        }
        // Text and color are set only when the entry, its major and its name are all present.
        MajorSelect majorSelect = children.get(childPosition);
        if (majorSelect != null && majorSelect.major != null && majorSelect.major.major_name != null) {
            holder.nameView.setText(majorSelect.major.major_name);
            // Selected entries use the highlight color and all others a grey one.
            if (majorSelect.isSelect) {
                holder.nameView.setTextColor(this.context.getResources().getColor(R.color.color_FF6C00));
            } else {
                holder.nameView.setTextColor(this.context.getResources().getColor(R.color.color_808080));
            }
        }
        return convertView;
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        // Each group reports the full size of the shared children list; for example, 3 groups with
        // 5 children show 15 child rows in total.
        if (children == null) {
            return 0;
        }
        return children.size();
    }

    @Override
    public Object getGroup(int groupPosition) {
        if (groups == null) {
            return null;
        }
        return groups.get(groupPosition);
    }

    @Override
    public int getGroupCount() {
        if (groups == null) {
            return 0;
        }
        return groups.size();
    }

    @Override
    public long getGroupId(int groupPosition) {
        return groupPosition;
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        GroupViewHolder holder = null;
        if (convertView == null) {
            convertView = LayoutInflater.from(this.context).inflate(R.layout.item_major_second, null);
            holder = new GroupViewHolder(this);
            holder.nameView = (TextView) convertView.findViewById(R.id.major_second_name);
            holder.numView = (TextView) convertView.findViewById(R.id.major_second_num);
            holder.indicatorView = (ImageView) convertView.findViewById(R.id.major_second_group_indicator);
            convertView.setTag(holder);
        } else {
            holder = (GroupViewHolder) convertView.getTag();
        }
        // The count view gets only its color here; this adapter never sets its text.
        MajorSelect majorSelect = groups.get(groupPosition);
        if (majorSelect != null && majorSelect.major != null) {
            holder.nameView.setText(majorSelect.major.major_name);
            if (majorSelect.isSelect) {
                holder.nameView.setTextColor(this.context.getResources().getColor(R.color.color_FF6C00));
                holder.numView.setTextColor(this.context.getResources().getColor(R.color.color_FF6C00));
            } else {
                holder.nameView.setTextColor(this.context.getResources().getColor(R.color.color_4A4A4A));
                holder.numView.setTextColor(this.context.getResources().getColor(R.color.color_4A4A4A));
            }
        }
        // The indicator follows the expanded state on every bind, including recycled rows.
        holder.indicatorView.setImageResource(isExpanded ? R.drawable.professional_up_pressed : R.drawable.professional_down_normal);
        return convertView;
    }

    @Override
    public boolean hasStableIds() {
        // Ids are positions and can shift when the lists are replaced, so they are reported as
        // unstable.
        return false;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        return true;
    }
}
