/*
 * Routes clicks on the college list screen. The four filter buttons open the matching category
 * panel on the activity's categoryView, and three of them also log an analytics event. The VIP
 * text sends the user to the login page or to the VIP details page. Every click is ignored while
 * the activity's model reports loading.
 */
package com.lorrorex.zhiyuan.activity.college;

import android.view.View;

import com.lesdge.cdgawb.R;
import com.lorrorex.zhiyuan.ZhiyuanApplication;
import com.lorrorex.zhiyuan.model.SignInUser;
import com.lorrorex.zhiyuan.util.NetworkUtil;
import com.lorrorex.zhiyuan.util.ToastType;
import com.lorrorex.zhiyuan.view.AppNavigator;
import com.lorrorex.zhiyuan.view.college.CollegeCategoryType;

class CollegeListClickListener implements View.OnClickListener {

    final CollegeListActivity activity;

    CollegeListClickListener(CollegeListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // This check runs before the id switch, so no branch runs while data is loading, and that
        // includes the VIP link.
        if (activity.getModel().isLoading()) {
            return;
        }

        switch (v.getId()) {
            case R.id.area_select:
                activity.categoryView.selectCategory(CollegeCategoryType.AREA);
                ZhiyuanApplication.getEventTracker().onEvent("ListArea");
                break;
            case R.id.major_select:
                activity.categoryView.selectCategory(CollegeCategoryType.MAJOR);
                ZhiyuanApplication.getEventTracker().onEvent("ListMajor");
                break;
            case R.id.college_type_select:
                activity.categoryView.selectCategory(CollegeCategoryType.COLLEGE_TYPE);
                ZhiyuanApplication.getEventTracker().onEvent("ListCategory");
                break;
            case R.id.more_select:
                activity.categoryView.selectCategory(CollegeCategoryType.SHAIXUAN);
                break;

            case R.id.view_pay_vip_textview:
                // Without a network, only an error toast appears and there is no navigation. When
                // the network is up, signed-out users get the login page instead of the VIP page.
                if (!NetworkUtil.isNetworkAvailable(ZhiyuanApplication.getAppContext())) {
                    activity.showToast(R.string.no_internet_available, ToastType.ERROR);
                    break;
                }
                if (!SignInUser.getInstance().isSignIn()) {
                    AppNavigator.openLogin(activity.context);
                } else {
                    AppNavigator.openVipDetailsPage(activity.context);
                }
                break;
        }
    }
}
