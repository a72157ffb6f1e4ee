/*
 * Holds one Volley queue for the whole app, created on first use from the application context.
 * Requests are tagged as they are added, so cancelAll can later drop every request that shares a
 * tag. add and cancel are plain aliases of addRequest and cancelAll.
 */
package com.lorrorex.zhiyuan.network;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.Volley;
import com.lorrorex.zhiyuan.ZhiyuanApplication;

/**
 * 全局唯一的 Volley 请求队列。tag 用于按发起者取消请求
 */
public class RequestManager {

    private static RequestQueue requestQueue;

    private RequestManager() {
    }

    public static synchronized RequestQueue getRequestQueue() {
        // Creation is lazy and runs under the class lock, so concurrent first calls still build
        // only one queue.
        if (requestQueue == null) {
            requestQueue = Volley.newRequestQueue(ZhiyuanApplication.getContext());
        }
        return requestQueue;
    }

    /**
     * 加入请求队列
     *
     * @param request 请求，为 null 时忽略
     * @param tag     取消时使用的标记，可为 null
     */
    public static void addRequest(Request<?> request, Object tag) {
        if (request == null) {
            return;
        }
        if (tag != null) {
            request.setTag(tag);
        }
        getRequestQueue().add(request);
    }

    public static void add(Request<?> request, Object tag) {
        addRequest(request, tag);
    }

    /**
     * 取消标记为 tag 的所有请求
     */
    public static void cancelAll(Object tag) {
        // Volley rejects a null tag, so null is skipped. If no request was ever added, the queue
        // is still null and there is nothing to cancel.
        if (tag != null && requestQueue != null) {
            requestQueue.cancelAll(tag);
        }
    }

    public static void cancel(Object tag) {
        cancelAll(tag);
    }
}
