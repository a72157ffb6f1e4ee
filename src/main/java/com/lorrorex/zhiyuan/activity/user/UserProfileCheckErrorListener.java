/*
 * When the check request fails, shows a no-internet error toast and closes the profile screen.
 */
package com.lorrorex.zhiyuan.activity.user;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.lesdge.cdgawb.R;
import com.lorrorex.zhiyuan.util.ToastType;

class UserProfileCheckErrorListener implements Response.ErrorListener {

    final UserProfileClassInfoActivity activity;

    UserProfileCheckErrorListener(UserProfileClassInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        // Both steps are skipped when the activity is already finishing, so a late callback does
        // not toast over a closed screen.
        if (null == activity || activity.isFinishing()) {
            return;
        }
        activity.showToast(R.string.no_internet_available, ToastType.ERROR);
        activity.finish();
    }
}
