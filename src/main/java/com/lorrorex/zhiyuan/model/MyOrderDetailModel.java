/*
 * Singleton detail model that loads an order's details by order id on top of DetailBaseModel.
 * loadData records the order in loadingStates before delegating, and the completion and error
 * callbacks remove it. A second loadData for the same order while one is in flight therefore
 * returns at once. The request URL is built only for a signed-in user. getMyOrderDetailData reads
 * whatever the base class holds for that id.
 */
package com.lorrorex.zhiyuan.model;

import com.android.volley.Request;
import com.android.volley.Response;
import com.lorrorex.zhiyuan.model.base.DetailBaseModel;
import com.lorrorex.zhiyuan.model.contact.MyOrderDetail;
import com.lorrorex.zhiyuan.network.GsonRequest;
import com.lorrorex.zhiyuan.response.UrlConstants;

import java.util.ArrayList;
import java.util.List;

public class MyOrderDetailModel extends DetailBaseModel<MyOrderDetail> {
    /**
     * In-flight order keys, each stored as "KEY_DATA_" plus the id. Duplicates are prevented by
     * the check in loadData, not by the list.
     */
    private List<String> loadingStates = new ArrayList<String>();

    MyOrderDetailModel() {
    }

    public static MyOrderDetailModel getInstance() {
        return MyOrderDetailModelHolder.instance;
    }

    private String getLoadMyOrderDataKey(String orderId) {
        // For order id "42" this gives "KEY_DATA_42"; the same mapping is used to add, test and
        // remove, so the three must stay in step.
        return "KEY_DATA_" + orderId;
    }

    public static void reset() {
        MyOrderDetailModelHolder.reset();
    }

    protected String getAPIUrl(String orderId) {
        if (SignInUser.getInstance().isSignIn()) {
            return String.format(
                    UrlConstants.orderDetailUrl,
                    SignInUser.getInstance().getSessionId(), orderId);
        } else {
            // A signed-out user gets a null URL, which getDataRequest passes on unchanged.
            return null;
        }
    }

    @Override
    protected GsonRequest<MyOrderDetail> getDataRequest(String orderId,
                                                        Response.Listener<MyOrderDetail> listener,
                                                        Response.ErrorListener errorListener) {
        return new GsonRequest<MyOrderDetail>(Request.Method.GET,
                getAPIUrl(orderId), MyOrderDetail.class, null, listener,
                errorListener);
    }

    public MyOrderDetail getMyOrderDetailData(String orderId) {
        return getData(orderId);
    }

    public boolean isLoadingData(String key) {
        if (loadingStates == null
                || !loadingStates.contains(getLoadMyOrderDataKey(key))) {
            return false;
        }

        return true;
    }

    @Override
    public void loadData(String key) {
        // Skips a load for an order that is already being fetched.
        if (isLoadingData(key)) {
            return;
        }

        if (loadingStates != null) {
            // The key is recorded before the request starts, so a repeat call made during the
            // request sees it as loading.
            loadingStates.add(getLoadMyOrderDataKey(key));
        }

        super.loadData(key, true);
    }

    @Override
    protected void onLoadDataCompleted(MyOrderDetail data, String key) {
        // The state is cleared before delegating, so code run from the base callback sees the
        // order as not loading and may call loadData again.
        removeLoadDataState(key);
        super.onLoadDataCompleted(data, key);
    }

    @Override
    protected void onLoadDataError(String key, Exception e) {
        // An error releases the key too; otherwise the order could never be reloaded.
        removeLoadDataState(key);
        super.onLoadDataError(key, e);
    }

    /**
     * Removing a key that is absent has no effect, since ArrayList.remove returns false without
     * throwing.
     */
    public void removeLoadDataState(String key) {
        if (loadingStates != null) {
            loadingStates.remove(getLoadMyOrderDataKey(key));
        }
    }

    static class MyOrderDetailModelHolder {
        public static MyOrderDetailModel instance = new MyOrderDetailModel();

        private MyOrderDetailModelHolder() {

        }

        /**
         * The replacement instance starts with an empty loadingStates, so no order stays marked as
         * loading after reset.
         */
        public static void reset() {
            if (instance != null) {
                instance.cancel();
                instance.clear();
                instance = new MyOrderDetailModel();
            }
        }
    }
}
