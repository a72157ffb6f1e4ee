/*
 * Logs a SearchWordsAdd tracker event each time the attached view is clicked, and changes no
 * screen state.
 */
package com.lorrorex.zhiyuan.activity.qacommunity;

import android.view.View;

import com.lorrorex.zhiyuan.ZhiyuanApplication;

class SearchWordsAddListener implements View.OnClickListener {
    final QASearchActivity activity;
    SearchWordsAddListener(QASearchActivity activity) { this.activity = activity;}

    @Override
    public void onClick(View v) {
        ZhiyuanApplication.getEventTracker().onEvent("SearchWordsAdd");
    }
}
