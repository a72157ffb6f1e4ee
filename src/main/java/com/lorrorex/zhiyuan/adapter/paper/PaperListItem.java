/*
 * Plain mutable record of one saved result; HistoryResultAdapter reads timestamp as epoch
 * milliseconds, and paperId is the key the delete listener clears.
 */
package com.lorrorex.zhiyuan.adapter.paper;

/**
 * 一次已完成的测评结果，保存在本地（CommonPreferences），测评首页按时间先后列出
 */
public class PaperListItem {
    public int paperId;
    public String name;
    public long timestamp;
    public String url;
    public String shareUrl;

    public PaperListItem(int paperId, String name, long timestamp, String url, String shareUrl) {
        this.paperId = paperId;
        this.name = name;
        this.timestamp = timestamp;
        this.url = url;
        this.shareUrl = shareUrl;
    }
}
