/*
 * Applies a choice made in the welcome page's wheel dialog; only an Ok result does anything. The
 * activity's clickedViewId tells which wheel was shown: the region list or the subject list. A
 * region pick updates the activity's province, maximum score and score view. A subject pick
 * updates SignInUser and broadcasts UserInfoChangedEvent.
 */
package com.lorrorex.zhiyuan.activity.main;

import com.lesdge.cdgawb.R;
import com.lorrorex.zhiyuan.bean.UserInfoChangedEvent;
import com.lorrorex.zhiyuan.model.SignInUser;
import com.lorrorex.zhiyuan.util.ScoreUtil;
import com.lorrorex.zhiyuan.view.widget.CustomeWheelView;
import com.lorrorex.zhiyuan.view.widget.DialogResult;
import com.lorrorex.zhiyuan.view.widget.WheelListener;

import de.greenrobot.event.EventBus;

import java.util.HashMap;

class WheelSelectListener implements WheelListener {

    final WelcomeActivity activity;

    WheelSelectListener(WelcomeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onWheelResult(CustomeWheelView wheelView, DialogResult result) {
        HashMap<String, String> params = new HashMap<String, String>();
        switch (result) {
            case Ok:
                switch (activity.clickedViewId) {
                    case R.id.guide_1_exam_region:
                        int itemPosition = wheelView.getCurrentItem();

                        // Guards against a position beyond the provinces list loaded on the region
                        // click; if the list is null, nothing changes.
                        if (activity.provinces != null && activity.provinces.size() > itemPosition) {
                            activity.province = activity.provinces.get(itemPosition);
                            activity.maxScore = ScoreUtil.getMaxScore(activity.province);
                            SignInUser.getInstance().setUserProvince(activity.province);
                            activity.regionView.setRightTextClearIcon(activity.province);
                            activity.regionView.setRightTextColor(activity.getResources().getColor(R.color.welcome_rightview_text_color));
                            activity.setMaxScore(activity.maxScore);
                            // Clamps the stored score to the new province's maximum. For example,
                            // a score of 700 with a maximum of 660 becomes 660 in both SignInUser
                            // and the score view.
                            if (SignInUser.getInstance().getUserScore() > activity.maxScore) {
                                SignInUser.getInstance().setUserScore(activity.maxScore);
                                activity.scoreView.setCurrentValue(activity.maxScore);
                            }
                        }

                        break;
                    case R.id.guide_1_exam_major:
                        // Wheel positions are zero-based, while subjects are 1 for arts and 2 for
                        // science, so position 1 maps to subject 2. The update runs only when the
                        // subject actually changes.
                        if (wheelView.getCurrentItem() + 1 != SignInUser.getInstance().getUserSubject()) {
                            SignInUser.getInstance().setUserSubject(wheelView.getCurrentItem() + 1);
                            activity.refreshUser(SignInUser.getInstance());
                            if (SignInUser.getInstance().isSignIn()) {
                                params.put("user_subject", String.valueOf(wheelView.getCurrentItem() + 1));
                            }
                            EventBus.getDefault().post(new UserInfoChangedEvent());
                        }
                        break;
                }
                break;
        }
    }
}
