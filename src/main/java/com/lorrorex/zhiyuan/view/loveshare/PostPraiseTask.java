/*
 * Runnable that sends a post's praise state to the server after LoveShareCommentActionView has
 * flipped it locally. It skips the request when the post is null or the network is down. Otherwise
 * it raises the post's requesting counter and builds a GET URL from the session id, the post id
 * and 1 or 0 for the current praised flag. It then registers the request with RequestManager,
 * tagged with this task, and the response and error listeners are given this task.
 */
package com.lorrorex.zhiyuan.view.loveshare;

import com.android.volley.Request;
import com.lorrorex.zhiyuan.response.UrlConstants;
import com.lorrorex.zhiyuan.model.SignInUser;
import com.lorrorex.zhiyuan.model.contact.ContractBase;
import com.lorrorex.zhiyuan.model.contact.Post;
import com.lorrorex.zhiyuan.network.GsonRequest;
import com.lorrorex.zhiyuan.network.RequestManager;
import com.lorrorex.zhiyuan.util.NetworkUtil;

class PostPraiseTask implements Runnable {

    private Post post;

    final LoveShareCommentActionView commentView;

    public PostPraiseTask(LoveShareCommentActionView commentView, Post post) {
        this.commentView = commentView;
        this.post = post;
    }

    public Post getPost() {
        return post;
    }

    @Override
    public void run() {
        if(post == null) {
            return ;
        }

        if(!NetworkUtil.isNetworkAvailable(commentView.getContext())) {
            return ;
        }

        // The counter is raised before the request is built, to mark one more praise request in
        // flight for this post.
        post.setPraiseRequestingCount(post.getPraiseRequestingCount() + 1);

        Post postCopy = post;

        boolean oldState = postCopy.getPraised();
        // The flag already holds the state after the user's toggle, so a post that has just been
        // praised sends 1 and one that has just been unpraised sends 0.
        int currentState = oldState ? 1 : 0;

        String url = String.format(UrlConstants.postPraiseUrl, SignInUser.getInstance().getSessionId(),
                postCopy.getPostID(), currentState);

        GsonRequest request = new GsonRequest(Request.Method.GET,
                url, ContractBase.class, null,
                new ContractResponseListener(this), new ContractErrorListener(this));

        // The task itself is the request tag, so requests can be grouped by the task that issued
        // them.
        RequestManager.addRequest(request, this);
    }
}
