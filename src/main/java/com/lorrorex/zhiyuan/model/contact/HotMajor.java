/*
 * Lists popular majors with their rank, plus a flag telling whether the list is locked.
 */
package com.lorrorex.zhiyuan.model.contact;

import java.util.List;

/**
 * 热门专业
 */
public class HotMajor extends ContractBase {
    public boolean is_lock;

    public List<HotMajorItem> majors;

    public class HotMajorItem {
        public int rank;//排名
        public String major_name;//专业名字
    }

}
