/*
 * Loads one BatchData object for a channel. The request URL comes from filling the channel into
 * UrlConstants.piciUrl. The single shared instance comes from BatchDataModelHolder, and reset
 * swaps in a fresh one.
 */
package com.lorrorex.zhiyuan.model;

import com.android.volley.Request.Method;
import com.android.volley.Response.ErrorListener;
import com.android.volley.Response.Listener;
import com.lorrorex.zhiyuan.model.base.DetailBaseModel;
import com.lorrorex.zhiyuan.model.contact.BatchData;
import com.lorrorex.zhiyuan.network.GsonRequest;
import com.lorrorex.zhiyuan.response.UrlConstants;

public class BatchDataModel extends DetailBaseModel<BatchData> {
    /**
     * The constructor is package-private, so outside code gets the instance through getInstance
     * and the holder.
     */
    BatchDataModel() {
    }

    public static BatchDataModel getInstance() {
        return BatchDataModelHolder.instance;
    }

    protected String getAPIUrl(String channel) {
        // The channel is put into the piciUrl format string as its only argument.
        return String.format(UrlConstants.piciUrl, channel);
    }

    public void reset() {
        BatchDataModelHolder.reset();
    }

    @Override
    protected GsonRequest<BatchData> getDataRequest(String contextId,
                                                    Listener<BatchData> listener,
                                                    ErrorListener errorListener) {
        // Makes a GET with no params, using the contextId as the channel in the URL. The response
        // is parsed into BatchData.
        return new GsonRequest<BatchData>(Method.GET, getAPIUrl(contextId),
                BatchData.class, null, listener, errorListener);
    }
}
