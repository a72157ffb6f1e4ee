/*
 * Maps the new-message check: a flag plus a total count, both printed by toString.
 */
package com.lorrorex.zhiyuan.model.contact;

/**
 * ClassName: NewMsgInfo
 * Function: 新消息 response 对应的类
 */
public class NewMsgInfo extends ContractBase {

	public boolean has_new_msg;
	public int msg_total;
	
	@Override
	public String toString() {
		return "NewMsgInfo [has_new_msg=" + has_new_msg + ", msg_total="
				+ msg_total + "]";
	}
	
}
