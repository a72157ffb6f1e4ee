/*
 * Recommendation summary stored by ORMLite in the table recomment_brief. It holds the predicted
 * rank, and for each of the safe, stable and reach tiers a chance and a school count. It also
 * holds the three tier score lines for one admission year.
 */
package com.lorrorex.zhiyuan.model.contact;

import com.google.gson.annotations.Expose;
import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

/**
 * 推荐概况数据
 */
@DatabaseTable(tableName = "recomment_brief")
public class RecommentBrief extends ContractBase {
    /**
     * The database generates this id on insert. Expose marks it for Gson when fields without
     * Expose are excluded, and no other field here carries Expose.
     */
    @Expose
    @DatabaseField(generatedId = true)
    public int recomment_brief_id;

    @DatabaseField
    public int expect_rank;     //预测排名

    @DatabaseField
    public int low_risk_possibility;  //提档几率(保底)

    @DatabaseField
    public int mid_risk_possibility;    //同档几率(稳定)

    @DatabaseField
    public int high_risk_possibility;   //冒险几率(冲刺)


    @DatabaseField
    public int low_risk_count;      //保底学校个数

    @DatabaseField
    public int mid_risk_count;      //稳定学校个数(同档)

    @DatabaseField
    public int high_risk_count;     //冲刺学校个数(冒险)

    @DatabaseField
    public int line_year;           //录取分数线所在年份

    @DatabaseField
    public int erben_line;          //二本

    @DatabaseField
    public int yiben_line;          //一本

    @DatabaseField
    public int sanben_line;         //三本
}
