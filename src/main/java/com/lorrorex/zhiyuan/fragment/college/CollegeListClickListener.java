/*
 * Routes taps on the college list's filter buttons and VIP prompt to the owning fragment's
 * category view or to other screens. While the fragment's model reports a load in progress, every
 * tap is dropped. Four buttons open a category panel, and three of those also log a tracking
 * event.
 */
package com.lorrorex.zhiyuan.fragment.college;

import android.view.View;

import com.lesdge.cdgawb.R;
import com.lorrorex.zhiyuan.ZhiyuanApplication;
import com.lorrorex.zhiyuan.model.SignInUser;
import com.lorrorex.zhiyuan.util.NetworkUtil;
import com.lorrorex.zhiyuan.util.ToastType;
import com.lorrorex.zhiyuan.view.AppNavigator;
import com.lorrorex.zhiyuan.view.college.CollegeCategoryType;

class CollegeListClickListener implements View.OnClickListener{
    final CollegeListFragment fragment;
    CollegeListClickListener(CollegeListFragment fragment){
        this.fragment = fragment;
    }
    @Override
    public void onClick(View v) {
        // The tap is ignored rather than queued, so a category switch or a navigation cannot start
        // while the list is still loading.
        if (!fragment.getModel().isLoading()) {
            switch (v.getId()) {
                case R.id.area_select:
                    fragment.categorizeView.selectCategory(CollegeCategoryType.AREA);
                    ZhiyuanApplication.getEventTracker().onEvent("ListArea");
                    break;
                case R.id.major_select:
                    fragment.categorizeView.selectCategory(CollegeCategoryType.MAJOR);
                    ZhiyuanApplication.getEventTracker().onEvent("ListMajor");
                    break;
                case R.id.college_type_select:
                    fragment.categorizeView.selectCategory(CollegeCategoryType.COLLEGE_TYPE);
                    ZhiyuanApplication.getEventTracker().onEvent("ListCategory");
                    break;
                case R.id.more_select:
                    // Unlike the other three category buttons, this one opens its panel without
                    // logging a tracking event.
                    fragment.categorizeView.selectCategory(CollegeCategoryType.SHAIXUAN);
                    break;
                case R.id.view_pay_vip_textview:
                    // The network is checked before sign-in, so an offline user gets an error
                    // toast rather than the login screen. Either early return skips the VIP page
                    // and ends the click.
                    if (!NetworkUtil.isNetworkAvailable(ZhiyuanApplication.getAppContext())) {
                        fragment.showToast(R.string.no_internet_available, ToastType.ERROR);
                        return;
                    }

                    if (!SignInUser.getInstance().isSignIn()) {
                        AppNavigator.openLogin(fragment.getHostActivity());
                        return ;
                    }

                    // This line is reached only when the network is available and the user is
                    // signed in.
                    AppNavigator.openVipDetailsPage(fragment.getHostActivity());
                    break;
            }
        }        
    }
}
