/*
 * Dispatches taps on the supplementary registration screen. The header area opens the picture
 * picker, gender opens a wheel dialog, and school starts RegisterAndLoginActivity with typeKey 10.
 */
package com.lorrorex.zhiyuan.activity.user;

import android.content.Intent;
import android.view.View;

import com.lesdge.cdgawb.R;
import com.lorrorex.zhiyuan.util.DialogHelper;

class RegisterSupplyClickListener implements View.OnClickListener {

    final RegisterSupplyInfoActivity activity;

    RegisterSupplyClickListener(RegisterSupplyInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.register_supply_header_container: {
                activity.showPickDialog();
            }
            break;
            case R.id.register_supply_user_gender: {
                // The wheel opens at index 0.
                DialogHelper.showWheelDialog(activity, activity.genderChoices, 0, activity.schoolPickerListener);
            }
            break;
            case R.id.register_supply_user_school: {
                Intent mainIntent = new Intent(activity, RegisterAndLoginActivity.class);
                mainIntent.putExtra("typeKey", 10);
                activity.startActivity(mainIntent);
            }
            break;
        }
        // Recorded for every click, including ids not handled above; RegisterSupplyPickerListener
        // switches on this value to decide which field a confirmed wheel choice updates.
        activity.uploadState = v.getId();
    }
}
