/*
 * Receives post card actions; the click listener sends 0 for share, 1 for comment and 2 for
 * praise, with comment and reply as null.
 */
package com.lorrorex.zhiyuan.view.qacommunity;

import com.lorrorex.zhiyuan.model.contact.Post;
import com.lorrorex.zhiyuan.model.contact.PostCommentInfo;
import com.lorrorex.zhiyuan.model.contact.PostReplyInfo;

public interface PostActionCallback {

    public void onPostAction(int action, Post post, PostCommentInfo comment, PostReplyInfo reply);

}
