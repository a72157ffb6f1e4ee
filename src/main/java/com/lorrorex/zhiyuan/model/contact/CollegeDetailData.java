/*
 * Gathers the detail of one college for display: identity, icons, counts, rates, employment and
 * salary figures, majors, and the arts and science admission lines. It reuses College's icon type
 * and embeds the CollegeLines and Comment response types, so their own status fields also appear
 * inside this object.
 */
package com.lorrorex.zhiyuan.model.contact;

import java.util.List;

public class CollegeDetailData extends ContractBase {
	public String share_url;
	public String college_name;
	/**
	 * 学校电话
	 */
	public String telnum;

	/**
	 * 学校图标
	 */
	public College.CollegeIcon college_icon;
	/**
	 * 背景图
	 */
	public College.CollegeIcon back_cover;
	/**
	 * 学校排名
	 */
	public int ranking;
	/**
	 * 学校隶属
	 */
	public String belong_to;
	/**
	 * 学校类别
	 */
	public String college_type;
	/**
	 * 学校代码
	 */
	public String college_code;
	/**
	 * 学校是否收藏
	 */
	public boolean followed;
	/**
	 * 学校标签
	 */
	public List<String> tags;
	/**
	 * 博士数
	 */
	public int doctor_num;
	/**
	 * 硕士数
	 */
	public int master_num;
	/**
	 * 重点实验室数
	 */
	public int important_lab_num;
	/**
	 * 王牌专业数
	 */
	public int important_major_num;
	/**
	 * 性别占比
	 */
	public List<Float> sex_rate;
	/**
	 * 就业信息
	 */
	public Employment employment;
	/**
	 * 毕业薪资
	 */
	public List<GraduationSalary> graduation_salary;
	/**
	 * 特色专业
	 */
	public List<String> special_majors;
	/**
	 * 王牌专业
	 */
	public List<Major> important_majors;
	/**
	 * 文科录取分数线
	 */
	public CollegeLines artLines;
	/**
	 * 理科录取分数线
	 */
	public CollegeLines scienceLines;
	/**
	 * 简介
	 */
	public String college_description;
	/**
	 * 点评
	 */
	public Comment collegecomment;
	/**
	 * 地址
	 */
	public String address;

	/**
	 * Half-year employment ratio and salary, plus a per-major salary ranking whose salary is held
	 * as text.
	 */
	public static class Employment {
		public int half_year_employment_ratio;
		public int half_year_salary;
		public List<MajorSalary> salary_rank;
	}

	public static class GraduationSalary {
		public int graduation_year;
		public int salary;
	}

	public static class ImportantMajor {
		
		public int major_id;
		public String major_name;
	}

	public static class MajorSalary {
		public String major_name;
		public String salary;
	}
}
