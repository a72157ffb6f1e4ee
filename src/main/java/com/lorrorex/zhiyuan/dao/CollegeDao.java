/*
 * Binds BaseDao to the College table. getDao reads the databaseHelper field set by BaseDao's
 * constructor and returns the helper's cached College DAO.
 */
package com.lorrorex.zhiyuan.dao;

import android.content.Context;

import com.j256.ormlite.dao.Dao;
import com.lorrorex.zhiyuan.model.contact.College;

import java.sql.SQLException;

public class CollegeDao  extends BaseDao<College>{

    public CollegeDao(Context context) {
        super(context);
    }

    @Override
    public Dao<College, Integer> getDao() throws SQLException {
        return databaseHelper.getCollegeDao();
    }
}
