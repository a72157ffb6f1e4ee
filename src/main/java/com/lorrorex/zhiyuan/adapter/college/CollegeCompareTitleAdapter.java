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
 * 院校对比左侧的对比项名称列
 */
public class CollegeCompareTitleAdapter extends BaseAdapter {

    private LayoutInflater inflater;
    private List<String> keys;

    public CollegeCompareTitleAdapter(Context context) {
        keys = new ArrayList<String>();
        inflater = LayoutInflater.from(context);
    }

    /**
     * A null list is ignored and the current list kept; the list is held by reference.
     */
    public void setKeys(List<String> keys) {
        if (keys != null) {
            this.keys = keys;
            notifyDataSetChanged();
        }
    }

    @Override
    public int getCount() {
        return keys == null ? 0 : keys.size();
    }

    @Override
    public Object getItem(int position) {
        return keys != null ? keys.get(position) : null;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.item_college_compare, null);
        }
        ((TextView) convertView.findViewById(R.id.college_compare_item_text)).setText(keys.get(position));
        return convertView;
    }
}
