/*
 * Wraps a DownloadManager.Query that DownloadManagerHelper reads through the package-private
 * field; the setter returns this so calls chain.
 */
package com.lorrorex.zhiyuan.providers;

import android.app.DownloadManager;

/**
 * 下载查询条件，交给 android.app.DownloadManager.Query
 */
public class DownloadQuery {

    final DownloadManager.Query query = new DownloadManager.Query();

    public DownloadQuery setFilterById(long id) {
        query.setFilterById(id);
        return this;
    }
}
