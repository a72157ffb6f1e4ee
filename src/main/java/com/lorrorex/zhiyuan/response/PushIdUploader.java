/*
 * Registers the device's push id with the server by filling a URL template with the device id and
 * push id, then queuing a GSON request whose success and failure go to the push id listeners.
 */
package com.lorrorex.zhiyuan.response;

import android.content.Context;

import com.lorrorex.zhiyuan.ZhiyuanApplication;
import com.lorrorex.zhiyuan.model.contact.ContractBase;
import com.lorrorex.zhiyuan.network.GsonRequest;
import com.lorrorex.zhiyuan.network.RequestManager;
import com.lorrorex.zhiyuan.util.AppUtils;
import com.lorrorex.zhiyuan.util.Logger;

public class PushIdUploader {
    public static void upload(Context context, String pushId) {
        // The device id is read through the application context, while the caller's context is
        // only passed on to the response listener.
        String url = String.format(UrlConstants.pushIdUrl,
                AppUtils.getDeviceId(ZhiyuanApplication.getContext()), pushId);
        Logger.d("PushIDUploadHelper", "url==" + url);
        GsonRequest<ContractBase> requestGson = new GsonRequest<ContractBase>(url, ContractBase.class,
                new PushIdResponseListener(context), new PushIdErrorListener());
        // The request is queued with this class as its tag.
        RequestManager.addRequest(requestGson, PushIdUploader.class);
    }
}
