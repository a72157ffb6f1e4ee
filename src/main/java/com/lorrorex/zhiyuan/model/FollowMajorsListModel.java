/*
 * Keeps the signed-in user's followed majors as one shared list and builds the GET requests that
 * fill it. A refresh asks majorsUrl for the first 20 items. A load-more asks majorsPagedUrl for
 * the next 20, starting after lastMajorId. When either load completes, lastMajorId is set from the
 * page just received before the base class handles it, which is what moves the cursor forward.
 * commitAddMore merges each page into the single held result. hasMore compares the server's total
 * count with the number of items held.
 */
package com.lorrorex.zhiyuan.model;

import com.android.volley.Request;
import com.android.volley.Response;
import com.lorrorex.zhiyuan.model.base.RefreshLoadMoreModel;
import com.lorrorex.zhiyuan.model.contact.Major;
import com.lorrorex.zhiyuan.model.contact.MajorListData;
import com.lorrorex.zhiyuan.network.GsonRequest;
import com.lorrorex.zhiyuan.response.UrlConstants;

import java.util.Map;

/**
 * 已关注专业列表Model
 */
public class FollowMajorsListModel extends RefreshLoadMoreModel<MajorListData> {

    /**
     * Paging cursor: the major_id of the last non-null major in the most recent completed page. It
     * stays 0 until a completed load sets it, and an empty page leaves it unchanged.
     */
    protected int lastMajorId;

    /**
     * Package-private so that outside code gets the instance through getInstance.
     */
    FollowMajorsListModel() {

    }

    public static FollowMajorsListModel getInstance() {
        return FollowMajorsListModelHolder.instance;
    }

    /**
     * Replaces the shared instance with a new one; any reference to the old instance keeps its old
     * list and cursor.
     */
    public static void reset() {
        FollowMajorsListModelHolder.reset();
    }

    @Override
    public void clear() {
        // Empties the held data but keeps the object; the null check covers the time before the
        // first page arrives.
        if (this.result != null) {
            this.result.clear();
        }
    }

    @Override
    protected void commitAddMore(MajorListData result) {
        // A null or empty page appends nothing. If both objects exist, only status and error info
        // are copied, so a failed or empty page reports its status without dropping items already
        // loaded.
        if (result == null || result.majors == null || result.majors.size() == 0) {
            if (this.result != null && result != null) {
                this.result.status = result.getStatus();
                this.result.error_info = result.getErrorInfo();
            }

            return;
        }

        // The first non-empty page becomes the result object itself; later pages overwrite status
        // and error info and are then appended with addMore.
        if (this.result == null) {
            this.result = result;
        } else {
            this.result.status = result.getStatus();
            this.result.error_info = result.getErrorInfo();
            this.result.addMore(result);
        }
    }

    /**
     * The argument order must match the format placeholders. For example, if the last page ended
     * with major_id 57, the paged URL is formatted with the session id, 57 and 20.
     */
    protected String getAPIUrl(boolean bRefresh) {
        String apiUrl;
        if (bRefresh) {
            apiUrl = String.format(UrlConstants.majorsUrl,
                    SignInUser.getInstance().getSessionId(), 20);
        } else {
            apiUrl = String.format(UrlConstants.majorsPagedUrl, SignInUser.getInstance().getSessionId(),
                    lastMajorId, 20);
        }
        return apiUrl;
    }

    @Override
    public int getCurrentSize() {
        return result == null ? 0 : result.getCurrentSize();
    }

    /**
     * Scans from the end so trailing null entries are skipped. For majors [12, 34, null], the
     * cursor becomes 34. A null or empty list returns 0 and leaves the cursor alone.
     */
    protected int getLastItemVideoId(MajorListData result) {
        if (result == null || result.majors == null || result.majors.size() <= 0) {
            return 0;
        }

        for (int i = result.majors.size() - 1; i >= 0; i--) {
            Major video = result.majors.get(i);
            if (video != null) {
                this.lastMajorId = video.major_id;
                return this.lastMajorId;
            }
        }

        return 0;
    }

    @Override
    protected GsonRequest<MajorListData> getLoadMoreRequest(int currentPage,
                                                            Map<String, String> params,
                                                            Response.Listener<MajorListData> listener,
                                                            Response.ErrorListener errorListener) {
        // currentPage is not used; the position comes only from lastMajorId inside
        // getAPIUrl(false).
        GsonRequest<MajorListData> request = new GsonRequest<MajorListData>(Request.Method.GET, getAPIUrl(false),
                MajorListData.class, params, listener, errorListener);
        return request;
    }

    @Override
    protected GsonRequest<MajorListData> getRefreshRequest(Map<String, String> params,
                                                           Response.Listener<MajorListData> requestListener,
                                                           Response.ErrorListener errorListener) {
        // The refresh request is also kept in the inherited loadDataRefreshRequest field; the
        // load-more request is only returned.
        loadDataRefreshRequest = new GsonRequest<MajorListData>(Request.Method.GET, getAPIUrl(true),
                MajorListData.class, params, requestListener, errorListener);
        return loadDataRefreshRequest;
    }

    @Override
    public int getTotalCount() {
        return result == null ? 0 : result.getTotalCount();
    }

    /**
     * For example, a total of 45 with 40 held gives true; with 45 held it gives false.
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

    @Override
    protected void onLoadDataMoreCompleted(MajorListData result) {
        // The cursor is updated before the base class is called, so anything that runs from there
        // already sees the new position.
        getLastItemVideoId(result);
        super.onLoadDataMoreCompleted(result);
    }

    @Override
    protected void onLoadDataRefreshCompleted(MajorListData result) {
        getLastItemVideoId(result);
        super.onLoadDataRefreshCompleted(result);
    }

    /**
     * Holder for the shared instance. Its reset swaps in a new model without cancelling requests
     * or clearing the old one.
     */
    static class FollowMajorsListModelHolder {
        public static FollowMajorsListModel instance = new FollowMajorsListModel();

        private FollowMajorsListModelHolder() {
        }

        public static void reset() {
            if (instance != null) {
                instance = new FollowMajorsListModel();
            }
        }
    }
}
