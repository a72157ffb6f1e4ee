/*
 * Carries the majors returned by a major search.
 */
package com.lorrorex.zhiyuan.model.contact;

import java.util.List;

/**
 * 热门专业搜索
 */
public class MajorSearchData extends ContractBase
{
    public List<Major> majors;
}
