/*
 * Points every inherited BaseDao query and delete at the HistoryTag table via
 * DatabaseHelper.getHistoryTagDao, which creates that DAO on first use.
 */
package com.lorrorex.zhiyuan.dao;

import android.content.Context;

import com.j256.ormlite.dao.Dao;
import com.lorrorex.zhiyuan.model.contact.HistoryTag;

import java.sql.SQLException;

public class HistoryTagDao extends BaseDao<HistoryTag> {
    public HistoryTagDao(Context context) {
        super(context);
    }

    @Override
    public Dao<HistoryTag, Integer> getDao() throws SQLException {
        return databaseHelper.getHistoryTagDao();
    }
}
