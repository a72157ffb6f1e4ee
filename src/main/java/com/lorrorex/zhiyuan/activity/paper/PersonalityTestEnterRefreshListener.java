/*
 * Bridges the history adapter's refresh callback to the entry activity, so a refresh request from
 * the list reloads the test history.
 */
package com.lorrorex.zhiyuan.activity.paper;

import com.lorrorex.zhiyuan.adapter.paper.HistoryResultAdapter;

class PersonalityTestEnterRefreshListener implements HistoryResultAdapter.PaperListRefreshListener {
    final PersonalityTestEnterActivity activity;

    PersonalityTestEnterRefreshListener(PersonalityTestEnterActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onRefresh() {
        activity.loadHistory();
    }
}
