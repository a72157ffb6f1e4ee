/*
 * Volley listener that turns a successful Q&A message-status reply into a
 * QAMyMessageStatusChangedEvent on the default EventBus.
 */
package com.lorrorex.zhiyuan.util;

import com.android.volley.Response;
import com.lorrorex.zhiyuan.bean.QAMyMessageStatusChangedEvent;
import com.lorrorex.zhiyuan.model.contact.QAMessageStatusData;

import de.greenrobot.event.EventBus;

/**
 * 问答消息状态读取成功：发出 QAMyMessageStatusChangedEvent
 */
class MessageStatusListener implements Response.Listener<QAMessageStatusData> {

    @Override
    public void onResponse(QAMessageStatusData response) {
        // A null or unsuccessful reply is dropped silently; subscribers get no event and no error.
        if (response != null && response.isSeccuss()) {
            EventBus.getDefault().post(QAMyMessageStatusChangedEvent.build(response));
        }
    }
}
