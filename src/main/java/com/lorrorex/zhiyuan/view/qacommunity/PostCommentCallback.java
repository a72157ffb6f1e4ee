/*
 * Single-method callback that is handed a PostCommentInfo comment.
 */
package com.lorrorex.zhiyuan.view.qacommunity;

import com.lorrorex.zhiyuan.model.contact.PostCommentInfo;

public interface PostCommentCallback {

    public void onComment(PostCommentInfo comment);

}
