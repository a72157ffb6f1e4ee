/*
 * Reports which kind of search result list succeeded.
 */
package com.lorrorex.zhiyuan.bean;

/**
 * 搜索结果成功事件
 * 
 */
public class SearchResultSuccessEvent extends BaseEvent {
    public static int COLLEGE = 0x00000001;// 列表为学校
    public static int MAJOR = 0x00000002; // 列表为专业
    /**
     * Compare against COLLEGE (1) or MAJOR (2); build does not check the value.
     */
    public int type;

    public static SearchResultSuccessEvent build(int type) {
        SearchResultSuccessEvent event = new SearchResultSuccessEvent();
        event.type = type;
        return event;
    }
}
