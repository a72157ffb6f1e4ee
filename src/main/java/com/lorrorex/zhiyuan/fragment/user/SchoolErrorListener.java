/*
 * Shows why a school request failed, as an error toast on ModifySchoolFragment.
 */
package com.lorrorex.zhiyuan.fragment.user;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.lorrorex.zhiyuan.network.ErrorMessageResolver;
import com.lorrorex.zhiyuan.util.ToastType;

/**
 * 错误回调，执行UI操作
 */
class SchoolErrorListener implements Response.ErrorListener{
    final ModifySchoolFragment fragment;

    SchoolErrorListener(ModifySchoolFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        // ErrorMessageResolver turns the VolleyError into text, with the host activity as context.
        String msg = ErrorMessageResolver.resolve(error, fragment.getHostActivity());
        fragment.showMessageTextWithType(msg, ToastType.ERROR);
    }
}
