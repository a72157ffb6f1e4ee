/*
 * Receives the server reply to posting an evaluation and routes it to the fragment as a success, a
 * server status error or a generic -1 error.
 */
package com.lorrorex.zhiyuan.fragment.teacher;

import android.content.Context;

import com.android.volley.Response;
import com.lorrorex.zhiyuan.model.contact.TeacherEvaluateReplyData;
import com.lorrorex.zhiyuan.response.CommonResponseHandler;

/*default*/ class EvaluateReplyListener implements Response.Listener<TeacherEvaluateReplyData> {

    final TeacherEvaluateFragment fragment;
    final Context context;

    EvaluateReplyListener(final TeacherEvaluateFragment frag, Context c) {
        fragment = frag;
        context = c;
    }

    @Override
    public void onResponse(TeacherEvaluateReplyData response) {
        onReplyReceived(response);
    }


    public void onReplyReceived(final TeacherEvaluateReplyData reply) {
        if (reply != null) {
            // When the shared status handler reports that it has dealt with the status, the post
            // is marked failed and an open progress dialog is dismissed here, because neither
            // publish callback runs.
            if (CommonResponseHandler.handleStatus(context, reply.status, reply.error_info)) {
                fragment.setState(EvaluateState.PostFailed);
                if (fragment.progressDialog != null && fragment.progressDialog.isShowing()) {
                    fragment.progressDialog.dismiss();
                }
            } else {
                if (reply != null && reply.isSeccuss()) {
                    fragment.onPublishSuccess(reply);
                } else if (reply != null && reply.getStatus() != 0) {
                    fragment.onPublishError(reply.getStatus());
                } else {
                    fragment.onPublishError(-1);
                }
            }
        } else {
            fragment.onPublishError(-1);
        }
    }


}
