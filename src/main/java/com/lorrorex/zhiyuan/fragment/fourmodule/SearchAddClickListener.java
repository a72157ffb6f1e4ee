/*
 * Click handler for the add button that only records the SearchWordsAdd analytics event; it
 * changes nothing in the activity or its search.
 */
package com.lorrorex.zhiyuan.fragment.fourmodule;

import android.view.View;

import com.lorrorex.zhiyuan.ZhiyuanApplication;

/**
 * 页面加号点击功能
 *
 */
class SearchAddClickListener implements View.OnClickListener {

    final ConsultationSearchActivity searchActivity;

    SearchAddClickListener(final ConsultationSearchActivity argActivity) {
        searchActivity = argActivity;
    }

    @Override
    public void onClick(View view) {
        ZhiyuanApplication.getAnalytics().onEvent("SearchWordsAdd");
    }
}
