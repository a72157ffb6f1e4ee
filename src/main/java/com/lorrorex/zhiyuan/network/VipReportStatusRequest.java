/*
 * A GET-only GsonRequest: it sends no form params and parses the reply into the given class
 * exactly as GsonRequest does.
 */
package com.lorrorex.zhiyuan.network;

import com.android.volley.Response;

/**
 * VIP 志愿报告状态的 GET 请求
 */
public class VipReportStatusRequest<T> extends GsonRequest<T> {

    public VipReportStatusRequest(String url, Class<T> clazz, Response.Listener<T> listener,
                                  Response.ErrorListener errorListener) {
        super(url, clazz, listener, errorListener);
    }
}
