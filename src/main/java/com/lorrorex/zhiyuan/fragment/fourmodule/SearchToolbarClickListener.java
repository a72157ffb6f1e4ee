/*
 * Handles the search page's toolbar buttons by view id: cancel finishes the activity, back-to-top
 * hides its button and scrolls the list, and ask-question opens question publishing and logs an
 * analytics event.
 */
package com.lorrorex.zhiyuan.fragment.fourmodule;

import android.view.View;

import com.lesdge.cdgawb.R;
import com.lorrorex.zhiyuan.ZhiyuanApplication;
import com.lorrorex.zhiyuan.view.AppNavigator;

/**
 * toolbar上的按钮监听，包括提问，返回，回到顶部等功能
 *
 */
class SearchToolbarClickListener implements View.OnClickListener {

    final ConsultationSearchActivity searchActivity;

    SearchToolbarClickListener(final ConsultationSearchActivity argActivity) {
        searchActivity = argActivity;
    }

    @Override
    public void onClick(final View view) {
        switch (view.getId()) {
            case R.id.cancel_button: {
                searchActivity.finish();
            }
            break;

            case R.id.to_top_btn: {
                searchActivity.toTopButton.setVisibility(View.GONE);
                // The scroll is posted to the list's queue as a ScrollToTopRunnable, so it runs
                // after the current click finishes.
                searchActivity.listView.post(new ScrollToTopRunnable(this));
            }
            break;
            case R.id.ask_question:
                AppNavigator.openQuestionPublish(searchActivity);
                ZhiyuanApplication.getAnalytics().onEvent("SearchAskQuestion");
                break;

            default:
                break;
        }
    }
}
