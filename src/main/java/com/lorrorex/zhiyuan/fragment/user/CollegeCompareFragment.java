/*
 * Shows one page of a college comparison as two side-by-side columns built from the string lists
 * passed to newInstance. Each list entry becomes one row item. The lists travel through the
 * fragment arguments, so they are rebuilt from the Bundle when the view is created.
 */
package com.lorrorex.zhiyuan.fragment.user;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lesdge.cdgawb.R;
import com.lorrorex.zhiyuan.fragment.base.BaseFragment;

import java.util.ArrayList;
import java.util.List;

/**
 * 院校对比的一页：并排两列，每列一所院校，每行对应左侧标题列表的一项。第二所可以没有。
 */
public class CollegeCompareFragment extends BaseFragment {

    private static final String KEY_FIRST = "first";
    private static final String KEY_SECOND = "second";

    /**
     * Either list may be null, which leaves that column empty.
     */
    public static Fragment newInstance(List<String> first, List<String> second) {
        CollegeCompareFragment fragment = new CollegeCompareFragment();
        Bundle args = new Bundle();
        // putStringArrayList takes an ArrayList, so any List is copied into one first. Null is
        // passed through as null rather than as an empty list.
        args.putStringArrayList(KEY_FIRST, first == null ? null : new ArrayList<String>(first));
        args.putStringArrayList(KEY_SECOND, second == null ? null : new ArrayList<String>(second));
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_college_compare, container, false);
        LinearLayout itemContainer = (LinearLayout) view.findViewById(R.id.college_compare_page_container);
        // With no arguments no column is added at all. With arguments both columns are always
        // added, even when one list is absent.
        if (getArguments() != null) {
            addColumn(inflater, itemContainer, getArguments().getStringArrayList(KEY_FIRST));
            addColumn(inflater, itemContainer, getArguments().getStringArrayList(KEY_SECOND));
        }
        return view;
    }

    /**
     * An empty column is still added for a null or empty list, so a single college keeps half the
     * width instead of stretching across the page.
     */
    private void addColumn(LayoutInflater inflater, LinearLayout itemContainer, List<String> values) {
        LinearLayout column = new LinearLayout(itemContainer.getContext());
        column.setOrientation(LinearLayout.VERTICAL);
        if (values != null) {
            for (String value : values) {
                View item = inflater.inflate(R.layout.item_college_compare, column, false);
                ((TextView) item.findViewById(R.id.college_compare_item_text)).setText(value);
                column.addView(item);
            }
        }
        // Width 0 with weight 1 splits the container evenly; with both columns present, each one
        // gets half the width.
        itemContainer.addView(column, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
    }
}
