/*
 * Volley error callback for the avatar upload that turns the failed request's error into a message
 * through ErrorMessageResolver and shows it on MyUserInfoActivity as an error toast.
 */
package com.lorrorex.zhiyuan.activity.user;

import com.android.volley.Response.ErrorListener;
import com.android.volley.VolleyError;
import com.lorrorex.zhiyuan.network.ErrorMessageResolver;
import com.lorrorex.zhiyuan.util.ToastType;

final class AvatarUploadErrorListener implements ErrorListener {
    final MyUserInfoActivity activity;

    AvatarUploadErrorListener(MyUserInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        activity.showToast(ErrorMessageResolver.getErrorMessage(error, activity),
                ToastType.ERROR);
    }
}
