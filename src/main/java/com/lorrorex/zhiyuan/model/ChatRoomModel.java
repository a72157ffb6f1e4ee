/*
 * Data holder with public fields for one chat room: room id, teacher, system tip, password,
 * consult start and end times, role, host and port, plus a list of history messages.
 */
package com.lorrorex.zhiyuan.model;

import com.lorrorex.zhiyuan.chat.data.ChatBodyInfo;
import com.lorrorex.zhiyuan.model.contact.ContractBase;

import java.util.List;

/**
 * 聊天室信息及历史记录
 *
 */
public class ChatRoomModel extends ContractBase {

    public String room_id;
    public int teacher_id;
    public String sys_tip;
    public String password;
    public long consult_start_time;
    public long consult_end_time;
    public int role;
    public String host;
    public int port;

    public String teacher_name;
    public List<ChatBodyInfo> history;

}
