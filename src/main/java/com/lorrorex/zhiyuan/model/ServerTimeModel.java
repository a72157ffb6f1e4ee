/*
 * Requests the server time from a fixed URL under the single cache key "server_time" and
 * broadcasts each response as a ServerTimeEvent. Errors are ignored.
 */
package com.lorrorex.zhiyuan.model;

import com.android.volley.Request;
import com.android.volley.Response;
import com.lorrorex.zhiyuan.bean.ServerTimeEvent;
import com.lorrorex.zhiyuan.model.base.DetailBaseModel;
import com.lorrorex.zhiyuan.model.contact.ContractBase;
import com.lorrorex.zhiyuan.network.GsonRequest;
import com.lorrorex.zhiyuan.response.UrlConstants;

import de.greenrobot.event.EventBus;

public class ServerTimeModel extends DetailBaseModel<ContractBase> {

    ServerTimeModel() {
        super();
    }

    public static ServerTimeModel getInstance() {
        return ServerTimeModel$ServerTimeModelHolder.instance;
    }

    @Override
    protected GsonRequest<ContractBase> getDataRequest(String cacheKey, Response.Listener<ContractBase> listener, Response.ErrorListener errorListener) {
        // The base model's listeners are passed straight through, so the completion and error
        // callbacks below receive the result.
        GsonRequest<ContractBase> dataRequest =
                new GsonRequest<ContractBase>(Request.Method.GET, UrlConstants.serverTimeUrl, ContractBase.class, null,
                        listener,
                        errorListener);
        return dataRequest;
    }

    public void loadData() {
        // A fixed key, so every call shares one cache slot in the base model.
        super.loadData("server_time");
    }

    @Override
    protected void onLoadDataCompleted(ContractBase response, String cacheKey) {
        // The base implementation is not called; the response only goes out on EventBus.
        EventBus.getDefault().post(ServerTimeEvent.build(response));
    }

    @Override
    protected void onLoadDataError(String cacheKey, Exception exception) {
    }

    public void reset() {
        ServerTimeModel$ServerTimeModelHolder.reset();
    }


}
