/*
 * A page of quiz questions with a total and a version. addMore appends questions from later pages
 * that contains does not find. Comparing getCurrentSize with getTotalCount gives how many are
 * still unloaded.
 */
package com.lorrorex.zhiyuan.model.contact;

import java.util.List;

public class QuestionSetPaper extends ContractBase {
	public int total;
	public int version;
	public List<QuestionInfo> questions;


	public int getCurrentSize() {
		return questions == null ? 0 : questions.size();
	}


	public void addMore(QuestionSetPaper questionClen) {
		if (null != questionClen && null != questionClen.questions) {
			// When the current list is null or empty, the incoming list is adopted by reference
			// rather than copied.
			if (questions != null && questions.size() != 0) {
				for (QuestionInfo cmntInfo : questionClen.questions) {
					if (!questions.contains(cmntInfo)) questions.add(cmntInfo);
				}
			} else {
				questions = questionClen.questions;
			}
		}
	}

	public void clear() {
		if (questions != null) {
			questions.clear();
		}
	}


	public int getTotalCount() {
		return total;
	}
}
