/*
 * Supplies the Paper DAO from DatabaseHelper so all inherited BaseDao helpers operate on the Paper
 * table.
 */
package com.lorrorex.zhiyuan.dao;

import android.content.Context;

import com.j256.ormlite.dao.Dao;
import com.lorrorex.zhiyuan.model.contact.Paper;

import java.sql.SQLException;

public class PaperDao extends BaseDao<Paper> {
    public PaperDao(Context context) {
        super(context);
    }

    @Override
    public Dao<Paper, Integer> getDao() throws SQLException {
        return databaseHelper.getPaperDao();
    }
}
