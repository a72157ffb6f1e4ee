/*
 * Singleton model for one answer's replies. Callers set the post, the comment and, optionally, a
 * replied id through setData before loading. Refresh builds either the normal detail URL or, once
 * after a jump from a message, the URL around the replied reply. Load-more asks for PAGE_SIZE
 * replies after the last reply id held, and commitAddMore merges non-empty pages into the shared
 * result, whose reply_total drives getTotalCount.
 */
package com.lorrorex.zhiyuan.model;

import com.android.volley.Request;
import com.android.volley.Response;
import com.lorrorex.zhiyuan.model.base.RefreshLoadMoreModel;
import com.lorrorex.zhiyuan.model.contact.PostReplyData;
import com.lorrorex.zhiyuan.model.contact.PostReplyInfo;
import com.lorrorex.zhiyuan.network.GsonRequest;
import com.lorrorex.zhiyuan.response.UrlConstants;

import java.util.Map;

/**
 * 回答详情model: one answer and its replies. Load-more pages on the id of the last reply held.
 */
public class QAReplyDetailModel extends RefreshLoadMoreModel<PostReplyData> {

    private static final int PAGE_SIZE = 20;

    private static QAReplyDetailModel instance = new QAReplyDetailModel();

    private int postId;

    private int commentId;

    private int repliedId;

    // 从消息跳转：加载被回复的那条回复所在的列表
    private boolean skipFromMyPostMessage;

    private QAReplyDetailModel() {
    }

    public static QAReplyDetailModel getInstance() {
        return instance;
    }

    public void setData(int postId, int commentId) {
        // The two-argument form resets repliedId to 0 and clears the message-jump flag.
        setData(postId, commentId, 0, false);
    }

    public void setData(int postId, int commentId, int repliedId, boolean skipFromMyMessage) {
        this.postId = postId;
        this.commentId = commentId;
        this.repliedId = repliedId;
        this.skipFromMyPostMessage = skipFromMyMessage;
    }

    /**
     * Scans from the end so trailing null entries are skipped, and returns 0 when no replies are
     * held.
     */
    private int getLastReplyId() {
        if (result != null && result.replys != null) {
            for (int i = result.replys.size() - 1; i >= 0; i--) {
                PostReplyInfo reply = result.replys.get(i);
                if (reply != null) {
                    return reply.reply_id;
                }
            }
        }
        return 0;
    }

    @Override
    public void clear() {
        // The held result is cleared in place rather than dropped, so later pages are merged into
        // the same object through addMore.
        if (result != null) {
            result.clear();
        }
    }

    @Override
    public int getCurrentSize() {
        return result != null && result.replys != null ? result.replys.size() : 0;
    }

    @Override
    public int getTotalCount() {
        return result == null ? 0 : result.reply_total;
    }

    @Override
    public boolean isEmpty() {
        return getCurrentSize() <= 0;
    }

    @Override
    protected void loadDataFromDB() {
        // do nothing
    }

    @Override
    protected void commitAddMore(PostReplyData result) {
        // Null or empty pages are ignored, so a blank load-more leaves the list and its total
        // unchanged; the first non-empty page becomes the result itself.
        if (result != null && result.replys != null && result.replys.size() != 0) {
            if (this.result == null) {
                this.result = result;
            } else {
                this.result.addMore(result);
            }
        }
    }

    @Override
    protected GsonRequest<PostReplyData> getRefreshRequest(Map<String, String> headers,
            Response.Listener<PostReplyData> listener, Response.ErrorListener errorListener) {
        String sid = SignInUser.getInstance().getSessionId();
        String url;
        if (skipFromMyPostMessage) {
            url = String.format(UrlConstants.postRepliedReplyUrl, sid, postId, commentId, repliedId);
            // The flag is consumed here, so only the first refresh after setData uses the message
            // URL and later refreshes load the normal list.
            skipFromMyPostMessage = false;
        } else {
            url = String.format(UrlConstants.postCommentDetailUrl, sid, postId, commentId, PAGE_SIZE);
        }
        // The refresh request is kept in loadDataRefreshRequest, while the load-more request is
        // returned without being stored.
        loadDataRefreshRequest = new GsonRequest<PostReplyData>(Request.Method.GET, url,
                PostReplyData.class, headers, listener, errorListener);
        return loadDataRefreshRequest;
    }

    @Override
    protected GsonRequest<PostReplyData> getLoadMoreRequest(int currentIndex, Map<String, String> headers,
            Response.Listener<PostReplyData> listener, Response.ErrorListener errorListener) {
        String url = String.format(UrlConstants.postCommentRepliesUrl, SignInUser.getInstance().getSessionId(),
                postId, commentId, getLastReplyId(), PAGE_SIZE);
        return new GsonRequest<PostReplyData>(Request.Method.GET, url, PostReplyData.class, headers,
                listener, errorListener);
    }
}
