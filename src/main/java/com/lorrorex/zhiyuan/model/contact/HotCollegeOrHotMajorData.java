/*
 * Carries the list of popular search query strings.
 */
package com.lorrorex.zhiyuan.model.contact;

import java.util.List;

/**
 * 热门学校和热门专业搜索
 */
public class HotCollegeOrHotMajorData extends ContractBase {
    public List<String> querys;
}
