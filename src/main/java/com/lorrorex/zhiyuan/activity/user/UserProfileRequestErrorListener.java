/*
 * Reports a failed profile request as an error toast, with text that ErrorMessageResolver derives
 * from the Volley error and the activity. Unlike the check error listener, it leaves the screen
 * open.
 */
package com.lorrorex.zhiyuan.activity.user;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.lorrorex.zhiyuan.network.ErrorMessageResolver;
import com.lorrorex.zhiyuan.util.ToastType;

class UserProfileRequestErrorListener implements Response.ErrorListener {

    final UserProfileClassInfoActivity activity;

    UserProfileRequestErrorListener(UserProfileClassInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        activity.showToast(ErrorMessageResolver.resolve(error, activity), ToastType.ERROR);
    }
}
