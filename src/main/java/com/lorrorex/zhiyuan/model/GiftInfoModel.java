/*
 * Loads gift information through the shared detail-model base class, using a GET request whose URL
 * depends on whether a user is signed in. The single instance is kept in GiftInfoModelHolder.
 * getInstance reads it and reset swaps in a fresh one, so callers should fetch the instance again
 * after reset rather than keep an old reference.
 */
package com.lorrorex.zhiyuan.model;

import com.android.volley.Request;
import com.android.volley.Response;
import com.lorrorex.zhiyuan.response.UrlConstants;
import com.lorrorex.zhiyuan.model.base.DetailBaseModel;
import com.lorrorex.zhiyuan.model.contact.GiftInfo;
import com.lorrorex.zhiyuan.network.GsonRequest;

public class GiftInfoModel extends DetailBaseModel<GiftInfo> {

    GiftInfoModel() {
        // hidden
    }

    public static GiftInfoModel getInstance() {
        return GiftInfoModelHolder.instance;
    }

    public static void reset() {
        GiftInfoModelHolder.reset();
    }

    protected String getAPIUrl() {
        // When nobody is signed in this returns an empty string, so the request built from it has
        // no address; the session id is read again on every call.
        return SignInUser.getInstance().isSignIn() ? String.format(UrlConstants.productListUrl, SignInUser.getInstance().getSessionId(), 3) : "";
    }

    @Override
    protected GsonRequest<GiftInfo> getDataRequest(String id, final Response.Listener<GiftInfo> responseListener,
                                                   final Response.ErrorListener errorListener) {
        // The id argument does not change the request: every call uses the same URL and no
        // parameter map.
        return new GsonRequest<GiftInfo>(Request.Method.GET, getAPIUrl(), GiftInfo.class, null, responseListener, errorListener);
    }

    public GiftInfo getGiftInfo(String key) {
        return getData(key);
    }

    @Override
    public void loadData(String id) {
        // Forwards to the two-argument base loadData, always with true.
        super.loadData(id, true);
    }
}
