/*
 * A one-method callback that receives a PostCommentInfo.
 */
package com.lorrorex.zhiyuan.view.loveshare;

import com.lorrorex.zhiyuan.model.contact.PostCommentInfo;

public interface PostCommentListener {
    void accept(PostCommentInfo postCommentInfo);
}
