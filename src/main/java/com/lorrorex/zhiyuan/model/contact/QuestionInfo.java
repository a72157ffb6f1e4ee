package com.lorrorex.zhiyuan.model.contact;

import java.util.List;

/**
 * 题目：
 * 包括题目内容和选项
 */
public class QuestionInfo {
	public int question_id; // 题号，通过ID可以拼图片URL
	public String question; // 题目文本
	public List<String> answers; // 选项列表
	/**
	 * Held as text, not as an index into answers.
	 */
	public String user_answer; // 用户答案
}
