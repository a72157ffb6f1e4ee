/*
 * When the welcome page's score view asks for a score adjustment, opens the score edit dialog
 * prefilled with SignInUser's current score.
 */
package com.lorrorex.zhiyuan.activity.main;

import com.lorrorex.zhiyuan.model.SignInUser;
import com.lorrorex.zhiyuan.util.DialogHelper;
import com.lorrorex.zhiyuan.util.ScoreUtil;
import com.lorrorex.zhiyuan.view.widget.ScoreViewListener;

class ScoreAdjustCallback implements ScoreViewListener {

    final WelcomeActivity activity;

    ScoreAdjustCallback(WelcomeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onScoreAdjust() {
        // Uses the default maximum, not the province-specific maximum that WheelSelectListener
        // computes.
        int maxScore = ScoreUtil.getDefaultMaxScore();
        int currentScore = SignInUser.getInstance().getUserScore();
        // Passing false keeps the expected-score part of the dialog visible.
        boolean hideExpectScore = false;
        DialogHelper.showScoreEditDialog(activity, maxScore, currentScore, hideExpectScore);
    }
}
