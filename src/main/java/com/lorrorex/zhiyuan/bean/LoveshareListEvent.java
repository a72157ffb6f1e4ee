/*
 * Carries PostListData for the list; build stores the reference unchanged and leaves the event key
 * untouched.
 */
package com.lorrorex.zhiyuan.bean;

import com.lorrorex.zhiyuan.model.contact.PostListData;

/**
 * 爱心墙列表数据事件
 * 
 */
public class LoveshareListEvent extends BaseEvent {
    public PostListData data;

    public static LoveshareListEvent build(PostListData listData) {
        LoveshareListEvent listEvent = new LoveshareListEvent();
        listEvent.data = listData;

        return listEvent;
    }
}
