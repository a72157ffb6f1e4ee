/*
 * Describes one college both as a server record and as a row of the ormlite table
 * local_college_info. Only the fields annotated with DatabaseField are stored in that table; the
 * rest exist only in memory or in serialized form.
 */
package com.lorrorex.zhiyuan.model.contact;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

import java.io.Serializable;
import java.util.List;

@DatabaseTable(tableName = "local_college_info")
public class College extends ContractBase implements Serializable {

	private static final long serialVersionUID = 1L;

	@DatabaseField
	public int college_id;

	@DatabaseField
	public String college_name;

	@DatabaseField
	public int expect_line;

	@DatabaseField
	public int ranking;
	/**
	 * 录取可能性
	 */
	public float possibility;
	public boolean followed;
	public List<String> tags;
	public CollegeIcon college_icon;
	public ScoreLine score_line;

	public static class CollegeIcon implements Serializable {

		public String url;
		public int width;
		public int height;
	}

	public static class ScoreLine implements Serializable {

		public int type;
		public int line;
	}
}
