/*
 * Shows an error toast when a request from the profile screen fails, with the message resolved
 * from the Volley error by ErrorMessageResolver; nothing else changes.
 */
package com.lorrorex.zhiyuan.activity.user;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.lorrorex.zhiyuan.network.ErrorMessageResolver;
import com.lorrorex.zhiyuan.util.ToastType;

class UserProfileVipErrorListener implements Response.ErrorListener {

    final UserProfileClassInfoActivity activity;

    UserProfileVipErrorListener(UserProfileClassInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        activity.showToast(ErrorMessageResolver.resolve(error, activity), ToastType.ERROR);
    }
}
