/*
 * Holds per-major line history, a major ranking and a lock flag. All nested types are inner
 * non-static classes, separate from the same-named types in CollegeLines.
 */
package com.lorrorex.zhiyuan.model.contact;

import java.util.List;

public class CollegeMajorSummaryData extends ContractBase {

	public List<MajorLine> major_lines;
	public List<Major> major_rank;
	public boolean is_lock;

	public class Major {

		public int rank;
		public String major_name;
	}

	public class MajorLine {
		
		public String major_name;
		public int type;
		public int plan_number;
		public List<YearLine> lines;
	}

	public class YearLine {

		public int line;
		public int year;
	}
}
