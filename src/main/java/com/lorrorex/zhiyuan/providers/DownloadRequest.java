/*
 * Builds a system DownloadManager.Request step by step: each setter forwards to the wrapped
 * request and returns this, so calls chain. DownloadManagerHelper.enqueue reads the wrapped
 * request from the package-private field, so every setting must be made before enqueue.
 */
package com.lorrorex.zhiyuan.providers;

import android.app.DownloadManager;
import android.net.Uri;

/**
 * 一个下载任务，交给 android.app.DownloadManager.Request
 */
public class DownloadRequest {

    final DownloadManager.Request request;

    public DownloadRequest(Uri uri) {
        request = new DownloadManager.Request(uri);
    }

    public DownloadRequest setTitle(CharSequence title) {
        request.setTitle(title);
        return this;
    }

    public DownloadRequest setDescription(CharSequence description) {
        request.setDescription(description);
        return this;
    }

    /**
     * @param flags DownloadManager.Request.NETWORK_MOBILE (1) | NETWORK_WIFI (2)
     */
    public DownloadRequest setAllowedNetworkTypes(int flags) {
        // Flags can be combined: 1 | 2 = 3 allows both mobile data and Wi-Fi.
        request.setAllowedNetworkTypes(flags);
        return this;
    }

    public DownloadRequest setAllowedOverRoaming(boolean allowed) {
        request.setAllowedOverRoaming(allowed);
        return this;
    }

    public DownloadRequest setDestinationInExternalPublicDir(String dirType, String subPath) {
        request.setDestinationInExternalPublicDir(dirType, subPath);
        return this;
    }

    public DownloadRequest setMimeType(String mimeType) {
        request.setMimeType(mimeType);
        return this;
    }
}
