/*
 * Applies the value picked in a wheel dialog on MyLorrorexFragment once the user confirms with Ok;
 * the fragment's lastClickedId decides whether the pick is a subject, a province or a score. Each
 * case writes the new value into the SignInUser singleton, refreshes the fragment through
 * updateUserInfo and posts UserInfoChangedEvent on the default EventBus. Subject and province are
 * also passed to submitProfile when the user is signed in.
 */
package com.lorrorex.zhiyuan.fragment.user;

import com.lesdge.cdgawb.R;
import com.lorrorex.zhiyuan.ZhiyuanApplication;
import com.lorrorex.zhiyuan.bean.UserInfoChangedEvent;
import com.lorrorex.zhiyuan.model.SignInUser;
import com.lorrorex.zhiyuan.util.ScoreUtil;
import com.lorrorex.zhiyuan.view.widget.CustomeWheelView;
import com.lorrorex.zhiyuan.view.widget.DialogResult;
import com.lorrorex.zhiyuan.view.widget.WheelListener;

import de.greenrobot.event.EventBus;

import java.util.HashMap;

/**
 * 处理滚动对话框中确定被操作的事件
 */
class MyLorrorexWheelDialogListener implements WheelListener {
    final MyLorrorexFragment fragment;

    MyLorrorexWheelDialogListener(MyLorrorexFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onWheelResult(CustomeWheelView customeWheelView, DialogResult result) {
        int currentItem = 0;
        // A fresh map per call carries only the one changed field to submitProfile.
        HashMap map = new HashMap<String, String>();
        // Any result other than Ok leaves everything unchanged.
        switch (result) {
            case Ok:
                // Any id other than these three does nothing.
                switch (fragment.lastClickedId) {
                    case R.id.major_item_parent:
                        currentItem = customeWheelView.getCurrentItem();

                        // The wheel is zero-based while the stored subject starts at 1, so item 0
                        // is saved as subject 1 and item 1 as subject 2; picking the current
                        // subject changes nothing.
                        if (currentItem + 1 != SignInUser.getInstance().getUserSubject()) {
                            SignInUser.getInstance().setUserSubject(currentItem + 1);

                            fragment.updateUserInfo(SignInUser.getInstance(), true);
                            if (SignInUser.getInstance().isSignIn()) {
                                map.put("user_subject", String.valueOf(currentItem + 1));
                                fragment.submitProfile(map);
                            }
                            EventBus.getDefault().post(new UserInfoChangedEvent());
                            // The analytics event name follows the wheel position: item 0 logs
                            // "LiberalCourse", anything else logs "MathCourse".
                            ZhiyuanApplication.getEventTracker().onEvent(customeWheelView.getCurrentItem() == 0 ? "LiberalCourse" : "MathCourse");
                        }
                        break;
                    case R.id.area_item_parent:
                        currentItem = customeWheelView.getCurrentItem();
                        // A null province list or a position past its end leaves the province
                        // untouched.
                        if (fragment.provinceNames != null && fragment.provinceNames.size() > currentItem) {
                            // pendingValue is shared fragment state and keeps the selected
                            // province name after this call.
                            fragment.pendingValue = fragment.provinceNames.get(currentItem);
                            SignInUser.getInstance().setUserProvince(fragment.pendingValue);

                            // The score is capped at the new province's maximum: with a stored
                            // score of 700 and a cap of 650, the score becomes 650, and an event
                            // built with true is posted before the general one.
                            int newAreaScoreLine = ScoreUtil.getMaxScore(fragment.pendingValue);
                            if (SignInUser.getInstance().getUserScore() > newAreaScoreLine) {
                                SignInUser.getInstance().setUserScore(newAreaScoreLine);
                                EventBus.getDefault().post(UserInfoChangedEvent.build(true));
                            }

                            // Runs after the cap so the fragment shows the capped score.
                            fragment.updateUserInfo(SignInUser.getInstance(), true);
                            if (SignInUser.getInstance().isSignIn()) {
                                map.put("user_province", fragment.provinceNames.get(currentItem));
                                fragment.submitProfile(map);
                            }
                            ZhiyuanApplication.getEventTracker().onEvent(fragment.pendingValue);
                            EventBus.getDefault().post(new UserInfoChangedEvent());
                        }
                        break;
                    case R.id.score_item_parent:
                        currentItem = customeWheelView.getCurrentItem();

                        // For scores the wheel position is the score itself, so item 580 means
                        // 580; it is stored locally and not passed to submitProfile.
                        if (currentItem != SignInUser.getInstance().getUserScore()) {
                            SignInUser.getInstance().setUserScore(currentItem);

                            fragment.updateUserInfo(SignInUser.getInstance(), true);
                            EventBus.getDefault().post(new UserInfoChangedEvent());
                        }
                        break;
                }

                break;
            default:
                break;
        }
    }
}
