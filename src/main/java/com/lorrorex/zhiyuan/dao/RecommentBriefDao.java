/*
 * BaseDao subclass for RecommentBrief rows that can also create its table on demand.
 */
package com.lorrorex.zhiyuan.dao;

import android.content.Context;

import com.j256.ormlite.dao.Dao;
import com.j256.ormlite.table.TableUtils;
import com.lorrorex.zhiyuan.model.contact.RecommentBrief;

import java.sql.SQLException;

public class RecommentBriefDao extends BaseDao<RecommentBrief> {
    public RecommentBriefDao(Context context) {
        super(context);
    }

    @Override
    public Dao<RecommentBrief, Integer> getDao() throws SQLException {
        return databaseHelper.getRecommentBriefDao();
    }

    /**
     * 表不存在时创建
     */
    public void createTable() throws SQLException {
        // Uses the DAO's own connection source, so the table lands in the same zhiyuan.db where
        // DatabaseHelper.onCreate also creates it.
        TableUtils.createTableIfNotExists(getDao().getConnectionSource(), RecommentBrief.class);
    }
}
