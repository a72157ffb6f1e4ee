/*
 * Deletes every saved search-history row whose type matches the search screen's current
 * searchType. It reads all rows from the DAO, filters them in memory and deletes the matches in
 * one list call.
 */
package com.lorrorex.zhiyuan.activity.college;

import com.lorrorex.zhiyuan.ZhiyuanApplication;
import com.lorrorex.zhiyuan.dao.HistorySearchDao;
import com.lorrorex.zhiyuan.model.contact.HistorySearch;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;

class HistoryClearTask implements Runnable {

    final SearchActivity activity;

    HistoryClearTask(SearchActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        HistorySearchDao dao = new HistorySearchDao(ZhiyuanApplication.getContext());
        try {
            List<HistorySearch> histories = new ArrayList<HistorySearch>();
            List<HistorySearch> all = dao.queryAll();
            HistorySearch item = null;
            for (int i = 0; i < all.size(); i++) {
                item = all.get(i);
                // 属于这个类别的搜索数据
                if (item.search_ype == activity.searchType) {
                    histories.add(all.get(i));
                }
            }
            // An empty match list is still passed to deleteList. Any SQLException is caught and
            // ignored, so the caller gets no sign of failure.
            dao.deleteList(histories);
        } catch (SQLException e) {
        }
    }

}
