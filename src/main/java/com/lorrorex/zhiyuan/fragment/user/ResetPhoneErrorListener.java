/*
 * Volley error callback used by ResetPhoneFragment: it dismisses a showing progress dialog and,
 * while a host activity remains, shows the no-internet message as an error toast.
 */
package com.lorrorex.zhiyuan.fragment.user;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.lesdge.cdgawb.R;
import com.lorrorex.zhiyuan.util.ToastType;

class ResetPhoneErrorListener implements Response.ErrorListener {

    final ResetPhoneFragment fragment;

    ResetPhoneErrorListener(ResetPhoneFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        if (fragment.progressDialog != null && fragment.progressDialog.isShowing()) {
            fragment.progressDialog.dismiss();
        }
        if (fragment.getHostActivity() != null) {
            // The error object is not inspected, so timeouts and server errors also read as a lost
            // connection.
            fragment.showMessage(R.string.no_internet_available, ToastType.ERROR);
        }
    }
}
