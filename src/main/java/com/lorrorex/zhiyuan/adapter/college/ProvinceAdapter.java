/*
 * Feeds a list of province names and colors the row that equals the stored selection orange and
 * every other row gray. setProvinces swaps in the list and the selection together and then
 * redraws. The selection is matched by string equality, so it need not be an object taken from the
 * list, and a selection missing from the list highlights nothing. Rows are recycled and each bind
 * resets the color.
 */
package com.lorrorex.zhiyuan.adapter.college;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.lesdge.cdgawb.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 省份列表, 当前选中的省份以橙色显示
 */
public class ProvinceAdapter extends BaseAdapter {

    private Context context;
    private LayoutInflater inflater;
    private List<String> provinces;
    private String selectedProvince;

    public ProvinceAdapter(Context _context) {
        this.context = _context;
        provinces = new ArrayList<String>();
        inflater = LayoutInflater.from(this.context);
    }

    /**
     * A null list is ignored and the current list kept; the selection is always updated.
     */
    public void setProvinces(List<String> provinces, String selectedProvince) {
        if (provinces != null) {
            // The caller's list is kept by reference, not copied, so later changes to it appear
            // after the next notifyDataSetChanged.
            this.provinces = provinces;
        }
        this.selectedProvince = selectedProvince;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return provinces == null ? 0 : provinces.size();
    }

    @Override
    public Object getItem(int position) {
        return provinces != null ? provinces.get(position) : null;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        TextView nameText;
        if (convertView == null) {
            // Inflated with a null parent, so the root's layout parameters from the XML are not
            // applied against the list.
            convertView = inflater.inflate(R.layout.item_province_list, null);
        }
        nameText = (TextView) convertView.findViewById(R.id.item_province);

        String province = provinces.get(position);
        nameText.setText(province);
        // Both branches set a color because a recycled row may still carry the orange of an
        // earlier selection; a null entry is shown gray.
        if (province != null && province.equals(selectedProvince)) {
            nameText.setTextColor(context.getResources().getColor(R.color.orange_text_color));
        } else {
            nameText.setTextColor(context.getResources().getColor(R.color.gray_text_color));
        }
        return convertView;
    }
}
