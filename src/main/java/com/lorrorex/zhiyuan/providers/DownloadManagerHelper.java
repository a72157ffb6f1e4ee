/*
 * Forwards enqueue, query and remove to the system DownloadManager, taken from the application
 * context. DownloadRequest and DownloadQuery hand over their wrapped objects through
 * package-private fields. The id returned by enqueue is what DownloadQuery.setFilterById and
 * remove take.
 */
package com.lorrorex.zhiyuan.providers;

import android.app.DownloadManager;
import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;

import com.lorrorex.zhiyuan.ZhiyuanApplication;

/**
 * 系统下载服务 (android.app.DownloadManager) 的入口
 */
public class DownloadManagerHelper {

    private final DownloadManager downloadManager;

    /**
     * 系统下载服务只处理本应用的下载，resolver 与 packageName 不再需要
     */
    public DownloadManagerHelper(ContentResolver resolver, String packageName) {
        this.downloadManager = (DownloadManager) ZhiyuanApplication.getContext().getSystemService(Context.DOWNLOAD_SERVICE);
    }

    /**
     * 是否可查看其他应用的下载：系统下载服务总是只返回本应用的下载
     */
    public void setAccessAllDownloads(boolean accessAllDownloads) {
    }

    public long enqueue(DownloadRequest request) {
        return downloadManager.enqueue(request.request);
    }

    public Cursor query(DownloadQuery query) {
        // The caller owns the returned Cursor and must close it.
        return downloadManager.query(query.query);
    }

    public int remove(long id) {
        // Returns how many downloads were removed.
        return downloadManager.remove(id);
    }
}
