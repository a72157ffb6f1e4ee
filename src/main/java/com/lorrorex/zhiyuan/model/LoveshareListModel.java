/*
 * Fetches pages of the share post list and delivers each response as a LoveshareListEvent on the
 * default EventBus, bypassing the base model's data request path. getAPIUrl changes the page
 * counter as it builds the URL, and the error listener moves it back for a failed load-more so the
 * same page can be requested again. An optional filter fragment and the session id are appended to
 * every request.
 */
package com.lorrorex.zhiyuan.model;

import android.text.TextUtils;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.lorrorex.zhiyuan.bean.LoveshareListEvent;
import com.lorrorex.zhiyuan.model.base.DetailBaseModel;
import com.lorrorex.zhiyuan.model.contact.PostListData;
import com.lorrorex.zhiyuan.network.GsonRequest;
import com.lorrorex.zhiyuan.network.RequestManager;
import com.lorrorex.zhiyuan.response.UrlConstants;

import de.greenrobot.event.EventBus;

/***
 * 爱分享model
 */
public class LoveshareListModel extends DetailBaseModel<PostListData> {

    /**
     * Passed into postListUrl as the page size.
     */
    protected static final int DEFAULT_PAGE_SIZE = 20;
    /**
     * Zero-based counter; the URL sends counter + 1. A refresh sets it to 0 and sends no page, and
     * the first load-more raises it to 1 and sends page=2.
     */
    protected int currentPageIndex = 0;
    private String currentFilterKey;

    public static LoveshareListModel getInstance() {
        return ReferralsBannerModelHolder.instance;
    }

    public static void reset() {
        ReferralsBannerModelHolder.reset();
    }

    LoveshareListModel() {
    }

    /**
     * Each call changes currentPageIndex, so it should be called exactly once per request.
     */
    protected String getAPIUrl(boolean refresh) {
        StringBuffer urlString = new StringBuffer();
        if (refresh) {
            currentPageIndex = 0;
            urlString.append(String.format(UrlConstants.postListUrl, DEFAULT_PAGE_SIZE));
        } else {
            currentPageIndex++;
            urlString.append(String.format(UrlConstants.postListUrl, DEFAULT_PAGE_SIZE));
            urlString.append("&page=").append(currentPageIndex + 1);
        }

        if (SignInUser.getInstance().isSignIn()) {
            urlString.append("&sid=").append(SignInUser.getInstance().getSessionId());
        }

        // The key is appended verbatim after "&", so it must already be a query fragment in
        // name=value form.
        if (!TextUtils.isEmpty(currentFilterKey)) {
            urlString.append("&").append(currentFilterKey);
        }
        return urlString.toString();
    }

    @Override
    protected GsonRequest<PostListData> getDataRequest(String urlString, Response.Listener<PostListData> listener, Response.ErrorListener errorListener) {
        return null; // do not use this method
    }

    /**
     * 加载banner数据
     */
    public void loadBannerData(final boolean refresh) {
        // Sent with no extra headers and tagged with this model in RequestManager, so cancel() on
        // this instance can drop it.
        GsonRequest<PostListData> request = new GsonRequest<PostListData>(
                Request.Method.GET,
                getAPIUrl(refresh),
                PostListData.class,
                null,
                new Response.Listener<PostListData>() {
                    @Override
                    public void onResponse(PostListData response) {
                        // Success and failure both post the same event type; on failure the
                        // payload is null.
                        EventBus.getDefault().post(LoveshareListEvent.build(response));
                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        // Undoes the increment made in getAPIUrl for a failed load-more; a refresh
                        // already reset the counter to 0.
                        if (!refresh) {
                            currentPageIndex--;
                        }
                        EventBus.getDefault().post(LoveshareListEvent.build(null));
                    }
                }
        );
        RequestManager.add(request, this);
    }

    public void setCurrentFilterKey(String currentFilterKey) {
        this.currentFilterKey = currentFilterKey;
    }

    /**
     * reset cancels this instance's requests, clears it and installs a fresh one.
     */
    private static class ReferralsBannerModelHolder {
        public static LoveshareListModel instance = new LoveshareListModel();

        private ReferralsBannerModelHolder() {
        }

        public static void reset() {
            if (instance != null) {
                instance.cancel();
                instance.clear();
                instance = new LoveshareListModel();
            }
        }
    }
}
