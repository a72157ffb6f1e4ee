/*
 * Three flags for new follows, questions and answers, read together by QAMessageStatusData.
 */
package com.lorrorex.zhiyuan.model.contact;

public class QAMessageStatus {
	public boolean follows;
	public boolean questions;
	public boolean answers;
}
