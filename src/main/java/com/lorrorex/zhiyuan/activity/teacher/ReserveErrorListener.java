/*
 * Handles a failed reservation info request. Unless the screen is already finishing, it shows a
 * no-internet error toast and closes the reservation screen.
 */
package com.lorrorex.zhiyuan.activity.teacher;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.lesdge.cdgawb.R;
import com.lorrorex.zhiyuan.util.ToastType;

class ReserveErrorListener implements Response.ErrorListener {

    final TeacherReserveActvity activity;

    ReserveErrorListener(TeacherReserveActvity activity) {
        this.activity = activity;
    }

    @Override
    public void onErrorResponse(VolleyError error) {

        if (activity != null && !activity.isFinishing()) {
            activity.showToast(R.string.no_internet_available, ToastType.ERROR);
            activity.finish();
        }
    }
}
