/*
 * Receives a post; DeletePostCallback calls it with the answer post after a delete succeeds.
 */
package com.lorrorex.zhiyuan.view.qacommunity;

import com.lorrorex.zhiyuan.model.contact.Post;

public interface PostSelectedListener {
    void onPostSelected(Post post);
}
