/*
 * Handles the reply to the bind-phone code check. On success it passes the returned profile to the
 * fragment; on failure it defers to the shared status handler and shows an error toast only when
 * that handler does not.
 */
package com.lorrorex.zhiyuan.fragment.user;

import com.android.volley.Response;
import com.lesdge.cdgawb.R;
import com.lorrorex.zhiyuan.model.contact.UserProfile;
import com.lorrorex.zhiyuan.response.CommonResponseHandler;
import com.lorrorex.zhiyuan.util.ToastType;
import com.lorrorex.zhiyuan.view.widget.LoadingDialog;

class BindVerifyResponseListener implements Response.Listener<UserProfile> {

    final BindPhoneVerifyFragment fragment;

    BindVerifyResponseListener(BindPhoneVerifyFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onResponse(UserProfile response) {
        // The reply can arrive after the user has left the screen, so a missing or finishing
        // activity drops it before any UI is touched.
        if (fragment.getHostActivity() == null || fragment.getHostActivity().isFinishing()) {
            return;
        }
        // The loading dialog is closed on every path past the guard, whether the reply succeeded
        // or failed.
        LoadingDialog.getInstance(fragment.getHostActivity()).dismiss();
        if (response != null && response.isSeccuss()) {
            fragment.onCodeVerified(response);
        } else if (response == null || !CommonResponseHandler.handleStatus(fragment.getHostActivity(),
                response.status, response.error_info)) {
            // The server's error_info is shown when there is a response; only a null response
            // falls back to the string resource.
            fragment.showToastTextWithType(response != null ? response.error_info
                    : fragment.getString(R.string.verify_fiald_tip), ToastType.ERROR);
        }
    }
}
