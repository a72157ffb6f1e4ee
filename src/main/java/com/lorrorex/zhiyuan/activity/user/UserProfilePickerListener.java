/*
 * Applies a confirmed wheel choice to the profile class-info screen, picking gender, subject or
 * area from the activity's lastClickedId. When fromFlag is TeacherReserveActvity, the choice is
 * written into the SignInUser singleton and announced as UserInfoChangedEvent posts on the default
 * EventBus. Otherwise only the on-screen rows change. An area choice also caps the score at the
 * value ScoreUtil gives for that province. Results other than Ok are ignored.
 */
package com.lorrorex.zhiyuan.activity.user;

import android.text.TextUtils;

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

class UserProfilePickerListener implements WheelListener {

    final UserProfileClassInfoActivity activity;

    UserProfilePickerListener(UserProfileClassInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onWheelResult(CustomeWheelView pickerView, DialogResult dialogResult) {
        HashMap<String, String> value = new HashMap<>();
        switch (dialogResult) {
            case Ok:
                switch (activity.lastClickedId) {
                    case R.id.gender_item_parent: {
                        // The picked index is both stored and used to look up the label, so
                        // genderNames needs an entry for every wheel position.
                        activity.genderIndex = pickerView.getCurrentItem();
                        activity.genderView.setRightText(activity.genderNames.get(activity.genderIndex));
                        if (activity.fromFlag.equals("TeacherReserveActvity")) {
                            SignInUser.getInstance().setUserSex(activity.genderIndex);
                            EventBus.getDefault().post(UserInfoChangedEvent.build("sex", String.valueOf(activity.genderIndex)));
                        }
                    }
                    break;
                    case R.id.major_item_parent:
                        // Subjects are stored 1-based: wheel item 0 becomes subjectIndex 1, and
                        // item 1 becomes 2.
                        activity.subjectIndex = pickerView.getCurrentItem() + 1;
                        if (activity.fromFlag.equals("TeacherReserveActvity")) {
                            // Only a changed subject updates SignInUser and posts the event, so
                            // picking the current subject again sends nothing.
                            if (activity.subjectIndex != SignInUser.getInstance().getUserSubject()) {
                                SignInUser.getInstance().setUserSubject(pickerView.getCurrentItem() + 1);
                                EventBus.getDefault().post(UserInfoChangedEvent.build("user_subject", String.valueOf(pickerView.getCurrentItem() + 1)));
                                // Item 0 is logged as LiberalCourse and any other item as
                                // MathCourse.
                                ZhiyuanApplication.getInstance().onEvent(pickerView.getCurrentItem() == 0 ? "LiberalCourse" : "MathCourse");
                            }
                        } else {
                            // A subjectIndex of 0 shows the not-set text. Otherwise position
                            // subjectIndex-1 is used, falling back to the first name when out of
                            // range: subjectIndex 5 with 3 names shows subjectNames.get(0).
                            String majorName = (activity.subjectIndex == 0 ? activity.getResources().getString(R.string.mylexuefragment_not_set) : activity.subjectNames.get(activity.subjectIndex - 1 >= 0 && activity.subjectIndex - 1 < activity.subjectNames.size() ? activity.subjectIndex - 1 : 0));
                            activity.majorView.setRightText(majorName);
                        }
                        break;
                    case R.id.area_item_parent: {
                        int provinceIndex = pickerView.getCurrentItem();

                        // A null provinceNames, or an index beyond its size, leaves everything
                        // unchanged.
                        if (activity.provinceNames != null && activity.provinceNames.size() > provinceIndex) {
                            activity.province = activity.provinceNames.get(provinceIndex);
                            // userScore is what ScoreUtil.getMaxScore returns for the chosen
                            // province and serves below as an upper bound on the score.
                            int userScore = ScoreUtil.getMaxScore(activity.province);
                            if (activity.fromFlag.equals("TeacherReserveActvity")) {
                                SignInUser.getInstance().setUserProvince(activity.province);
                                // A stored score above the bound is lowered to it and announced
                                // before the province event; a score of 700 with a bound of 650
                                // becomes 650.
                                if (SignInUser.getInstance().getUserScore() > userScore) {
                                    SignInUser.getInstance().setUserScore(userScore);
                                    EventBus.getDefault().post(UserInfoChangedEvent.build("score", String.valueOf(userScore)));
                                }
                                EventBus.getDefault().post(UserInfoChangedEvent.build("user_province", activity.provinceNames.get(provinceIndex)));
                                ZhiyuanApplication.getInstance().onEvent(activity.province);
                            } else {
                                // An empty score row counts as 0, so only a filled row can be
                                // lowered to the bound.
                                int score = 0;
                                if (!TextUtils.isEmpty(activity.scoreView.getRightText())) {
                                    score = Integer.parseInt(activity.scoreView.getRightText());
                                }
                                if (score > userScore) {
                                    activity.scoreView.setRightText(String.valueOf(userScore));
                                }
                                // An empty province name shows the not-set text instead.
                                activity.areaView.setRightText(TextUtils.isEmpty(activity.province) ? activity.getString(R.string.mylexuefragment_not_set) : activity.province);
                            }
                        }
                    }
                    break;
                }
                break;
        }

    }
}
