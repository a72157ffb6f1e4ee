/*
 * Applies a value confirmed in a wheel dialog to the supplementary registration screen. It picks
 * the target field from the activity's uploadState, which the click listener records. Gender
 * stores the picked index as sex and shows its label. Area reads both wheels of a two-wheel picker
 * into province and city.
 */
package com.lorrorex.zhiyuan.activity.user;

import com.lesdge.cdgawb.R;
import com.lorrorex.zhiyuan.view.widget.CustomTwoWheelView;
import com.lorrorex.zhiyuan.view.widget.CustomeWheelView;
import com.lorrorex.zhiyuan.view.widget.DialogResult;
import com.lorrorex.zhiyuan.view.widget.WheelListener;

class RegisterSupplyPickerListener implements WheelListener {

    final RegisterSupplyInfoActivity activity;

    RegisterSupplyPickerListener(RegisterSupplyInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onWheelResult(CustomeWheelView pickerView, DialogResult dialogResult) {
        switch (dialogResult) {
            // Only Ok applies a choice; any other result leaves the fields untouched.
            case Ok:
                switch (activity.uploadState) {
                    case R.id.register_supply_user_gender: {
                        activity.genderView.setRightText(activity.genderOptions.get(pickerView.getCurrentItem()));
                        activity.sex = pickerView.getCurrentItem();
                        break;
                    }
                    case R.id.register_supply_user_area: {
                        // Area is updated only when the picker is a CustomTwoWheelView, since the
                        // city comes from its second wheel.
                        if (pickerView instanceof CustomTwoWheelView) {
                            CustomTwoWheelView countryAreaPickerView = (CustomTwoWheelView) pickerView;
                            // A missing list or an out-of-range index falls back to an empty
                            // string; with 3 provinces and item 5 selected, province becomes "".
                            activity.province = activity.provinceOptions != null && activity.provinceOptions.size() > pickerView.getCurrentItem() ? activity.provinceOptions.get(pickerView.getCurrentItem()) : "";
                            activity.city = activity.cityOptions != null && activity.cityOptions.size() > countryAreaPickerView.getSecondCurrentItem() ? activity.cityOptions.get(countryAreaPickerView.getSecondCurrentItem()) : "";
                            // Two spaces separate province and city in the displayed text.
                            activity.areaView.setRightText(activity.province + "  " + activity.city);
                        }
                        break;
                    }
                }
                break;
        }
    }
}
