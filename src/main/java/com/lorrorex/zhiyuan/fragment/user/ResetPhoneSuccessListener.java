/*
 * Success callback for ResetPhoneFragment's code request. The progress dialog is dismissed first,
 * even when the fragment has lost its host, so it is never left showing; everything after that
 * runs only with a host activity.
 */
package com.lorrorex.zhiyuan.fragment.user;

import com.android.volley.Response;
import com.lesdge.cdgawb.R;
import com.lorrorex.zhiyuan.model.contact.ContractBase;
import com.lorrorex.zhiyuan.util.ToastType;

class ResetPhoneSuccessListener implements Response.Listener<ContractBase> {

    final ResetPhoneFragment fragment;

    ResetPhoneSuccessListener(ResetPhoneFragment fragment) {
        this.fragment = fragment;
    }

    /**
     * A sent code starts the 60 s countdown; otherwise the server's error text is shown.
     */
    @Override
    public void onResponse(ContractBase response) {
        if (fragment.progressDialog != null && fragment.progressDialog.isShowing()) {
            fragment.progressDialog.dismiss();
        }
        if (fragment.getHostActivity() == null) {
            return;
        }
        if (response != null && response.isSeccuss()) {
            fragment.startCountDown();
        } else if (response != null && response.error_info != null) {
            fragment.showToastTextWithType(response.error_info, ToastType.ERROR);
        } else {
            fragment.showMessage(R.string.dialog_send_code_error_tip, ToastType.ERROR);
        }
    }
}
