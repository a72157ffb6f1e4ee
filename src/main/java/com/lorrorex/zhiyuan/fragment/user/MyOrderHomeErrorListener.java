/*
 * Volley error callback for the order home page that shows a no-network error toast when a request
 * fails.
 */
package com.lorrorex.zhiyuan.fragment.user;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.lesdge.cdgawb.R;
import com.lorrorex.zhiyuan.util.ToastType;

// 连接服务器错误
class MyOrderHomeErrorListener implements Response.ErrorListener {

    final MyOrderHomeFragment fragment;

    MyOrderHomeErrorListener(MyOrderHomeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        // The error may arrive after the page is gone; if there is no activity, or it is
        // finishing, nothing is shown.
        if (fragment.getActivity() == null || fragment.getActivity().isFinishing()) {
            return;
        }

        fragment.showMessage(R.string.no_internet_available, ToastType.ERROR);
    }
}
