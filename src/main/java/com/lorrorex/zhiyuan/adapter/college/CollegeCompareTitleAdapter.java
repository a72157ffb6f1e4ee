/*
 * A list adapter over plain strings that shows one compare key per row in a text view inside
 * item_college_compare.
 */
package com.lorrorex.zhiyuan.adapter.college;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.lesdge.cdgawb.R;
import com.lorrorex.zhiyuan.adapter.BaseListAdapter;

import java.util.List;

/**
 * 院校对比左侧的对比项名称列
 */
public class CollegeCompareTitleAdapter extends BaseListAdapter<String> {

    public CollegeCompareTitleAdapter(Context context) {
        super(context);
    }

    /**
     * A null list is ignored and the current list kept; the list is held by reference.
     */
    public void setKeys(List<String> keys) {
        if (keys != null) {
            setItems(keys);
        }
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            // Inflating with a null parent drops the root's layout params from the XML, so the row
            // uses the list's default params.
            convertView = inflater.inflate(R.layout.item_college_compare, null);
        }
        ((TextView) convertView.findViewById(R.id.college_compare_item_text)).setText(items.get(position));
        return convertView;
    }
}
