/*
 * Handles the reply to a verification-code resend. On success it restarts the fragment's
 * countdown; otherwise it shows a fixed error toast.
 */
package com.lorrorex.zhiyuan.fragment.user;

import com.android.volley.Response;
import com.lesdge.cdgawb.R;
import com.lorrorex.zhiyuan.model.contact.UserProfile;
import com.lorrorex.zhiyuan.util.ToastType;

class BindResendResponseListener implements Response.Listener<UserProfile> {

    final BindPhoneVerifyFragment fragment;

    BindResendResponseListener(BindPhoneVerifyFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onResponse(UserProfile response) {
        if (fragment.getHostActivity() == null) {
            return;
        }
        // A null response counts as a failure, the same as one whose isSeccuss is false.
        if (response != null && response.isSeccuss()) {
            fragment.restartCountDown();
        } else {
            fragment.showToastWithType(R.string.dialog_send_code_error_tip, ToastType.ERROR);
        }
    }
}
