/*
 * Full detail of one major, with lock and follow flags, a ranking of schools offering it and
 * employment data shared with the college detail type.
 */
package com.lorrorex.zhiyuan.model.contact;

import java.util.List;

/**
 * 专业详情表
 */
public class MajorDetailData extends ContractBase
{
    public boolean is_lock;// 是否锁住
    public String share_url;
    public boolean followed;
    public String major_code;
    public String years;
    public String degree;
    public String courses;
    public String major_name;
    public List<Integer> sex_rate;
    public String major_description;

    public List<Ranking> ranking;// 排行榜

    public List<CollegeDetailData.Employment> employment;// 就业情况

    /**
     * Ranking is a static nested class, so it can be created without an enclosing MajorDetailData.
     */
    public static class Ranking
    {
        public int college_id;

        public String school_name;// 学校名字

        public String rank;// 排名

        public String college_name;

        public int school_id;
        public int school_rank;

        public List<String> school_tags;

        public College.CollegeIcon college_icon;
    }
}
