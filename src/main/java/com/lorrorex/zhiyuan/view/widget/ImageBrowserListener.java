/*
 * Receives the tapped view itself, so one listener can serve several viewers.
 */
package com.lorrorex.zhiyuan.view.widget;

/**
 * Told by ImageBrowserView when its image is tapped.
 */
public interface ImageBrowserListener {

    public void onImageClick(ImageBrowserView view);
}
