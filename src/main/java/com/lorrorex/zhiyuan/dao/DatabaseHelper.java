/*
 * Opens the app's SQLite database zhiyuan.db through ORMLite, creates the six entity tables and
 * caches one Dao per entity. Each getter builds its DAO on first use and reuses it afterwards; the
 * BaseDao subclasses reach the helper through OpenHelperManager. Any schema version change drops
 * all six tables and recreates them empty, so stored rows are lost on upgrade rather than
 * migrated.
 */
package com.lorrorex.zhiyuan.dao;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import com.j256.ormlite.android.apptools.OrmLiteSqliteOpenHelper;
import com.j256.ormlite.dao.Dao;
import com.j256.ormlite.support.ConnectionSource;
import com.j256.ormlite.table.TableUtils;
import com.lorrorex.zhiyuan.model.contact.College;
import com.lorrorex.zhiyuan.model.contact.HistorySearch;
import com.lorrorex.zhiyuan.model.contact.HistoryTag;
import com.lorrorex.zhiyuan.model.contact.ImageInfo;
import com.lorrorex.zhiyuan.model.contact.Paper;
import com.lorrorex.zhiyuan.model.contact.RecommentBrief;
import com.lorrorex.zhiyuan.util.Logger;

import java.sql.SQLException;

public class DatabaseHelper extends OrmLiteSqliteOpenHelper {
    private static final String TAG = DatabaseHelper.class.getSimpleName();
    private static final String DATABASE_NAME = "zhiyuan.db";
    /**
     * Raising this number runs onUpgrade on existing installs, which empties every table.
     */
    private static final int DATABASE_VERSION = 3;
    private Dao<ImageInfo, Integer> imageInfoDao = null;
    private Dao<College, Integer> collegeDao = null;
    private Dao<RecommentBrief, Integer> recommentBriefDao = null;
    private Dao<HistoryTag, Integer> historyTagDao = null;
    private Dao<Paper, Integer> paperDao = null;
    private Dao<HistorySearch, Integer> historySearchDao = null;

    public DatabaseHelper(Context context) {
        // The null argument is the cursor factory, so SQLite's default is used.
        super(context, DATABASE_NAME, null, DATABASE_VERSION);
    }

    public Dao<ImageInfo, Integer> getImageInfoDao() throws SQLException {
        // The first call pays for ORMLite's DAO lookup; later calls return the cached object until
        // close clears it.
        if (imageInfoDao == null) {
            imageInfoDao = getDao(ImageInfo.class);
        }
        return imageInfoDao;
    }

    public Dao<College, Integer> getCollegeDao() throws SQLException {
        if (collegeDao == null) {
            collegeDao = getDao(College.class);
        }
        return collegeDao;
    }

    public Dao<HistorySearch, Integer> getHistorySearchDao() throws SQLException {
        if (historySearchDao == null) {
            historySearchDao = getDao(HistorySearch.class);
        }
        return historySearchDao;
    }


    @Override
    public void close() {
        // After the database closes, the image info, college and search history caches are
        // dropped, so those getters fetch fresh DAOs on their next call.
        super.close();
        imageInfoDao = null;
        collegeDao = null;
        historySearchDao = null;
    }

    public Dao<RecommentBrief, Integer> getRecommentBriefDao() throws SQLException {
        if (recommentBriefDao == null) {
            recommentBriefDao = getDao(RecommentBrief.class);
        }
        return recommentBriefDao;
    }

    public Dao<HistoryTag, Integer> getHistoryTagDao() throws SQLException {
        if (historyTagDao == null) {
            historyTagDao = getDao(HistoryTag.class);
        }
        return historyTagDao;
    }

    public Dao<Paper, Integer> getPaperDao() throws SQLException {
        if (paperDao == null) {
            paperDao = getDao(Paper.class);
        }
        return paperDao;
    }

    @Override
    public void onCreate(SQLiteDatabase database, ConnectionSource connectionSource) {
        try {
            Logger.info(TAG, "onCreate");
            // Tables are created in a fixed order. An SQLException aborts the rest and is rethrown
            // unchecked, because this override cannot declare SQLException.
            TableUtils.createTable(connectionSource, ImageInfo.class);
            TableUtils.createTable(connectionSource, College.class);
            TableUtils.createTable(connectionSource, HistorySearch.class);
            TableUtils.createTable(connectionSource, RecommentBrief.class);
            TableUtils.createTable(connectionSource, Paper.class);
            TableUtils.createTable(connectionSource, HistoryTag.class);
        } catch (SQLException e) {
            e.printStackTrace();
            throw new RuntimeException(e);
        }

    }

    @Override
    public void onUpgrade(SQLiteDatabase sqLiteDatabase, ConnectionSource connectionSource, int oldVersion, int newVersion) {
        try {
            Logger.info(TAG, "onUpgrade");
            // The true flag makes ORMLite ignore errors, so a table that does not exist yet does
            // not stop the upgrade.
            TableUtils.dropTable(connectionSource, ImageInfo.class, true);
            TableUtils.dropTable(connectionSource, College.class, true);
            TableUtils.dropTable(connectionSource, HistorySearch.class, true);
            TableUtils.dropTable(connectionSource, RecommentBrief.class, true);
            TableUtils.dropTable(connectionSource, Paper.class, true);
            TableUtils.dropTable(connectionSource, HistoryTag.class, true);
            // Reusing onCreate gives upgraded and fresh databases the same six tables. oldVersion
            // and newVersion are not consulted, so every upgrade path behaves the same way.
            onCreate(sqLiteDatabase, connectionSource);
        } catch (SQLException e) {
            e.printStackTrace();
            Logger.error(TAG, "Can't drop databases");
            throw new RuntimeException(e);
        }
    }
}
