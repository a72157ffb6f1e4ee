/*
 * Delivers the rank filter conditions fetched for major ranking together with a success flag;
 * build sets both.
 */
package com.lorrorex.zhiyuan.bean;

import com.lorrorex.zhiyuan.model.contact.MajorOrderbyFilterListData;

import java.util.List;

/**
 * 专业排名筛选获取数据事件
 * 
 */
public class MajorOrderbyListDataEvent extends BaseEvent {
    public List<MajorOrderbyFilterListData.RankConditions> rank_conditions;
    public boolean isSuccess;

    /**
     * build stores the list and flag independently, so nothing ties a false isSuccess to an empty
     * or null list.
     */
    public static MajorOrderbyListDataEvent build(List<MajorOrderbyFilterListData.RankConditions> listData, boolean isSuccess) {
        MajorOrderbyListDataEvent event = new MajorOrderbyListDataEvent();
        event.rank_conditions = listData;
        event.isSuccess = isSuccess;
        return event;
    }
}
