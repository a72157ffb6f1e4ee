/*
 * Keeps the signed-in user's followed teachers as one shared list and builds the GET requests that
 * load it. Refresh and load-more both use myTeachersUrl formatted with only the session id, so the
 * URL carries no page or cursor. Received pages are merged into the single held result, and
 * hasMore compares the server's total with the number of items held.
 */
package com.lorrorex.zhiyuan.model;

import com.android.volley.Request;
import com.android.volley.Response;
import com.lorrorex.zhiyuan.model.base.RefreshLoadMoreModel;
import com.lorrorex.zhiyuan.model.contact.TeacherData;
import com.lorrorex.zhiyuan.network.GsonRequest;
import com.lorrorex.zhiyuan.response.UrlConstants;

import java.util.Map;

/**
 * 已关注老师Model
 */
public class FollowTeachersModel extends RefreshLoadMoreModel<TeacherData> {

    /**
     * Package-private so that outside code gets the instance through getInstance.
     */
    FollowTeachersModel() {

    }

    public static FollowTeachersModel getInstance() {
        return FollowTeachersModelHolder.instance;
    }

    public static void reset() {
        FollowTeachersModelHolder.reset();
    }

    @Override
    public void clear() {
        if (this.result != null) {
            this.result.clear();
        }
    }

    @Override
    protected void commitAddMore(TeacherData result) {
        // A null or empty page is ignored completely. Unlike the majors model, its status and
        // error info are not copied either.
        if (result == null || result.getTeachers() == null || result.getTeachers().size() == 0) {
            return;
        }

        // The first non-empty page becomes the result object; later pages are appended with
        // addMore.
        if (this.result == null) {
            this.result = result;
        } else {
            this.result.addMore(result);
        }
    }

    /**
     * The session id is read on every call, so each request uses whichever user is signed in at
     * that moment.
     */
    protected String getAPIUrl() {
        String sessionId = SignInUser.getInstance().getSessionId();
        return String.format(UrlConstants.myTeachersUrl, sessionId);
    }

    @Override
    public int getCurrentSize() {
        return result == null ? 0 : result.getCurrentSize();
    }


    @Override
    protected GsonRequest<TeacherData> getLoadMoreRequest(int currentPage,
                                                          Map<String, String> params,
                                                          Response.Listener<TeacherData> listener,
                                                          Response.ErrorListener errorListener) {
        // currentPage is not used to build the URL; any paging information can come only through
        // params.
        GsonRequest<TeacherData> request = new GsonRequest<TeacherData>(Request.Method.GET, getAPIUrl(),
                TeacherData.class, params, listener, errorListener);
        return request;
    }

    @Override
    protected GsonRequest<TeacherData> getRefreshRequest(Map<String, String> params,
                                                         Response.Listener<TeacherData> requestListener,
                                                         Response.ErrorListener errorListener) {
        // The refresh request is also kept in the inherited loadDataRefreshRequest field.
        loadDataRefreshRequest = new GsonRequest<TeacherData>(Request.Method.GET, getAPIUrl(),
                TeacherData.class, params, requestListener, errorListener);
        return loadDataRefreshRequest;
    }

    @Override
    public int getTotalCount() {
        return result == null ? 0 : result.getTotalCount();
    }

    /**
     * For example, a total of 12 with 12 held gives false, so no further load is needed.
     */
    @Override
    public boolean hasMore() {
        return getTotalCount() > getCurrentSize();
    }

    @Override
    public boolean isEmpty() {
        return getCurrentSize() <= 0;
    }

    /**
     * No local cache; all data comes from the network.
     */
    @Override
    protected void loadDataFromDB() {

    }

    /**
     * Holder for the shared instance. Its reset swaps in a new model without cancelling requests
     * or clearing the old one.
     */
    static class FollowTeachersModelHolder {
        public static FollowTeachersModel instance = new FollowTeachersModel();

        private FollowTeachersModelHolder() {
        }

        public static void reset() {
            if (instance != null) {
                instance = new FollowTeachersModel();
            }
        }
    }
}
