/*
 * One banner for a hot post, holding its title, subheading, cover image, link target and post id.
 */
package com.lorrorex.zhiyuan.model.contact;

public class LoveshareBanner
{
    public String share_url;        // 点击跳转地址
    public String subheading;       // 副标题
    public String title;            // 标题

    public Cover cover;

    public class Cover {
        public int height;          // 图片高度
        public int width;           // 图片宽度
        public String url;          // 图片URL地址
    }

    public int post_id;             //帖子id

}
