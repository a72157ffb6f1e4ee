/*
 * Carries an unread message count and a flag for whether any unread message exists, each behind a
 * plain getter.
 */
package com.lorrorex.zhiyuan.model.contact;

public class PubNewMsgData extends ContractBase {
    public int msg_total;//未读消息数
    public boolean has_new_msg;//是否有未读消息

    public int getMessageTotal() {
        return msg_total;
    }

    public boolean hasNewMsg() {
        return has_new_msg;
    }
}
