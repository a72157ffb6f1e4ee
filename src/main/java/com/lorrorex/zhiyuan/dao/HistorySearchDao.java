/*
 * Ties BaseDao to the HistorySearch table by returning the helper's lazily cached DAO, relying on
 * BaseDao's constructor having set databaseHelper first.
 */
package com.lorrorex.zhiyuan.dao;

import android.content.Context;

import com.j256.ormlite.dao.Dao;
import com.lorrorex.zhiyuan.model.contact.HistorySearch;

import java.sql.SQLException;

public class HistorySearchDao extends BaseDao<HistorySearch> {
    public HistorySearchDao(Context context) {
        super(context);
    }

    @Override
    public Dao<HistorySearch, Integer> getDao() throws SQLException {
        return databaseHelper.getHistorySearchDao();
    }
}
