/*
 * Holds a college's past admission score lines, grouped by major, where each major carries its
 * plan number and one score line per year.
 */
package com.lorrorex.zhiyuan.model.contact;

import java.util.List;

/**
 * 高校历年分数线
 */
public class CurCollegeLines extends ContractBase {
    public boolean is_lock;

    public List<MajorLine> major_lines;

    public class MajorLine {
        public String major_name;    //专业名称
        public int type;
        public int plan_number;
        public List<YearLine> lines;    //历年线
    }

    public class YearLine {
        public int year;
        public int line;
    }

}
