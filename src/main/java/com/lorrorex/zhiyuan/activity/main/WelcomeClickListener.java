/*
 * Click handler for the welcome page's subject, region and select-college views, dispatching on
 * the clicked view's id. It records that id in the activity first so WheelSelectListener can tell
 * which wheel dialog returned. Subject taps update the selection, and the region tap opens a
 * province wheel. The select-college tap validates the input before moving to the main screen.
 */
package com.lorrorex.zhiyuan.activity.main;

import android.view.View;

import com.lesdge.cdgawb.R;
import com.lorrorex.zhiyuan.model.SchoolDataProvider;
import com.lorrorex.zhiyuan.model.SignInUser;
import com.lorrorex.zhiyuan.prefs.SettingPreferences;
import com.lorrorex.zhiyuan.util.DialogHelper;
import com.lorrorex.zhiyuan.view.AppNavigator;

class WelcomeClickListener implements View.OnClickListener {

    final WelcomeActivity activity;

    WelcomeClickListener(WelcomeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.clickedViewId = v.getId();
        switch (v.getId()) {
            case R.id.art_container:
                activity.selectSubject(1);
                break;
            case R.id.science_container:
                activity.selectSubject(2);
                break;
            case R.id.guide_1_select_college:
                // A score of zero or less is rejected with a dialog, and nothing is saved.
                if (activity.scoreView.getCurrentValue() <= 0) {
                    DialogHelper.showOptionalTextDialog(activity, "", activity.getString(R.string.dialog_wrong_score_zero_tip), null, true);
                    return;
                }
                // If the region still shows the initial locating text or the set-area prompt, no
                // province has been chosen or located, so the user is asked to pick one.
                if (activity.getResources().getString(R.string.location_request_start).equals(activity.regionView.getRightText().toString()) || activity.getResources().getString(R.string.click_setting_area).equals(activity.regionView.getRightText().toString())) {
                    DialogHelper.showOptionalTextDialog(activity, "", activity.getString(R.string.please_select_area), null, true);
                    return;
                }
                SignInUser.getInstance().setUserScore(activity.scoreView.getCurrentValue());
                AppNavigator.openMain(activity);
                // Clearing showWelcome makes SplashNavigateRunnable open the main screen directly
                // on later launches.
                SettingPreferences.getInstance(activity.getApplicationContext()).setShowWelcome(false);
                activity.finish();
                break;
            case R.id.guide_1_exam_region:
                activity.provinces = SchoolDataProvider.getInstance().loadProvinces(activity);
                String selectedProvince = SignInUser.getInstance().getUserProvince();
                // indexOf returns -1 when the stored province, such as the initial placeholder, is
                // not in the list.
                int index = activity.provinces.indexOf(selectedProvince);
                DialogHelper.showWheelDialog(activity, activity.provinces, index, activity.wheelListener);
                break;
        }

    }
}
