/*
 * Reacts to a post picked through the adapter's more-operation listener by broadcasting a
 * DeletePostEvent for it and closing the screen, without sending any delete request itself.
 */
package com.lorrorex.zhiyuan.activity.loveshare;

import com.lorrorex.zhiyuan.bean.DeletePostEvent;
import com.lorrorex.zhiyuan.model.contact.Post;
import com.lorrorex.zhiyuan.view.qacommunity.PostSelectedListener;

import de.greenrobot.event.EventBus;

class PostDeleteListener implements PostSelectedListener {
    final LoveshareHotActivity activity;

    PostDeleteListener(LoveshareHotActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPostSelected(Post post) {
        EventBus.getDefault().post(DeletePostEvent.build(post));
        activity.finish();
    }

}
