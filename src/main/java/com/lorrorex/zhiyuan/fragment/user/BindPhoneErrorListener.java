/*
 * Handles a failed request in the third-party sign-in flow: it closes the loading dialog, then
 * shows the resolved error text as an error toast on the owner's fragment.
 */
package com.lorrorex.zhiyuan.fragment.user;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.lorrorex.zhiyuan.network.ErrorMessageResolver;
import com.lorrorex.zhiyuan.util.ToastType;
import com.lorrorex.zhiyuan.view.widget.LoadingDialog;

class BindPhoneErrorListener implements Response.ErrorListener{
    final ThirdPartyDataListener owner;

    BindPhoneErrorListener(ThirdPartyDataListener owner) {
        this.owner = owner;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        // Dismissed first so the loading spinner does not stay over the error message.
        LoadingDialog.getInstance(owner.fragment.getHostActivity()).dismiss(); // 关掉加载中弹框
        String msg = ErrorMessageResolver.resolve(error, owner.fragment.getHostActivity());
        owner.fragment.showMessageTextWithType(msg, ToastType.ERROR);
    }
}
