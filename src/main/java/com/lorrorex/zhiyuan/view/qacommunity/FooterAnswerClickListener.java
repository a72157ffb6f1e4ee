/*
 * Click handler for the post footer that opens the Q&A publish screen for the footer's post and
 * reports an AnswerQuestion event.
 */
package com.lorrorex.zhiyuan.view.qacommunity;

import android.view.View;

import com.lorrorex.zhiyuan.ZhiyuanApplication;
import com.lorrorex.zhiyuan.view.AppNavigator;

class FooterAnswerClickListener implements View.OnClickListener {

    final PostFooterView footerView;

    FooterAnswerClickListener(PostFooterView footerView) {
        this.footerView = footerView;
    }

    @Override
    public void onClick(View v) {
        // Clicks that arrive before a post is bound are ignored.
        if (footerView.post != null) {
            AppNavigator.openQaPublishFrom(footerView.getContext(), footerView.post, 1);
            ZhiyuanApplication.getInstance().onEvent("AnswerQuestion");
        }
    }
}
