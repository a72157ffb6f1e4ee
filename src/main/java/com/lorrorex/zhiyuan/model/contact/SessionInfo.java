/*
 * Carries the session id string returned by the server, with no logic of its own.
 */
package com.lorrorex.zhiyuan.model.contact;

public class SessionInfo extends ContractBase {

	/**
	 * 校验后台sessionId
	 */
	public String session_id;
}
