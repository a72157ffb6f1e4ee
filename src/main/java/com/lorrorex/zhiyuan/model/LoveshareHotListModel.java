/*
 * Pages through the comments of one post for a refresh-and-load-more list and keeps them in one
 * shared instance. A refresh normally fetches the first page of the hot-topic endpoint for postId
 * in the chosen sort order. If the skip flag was set through setData, the next refresh instead
 * uses the replied-comment URL anchored at lastCommentId, and only that one. Load-more asks for
 * page currentPageIndex + 1. The completion hooks update lastCommentId and the page index before
 * handing the result to the base class, so postId, sortType or setData must be set before a
 * refresh.
 */
package com.lorrorex.zhiyuan.model;

import com.android.volley.Request;
import com.android.volley.Response;
import com.lorrorex.zhiyuan.model.base.RefreshLoadMoreModel;
import com.lorrorex.zhiyuan.model.contact.PostCommentData;
import com.lorrorex.zhiyuan.model.contact.PostCommentInfo;
import com.lorrorex.zhiyuan.network.GsonRequest;
import com.lorrorex.zhiyuan.response.UrlConstants;

import java.util.Map;

/**
 * 点评回复model
 */
public class LoveshareHotListModel extends RefreshLoadMoreModel<PostCommentData> {

    /**
     * Comes from setData or from the last non-null comment of the latest page; only getCommentUrl
     * reads it.
     */
    private int lastCommentId;
    /**
     * Becomes 1 after each refresh and grows by one after each load-more, so the first load-more
     * after a refresh requests page=2.
     */
    protected int currentPageIndex;
    int postId;
    /**
     * Sent as the type parameter; 0 (time order) unless setSortType changes it.
     */
    int sortType = 0;

    // 在消息中心点击跳转需要加载
    private boolean skipFromMyPostMessage;

    LoveshareHotListModel() {
    }

    /**
     * The instance is created when the holder class loads; reset cancels, clears and replaces it,
     * so callers that kept the old reference still hold the discarded object.
     */
    private static class QAQuestionDetailModelHolder {
        public static LoveshareHotListModel instance = new LoveshareHotListModel();

        private QAQuestionDetailModelHolder() {
        }

        public static void reset() {
            if (instance != null) {
                instance.cancel();
                instance.clear();
                instance = new LoveshareHotListModel();
            }
        }
    }

    public static LoveshareHotListModel getInstance() {
        return QAQuestionDetailModelHolder.instance;
    }

    /**
     * Acts on whichever instance the holder currently holds, which need not be this one.
     */
    public void reset() {
        QAQuestionDetailModelHolder.reset();
    }

    /**
     * Both branches format the same base URL with a page size of 20; only load-more adds a page
     * number, e.g. currentPageIndex 1 gives &page=2. The session id is added only when signed in.
     */
    protected String getAPIUrl(boolean refresh) {
        StringBuffer urlString = new StringBuffer();
        if (refresh) {
            urlString.append(String.format(UrlConstants.hotTopicDetailUrl, 20));

        } else {
            urlString.append(String.format(UrlConstants.hotTopicDetailUrl, 20));
            urlString.append("&page=").append(currentPageIndex + 1);
        }

        if (SignInUser.getInstance().isSignIn()) {
            urlString.append("&sid=").append(SignInUser.getInstance().getSessionId());
        }
        urlString.append("&post_id=").append(postId);
        // 排序方式：0 按时间，1 按点赞（同 postDetailUrl 的 type）
        urlString.append("&type=").append(sortType);
        return urlString.toString();
    }

    private String getCommentUrl() {
        String url = String.format(UrlConstants.postRepliedCommentUrl,
                SignInUser.getInstance().getSessionId(), postId, lastCommentId);
        return url;
    }

    /**
     * Stores the values only; no request starts until the next refresh.
     */
    public void setData(int postId, int lastCommentId, boolean skipFromMyMessage) {
        this.postId = postId;
        this.lastCommentId = lastCommentId;
        this.skipFromMyPostMessage = skipFromMyMessage;
    }

