/*
 * Carries one snapshot of a download's url, status, percent and file path. Fields are set only in
 * create and have no setters, so an event does not change after it is built.
 */
package com.lorrorex.zhiyuan.providers.downloads;

/**
 * 下载进度与结果。status 与 DownloadManager 一致：2 为下载中，8 为完成
 */
public class DownloadEvent {

    private String url;
    private int status;
    private int percent;
    private String filePath;

    public static DownloadEvent create(String url, int status, int percent, String filePath) {
        DownloadEvent event = new DownloadEvent();
        event.url = url;
        event.status = status;
        event.percent = percent;
        event.filePath = filePath;
        return event;
    }

    public String getUrl() {
        return url;
    }

    public int getStatus() {
        return status;
    }

    public String getFilePath() {
        return filePath;
    }
}
