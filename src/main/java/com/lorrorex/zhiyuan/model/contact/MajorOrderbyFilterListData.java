/*
 * Lists the ranking conditions a major list can be filtered by, each with its name, value,
 * selection flag and majors.
 */
package com.lorrorex.zhiyuan.model.contact;

import java.util.List;

public class MajorOrderbyFilterListData extends ContractBase
{
    public List<RankConditions> rank_conditions;
    public class RankConditions
    {
        public String rank_name;
        public  boolean isSelect;
        public int rank_value;
        public List<Major> majors;
    }
}
