/*
 * Empty holder that QaAnswersAdapter attaches to each row view as its tag.
 */
package com.lorrorex.zhiyuan.adapter.qa;

class AnswerViewHolder {
}
