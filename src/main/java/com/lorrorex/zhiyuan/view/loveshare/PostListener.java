/*
 * A one-method callback that receives a Post, the counterpart of PostCommentListener for posts.
 */
package com.lorrorex.zhiyuan.view.loveshare;

import com.lorrorex.zhiyuan.model.contact.Post;

public interface PostListener {
    void accept(Post post);
}
