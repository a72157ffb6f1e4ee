/*
 * Pages through one teacher's comments from the server, 10 per page, as a shared single instance
 * built on RefreshLoadMoreModel. The teacher id goes into the request URL, so setTeacherId should
 * be called before loading; otherwise 0 is used. curr_page is set back to 1 when a refresh request
 * is built and raised by one after each completed refresh or load-more, so it names the next page
 * to fetch. Pages that arrive with no comments are dropped, and hasMore compares the server's
 * total with the items held.
 */
package com.lorrorex.zhiyuan.model;

import com.android.volley.Request.Method;
import com.android.volley.Response.ErrorListener;
import com.android.volley.Response.Listener;
import com.lorrorex.zhiyuan.model.base.RefreshLoadMoreModel;
import com.lorrorex.zhiyuan.model.contact.TeacherCommentInfoData;
import com.lorrorex.zhiyuan.network.GsonRequest;
import com.lorrorex.zhiyuan.response.UrlConstants;

import java.util.Map;

public class TeacherCommentModel extends RefreshLoadMoreModel<TeacherCommentInfoData> {

    private int teacherId;

    TeacherCommentModel() {
    }

    public static TeacherCommentModel getInstance() {
        return TeacherCommentModelHolder.instance;
    }

    public static void reset() {
        TeacherCommentModelHolder.reset();
    }

    /**
     * Example: a refresh asks for page 1 and leaves 2; a load-more then asks for page 2 and leaves
     * 3.
     */
    private int curr_page = 1;

    @Override
    public void clear() {

        // The result object is emptied in place, not set to null.
        if (result != null) {

            result.clear();
        }
        curr_page = 1;
    }

    @Override
    protected void commitAddMore(TeacherCommentInfoData result) {
        // A null or empty page leaves the result as it was; the first non-empty page becomes the
        // result itself and later ones are merged through addMore.
        if (result != null && result.getComments() != null && result.getComments().size() != 0) {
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
        sb.append(String.format(UrlConstants.teacherCommentListUrl, teacherId, curr_page, 10));
        // Joined with '&', which assumes the formatted template already carries a query string;
        // signed-out requests go without a session id.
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
    protected GsonRequest<TeacherCommentInfoData> getLoadMoreRequest(int tag, Map<String, String> param,
                                                                     Listener<TeacherCommentInfoData> listener, ErrorListener errorListener) {
        return new GsonRequest<TeacherCommentInfoData>(Method.GET, getAPIUrl(false), TeacherCommentInfoData.class, param, listener,
                errorListener);
    }

    @Override
    protected GsonRequest<TeacherCommentInfoData> getRefreshRequest(Map<String, String> param,
                                                                    Listener<TeacherCommentInfoData> listener, ErrorListener errorListener) {
        loadDataRefreshRequest = new GsonRequest<TeacherCommentInfoData>(Method.GET, getAPIUrl(true), TeacherCommentInfoData.class,
                param, listener, errorListener);
        return loadDataRefreshRequest;
    }

    @Override
    public int getTotalCount() {

        return result == null ? 0 : result.getTotalCount();
    }

    @Override
    public boolean hasMore() {

        // Example: 25 comments on the server and 20 held gives true; with 25 held it gives false.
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
    protected void onLoadDataMoreCompleted(TeacherCommentInfoData data) {
        curr_page++;
        super.onLoadDataMoreCompleted(data);
    }

    @Override
    protected void onLoadDataRefreshCompleted(TeacherCommentInfoData data) {
        curr_page++;
        super.onLoadDataRefreshCompleted(data);
    }

    public void setTeacherId(int teacherId) {
        this.teacherId = teacherId;
    }

    static class TeacherCommentModelHolder {
        /**
         * Built when the holder class is first touched, that is on the first getInstance or reset
         * call.
         */
        public static TeacherCommentModel instance = new TeacherCommentModel();

        private TeacherCommentModelHolder() {
        }

        public static void reset() {
            // The old instance is emptied before being replaced, so code still holding it sees an
            // empty model while getInstance returns the fresh one.
            if (instance != null) {
                instance.clear();
                instance = new TeacherCommentModel();
            }
        }
    }
}
