package com.lorrorex.zhiyuan.adapter.loveshare;

import android.view.View;

import com.lorrorex.zhiyuan.model.contact.Post;

/**
 * Receives the tapped row's view and its post from HotTopicAdapter's row listener.
 */
public interface OnPostActionListener {
    void onPostAction(View view, Post post);
}
