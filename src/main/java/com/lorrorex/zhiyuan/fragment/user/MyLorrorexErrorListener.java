/*
 * Shows why a request made by MyLorrorexFragment failed, as an error toast on that fragment.
 */
package com.lorrorex.zhiyuan.fragment.user;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.lorrorex.zhiyuan.network.ErrorMessageResolver;
import com.lorrorex.zhiyuan.util.ToastType;

/**
 * 错误回调，执行UI操作
 */
class MyLorrorexErrorListener implements Response.ErrorListener{
    final MyLorrorexFragment fragment;

    MyLorrorexErrorListener(MyLorrorexFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        // ErrorMessageResolver turns the VolleyError into displayable text, with the host activity
        // as context.
        fragment.showMessageTextWithType(ErrorMessageResolver.resolve(error, fragment.getHostActivity()), ToastType.ERROR);
    }
}
