/*
 * Pairs the total number of hot posts with the banners loaded.
 */
package com.lorrorex.zhiyuan.model.contact;

import java.util.List;

public class LoveshareBannerData
{
    public int hot_topic_total;     // 帖子总数
    public List<LoveshareBanner> hot_topics;
}
