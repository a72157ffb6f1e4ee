/*
 * BaseDao subclass for ImageInfo rows; getDao uses the databaseHelper field that the BaseDao
 * constructor fills before any query can run.
 */
package com.lorrorex.zhiyuan.dao;

import android.content.Context;

import com.j256.ormlite.dao.Dao;
import com.lorrorex.zhiyuan.model.contact.ImageInfo;

import java.sql.SQLException;

public class ImageInfoDao extends BaseDao<ImageInfo> {
    public ImageInfoDao(Context context) {
        super(context);
    }

    @Override
    public Dao<ImageInfo, Integer> getDao() throws SQLException {
        return databaseHelper.getImageInfoDao();
    }
}
