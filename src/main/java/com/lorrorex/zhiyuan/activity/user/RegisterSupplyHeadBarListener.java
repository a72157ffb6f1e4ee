/*
 * Head-bar click handling for the registration supply-info screen. Left and Back share one path:
 * if gender, school, province or city is filled, or the user icon is set, the screen closes.
 * Otherwise a dialog offering to supply the info or skip appears, wired to the activity's
 * areaPickerListener. Right submits the registration info.
 */
package com.lorrorex.zhiyuan.activity.user;

import com.lesdge.cdgawb.R;
import com.lorrorex.zhiyuan.util.DialogHelper;
import com.lorrorex.zhiyuan.view.widget.HeadBarButton;
import com.lorrorex.zhiyuan.view.widget.OnHeadBarClickListener;

import org.apache.http.util.TextUtils;

class RegisterSupplyHeadBarListener implements OnHeadBarClickListener {
    final RegisterSupplyInfoActivity activity;

    RegisterSupplyHeadBarListener(RegisterSupplyInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onHeadBarClick(HeadBarButton button) {
        switch (button) {
            case Left:
            case Back:
                // TextUtils.isEmpty treats null and "" alike, so one non-empty field or a non-null
                // icon is enough to finish.
                if (!TextUtils.isEmpty(activity.genderText)
                        || !TextUtils.isEmpty(activity.school)
                        || !TextUtils.isEmpty(activity.province)
                        || !TextUtils.isEmpty(activity.city)
                        || activity.userIcon != null) {
                    activity.finish();
                } else {
                    DialogHelper.showFourButtonDialog(
                            activity,
                            activity.getString(R.string.dialog_supply_tip),
                            "",
                            activity.getString(R.string.dialog_goto_supply),
                            activity.getString(R.string.dialog_skip),
                            activity.areaPickerListener);
                }
                break;
            case Right:
                activity.submitRegisterInfo();
                break;
        }
    }
}
