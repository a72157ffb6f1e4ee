/*
 * Each instance is bound to one row by HistoryResultAdapter and holds that row's item, so a click
 * deletes exactly the result shown. It empties the adapter before asking for a refresh, so the
 * list stays blank if no refresh listener is set.
 */
package com.lorrorex.zhiyuan.adapter.paper;

import android.view.View;

import com.lorrorex.zhiyuan.prefs.CommonPreferences;

/**
 * 删除一条本地测评结果（以null覆盖该测评的保存值），然后让页面重新读取列表
 */
class DeleteResultClickListener implements View.OnClickListener {

    final HistoryResultAdapter adapter;
    final PaperListItem item;

    DeleteResultClickListener(HistoryResultAdapter adapter, PaperListItem item) {
        this.adapter = adapter;
        this.item = item;
    }

    @Override
    public void onClick(View v) {
        CommonPreferences.getInstance(adapter.context).savePaperTestResult(null, item.paperId);
        adapter.clear();
        if (adapter.refreshListener != null) {
            adapter.refreshListener.onRefresh();
        }
    }
}
