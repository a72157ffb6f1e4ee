/*
 * Sends one praise or unpraise request for a post. It bumps the post's in-flight praise counter
 * and picks the operation from the post's current praised flag. It then builds a GET URL from the
 * session id, post id and operation. The response and error listeners both receive the praised
 * value read here.
 */
package com.lorrorex.zhiyuan.view.qacommunity;

import com.android.volley.Request;
import com.android.volley.Response;
import com.lorrorex.zhiyuan.model.SignInUser;
import com.lorrorex.zhiyuan.model.contact.ContractBase;
import com.lorrorex.zhiyuan.model.contact.Post;
import com.lorrorex.zhiyuan.network.GsonRequest;
import com.lorrorex.zhiyuan.network.RequestManager;
import com.lorrorex.zhiyuan.response.UrlConstants;
import com.lorrorex.zhiyuan.util.NetworkUtil;

class PostPraiseRunnable implements Runnable {

    final PostActionView actionView;

    private Post post;

    public PostPraiseRunnable(PostActionView actionView, Post post) {
        this.actionView = actionView;
        this.post = post;
    }

    public Post getPost() {
        return post;
    }

    @Override
    public void run() {
        // Without a post or a network, nothing is sent and the counter is not bumped.
        if (post != null && NetworkUtil.isNetworkAvailable(actionView.getContext())) {
            // 设置当前发起赞操作的次数
            post.setPraiseRequestingCount(post.getPraiseRequestingCount() + 1);

            // The local copy shadows the field; both listeners get this same post object.
            Post post = this.post;
            boolean praised = post.getPraised();
            int operationType = 0;
            // The operation is 0 when the post is not yet praised and 1 when it already is.
            if (praised) {
                // 已赞
                operationType = 1;
            }
            String url = String.format(UrlConstants.postPraiseUrl, SignInUser.getInstance().getSessionId(), post.getPostID(),
                    operationType);
            Response.Listener<ContractBase> listener = new PostPraiseResponseListener(PostPraiseRunnable.this, post, praised);
            Response.ErrorListener errorListener = new PostPraiseErrorListener(PostPraiseRunnable.this, post, praised);

            GsonRequest<ContractBase> request = new GsonRequest<ContractBase>(Request.Method.GET, url, ContractBase.class, null,
                    listener, errorListener);

            // This runnable is passed along with the request to RequestManager.add.
            RequestManager.add(request, PostPraiseRunnable.this);
        }
    }

}
