/*
 * Holds admission score lines for one college, on top of the shared status fields: history,
 * per-year lines split by batch, per-major lines, expected lines and admission possibilities.
 */
package com.lorrorex.zhiyuan.model.contact;

import java.util.List;

public class CollegeLines extends ContractBase {

	/**
	 * 历年录取线
	 */
	public List<AdmissionLine> line_history;
	/**
	 * 各年份录取线
	 */
	public List<YearLine> lines;
	/**
	 * 二本录取线
	 */
	public List<YearLine> erben_lines;
	/**
	 * 一本录取线
	 */
	public List<YearLine> yiben_lines;
	/**
	 * 专业录取线
	 */
	public List<MajorLine> major_lines;
	
	/**
	 * 一本预测分数
	 */
	public int yiben_expect_line;
	/**
	 * 预测分数
	 */
	public int expect_line;
	/**
	 * 二本预测分数
	 */
	public int erben_expect_line;
	/**
	 * 一本录取可能性
	 */
	public float yiben_possibility;
	
	/**
	 * 二本录取可能性
	 */
	public float erben_possibility;
	/**
	 * 批次
	 */
	public String pici;
	/**
	 * 招生指南链接
	 */
	public String enrol_guide_url;
	/**
	 * 招生计划链接
	 */
	public String enrol_plan_url;
	/**
	 * 录取可能性
	 */
	public float possibility = -1;

	/**
	 * One historical year's line and count, with the rank and score ranges kept as text.
	 */
	public static class AdmissionLine {
		public int line;
		public int year;
		public int number;
		public String rank_range;
		public String score_range;
	}

	public static class MajorLine {
		
		public String major_name;
		public int recruit_plan;
		public List<YearLine> lines;
	}

	public static class YearLine {

		public int year;
		public int line;
	}
}
