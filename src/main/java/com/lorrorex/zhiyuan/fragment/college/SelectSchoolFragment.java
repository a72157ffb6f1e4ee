/*
 * Shows the choose-school page with three entries: all colleges, college ranking and batch lines.
 * Clicking an entry logs an event and then opens the matching screen through AppNavigator with the
 * host activity.
 */
package com.lorrorex.zhiyuan.fragment.college;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.lesdge.cdgawb.R;
import com.lorrorex.zhiyuan.fragment.base.BaseFragment;
import com.lorrorex.zhiyuan.util.Logger;
import com.lorrorex.zhiyuan.view.AppNavigator;

/**
 * 选学校页面
 */
public class SelectSchoolFragment extends BaseFragment implements View.OnClickListener {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View layoutView = inflater.inflate(R.layout.fragment_select_school, container, false);
        setupClickListeners(layoutView);
        return layoutView;
    }

    private void setupClickListeners(View layoutView) {
        // This fragment itself handles clicks on all three entries.
        layoutView.findViewById(R.id.all_college).setOnClickListener(this);
        layoutView.findViewById(R.id.order_by_college).setOnClickListener(this);
        layoutView.findViewById(R.id.batch_line_college).setOnClickListener(this);
    }

    public void onClick(View v) {
        // Each case logs the same category with its own label before navigating; any other id does
        // nothing.
        switch (v.getId()) {
            case R.id.all_college: {
                Logger.logEvent("选学校 ",  "院校大全");
                AppNavigator.openCollegeListDefault(getHostActivity());
                break;
            }
            case R.id.order_by_college: {
                Logger.logEvent("选学校 ",  "大学排名");
                AppNavigator.openCollegeRanking(getHostActivity());
                break;
            }
            case R.id.batch_line_college: {
                Logger.logEvent("选学校 ",  "批次数");
                AppNavigator.openCollegeBatch(getHostActivity());
                break;
            }
            default:
                break;
        }
    }

}
