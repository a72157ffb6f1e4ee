/*
 * Click listener that reads ImageBrowserView's listener at tap time, so a listener set later still
 * receives taps; with none set the tap is ignored.
 */
package com.lorrorex.zhiyuan.view.widget;

import android.view.View;

/**
 * Passes a tap on the browsed image to the view's listener.
 */
class ImageClickListener implements View.OnClickListener {

    final ImageBrowserView view;

    ImageClickListener(ImageBrowserView view) {
        this.view = view;
    }

    @Override
    public void onClick(View v) {
        if (view.listener != null) {
            view.listener.onImageClick(view);
        }
    }
}
