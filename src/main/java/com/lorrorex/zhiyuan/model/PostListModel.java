/*
 * Provides a paged post-list model where subclasses supply the URL, and it tracks the id of the
 * last post plus a page counter for their use. After each refresh or load-more it records the last
 * post's id and sets isHasMore when the page came back full (at least 20 posts). The result is a
 * single PostListData into which later pages are merged. The refresh and load-more requests both
 * forward the caller's params.
 */
package com.lorrorex.zhiyuan.model;

import com.android.volley.Request.Method;
import com.android.volley.Response.ErrorListener;
import com.android.volley.Response.Listener;
import com.lorrorex.zhiyuan.model.base.RefreshLoadMoreModel;
import com.lorrorex.zhiyuan.model.contact.Post;
import com.lorrorex.zhiyuan.model.contact.PostListData;
import com.lorrorex.zhiyuan.network.GsonRequest;

import java.util.Map;

public abstract class PostListModel extends RefreshLoadMoreModel<PostListData> {
    /**
     * Id of the last non-null post seen, or unchanged when a page has none.
     */
    protected int lastPostId;
    protected static final int DEFAULT_PAGE_SIZE = 20;
    protected int currentPageIndex;
    /**
     * Set from the size of the most recent page. hasMore needs this and a total above the loaded
     * count.
     */
    protected boolean isHasMore;

    protected abstract String getAPIUrl(boolean isRefresh);

    @Override
    public void clear() {
        if (null != result) {
            // Empties the existing result rather than dropping it.
            result.clear();
        }
    }

    @Override
    protected void commitAddMore(PostListData result) {
        if (result != null
                && result.getPosts() != null
                && result.getPosts().size() != 0) {
            // Adopts the first non-empty page, then appends later ones. Empty pages are skipped.
            if (null == this.result) {
                this.result = result;
            } else {
                this.result.addMore(result);
            }
        }
    }

    @Override
    public int getCurrentSize() {
        return null == result ? 0 : result.getCurrentSize();
    }

    protected int getLastItemPostId(PostListData result) {
        if (result != null
                && result.getPosts() != null
                && result.getPosts().size() > 0) {
            // Scans from the end so the id comes from the last non-null post. Returns 0 without
            // touching lastPostId when no such post exists.
            for (int i = result.getPosts().size() - 1; i >= 0; i--) {
                final Post post = result.getPosts().get(i);
                if (post != null) {
                    lastPostId = post.post_id;
                    return lastPostId;
                }
            }
        }
        return 0;
    }

    @Override
    protected GsonRequest<PostListData> getLoadMoreRequest(int pageIndex, Map<String, String> params, Listener<PostListData> listener, ErrorListener errorListener) {
        return new GsonRequest<PostListData>(Method.GET, getAPIUrl(false), PostListData.class, params, listener, errorListener);
    }

    @Override
    protected GsonRequest<PostListData> getRefreshRequest(Map<String, String> params, Listener<PostListData> listener, ErrorListener errorListener) {
        // The refresh request is also stored in the inherited loadDataRefreshRequest field.
        loadDataRefreshRequest = new GsonRequest<PostListData>(Method.GET, getAPIUrl(true), PostListData.class, params, listener, errorListener);
        return loadDataRefreshRequest;
    }

    @Override
    public int getTotalCount() {
        return null == result ? 0 : result.getTotalCount();
    }

    @Override
    public boolean hasMore() {
        // Both checks must pass. Example: a full page of 20 with total 50 and 40 loaded gives
        // true, while a 13-post page gives false whatever the total.
        return isHasMore && getTotalCount() > getCurrentSize();
    }

    @Override
    public boolean isEmpty() {
        return this.getCurrentSize() <= 0;
    }

    @Override
    protected void loadDataFromDB() {

    }

    @Override
    protected void onLoadDataMoreCompleted(PostListData result) {
        getLastItemPostId(result);
        currentPageIndex++;
        // A page shorter than 20, or a null page, ends paging.
        isHasMore = (null != result && result.getCurrentSize() >= DEFAULT_PAGE_SIZE);
        // Paging state is updated before super runs, so the base already sees the new values.
        super.onLoadDataMoreCompleted(result);
    }

    @Override
    protected void onLoadDataRefreshCompleted(PostListData result) {
        getLastItemPostId(result);
        // A refresh restarts counting at page 1.
        currentPageIndex = 1;
        isHasMore = (null != result && result.getCurrentSize() >= DEFAULT_PAGE_SIZE);
        super.onLoadDataRefreshCompleted(result);
    }
}
