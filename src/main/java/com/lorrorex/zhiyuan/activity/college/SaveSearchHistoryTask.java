/*
 * Stores a search keyword as a history row tagged with the activity's searchType and the current
 * time. It first deletes any existing rows with the same word, so the word is kept only once.
 */
package com.lorrorex.zhiyuan.activity.college;

import com.lorrorex.zhiyuan.ZhiyuanApplication;
import com.lorrorex.zhiyuan.dao.HistorySearchDao;
import com.lorrorex.zhiyuan.model.contact.HistorySearch;

import java.sql.SQLException;
import java.util.List;

class SaveSearchHistoryTask implements Runnable {

    final SearchActivity activity;
    final String keyword;

    SaveSearchHistoryTask(SearchActivity activity, String keyword) {
        this.activity = activity;
        this.keyword = keyword;
    }

    @Override
    public void run() {
        HistorySearchDao dao = new HistorySearchDao(ZhiyuanApplication.getContext());
        try {
            HistorySearch item = new HistorySearch();
            item.search_word = this.keyword;
            item.search_ype = activity.searchType;
            item.time = System.currentTimeMillis();

            // 在删除原有记录
            List<HistorySearch> existedList = dao.queryEquals("search_word", keyword);
            if (existedList != null && existedList.size() > 0) {
                dao.deleteList(existedList);
            }
            dao.insert(item);
        } catch (SQLException e) {
        }
    }

}
