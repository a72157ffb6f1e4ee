/*
 * Lists ranking types as name and value string pairs, with no status fields.
 */
package com.lorrorex.zhiyuan.model.contact;

import java.util.List;

public class CollegeRakingConditionData{
	public List<CollegeRakingCondition> rank_types;

	public static class CollegeRakingCondition {
		public String name;
		public String value;
	}
}
