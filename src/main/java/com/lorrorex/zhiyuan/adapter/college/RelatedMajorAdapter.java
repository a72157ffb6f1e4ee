/*
 * Backs a list of majors, showing each Major's name in rows of
 * item_college_relative_major_list_view with alternating background colours. setMajors replaces
 * the list and clear empties it in place, and both call notifyDataSetChanged.
 */
package com.lorrorex.zhiyuan.adapter.college;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lesdge.cdgawb.R;
import com.lorrorex.zhiyuan.model.contact.CollegeMajorSummaryData.Major;

import java.util.ArrayList;
import java.util.List;

public class RelatedMajorAdapter extends BaseAdapter {
    private Context context;
    private List<Major> majors;
    private LayoutInflater inflater;

    public RelatedMajorAdapter(Context context) {
        this.context = context;
        this.majors = new ArrayList();
        this.inflater = LayoutInflater.from(context);
    }

    /**
     * Empties the held list itself, so a list earlier passed to setMajors is emptied too.
     */
    public void clear() {
        if (this.majors != null) {
            this.majors.clear();
            notifyDataSetChanged();
        }
    }

    /**
     * A null argument is ignored, and the majors already shown stay.
     */
    public void setMajors(List<Major> list) {
        if (list != null) {
            this.majors = list;
            notifyDataSetChanged();
        }
    }

    public int getCount() {
        return this.majors == null ? 0 : this.majors.size();
    }

    /**
     * Returns null only for a null list. The index goes straight to List.get.
     */
    public Object getItem(int i) {
        return this.majors == null ? null : this.majors.get(i);
    }

    public long getItemId(int i) {
        return i;
    }

    /**
     * Inflates a row and caches its container, name and money views in a tag-held holder only when
     * no recycled row is given.
     */
    public View getView(int i, View view, ViewGroup viewGroup) {
        RelatedMajorViewHolder relatedMajorViewHolder;
        if (view == null) {
            view = this.inflater.inflate(R.layout.item_college_relative_major_list_view, null);
            relatedMajorViewHolder = new RelatedMajorViewHolder(this);
            relatedMajorViewHolder.container = (RelativeLayout) view.findViewById(R.id.college_relative_major);
            relatedMajorViewHolder.name = (TextView) view.findViewById(R.id.display_name);
            relatedMajorViewHolder.money = (TextView) view.findViewById(R.id.display_money);
            view.setTag(relatedMajorViewHolder);
        } else {
            relatedMajorViewHolder = (RelatedMajorViewHolder) view.getTag();
        }
        // Visibility 4 (INVISIBLE) hides the money text on every row while keeping its space in
        // the layout.
        relatedMajorViewHolder.money.setVisibility(4);
        Major major = (Major) this.majors.get(i);
        if (major != null) {
            relatedMajorViewHolder.name.setText(major.major_name);
        }
        // Even positions (0, 2, 4, and so on) get the color_FAFAFA background and odd ones are
        // transparent, which stripes the rows. Both cases are set, so a recycled row never keeps
        // its old colour.
        if (i % 2 != 1) {
            relatedMajorViewHolder.container.setBackgroundColor(this.context.getResources().getColor(R.color.color_FAFAFA));
        } else {
            relatedMajorViewHolder.container.setBackgroundColor(Color.TRANSPARENT);
        }
        return view;
    }
}
