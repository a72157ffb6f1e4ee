/*
 * Retry tap handler for the bound NewTextMessageSentView; it only swaps the row's status and
 * progress views and calls refreshContent, without changing the message itself.
 */
package com.lorrorex.zhiyuan.chat.view;

import android.view.View;

/**
 * Retry on the status of an own text: the status hides, the progress shows and the row binds
 * again, as ImageMessageClickListener does for images.
 */
final class SentTextClickListener implements View.OnClickListener {

    final NewTextMessageSentView outerView;

    SentTextClickListener(NewTextMessageSentView outerView) {
        this.outerView = outerView;
    }

    @Override
    public void onClick(View v) {
        // An unbound row ignores the tap.
        if (outerView.message == null) {
            return;
        }
        outerView.statusContainer.setVisibility(View.GONE);
        outerView.sendingProgress.setVisibility(View.VISIBLE);
        outerView.refreshContent();
    }
}
