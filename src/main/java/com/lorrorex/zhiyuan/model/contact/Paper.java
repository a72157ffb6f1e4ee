/*
 * Maps a paper to the ORMLite table paper_info, with its cover stored as a link to an ImageInfo
 * row. Tags live only on the object and are not saved.
 */
package com.lorrorex.zhiyuan.model.contact;

import com.google.gson.annotations.Expose;
import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

import java.util.List;

@DatabaseTable(tableName = "paper_info")
public class Paper {

    /**
     * The database generates this key on insert; it is separate from the paper_id value.
     */
    @Expose
    @DatabaseField(generatedId = true)
    public int _id;

    @DatabaseField
    public int paper_id;

    @DatabaseField
    public String paper_title;

    @DatabaseField
    public String paper_url;

    /**
     * Only the cover's id is kept in this row; foreignAutoRefresh loads the full ImageInfo
     * whenever a Paper is queried.
     */
    @DatabaseField(foreign = true, foreignAutoRefresh = true)
    public ImageInfo cover;

    @DatabaseField
    public String paper_snippet;

    @DatabaseField
    public int paper_views;

    @DatabaseField
    public String source;

    @DatabaseField
    public long update_time;

    /**
     * This field has no DatabaseField, so it is not stored and is empty after a load from the
     * table.
     */
    public List<String> tags;

}
