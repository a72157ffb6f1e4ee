/*
 * Database query for SearchActivity's history, run as a Runnable: it reads at most ten rows whose
 * type matches the activity's searchType, newest time first, and posts the outcome to the
 * application handler. A non-empty result posts SearchResultUpdater with the words in that order,
 * an empty one posts SearchRefreshTask, and an SQLException posts SearchRetryTask.
 */
package com.lorrorex.zhiyuan.activity.college;

import android.os.Handler;

import com.j256.ormlite.stmt.QueryBuilder;
import com.lorrorex.zhiyuan.ZhiyuanApplication;
import com.lorrorex.zhiyuan.dao.HistorySearchDao;
import com.lorrorex.zhiyuan.model.contact.HistorySearch;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;

class SearchHistoryLoader implements Runnable {
    final SearchActivity activity;

    SearchHistoryLoader(SearchActivity activity) {
        this.activity = activity;
    }

    public void run() {
        HistorySearchDao dao = new HistorySearchDao(ZhiyuanApplication.getContext());
        List<HistorySearch> searches;
        try {
            QueryBuilder<HistorySearch, Integer> builder = dao.getDao().queryBuilder();
            // Filters on activity.searchType, so that value must be set before this runs;
            // SearchActivity sets it in onCreate before initViews starts the load.
            builder.where().eq("search_ype", activity.searchType);
            builder.orderBy("time", false);
            builder.limit(10L);
            searches = builder.query();
            if (searches != null && searches.size() > 0) {
                List<String> words = new ArrayList<String>();
                for (HistorySearch h : searches) {
                    words.add(h.search_word);
                }
                Handler h = ZhiyuanApplication.getHandler();
                h.post(new SearchResultUpdater(this, words));
            } else {
                ZhiyuanApplication.getHandler().post(new SearchRefreshTask(this));
            }
        } catch (SQLException e) {
            // 查询出错时通知界面
            ZhiyuanApplication.getHandler().post(new SearchRetryTask(this));
        }
    }
}
