/*
 * Handles a user profile response by broadcasting the diamond balance and coupon count as a
 * UserProfileEvent and caching the coupon count on SignInUser.
 */
package com.lorrorex.zhiyuan.activity.main;

import com.android.volley.Response;
import com.lorrorex.zhiyuan.bean.UserProfileEvent;
import com.lorrorex.zhiyuan.model.SignInUser;
import com.lorrorex.zhiyuan.model.contact.UserProfile;

import de.greenrobot.event.EventBus;

class UserProfileListener implements Response.Listener<UserProfile> {

    final MainActivity mainActivity;

    UserProfileListener(MainActivity activity) {
        mainActivity = activity;
    }

    @Override
    public void onResponse(UserProfile response) {
        handleProfile(response);
    }

    public void handleProfile(UserProfile response) {
        // A null or unsuccessful response is dropped without notice: no event is posted and the
        // cached coupon count keeps its old value.
        if (response == null || !response.isSeccuss()) {
            return;
        }

        UserProfileEvent event = UserProfileEvent.build(response.diamond_balance, response.coupons_count);
        EventBus.getDefault().post(event);

        SignInUser.getInstance().setUserAvailableCouponsCount(response.coupons_count);
    }
}
