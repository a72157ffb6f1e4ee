/*
 * Passes a row tap to HotTopicAdapter's listener. It looks up the post from the holder's position
 * at the moment of the click, so it follows rows that moved after binding.
 */
package com.lorrorex.zhiyuan.adapter.loveshare;

import android.view.View;

class PostActionClickListener implements android.view.View.OnClickListener {
    final HotTopicAdapter outer;
    final PostViewHolder holder;

    PostActionClickListener(HotTopicAdapter hottopicadapter, PostViewHolder postviewholder) {
        outer = hottopicadapter;
        holder = postviewholder;
    }

    public void onClick(View view) {
        if (outer.onItemClickListener != null)
            outer.onItemClickListener.onPostAction(view, outer.getPost(outer.getDataPosition(holder)));
    }
}
