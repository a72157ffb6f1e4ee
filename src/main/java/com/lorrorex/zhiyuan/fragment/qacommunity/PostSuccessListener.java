/*
 * Sorts the publish reply into a success or an error code for PublishBulletinFragment.
 */
package com.lorrorex.zhiyuan.fragment.qacommunity;

import android.content.Context;

import com.android.volley.Response;
import com.lorrorex.zhiyuan.model.contact.PublishPostReplyData;
import com.lorrorex.zhiyuan.response.CommonResponseHandler;
import com.lorrorex.zhiyuan.view.loveshare.PostStatus;

class PostSuccessListener implements Response.Listener<PublishPostReplyData> {

    final PublishBulletinFragment fragment;

    final Context context;

    PostSuccessListener(PublishBulletinFragment fragment, Context context) {
        this.fragment = fragment;
        this.context = context;
    }

    @Override
    public void onResponse(PublishPostReplyData data) {
        // A null reply skips every check and ends at the -1 error below.
        if (data != null) {
            // A status the common handler takes (e.g. signed out elsewhere) counts as a failed post.
            if (CommonResponseHandler.handleStatus(context, data.status, data.error_info)) {
                fragment.onPostError(-1);
                return;
            }
            if (data.isSeccuss()) {
                fragment.onPostResult(data);
                return;
            } else if (data.getStatus() != 0) {
                fragment.onPostError(data.getStatus());
                return;
            }
        }
        fragment.onPostError(-1);
    }
}
