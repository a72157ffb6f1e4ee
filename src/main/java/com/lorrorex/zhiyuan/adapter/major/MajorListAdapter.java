/*
 * Lists majors by name, with the part-line divider under each row and the full-line divider under
 * the last one. The list can be replaced, cleared, grown or trimmed, and every change calls
 * notifyDataSetChanged. getView reuses rows by keeping a MajorItemHolder in each view's tag.
 */
package com.lorrorex.zhiyuan.adapter.major;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.lesdge.cdgawb.R;
import com.lorrorex.zhiyuan.model.contact.Major;

import java.util.ArrayList;
import java.util.List;

/**
 * 专业列表
 */
public class MajorListAdapter extends BaseAdapter {

    private Context context;
    private LayoutInflater inflater;
    /**
     * Null until setMajors or addMajor gives it a list; getCount reports null as zero rows.
     */
    private List<Major> majors;

    public MajorListAdapter(Context context) {
        this.context = context;
        this.inflater = LayoutInflater.from(this.context);
    }

    public Major getMajor(int position) {
        // Returns null when the list is null or the position is at or past the end.
        return majors != null && position < this.majors.size() ? this.majors.get(position) : null;
    }

    public void clearMajors() {
        if (this.majors != null) {
            // Clears the list in place, which empties the caller's list too if it came from
            // setMajors.
            this.majors.clear();
            notifyDataSetChanged();
        }
    }

    public void addMajor(Major major) {
        // Creates the list on demand so adding works before any setMajors call.
        if (this.majors == null) {
            this.majors = new ArrayList<Major>();
        }
        this.majors.add(major);
        notifyDataSetChanged();
    }

    public void setMajors(List<Major> majors) {
        this.majors = majors;
        notifyDataSetChanged();
    }

    public void removeMajorById(int id){
        if (this.majors == null) {
            return;
        }
        // Only the first major with a matching id is removed. Stopping right after the removal
        // keeps the for-each loop from advancing over a changed list, which ArrayList's iterator
        // would reject with ConcurrentModificationException.
        for (Major major:this.majors){
            if (major.major_id==id){
                this.removeMajor(major);
                break;
            }
        }
    }

    public void removeMajor(Major major) {
        if (majors != null) {
            this.majors.remove(major);
            notifyDataSetChanged();
        }
    }

    @Override
    public int getCount() {
        return majors == null ? 0 : this.majors.size();
    }

    @Override
    public Object getItem(int position) {
        return getMajor(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        MajorItemHolder holder;
        if (convertView == null) {
            holder = new MajorItemHolder();
            convertView = inflater.inflate(R.layout.item_major_list_view, null);
            holder.nameView = (TextView) convertView.findViewById(R.id.major_item_view_name);
            holder.partLine = convertView.findViewById(R.id.major_item_view_part_line);
            holder.fullLine = convertView.findViewById(R.id.major_item_view_full_line);
            convertView.setTag(holder);
        } else {
            holder = (MajorItemHolder) convertView.getTag();
        }

        Major major = majors.get(position);
        if (major != null) {
            // A null name shows as empty text so a recycled row does not keep the previous name.
            holder.nameView.setText(major.major_name == null ? "" : major.major_name);
        }
        // The last row swaps dividers: with 3 majors, position 2 shows the full line and positions
        // 0 and 1 the part line. Both lines are set each time because rows are recycled.
        if (position == getCount() - 1) {
            holder.fullLine.setVisibility(View.VISIBLE);
            holder.partLine.setVisibility(View.GONE);
        } else {
            holder.partLine.setVisibility(View.VISIBLE);
            holder.fullLine.setVisibility(View.GONE);
        }
        return convertView;
    }
}
