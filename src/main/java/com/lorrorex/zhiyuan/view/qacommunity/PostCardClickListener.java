/*
 * Click listener bound to a post-and-comment card; its onClick has an empty body, so clicks routed
 * here have no effect.
 */
package com.lorrorex.zhiyuan.view.qacommunity;

import android.view.View;

class PostCardClickListener implements View.OnClickListener {

    final PostAndCommentCard card;

    PostCardClickListener(PostAndCommentCard card) {
        this.card = card;
    }

    @Override
    public void onClick(View v) {
    }

}
