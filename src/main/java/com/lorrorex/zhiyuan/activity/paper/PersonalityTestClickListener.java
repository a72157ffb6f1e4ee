/*
 * Routes the test screen's buttons to previous page, next page and submit. Submit asks for
 * confirmation through SubmitDialogListener when every question is answered; otherwise it marks
 * the current page and points the user at what is missing.
 */
package com.lorrorex.zhiyuan.activity.paper;

import android.view.View;

import com.lesdge.cdgawb.R;
import com.lorrorex.zhiyuan.util.DialogHelper;
import com.lorrorex.zhiyuan.util.ToastType;

class PersonalityTestClickListener implements View.OnClickListener {
    final PersonalityTestActivity activity;

    PersonalityTestClickListener(PersonalityTestActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.pre_question: {
                // Clamped at zero, so pressing previous on page 0 shows page 0 again rather than a
                // negative index.
                int targetPage = (activity.currentPage - 1);
                if (targetPage < 0) {
                    targetPage = 0;
                }
                activity.showPage(targetPage);
                break;
            }
            case R.id.next_page: {
                activity.goToNextPage();
                break;
            }
            case R.id.submit_answer: {
                if (activity.adapter.isAllAnswered()) {
                    String questTitle = activity.getResources().getString(R.string.test_dialog_title);
                    DialogHelper.showFourButtonDialog(activity, "", questTitle, "确认", "取消", new SubmitDialogListener(this));
                } else {
                    // The current page is added to answeredPages before refreshCheckedState and
                    // scrollToGroup run, and a warning toast then says the answers cannot be
                    // submitted yet.
                    activity.answeredPages.add(Integer.valueOf(activity.currentPage));
                    activity.refreshCheckedState();
                    activity.scrollToGroup();
                    activity.showToast(R.string.cannot_submit_answer, ToastType.ATTENTION);
                }
                break;
            }
            default:
                break;
        }
    }
}
