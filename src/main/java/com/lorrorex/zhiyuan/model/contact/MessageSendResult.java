/*
 * Server reply to a sent message, with the assigned message id, the creation time in milliseconds
 * and a download URL.
 */
package com.lorrorex.zhiyuan.model.contact;

public class MessageSendResult extends ContractBase
{
    public class Result {
        public long create_time;      //创建时间。unix时间戳，精确到毫秒
        public String download_url;   // 下载地址
        public int msg_id;            // 消息ID
    }

    public Result result;

}
