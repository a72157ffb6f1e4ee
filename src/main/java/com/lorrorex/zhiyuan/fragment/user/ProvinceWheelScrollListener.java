/*
 * Refreshes the city wheel in the pending two-wheel dialog when the province wheel moves to a new
 * position. It looks up the province name in the fragment's provinceNames and loads that
 * province's cities from SchoolDataProvider into cachedNames. That list then becomes the adapter
 * of the dialog's second wheel.
 */
package com.lorrorex.zhiyuan.fragment.user;

import com.lesdge.cdgawb.R;
import com.lorrorex.zhiyuan.model.SchoolDataProvider;
import com.lorrorex.zhiyuan.view.widget.CustomTwoWheelView;
import com.lorrorex.zhiyuan.view.widget.spinnerwheel.AbstractWheel;
import com.lorrorex.zhiyuan.view.widget.spinnerwheel.FirstWheelChangedListener;

/**
 * 刷新二级滚动列表
 */
class ProvinceWheelScrollListener implements FirstWheelChangedListener {
    final MyLorrorexFragment fragment;

    ProvinceWheelScrollListener(MyLorrorexFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onChanged(AbstractWheel wheel, int oldValue, int newValue) {
        // Without a pending dialog there is nothing to refresh, and an unchanged position skips
        // the reload.
        if (oldValue != newValue && fragment.pendingDialog != null) {
            String provinceName = "";
            // A missing list or an out-of-range position leaves the name empty, and cities are
            // still loaded for that empty name.
            if (fragment.provinceNames != null && fragment.provinceNames.size() > newValue) {
                provinceName = fragment.provinceNames.get(newValue);
            }
            fragment.cachedNames = SchoolDataProvider.getInstance().loadCities(fragment.getHostActivity(), provinceName);
            CustomTwoWheelView wheelView = (CustomTwoWheelView) fragment.pendingDialog.findViewById(R.id.dialog_costomer_tow_wheel_view);
            wheelView.setSecondStringListAdapter(fragment.cachedNames);
        }
    }
}
