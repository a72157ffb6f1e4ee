/*
 * Carries the welcome screen's cover image, its display time and the exam countdown values.
 */
package com.lorrorex.zhiyuan.model.contact;

public class WelcomePageInfo extends ContractBase {

    public ImageInfo welcome_cover;// 封面
    public int hold_time;          //封面显示时间
    public int coming_year;        //当前时间最近高考年份
    public int days_left;          //当前时间距离最近高考年份的天数;
}
