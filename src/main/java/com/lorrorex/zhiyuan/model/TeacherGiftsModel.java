/*
 * Pages through one teacher's gift wall from the server, 10 per page, as a shared single instance
 * built on RefreshLoadMoreModel. setTeacherId supplies the id placed in the URL and should be
 * called before loading, or 0 is sent. curr_page returns to 1 when a refresh request is built and
 * goes up by one after each completed refresh or load-more, so it always names the page still to
 * fetch. Empty pages are ignored, and hasMore compares the server's total count with the gifts
 * held.
 */
package com.lorrorex.zhiyuan.model;

import com.android.volley.Request.Method;
import com.android.volley.Response.ErrorListener;
import com.android.volley.Response.Listener;
import com.lorrorex.zhiyuan.model.base.RefreshLoadMoreModel;
import com.lorrorex.zhiyuan.model.contact.TeacherGiftsData;
import com.lorrorex.zhiyuan.network.GsonRequest;
import com.lorrorex.zhiyuan.response.UrlConstants;

import java.util.Map;

public class TeacherGiftsModel extends RefreshLoadMoreModel<TeacherGiftsData> {

    private int teacherId;

    TeacherGiftsModel() {
    }

    public static TeacherGiftsModel getInstance() {
        return TeacherGiftsModelHolder.instance;
    }

    public static void reset() {
        TeacherGiftsModelHolder.reset();
    }

    /**
     * Example: refresh requests page 1 and leaves 2; the next load-more requests page 2 and leaves
     * 3.
     */
    private int curr_page = 1;

    @Override
    public void clear() {

        if (result != null) {

            result.clear();
        }
        // Resetting the page here means a load-more after clear starts again from page 1.
        curr_page = 1;
    }

    @Override
    protected void commitAddMore(TeacherGiftsData result) {
        // A page with no gifts changes nothing; the first non-empty page is kept as the result and
        // later ones are appended with addMore.
        if (result != null && result.getGifts() != null && result.getGifts().size() != 0) {
            if (this.result == null) {
                this.result = result;
            } else {
                this.result.addMore(result);
            }
        }
    }

    protected String getAPIUrl(boolean refresh) {
        StringBuffer sb = new StringBuffer();

        if (refresh) {
            curr_page = 1;
        }
        // Format arguments in order: teacher id, page number, page size 10.
        sb.append(String.format(UrlConstants.giftWallUrl, teacherId, curr_page, 10));
        // The session id is added only when signed in and is joined with '&', assuming the
        // template already has a query part.
        if (SignInUser.getInstance().isSignIn()) {
            sb.append("&").append("sid").append("=").append(SignInUser.getInstance().getSessionId());
        }
        return sb.toString();
    }

    @Override
    public int getCurrentSize() {

        return result == null ? 0 : result.getCurrentSize();
    }

    @Override
    protected GsonRequest<TeacherGiftsData> getLoadMoreRequest(int tag, Map<String, String> param,
                                                               Listener<TeacherGiftsData> listener, ErrorListener errorListener) {
        return new GsonRequest<TeacherGiftsData>(Method.GET, getAPIUrl(false), TeacherGiftsData.class, param, listener,
                errorListener);
    }

    @Override
    protected GsonRequest<TeacherGiftsData> getRefreshRequest(Map<String, String> param,
                                                              Listener<TeacherGiftsData> listener, ErrorListener errorListener) {
        loadDataRefreshRequest = new GsonRequest<TeacherGiftsData>(Method.GET, getAPIUrl(true), TeacherGiftsData.class, param,
                listener, errorListener);
        return loadDataRefreshRequest;
    }

    @Override
    public int getTotalCount() {

        return result == null ? 0 : result.getTotalCount();
    }

    @Override
    public boolean hasMore() {

        // Example: a total of 12 with 10 held gives true; with 12 held it gives false.
        return getTotalCount() > getCurrentSize();
    }

    @Override
    public boolean isEmpty() {

        return getCurrentSize() <= 0;
    }

    @Override
    protected void loadDataFromDB() {
    }

    @Override
    protected void onLoadDataMoreCompleted(TeacherGiftsData data) {
        curr_page++;
        super.onLoadDataMoreCompleted(data);
    }

    @Override
    protected void onLoadDataRefreshCompleted(TeacherGiftsData data) {
        curr_page++;
        super.onLoadDataRefreshCompleted(data);
    }

    public void setTeacherId(int teacherId) {
        this.teacherId = teacherId;
    }

    static class TeacherGiftsModelHolder {
        /**
         * Created on first access to the holder, through getInstance or reset.
         */
        public static TeacherGiftsModel instance = new TeacherGiftsModel();

        private TeacherGiftsModelHolder() {
        }

        public static void reset() {
            // Clears the current instance, then replaces it; earlier references keep the emptied
            // object.
            if (instance != null) {
                instance.clear();
                instance = new TeacherGiftsModel();
            }
        }
    }
}
