package com.lorrorex.zhiyuan.bean;

/**
 * 分享的平台信息
 *
 *
 */
public class SharedPlatInfo {

    /**
     * 平台是否可用
     */
    public boolean enable;
    /**
     * 平台标题标签
     */
    public String sharedTitle ;
    /**
     * 可点击的图标
     */
    public int sharedImage ;
    /**
     * 不可点击的图标
     */
    public int disenableImage;
}