    @Override
    public void clear() {
        if (result != null) {
            result.clear();
        }
    }

    @Override
    public int getCurrentSize() {
        return result != null && result.comments != null ? result.comments.size() : 0;
    }

    @Override
    public int getTotalCount() {
        // The total comes from the post's commented counter, not from the size of the loaded
        // comment list.
        return result == null ? 0 : result.post == null ? 0 : result.post.commented;
    }

    @Override
    public boolean isEmpty() {
        return getCurrentSize() <= 0;
    }

    /**
     * 获得分页的最后一个的postId
     */
    protected int getLastItemPostId(PostCommentData data) {
        // Besides returning the id, it overwrites lastCommentId; when the page has no non-null
        // comment it returns 0 and leaves the field unchanged.
        if (data != null && data.comments != null && data.comments.size() > 0) {
            // 从后往前找第一个非空的评论
            for (int i = data.comments.size() - 1; i >= 0; i--) {
                PostCommentInfo tmpPost = data.comments.get(i);
                if (tmpPost != null) {
                    lastCommentId = tmpPost.comment_id;
                    return lastCommentId;
                }
            }
            return 0;
        }

        return 0;
    }

    @Override
    protected void loadDataFromDB() {
        // do nothing
    }

    @Override
    protected void commitAddMore(PostCommentData result) {
        // Empty or null pages are dropped, and the first non-empty page becomes the stored result
        // itself.
        if (null != result && null != result.comments
                && result.comments.size() != 0) {
            if (null == this.result) {
                this.result = result;
            } else {
                this.result.addMore(result);
            }
        }
    }

    @Override
    protected GsonRequest<PostCommentData> getRefreshRequest(Map<String, String> requestHeaders,
                                                             Response.Listener<PostCommentData> listener, Response.ErrorListener errorListener) {
        // The flag is cleared as soon as one request is built, so later refreshes fall back to the
        // paged hot-topic URL.
        if (skipFromMyPostMessage) {
            // 特殊情况：从消息跳转，加载对应贴子的评论
            loadDataRefreshRequest = new GsonRequest<PostCommentData>(Request.Method.GET, getCommentUrl(),
                    PostCommentData.class, requestHeaders, listener, errorListener);
            skipFromMyPostMessage = false;
        } else {
            loadDataRefreshRequest = new GsonRequest<PostCommentData>(Request.Method.GET, getAPIUrl(true),
                    PostCommentData.class, requestHeaders, listener, errorListener);
        }
        return loadDataRefreshRequest;
    }

    @Override
    protected GsonRequest<PostCommentData> getLoadMoreRequest(int start, Map<String, String> requestHeaders,
                                                              Response.Listener<PostCommentData> listener, Response.ErrorListener errorListener) {
        loadDataRefreshRequest = new GsonRequest<PostCommentData>(Request.Method.GET, getAPIUrl(false),
                PostCommentData.class, requestHeaders, listener, errorListener);
        return loadDataRefreshRequest;
    }

    /**
     * 刷新成功结束
     */
    @Override
    protected void onLoadDataRefreshCompleted(final PostCommentData result) {
        // The skip flag was normally already cleared in getRefreshRequest, so this usually updates
        // lastCommentId from the refreshed page.
        if (!skipFromMyPostMessage) {
            getLastItemPostId(result);
        }
        // The page index is reset before delegating, so a load-more triggered from the base
        // handling already requests page 2.
        currentPageIndex = 1;
        super.onLoadDataRefreshCompleted(result);
    }

    @Override
    protected void onLoadDataMoreCompleted(final PostCommentData result) {
        getLastItemPostId(result);
        // Advanced only on success, so a failed load-more retries the same page.
        currentPageIndex = currentPageIndex + 1;
        super.onLoadDataMoreCompleted(result);
    }

    public void setPostId(int postId) {
        this.postId = postId;
    }

    /**
     * Read when the URL is built, so it takes effect on the next refresh or load-more.
     */
    public void setSortType(int sortType) {
        this.sortType = sortType;
    }
}
