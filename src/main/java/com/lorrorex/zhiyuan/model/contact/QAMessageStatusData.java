/*
 * Wraps QAMessageStatus and reports a new message when any of its three flags is set.
 */
package com.lorrorex.zhiyuan.model.contact;

public class QAMessageStatusData extends ContractBase {
	public QAMessageStatus msg_status;

	/**
	 * A null msg_status gives false rather than an exception.
	 */
	public boolean hasNewMessage() {
		return msg_status != null && (msg_status.answers || msg_status.questions || msg_status.follows);
	}
}
