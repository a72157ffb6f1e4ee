/*
 * Maps one locally saved search entry to the local_history_search table through ORMLite.
 */
package com.lorrorex.zhiyuan.model.contact;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

/**
 * 历史搜索数据
 */
@DatabaseTable(tableName = "local_history_search")
public class HistorySearch
{
    public static final int COLLEGE_SEARCH = 1;
    public static final int MAJOR_SEARCH = 2;
    /**
     * time is the primary key, so two entries saved with the same time share one row.
     */
    @DatabaseField(id = true)
    public long time;

    @DatabaseField
    public String search_word;
    @DatabaseField
    public int search_ype;
}
