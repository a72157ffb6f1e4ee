/*
 * Handles a tap on a province row in the batch query screen. It stores the chosen province, shows
 * it in the head bar and starts loading batch data for it, then hides the province list.
 */
package com.lorrorex.zhiyuan.activity.college;

import android.view.View;
import android.widget.AdapterView;

import com.lesdge.cdgawb.R;
import com.lorrorex.zhiyuan.model.BatchDataModel;
import com.lorrorex.zhiyuan.util.StringUtil;

class BatchItemClickListener implements AdapterView.OnItemClickListener {
    final BatchQueryActivity activity;

    BatchItemClickListener(BatchQueryActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position,
                            long id) {
        //保存当前选择的值
        activity.userProvince = activity.provinces.get(position);
        activity.headBar.getRightTextView().setText(activity.userProvince);
        activity.setRightArrow(R.drawable.nav_screening_down_selector);
        // The encoded province becomes the activity's data key, and the same key goes straight to
        // the shared BatchDataModel instance to load.
        activity.dataKey = StringUtil.encodeParam(activity.userProvince);
        BatchDataModel.getInstance().loadData(activity.dataKey);
        activity.provinceContainer.setVisibility(View.GONE);
        // The adapter gets the same list plus the new selection.
        activity.provinceAdapter.setProvinces(activity.provinces, activity.userProvince);
    }
}
