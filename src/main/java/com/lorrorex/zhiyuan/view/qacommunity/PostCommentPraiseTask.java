/*
 * Runnable that sends a praise or un-praise request for one comment. It builds a GET URL from the
 * session id, the action view's post id, the comment id, and 1 or 0 from the current praised flag.
 * PraiseSuccessListener or PraiseErrorListener then passes the outcome back to the action view.
 */
package com.lorrorex.zhiyuan.view.qacommunity;

import com.android.volley.Request;
import com.lorrorex.zhiyuan.model.SignInUser;
import com.lorrorex.zhiyuan.model.contact.ContractBase;
import com.lorrorex.zhiyuan.model.contact.PostCommentInfo;
import com.lorrorex.zhiyuan.network.GsonRequest;
import com.lorrorex.zhiyuan.network.RequestManager;
import com.lorrorex.zhiyuan.response.UrlConstants;
import com.lorrorex.zhiyuan.util.NetworkUtil;

class PostCommentPraiseTask implements Runnable {

    private PostCommentInfo commentInfo;

    final PostCommentActionView actionView;

    public PostCommentPraiseTask(PostCommentActionView actionView, PostCommentInfo commentInfo) {
        this.actionView = actionView;
        this.commentInfo = commentInfo;
    }

    public PostCommentInfo getCommentInfo() {
        return commentInfo;
    }

    @Override
    public void run() {
        // With a null comment or no network the task does nothing, and the action view gets no
        // callback.
        if (commentInfo != null) {
            if (!NetworkUtil.isNetworkAvailable(actionView.getContext()))
                return;
            final PostCommentInfo info = commentInfo;
            // The value captured here, not any later one, is what both listeners report back to
            // the view.
            boolean praised = info.praised;//true 取消，false 点赞
            String API = String.format(UrlConstants.postPraiseCommentUrl,
                    SignInUser.getInstance().getSessionId(),
                    actionView.postId,
                    info.comment_id,
                    praised ? 1 : 0);
            GsonRequest request =
                    new GsonRequest<>(Request.Method.GET, API, ContractBase.class, null,
                            new PraiseSuccessListener(this, info, praised),
                            new PraiseErrorListener(this, info, praised)
                    );
            // Queues the request with this task as its tag.
            RequestManager.addRequest(request, this);
        }
    }

}
