/*
 * Feeds a list of college types to a list view, drawing each row as a name with a divider line.
 * The row whose id matches the selected type is highlighted. Callers push data through setTypes
 * and pick a row with setSelectedType, and both trigger a rebind. getView restyles every recycled
 * row in both branches, so no highlight carries over from the position the view showed before.
 */
package com.lorrorex.zhiyuan.adapter.college;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.lesdge.cdgawb.R;

import java.util.ArrayList;
import java.util.List;

public class CollegeTypeAdapter extends BaseAdapter {

    public final static int TYPE_ONE = 1;
    public final static int TYPE_TWO = 2;
    public final static int TYPE_THREE = 3;
    public final static int TYPE_FOUR = 4;

    private Context context;
    private LayoutInflater inflater;
    private List<CollegeType> types;
    private CollegeType selectedType;
    /**
     * Colour int for the selected row's fill. The default 0 is a fully transparent ARGB value, so
     * selected rows get no fill until a colour is set.
     */
    private int selectedBackground = 0;

    public CollegeTypeAdapter(Context _context) {
        this.context = _context;
        types = new ArrayList<CollegeType>();
        inflater = LayoutInflater.from(this.context);
    }

    public CollegeType getSelectedType() {
        return selectedType;
    }

    /**
     * Does not notify the list, so a new colour appears only on the next rebind, for example after
     * setSelectedType or setTypes.
     */
    public void setSelectedBackground(int _selectedBackground) {
        this.selectedBackground = _selectedBackground;
    }

    public void setSelectedType(CollegeType selectedType) {
        this.selectedType = selectedType;
        notifyDataSetChanged();
    }

    /**
     * A null list is ignored and the old one kept. A non-null list is stored by reference, so
     * later changes to the caller's list show up here.
     */
    public void setTypes(List<CollegeType> types) {
        if (types != null) {
            this.types = types;
            this.notifyDataSetChanged();
        }
    }

    @Override
    public int getCount() {
        return types == null ? 0 : types.size();
    }

    @Override
    public Object getItem(int position) {
        return types != null ? types.get(position) : null;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        CollegeTypeViewHolder holder;
        if (convertView == null) {
            holder = new CollegeTypeViewHolder();
            convertView = inflater.inflate(R.layout.item_type_select_list_view, null);
            holder.nameText = (TextView) convertView.findViewById(R.id.type_name);
            holder.dividerLine = convertView.findViewById(R.id.divider_line);

            convertView.setTag(holder);
        } else {
            holder = (CollegeTypeViewHolder) convertView.getTag();
        }

        CollegeType type = types.get(position);
        // Matches by id rather than by reference, so a CollegeType rebuilt from fresh data still
        // counts as selected. With no selection, every row takes the gray branch.
        if (selectedType != null && (type.id == selectedType.id)) {
            holder.nameText.setTextColor(context.getResources().getColor(R.color.orange_text_color));
            holder.dividerLine.setBackgroundColor(context.getResources().getColor(R.color.orange_color));
            convertView.setBackgroundColor(selectedBackground);
        } else {
            holder.nameText.setTextColor(context.getResources().getColor(R.color.gray_text_color));
            holder.dividerLine.setBackgroundColor(context.getResources().getColor(R.color.college_line_bg));
            convertView.setBackgroundColor(Color.TRANSPARENT);
        }

        holder.nameText.setText(type.name);

        return convertView;
    }
}
