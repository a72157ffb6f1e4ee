/*
 * Base for server responses. Every subclass inherits a numeric status, error text, server time and
 * a has_question value, and each predicate below compares status against one named code. A fresh
 * object has status 0 because ints default to zero.
 */
package com.lorrorex.zhiyuan.model.contact;

public class ContractBase {

	/**
	 * Status codes compared against status. A code without a predicate here must be checked
	 * through getStatus.
	 */
	public static final int STATUS_SUCCESS = 0;
	public static final int STATUS_PARAM_VALUE_ERROR = 6;
	public static final int STATUS_PHONE_NUMBER_REGISTERED = 11;
	public static final int STATUS_VERIFY_CODE_FAILED = 12;
	public static final int STATUS_PHONE_NUMBER_NOT_EXIST = 13;
	public static final int STATUS_PWD_FAILED = 17;
	public static final int STATUS_SESSION_TIMEOUT = 16;
	public static final int STATUS_LACK_CNY = 21;
	public static final int STATUS_ILLEGAL_ORDER = 22;
	public static final int STATUS_CAN_NOT_BUY_FREE_GIFT = 52;
	public static final int STATUS_SIGN_IN_OTHER_DEVICE = 29;
	public static final int STATUS_CHATROOM_BANNED = 30;
	public static final int STATUS_CHATROOM_NOT_OPEN = 34;
	public static final int STATUS_POST_DELETED = 61;
	public static final int STATUS_COMMENT_REPLAY_DELETED = 58;
	public static final int STATUS_COMMENT_DELETED = 59;
	public static final int STATUS_POST_ILLEGAL_CHARACTER = 64;
	public static final int STATUS_POST_GAG = 65;
	public static final int STATUS_PRODUCT_LACK_MALL = 70;
	public static final int STATUS_ORDER_OUT_OF_TIME = 71;
	public static final int STATUS_ORDER_OUT_OF_SERVICE = 73;
	public static final int STATUS_VIDEO_LIVE_NOT_STARTED = 74;
	public static final int STATUS_VIDEO_LIVE_FINISHED = 75;
	public static final int STATUS_VIDEO_LIVE_ORDER_EXIST = 77;
	public static final int STATUS_ACCOUNT_FORBIDDEN = 78;

	public int status;
	public String error_info;
	public long server_time;
	public int has_question;

	public String getErrorInfo() {
		return error_info;
	}

	public int getStatus() {
		return status;
	}

	public int getHas_question() {
		return has_question;
	}

	/**
	 * True only when status is 0, so an object whose status was never set also passes.
	 */
	public boolean isSeccuss() {
		return this.status == STATUS_SUCCESS;
	}

	public boolean isProductLackMall() {
		return this.status == STATUS_PRODUCT_LACK_MALL;
	}

	public boolean isIllegalOrder() {
		return this.status == STATUS_ILLEGAL_ORDER;
	}

	public boolean isOrderOutOfTime() {
		return this.status == STATUS_ORDER_OUT_OF_TIME;
	}

	public boolean isOutOfService() {
		return this.status == STATUS_ORDER_OUT_OF_SERVICE;
	}

	/**
	 * Matches STATUS_CAN_NOT_BUY_FREE_GIFT, 52.
	 */
	public boolean canNotBuy(){
		return this.status == STATUS_CAN_NOT_BUY_FREE_GIFT;
	}

	/**
	 * Prints only status and error_info; server_time and has_question are left out.
	 */
	@Override
	public String toString() {
		return "ContractBase[status=" + status + ",error_info=" + error_info + "]";
	}
}
