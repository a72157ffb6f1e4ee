/*
 * Sends a praise request for one comment when run. It needs a non-null comment and an available
 * network, or it does nothing. The URL carries the session id, the view's position, the comment id
 * and the praised flag as 1 or 0. Both the reply listener and the error listener get the same
 * comment and flag, and the request is tagged with this runnable.
 */
package com.lorrorex.zhiyuan.view.loveshare;

import com.android.volley.Request;
import com.lorrorex.zhiyuan.response.UrlConstants;
import com.lorrorex.zhiyuan.model.SignInUser;
import com.lorrorex.zhiyuan.model.contact.ContractBase;
import com.lorrorex.zhiyuan.model.contact.PostCommentInfo;
import com.lorrorex.zhiyuan.network.GsonRequest;
import com.lorrorex.zhiyuan.network.RequestManager;
import com.lorrorex.zhiyuan.util.NetworkUtil;

class PraiseRunnable implements Runnable {
    private PostCommentInfo info;
    final LoveShareCommentActionView view;
    public PraiseRunnable(LoveShareCommentActionView lv, PostCommentInfo info){
        this.view =lv;
        this.info = info;
    }

    public PostCommentInfo getInfo() {
        return info;
    }

    @Override
    public void run() {
        if (info != null && NetworkUtil.isNetworkAvailable(view.getContext())) {

            final PostCommentInfo refInfo = info;

            // The flag is read once here, so the URL and both listeners agree even if the
            // comment's praised field changes before the reply arrives. For example, praised true
            // sends 1 and both listeners get true.
            boolean isPraised = refInfo.praised;
            String url = String.format(UrlConstants.postPraiseCommentUrl,
                    SignInUser.getInstance().getSessionId(),
                    view.position,
                    refInfo.comment_id,
                    isPraised ? 1 : 0);

            RequestManager.addRequest(
                    new GsonRequest<ContractBase>(
                            Request.Method.GET,
                            url,
                            ContractBase.class,
                            null,
                            new PraiseResponseListener(this,refInfo, isPraised),
                            new PraiseErrorListener(this,refInfo, isPraised)),
                    this);
        }
    }
}
