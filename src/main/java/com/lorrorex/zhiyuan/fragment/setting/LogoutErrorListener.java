/*
 * Shows an error from the logout request as an error toast on SettingFragment, with the text
 * chosen by ErrorMessageResolver from the error and the host activity; the sign-in state is left
 * unchanged.
 */
package com.lorrorex.zhiyuan.fragment.setting;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.lorrorex.zhiyuan.network.ErrorMessageResolver;
import com.lorrorex.zhiyuan.util.ToastType;

class LogoutErrorListener implements Response.ErrorListener {
    final SettingFragment fragment;

    LogoutErrorListener(SettingFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        fragment.showToastText(ErrorMessageResolver.getErrorMessage(error, fragment.getHostActivity()), ToastType.ERROR);
    }
}
