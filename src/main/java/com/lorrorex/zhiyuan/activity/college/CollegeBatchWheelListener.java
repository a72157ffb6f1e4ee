/*
 * Applies the province picked in the wheel dialog on the college batch screen. On Ok it stores the
 * province, shows it in the head bar and starts loading batch data under its encoded key. Any
 * other result does nothing.
 */
package com.lorrorex.zhiyuan.activity.college;

import com.lorrorex.zhiyuan.model.BatchDataModel;
import com.lorrorex.zhiyuan.util.StringUtil;
import com.lorrorex.zhiyuan.view.widget.CustomeWheelView;
import com.lorrorex.zhiyuan.view.widget.DialogResult;
import com.lorrorex.zhiyuan.view.widget.WheelListener;

import java.util.HashMap;

class CollegeBatchWheelListener implements WheelListener {
    final CollegeBatchActivity activity;

    CollegeBatchWheelListener(CollegeBatchActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onWheelResult(CustomeWheelView wheel, DialogResult key) {
        HashMap<String, Object> items = new HashMap<String, Object>();
        switch (key) {
            case Ok:
                int selected = wheel.getCurrentItem();
                // The bounds check skips the whole update when the province list is null or the
                // wheel index is past its end. For example, index 5 with 5 provinces changes
                // nothing.
                if (activity.provinces != null && activity.provinces.size() > selected) {
                    activity.userProvince = activity.provinces.get(selected);
                    activity.headBar.getRightTextView().setText(activity.userProvince);
                    activity.dataKey = StringUtil.encodeParam(activity.userProvince);
                    BatchDataModel.getInstance().loadData(activity.dataKey);
                }
                break;
            default:
                break;
        }
    }

}
