/*
 * Loads the detail of one major through DetailBaseModel, keyed by the major id as a string.
 * loadMajorID stores the id and calls loadData, and getDataRequest builds its URL from that stored
 * field, not from the key it receives, so the two must agree. The URL carries the session id when
 * one exists and uses a variant without it otherwise.
 */
package com.lorrorex.zhiyuan.model;

import android.text.TextUtils;

import com.android.volley.Request;
import com.android.volley.Response;
import com.lorrorex.zhiyuan.model.base.DetailBaseModel;
import com.lorrorex.zhiyuan.model.contact.MajorDetailData;
import com.lorrorex.zhiyuan.network.GsonRequest;
import com.lorrorex.zhiyuan.response.UrlConstants;

public class MajorDetailModel extends DetailBaseModel<MajorDetailData> {

    private int majorID;

    public static MajorDetailModel getInstance() {
        return MajorDetailModelHolder.instance;
    }

    public void reset() {
        MajorDetailModelHolder.reset();
    }

    MajorDetailModel() {

    }

    protected String getAPIUrl() {
        // Chooses the URL by whether a session id is present, not by the sign-in flag.
        if (!TextUtils.isEmpty(SignInUser.getInstance().getSessionId())) {
            return String.format(UrlConstants.majorDetailUrl, majorID, SignInUser.getInstance().getSessionId());
        } else {
            return String.format(UrlConstants.majorDetailNoSidUrl, majorID);
        }
    }

    @Override
    protected GsonRequest<MajorDetailData> getDataRequest(String cacheKey, Response.Listener<MajorDetailData> listener, Response.ErrorListener errorListener) {
        // The cacheKey argument is ignored; the id comes from the majorID field set in
        // loadMajorID.
        GsonRequest<MajorDetailData> request = new GsonRequest<>(Request.Method.GET, getAPIUrl(), MajorDetailData.class, null, listener, errorListener);
        return request;
    }

    /**
     * The field must be set before loadData, because the request reads it.
     */
    public void loadMajorID(int majorID) {
        this.majorID = majorID;
        loadData(String.valueOf(this.majorID));
    }

    /**
     * Reads whatever the base model holds for this id's string key; it does not start a load.
     */
    public MajorDetailData getMajor(int majorId) {
        return getData(String.valueOf(majorId));
    }

    private static class MajorDetailModelHolder {
        public static MajorDetailModel instance = new MajorDetailModel();

        private MajorDetailModelHolder() {
        }

        public static void reset() {
            if (instance != null) {
                instance.cancel();
                instance.clear();
                instance = new MajorDetailModel();
            }
        }
    }
}
