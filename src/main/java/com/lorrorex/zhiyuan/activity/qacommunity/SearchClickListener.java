/*
 * Handles clicks on the search screen's buttons by acting on the owning QASearchActivity. The
 * cancel button closes the screen with a slide and fade transition. The to-top button hides itself
 * and scrolls the list back to the first row. The ask button opens question publishing and logs a
 * tracker event.
 */
package com.lorrorex.zhiyuan.activity.qacommunity;

import android.view.View;

import com.lesdge.cdgawb.R;
import com.lorrorex.zhiyuan.ZhiyuanApplication;
import com.lorrorex.zhiyuan.view.AppNavigator;

class SearchClickListener implements View.OnClickListener {
    final QASearchActivity activity;

    SearchClickListener(QASearchActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.cancel_button:
                activity.finish();
                // overridePendingTransition is called right after finish so that these animations
                // replace the default exit animation.
                activity.overridePendingTransition(R.anim.slide_alpha_in, R.anim.slide_alpha_out);
                break;
            case R.id.to_top_btn:
                activity.toTopButton.setVisibility(View.GONE);
                // The scroll is posted to the list's queue rather than run directly, so it runs on
                // a later pass of the UI thread.
                activity.listView.post(new ListScrollToTopRunnable(this)); // need to make list scroll to the top
                break;
            case R.id.ask_question:
                AppNavigator.openQuestionPublish(activity);
                ZhiyuanApplication.getEventTracker().onEvent("SearchAskQuestion");
                break;
        }
    }
}
