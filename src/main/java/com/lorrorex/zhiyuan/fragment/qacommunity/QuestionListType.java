/*
 * Three tab kinds; their ordinals are 0, 1 and 2 in this order.
 */
package com.lorrorex.zhiyuan.fragment.qacommunity;

/**
 * The tabs of "my Q&A": my questions, my answers, my follows.
 */
public enum QuestionListType {
    QUESTION, ANSWER, FOCUS
}
