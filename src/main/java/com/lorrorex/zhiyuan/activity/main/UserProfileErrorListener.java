/*
 * Shows an error toast on MainActivity when the user profile request fails. ErrorMessageResolver
 * picks the message text from the Volley error and the activity context.
 */
package com.lorrorex.zhiyuan.activity.main;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.lorrorex.zhiyuan.network.ErrorMessageResolver;
import com.lorrorex.zhiyuan.util.ToastType;

class UserProfileErrorListener implements Response.ErrorListener {

    final MainActivity mainActivity;

    UserProfileErrorListener(MainActivity activity) {
        mainActivity = activity;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        mainActivity.showToast(ErrorMessageResolver.getErrorMessage(error, mainActivity), ToastType.ERROR);
    }
}
