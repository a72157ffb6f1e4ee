/*
 * Carries QAMessageStatusData about the user's question-and-answer messages to receivers; build
 * stores the reference as given and sets no event key at all.
 */
package com.lorrorex.zhiyuan.bean;

import com.lorrorex.zhiyuan.model.contact.QAMessageStatusData;

/**
 * 轮询服务获取的我的问答的消息通知事件
 * 
 */
public class QAMyMessageStatusChangedEvent extends BaseEvent {
    public QAMessageStatusData data;

    public static QAMyMessageStatusChangedEvent build(QAMessageStatusData qaMessageStatusData) {
        QAMyMessageStatusChangedEvent statusChangedEvent = new QAMyMessageStatusChangedEvent();
        statusChangedEvent.data = qaMessageStatusData;

        return statusChangedEvent;
    }
}
