/*
 * Singleton model for locked VIP functions of the signed-in user. loadVipFunction and chaclLock
 * fetch MyLockData from two different session-scoped URLs and post a MyLockEvent carrying the
 * caller's filterKey, with null data on failure. loadActiveFun activates a function by service id
 * and lock key and posts a MyLockPayFinishedEvent, re-sending the request after network errors up
 * to a fixed number of attempts. Every request is tagged with the instance, so reset() cancels
 * them all, including a pending retry. getDataRequest returns null, so this model does not build
 * requests through the base class's keyed loading.
 */
package com.lorrorex.zhiyuan.model;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.lorrorex.zhiyuan.bean.MyLockEvent;
import com.lorrorex.zhiyuan.bean.MyLockPayFinishedEvent;
import com.lorrorex.zhiyuan.model.base.DetailBaseModel;
import com.lorrorex.zhiyuan.model.contact.MyLockData;
import com.lorrorex.zhiyuan.model.contact.MyLockPayFinishedData;
import com.lorrorex.zhiyuan.network.GsonRequest;
import com.lorrorex.zhiyuan.network.RequestManager;
import com.lorrorex.zhiyuan.response.UrlConstants;

import de.greenrobot.event.EventBus;

public class MyLockModel extends DetailBaseModel<MyLockData> {

    /**
     * Upper bound on activation attempts. With the public overload starting at index 1: attempt 1
     * fails, so 1 < 3 and it retries with 2. Attempt 2 fails and it retries with 3. Attempt 3
     * fails, and since 3 >= 3 the null event is posted, giving three attempts in total.
     */
    int requestErrorCount = 3;

    MyLockModel() {
    }

    public static MyLockModel getInstance() {
        return ModelHolder.instance;
    }

    public static void reset() {
        ModelHolder.reset();
    }


    protected String getLockStatusAPIUrl() {
        String paramUrl = String.format(UrlConstants.vipUnlockStatusUrl, SignInUser.getInstance().getSessionId());
        return new StringBuffer().append(paramUrl).toString();
    }

    protected String getActiveFunAPIUrl(String vip_service_id, String lock_key) {
        // The arguments are passed in the order session id, service id, lock key, and must match
        // the placeholder order of vipActivateFunctionUrl.
        String paramUrl = String.format(UrlConstants.vipActivateFunctionUrl, SignInUser.getInstance().getSessionId(), vip_service_id, lock_key);
        return new StringBuffer().append(paramUrl).toString();
    }


    protected String getVipFunctionAPIUrl() {
        String paramUrl = String.format(UrlConstants.vipFunctionUrl, SignInUser.getInstance().getSessionId());
        return new StringBuffer().append(paramUrl).toString();
    }

    @Override
    protected GsonRequest<MyLockData> getDataRequest(String key,
                                                     Response.Listener<MyLockData> listener,
                                                     Response.ErrorListener errorListener) {
        // Returns no request; this model loads only through its explicit methods below.
        return null;
    }

    public void loadVipFunction(final String filterKey) {
        RequestManager.addRequest(new GsonRequest<MyLockData>(
                Request.Method.GET, getVipFunctionAPIUrl(), MyLockData.class,
                null, new Response.Listener<MyLockData>() {

            @Override
            public void onResponse(MyLockData response) {
                // A null response posts the same null-data event as a network error, so
                // subscribers see one failure shape.
                if (response != null) {
                    EventBus.getDefault().post(
                            MyLockEvent.build(response, filterKey));
                } else {
                    EventBus.getDefault().post(
                            MyLockEvent.build(null, filterKey));
                }
            }
        }, new Response.ErrorListener() {

            @Override
            public void onErrorResponse(VolleyError error) {
                EventBus.getDefault().post(MyLockEvent.build(null, filterKey));
            }
        }), MyLockModel.this);
    }


    /**
     * Posts the same MyLockEvent type as loadVipFunction, so subscribers can tell the two replies
     * apart only by the filterKey they passed.
     */
    public void chaclLock(final String filterKey) {
        RequestManager.addRequest(new GsonRequest<MyLockData>(
                Request.Method.GET, getLockStatusAPIUrl(), MyLockData.class,
                null, new Response.Listener<MyLockData>() {

            @Override
            public void onResponse(MyLockData response) {
                // The response is forwarded as is, null included.
                EventBus.getDefault().post(
                        MyLockEvent.build(response, filterKey));
            }
        }, new Response.ErrorListener() {

            @Override
            public void onErrorResponse(VolleyError error) {
                EventBus.getDefault().post(MyLockEvent.build(null, filterKey));
            }
        }), MyLockModel.this);
    }

    /**
     * requestErrorIndex is the 1-based number of the current attempt. Only network errors are
     * retried; a delivered response, successful or not, is posted at once.
     */
    public void loadActiveFun(final String vip_service_id, final String lock_key, final int requestErrorIndex, final String filterKey) {
        RequestManager.addRequest(new GsonRequest<MyLockPayFinishedData>(
                Request.Method.GET, getActiveFunAPIUrl(vip_service_id, lock_key), MyLockPayFinishedData.class,
                null, new Response.Listener<MyLockPayFinishedData>() {

            @Override
            public void onResponse(MyLockPayFinishedData response) {
                EventBus.getDefault().post(
                        MyLockPayFinishedEvent.build(response, filterKey));
            }
        }, new Response.ErrorListener() {

            @Override
            public void onErrorResponse(VolleyError error) {
                // retry until requestErrorCount attempts have failed
                if (requestErrorIndex >= requestErrorCount) {
                    EventBus.getDefault().post(
                            MyLockPayFinishedEvent.build(null, filterKey));
                } else {
                    // The retry is sent immediately with no delay, and the same filterKey is
                    // carried through so the final event still reaches the original subscriber.
                    loadActiveFun(vip_service_id, lock_key, requestErrorIndex + 1, filterKey);
                }
            }
        }), MyLockModel.this);
    }

    public void loadActiveFun(final String vipServiceId, final String lockKey, final String filterKey) {
        // Starts counting at 1 so that requestErrorCount equals the total number of attempts.
        loadActiveFun(vipServiceId, lockKey, 1, filterKey);
    }

    static class ModelHolder {
        public static MyLockModel instance = new MyLockModel();

        private ModelHolder() {

        }

        public static void reset() {
            if (instance != null) {
                instance.cancel();
                instance.clear();
                instance = new MyLockModel();
            }
        }
    }

}
