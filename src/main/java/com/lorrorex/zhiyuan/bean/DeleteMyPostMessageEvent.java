/*
 * Holds only an int message id, assigned directly since this class has no factory.
 */
package com.lorrorex.zhiyuan.bean;

/**
 * 删除我的私信事件
 */
public class DeleteMyPostMessageEvent extends BaseEvent {
	public int msgId;
}
