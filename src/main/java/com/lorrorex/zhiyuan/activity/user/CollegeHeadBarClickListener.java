/*
 * Maps head bar buttons to actions on MyInterestingCollegeActivity. Back-like buttons go through
 * onBackPressed. The right button either enters select mode or, already in it, opens the
 * comparison and leaves the mode.
 */
package com.lorrorex.zhiyuan.activity.user;

import com.lorrorex.zhiyuan.view.AppNavigator;
import com.lorrorex.zhiyuan.view.widget.HeadBarButton;
import com.lorrorex.zhiyuan.view.widget.OnHeadBarClickListener;

/**
 * Left leaves compare mode, or closes the page outside it. Right enters compare mode (with two or
 * more colleges), and in compare mode opens the comparison of the selected colleges.
 */
class CollegeHeadBarClickListener implements OnHeadBarClickListener {

    final MyInterestingCollegeActivity activity;

    CollegeHeadBarClickListener(MyInterestingCollegeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onHeadBarClick(HeadBarButton type) {
        switch (type) {
            case Back:
            case Left:
            case Cancel:
                // All three go through onBackPressed, so whatever the activity does on back
                // applies to each.
                activity.onBackPressed();
                break;
            case Right:
                if (activity.collegeAdapter.isSelectMode()) {
                    // Below the adapter's compare threshold, the right button in select mode does
                    // nothing and the mode stays.
                    if (activity.collegeAdapter.canCompare()) {
                        AppNavigator.openCollegeCompare(activity, activity.collegeAdapter.getSelectedIds());
                        // Select mode is left right after the comparison opens, so returning here
                        // shows the normal list.
                        activity.exitCompareMode();
                    }
                } else if (activity.compareEnabled) {
                    activity.enterCompareMode();
                }
                break;
        }
    }
}
