/*
 * Pages through the signed-in user's consult messages, 10 per page, as a shared single instance
 * built on RefreshLoadMoreModel. Pages count from 0: a refresh always fetches page 0 and then sets
 * mCurrentPageIndex to 1, and each load-more fetches mCurrentPageIndex and then raises it.
 * Non-empty pages are kept or merged into result and empty ones dropped; the item count is the
 * length of result.msgs.
 */
package com.lorrorex.zhiyuan.model;

import com.android.volley.Request.Method;
import com.android.volley.Response.ErrorListener;
import com.android.volley.Response.Listener;
import com.lorrorex.zhiyuan.model.base.RefreshLoadMoreModel;
import com.lorrorex.zhiyuan.model.contact.TeacherMsgBean;
import com.lorrorex.zhiyuan.model.contact.TeacherMsgListData;
import com.lorrorex.zhiyuan.network.GsonRequest;
import com.lorrorex.zhiyuan.response.UrlConstants;

import java.util.Map;

public class TeacherMsgsModel extends RefreshLoadMoreModel<TeacherMsgListData> {
    private int mLastMsgId;//消息最后一个ID
    /**
     * Page for the next load-more; starts at 0 and clear() leaves it as it is.
     */
    protected int mCurrentPageIndex;

    TeacherMsgsModel() {
    }

    /**
     * Refresh always asks for page 0, and load-more asks for mCurrentPageIndex. The
     * format arguments are session id, page size 10 and page index.
     */
    private String getAPIUrl(boolean isRefresh) {
        StringBuffer sb = new StringBuffer();

        if (isRefresh) {
            // The session id is sent even when signed out, in which case getSessionId gives an
            // empty string.
            sb.append(String.format(UrlConstants.consultMsgListUrl, SignInUser.getInstance().getSessionId(), 10, 0));
        } else {
            sb.append(String.format(UrlConstants.consultMsgListUrl,
                    SignInUser.getInstance().getSessionId(), 10, mCurrentPageIndex));
        }
        return sb.toString();
    }

    public static TeacherMsgsModel getInstance() {
        return TeacherMsgsModelHolder.instance;
    }

    @Override
    public void clear() {

        if (result != null) {
            result.clear();
        }
    }

    @Override
    protected void commitAddMore(TeacherMsgListData result) {
        if (result != null && result.msgs != null && result.msgs.size() != 0) {
            if (this.result == null) {
                this.result = result;
            } else {
                this.result.addMore(result);
            }
        }
    }

    @Override
    public int getCurrentSize() {
        return (result == null || result.msgs == null) ? 0 : result.msgs.size();
    }

    protected int getLastItemPostId(TeacherMsgListData data) {

        // Walks the page from the end to the last non-null message and stores its msg_id in
        // mLastMsgId; a null, empty or all-null list returns 0 and leaves the field unchanged.
        if (data != null && data.msgs != null && data.msgs.size() > 0) {
            TeacherMsgBean lastPost = null;

            for (int i = data.msgs.size() - 1; i >= 0; i--) {
                lastPost = data.msgs.get(i);

                if (lastPost != null) {
                    mLastMsgId = lastPost.msg_id;
                    return mLastMsgId;
                }
            }
        }
        return 0;
    }

    @Override
    protected GsonRequest<TeacherMsgListData> getLoadMoreRequest(int tag,
                                                                 Map<String, String> param, Listener<TeacherMsgListData> listener,
                                                                 ErrorListener errorListener) {
        // The load-more request is stored in loadDataRefreshRequest, the same field the refresh
        // request uses.
        loadDataRefreshRequest = new GsonRequest<TeacherMsgListData>(
                Method.GET, getAPIUrl(false), TeacherMsgListData.class, param,
                listener, errorListener);
        return loadDataRefreshRequest;
    }

    @Override
    protected GsonRequest<TeacherMsgListData> getRefreshRequest(Map<String, String> param,
                                                                Listener<TeacherMsgListData> listener, ErrorListener errorListener) {
        loadDataRefreshRequest = new GsonRequest<TeacherMsgListData>(
                Method.GET, getAPIUrl(true), TeacherMsgListData.class, param,
                listener, errorListener);
        return loadDataRefreshRequest;
    }

    @Override
    public int getTotalCount() {

        return result == null ? 0 : result.getTotalCount();
    }

    @Override
    public boolean isEmpty() {

        return getCurrentSize() <= 0;
    }

    @Override
    protected void loadDataFromDB() {
    }

    @Override
    protected void onLoadDataMoreCompleted(TeacherMsgListData data) {
        // Example: after a refresh (index 1), a load-more fetches page 1 and this raises the index
        // to 2.
        getLastItemPostId(data);
        mCurrentPageIndex++;
        super.onLoadDataMoreCompleted(data);
    }

    @Override
    protected void onLoadDataRefreshCompleted(TeacherMsgListData data) {
        // Set to 1 rather than incremented, because the refresh always fetched page 0 whatever the
        // old index was.
        mCurrentPageIndex = 1;
        super.onLoadDataRefreshCompleted(data);
    }

    /**
     * An instance method that acts on the shared holder: the current single instance is cancelled,
     * cleared and replaced, and this object may be the one discarded.
     */
    public void reset() {
        TeacherMsgsModelHolder.reset();
    }

    /**
     * Sets the page for the next load-more request. A completed refresh overwrites it with 1.
     */
    public void setmCurrentPageIndex(int mCurrentPageIndex) {
        this.mCurrentPageIndex = mCurrentPageIndex;
    }

    static class TeacherMsgsModelHolder {
        public static TeacherMsgsModel instance = new TeacherMsgsModel();

        private TeacherMsgsModelHolder() {
        }

        public static void reset() {
            if (instance != null) {
                instance.cancel();
                instance.clear();
                instance = new TeacherMsgsModel();
            }
        }
    }
}
