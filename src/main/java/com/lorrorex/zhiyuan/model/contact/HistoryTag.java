/*
 * ORMLite table of past search words with their search type, keyed by a generated id.
 */
package com.lorrorex.zhiyuan.model.contact;

import com.google.gson.annotations.Expose;
import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

@DatabaseTable(tableName = "HistoryTag")
public class HistoryTag extends ContractBase
{
    public static final int COLLEGE_SEARCH = 1;
    public static final int MAJOR_SEARCH = 2;
    @DatabaseField
    public String name; // 搜索词

    @DatabaseField
    public int type; // 搜索类型{1：高校，2：专业}

    /**
     * ORMLite assigns id on insert, so new tags need not set it. type takes COLLEGE_SEARCH or
     * MAJOR_SEARCH.
     */
    @Expose
    @DatabaseField(generatedId = true)
    public int id;

}
