/*
 * Handles clicks on the major ranking screen. Clicks are ignored while the screen's model is
 * loading. The area selector opens or closes the category view. The VIP text opens the purchase
 * page for a signed-in user and the login page otherwise, but only when the network is available.
 */
package com.lorrorex.zhiyuan.activity.major;

import android.view.View;

import com.lesdge.cdgawb.R;
import com.lorrorex.zhiyuan.ZhiyuanApplication;
import com.lorrorex.zhiyuan.model.SignInUser;
import com.lorrorex.zhiyuan.util.NetworkUtil;
import com.lorrorex.zhiyuan.util.ToastType;
import com.lorrorex.zhiyuan.view.AppNavigator;

class MajorOrderByClickListener implements View.OnClickListener {

    final MajorOrderByActivity majorActivity;

    MajorOrderByClickListener(MajorOrderByActivity v) {
        majorActivity = v;
    }

    @Override
    public void onClick(View v) {
        // Dropping clicks during a load keeps the category view and the navigation from changing
        // while the model's data is still being replaced.
        if (majorActivity.getModel().isLoading()) {
            return;
        }
        switch (v.getId()) {
            case R.id.area_select:
                majorActivity.categoryView.toggle();
                break;
            case R.id.view_pay_vip_textview:
                // The network check comes before the sign-in check, so with no connection the user
                // only sees an error toast and no page opens.
                if (!NetworkUtil.isNetworkAvailable(ZhiyuanApplication.getContext())) {
                    majorActivity.showToast(R.string.no_internet_available,
                            ToastType.ERROR);
                    return;
                }
                if (SignInUser.getInstance().isSignIn()) {
                    AppNavigator.openPurchaseUnlock(majorActivity.context);
                } else {
                    AppNavigator.openLogin(majorActivity.context);
                }
                break;
        }
    }
}
