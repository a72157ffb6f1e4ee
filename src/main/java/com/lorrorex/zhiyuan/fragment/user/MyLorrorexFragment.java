/*
 * Shows the signed-in user's personal center: nickname, avatar, gender icon, balance, coupon
 * count, exam subject, province, score and unlock status, all read from the SignInUser singleton.
 * Clicks on rows either open other screens through AppNavigator or open wheel and score dialogs.
 * Most navigation rows send a signed-out user to login instead. The fragment registers with
 * EventBus in initViews and unregisters in onDestroyView; in between, its onEvent handlers redraw
 * the rows on sign-in, sign-out, registration, profile, user-info and lock events. Profile values
 * go to the server through submitProfile, which queues a POST GsonRequest built with this
 * fragment's response and error listeners.
 */
package com.lorrorex.zhiyuan.fragment.user;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.lesdge.cdgawb.R;
import com.lorrorex.zhiyuan.ZhiyuanApplication;
import com.lorrorex.zhiyuan.activity.user.RegisterAndLoginActivity;
import com.lorrorex.zhiyuan.bean.MyLockEvent;
import com.lorrorex.zhiyuan.bean.RefreshDataEvent;
import com.lorrorex.zhiyuan.bean.RegisterSuccessEvent;
import com.lorrorex.zhiyuan.bean.SelectedSchoolEvent;
import com.lorrorex.zhiyuan.bean.SignInEvent;
import com.lorrorex.zhiyuan.bean.SignOutEvent;
import com.lorrorex.zhiyuan.bean.UserInfoChangedEvent;
import com.lorrorex.zhiyuan.bean.UserProfileEvent;
import com.lorrorex.zhiyuan.fragment.base.BaseFragment;
import com.lorrorex.zhiyuan.model.GlobalData;
import com.lorrorex.zhiyuan.model.MyLockModel;
import com.lorrorex.zhiyuan.model.SchoolDataProvider;
import com.lorrorex.zhiyuan.model.SignInUser;
import com.lorrorex.zhiyuan.model.contact.ContractBase;
import com.lorrorex.zhiyuan.model.contact.MyLockData;
import com.lorrorex.zhiyuan.network.GsonRequest;
import com.lorrorex.zhiyuan.network.RequestManager;
import com.lorrorex.zhiyuan.prefs.CommonPreferences;
import com.lorrorex.zhiyuan.response.UrlConstants;
import com.lorrorex.zhiyuan.util.DateUtil;
import com.lorrorex.zhiyuan.util.ToastType;
import com.lorrorex.zhiyuan.util.DialogHelper;
import com.lorrorex.zhiyuan.util.UniversalImageLoader;
import com.lorrorex.zhiyuan.util.ScoreUtil;
import com.lorrorex.zhiyuan.view.AppNavigator;
import com.lorrorex.zhiyuan.view.widget.CircularImage;
import com.lorrorex.zhiyuan.view.widget.LeftRightView;
import com.lorrorex.zhiyuan.view.widget.WheelListener;
import com.lorrorex.zhiyuan.view.widget.spinnerwheel.FirstWheelChangedListener;
import com.umeng.socialize.media.UMImage;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.apache.http.util.TextUtils;

/**
 * @decrption 个人中心
 */
public class MyLorrorexFragment extends BaseFragment implements View.OnClickListener {

    private TextView mNicknameText;
    private LeftRightView mUnlockItem;
    private LeftRightView mBalanceItem;
    private LeftRightView mCouponsItem;
    private LeftRightView mExamMajorItem;
    private LeftRightView mAreaItem;
    private LeftRightView mScoreItem;
    private CircularImage mHeaderImage;
    private ImageView mGenderIcon;
    private Dialog mShareDialog;

    /**
     * Holds arts at index 0 and science at index 1, so a subject id maps to the index one below it
     * (id 1 is arts, id 2 is science).
     */
    private List<String> mSubjectNames;
    private FirstWheelChangedListener mSubjectWheelListener = new ProvinceWheelScrollListener(this);
    /**
     * The same instance is passed to both the subject and the province wheel dialogs in onClick,
     * so both pickers report to one callback.
     */
    private WheelListener mPickerListener = new MyLorrorexWheelDialogListener(this);

    /**
     * Returns the fully qualified name, which is the key given to chaclLock;
     * onEvent(RefreshDataEvent) compares against the simple name instead, "MyLorrorexFragment"
     * rather than "com.lorrorex.zhiyuan.fragment.user.MyLorrorexFragment".
     */
    private String getFragmentName() {
        return MyLorrorexFragment.class.getName();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        // Inflating with a null root means the layout's own root layout_* attributes are not
        // resolved against the container.
        View view = inflater.inflate(R.layout.fragment_mylexue_mylexuefragment, null);

        // The subject list must exist before initViews, because initViews calls updateUserInfo,
        // which reads mSubjectNames by index.
        mSubjectNames = new ArrayList<String>();
        mSubjectNames.add(getResources().getString(R.string.account_subjects_arts));
        mSubjectNames.add(getResources().getString(R.string.account_subjects_science));

        this.initViews(view);

        return view;
    }

    /**
     * @decrption 初始化界面
     * @param view
     */
    private void initViews(View view) {
        ((TextView) ((LeftRightView) view.findViewById(R.id.my_favorite_college)).getLeftView()).setPadding(0,
                getResources().getDimensionPixelOffset(R.dimen.pie_lable_interval_tag), 0, 0);

        // 初始化界面对象.
        mNicknameText = (TextView) view.findViewById(R.id.mylexuefragment_user_nikename);
        mExamMajorItem = (LeftRightView) view.findViewById(R.id.guide_1_exam_major);
        mAreaItem = (LeftRightView) view.findViewById(R.id.mylexuefragment_area_item);
        mScoreItem = (LeftRightView) view.findViewById(R.id.mylexuefragment_score_item);
        mUnlockItem = (LeftRightView) view.findViewById(R.id.mylexuefragment_unlock_item);
        // 用户头像
        mHeaderImage = (CircularImage) view.findViewById(R.id.mylexuefragment_user_header_img);
        mHeaderImage.setEnableTouch(true);
        // 性别
        mGenderIcon = (ImageView) view.findViewById(R.id.mylexuefragment_user_gender_icon_img);
        mBalanceItem = (LeftRightView) view.findViewById(R.id.my_balance_consult);
        mCouponsItem = (LeftRightView) view.findViewById(R.id.my_coupons_consult);

        // 注册事件
        view.findViewById(R.id.mylexue_setting_parent).setOnClickListener(this);
        view.findViewById(R.id.mylexuefragment_user_header_img).setOnClickListener(this);
        view.findViewById(R.id.area_item_parent).setOnClickListener(this);
        view.findViewById(R.id.major_item_parent).setOnClickListener(this);
        view.findViewById(R.id.score_item_parent).setOnClickListener(this);
        view.findViewById(R.id.my_favorite_major_parent).setOnClickListener(this);
        view.findViewById(R.id.my_favorite_college_parent).setOnClickListener(this);
        view.findViewById(R.id.mylexue_shared_btn).setOnClickListener(this);
        view.findViewById(R.id.my_favorite_teacher_parent).setOnClickListener(this);
        view.findViewById(R.id.my_order_parent).setOnClickListener(this);
        view.findViewById(R.id.my_balance_parent).setOnClickListener(this);
        view.findViewById(R.id.my_coupons_parent).setOnClickListener(this);
        view.findViewById(R.id.my_vip_report_parent).setOnClickListener(this);
        view.findViewById(R.id.my_unlock_parent).setOnClickListener(this);
        view.findViewById(R.id.my_feed_back_parent).setOnClickListener(this);

        // 更新界面信息.
        this.updateUserInfo(SignInUser.getInstance(), true);
        // From here on, every onEvent method in this class receives matching posts; the pairing
        // unregister is in onDestroyView.
        EventBus.getDefault().register(this);

        // Runs at every view creation, so a pending fill-in-profile flag is handled as soon as
        // this screen appears.
        clearPendingBadge();

        // 检测锁定数据
        if (SignInUser.getInstance().isSignIn()) {
            // Only a signed-in user has lock data to check; the unlock row is redrawn by
            // onEvent(MyLockEvent).
            MyLockModel.getInstance().chaclLock(getFragmentName());
        }
    }

    /**
     * Redraws every profile row from the given user; enableUpdateAvatar false skips the image load
     * so a profile-only refresh does not reload the avatar. The avatar URL is taken from the
     * singleton, not from the user argument.
     */
    final void updateUserInfo(SignInUser user, boolean enableUpdateAvatar) {
        String nickname;
        int userSubjectId;
        if (user != null && user.isSignIn()) {
            mHeaderImage.setVisibility(View.VISIBLE);
            mNicknameText.setVisibility(View.VISIBLE);
            mGenderIcon.setVisibility(View.VISIBLE);
            // Falls back to the default name string when the user name is null or empty.
            nickname = TextUtils.isEmpty(user.getUserName()) ? getResources().getString(R.string.defult_user_name) : user.getUserName();
            mNicknameText.setText(nickname);

            if (enableUpdateAvatar) {
                UniversalImageLoader.getInstance().display(mHeaderImage, SignInUser.getInstance().getUserIconUrl(), R.drawable.mypage_headbg_img);
            }

            // update gender
            int genderId;
            // Sex 0 maps to the boy icon and 1 to the girl icon; any other value, such as -1 or 2,
            // shows the unknown icon.
            switch (user.getUserSex()) {
            case 0:
                genderId = R.drawable.mypage_sexboy_icon;
                break;
            case 1:
                genderId = R.drawable.mypage_sexgril_icon;
                break;
            default:
                genderId = R.drawable.mypage_unknow_icon;
                break;
            }
            mGenderIcon.setImageResource(genderId);

            // Balance is always shown with the 元 suffix, so a balance of 0 reads "0元".
            mBalanceItem.setRightText(user.getUserDiamondBalance() + "元");
            // Coupons show only when at least one is available: 3 reads "3张", and 0 leaves the row
            // blank.
            if (user.getUserAvailableCouponsCount() > 0) {
                mCouponsItem.setRightText(user.getUserAvailableCouponsCount() + "张");
            } else {
                mCouponsItem.setRightText("");
            }

        } else {
            // Signed out, the money rows are cleared and the name, gender and avatar revert to
            // their defaults.
            mCouponsItem.setRightText("");
            mBalanceItem.setRightText("");
            mNicknameText.setText(R.string.default_user_login);
            mGenderIcon.setImageResource(R.drawable.mypage_unknow_icon);
            mHeaderImage.setImageResource(R.drawable.mypage_headbg_img);
        }

        // Subject, province and score below are drawn for both signed-in and signed-out users.
        String subjectName = "";
        userSubjectId = user.getUserSubject();
        // For example, subject 2 reads mSubjectNames.get(1), the science label; 0 or any other id
        // shows "not set".
        switch (userSubjectId) {
        case 1:
            subjectName = mSubjectNames.get(userSubjectId - 1);
            break;
        case 2:
            subjectName = mSubjectNames.get(userSubjectId - 1);
            break;
        default:
            subjectName = getResources().getString(R.string.mylexuefragment_not_set);
            break;
        }

        mExamMajorItem.setRightText(subjectName);
        // user province
        if (!TextUtils.isEmpty(user.getUserProvince())) {
            mAreaItem.setRightText(user.getUserProvince());
        } else {
            mAreaItem.setRightText(getString(R.string.mylexuefragment_not_set));
        }

        // user score
        if (user.getUserScore() < 0) {
            mScoreItem.setRightText(getString(R.string.mylexuefragment_not_set));
        } else {
            mScoreItem.setRightText(Integer.toString(user.getUserScore()));
        }

    }

    /**
     * Applies one edited profile field, keyed by the same names submitProfile sends
     * ("user_subject", "user_province", "score"), to the singleton. The two numeric keys go
     * through Integer.parseInt, which throws NumberFormatException on non-numeric text.
     */
    final void applyProfileChange(String key, String profileValue) {

        // 刷新界面显示
        if ("user_subject".equals(key)) {
            int subjectId = Integer.parseInt(profileValue);
            SignInUser.getInstance().setUserSubject(subjectId);
            // The index is clamped to 0 when out of range: subjectId 2 shows index 1, but 0 or 5
            // both show index 0 (arts), while the singleton still stores the raw id.
            mExamMajorItem.setRightText(mSubjectNames.get((subjectId - 1 >= 0 && subjectId - 1 < mSubjectNames.size()) ? (subjectId - 1) : 0));
        } else if ("user_province".equals(key)) {
            SignInUser.getInstance().setUserProvince(profileValue);
            mAreaItem.setRightText(profileValue);
        } else if ("score".equals(key)) {
            // No row text is set here for score; the UserProfileEvent posted below reaches
            // onEvent(UserProfileEvent), which redraws all rows, score included.
            int score = Integer.parseInt(profileValue);
            SignInUser.getInstance().setUserScore(score);
        }

        // 通知
        EventBus.getDefault().post(new UserProfileEvent());

    }

    Dialog pendingDialog;
    private String pendingKey;
    String pendingValue;
    /**
     * Set at the end of onClick; the early returns that send signed-out users to login skip that
     * step, so it keeps the previous id then.
     */
    int lastClickedId;

    /**
     * 点击监听
     */
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
        case R.id.my_qa_community:
            if (!SignInUser.getInstance().isSignIn()) {
                AppNavigator.openLogin(getHostActivity());
                return;
            }
            AppNavigator.openMyQaCommunity(getActivity());
            break;
        case R.id.mylexue_setting_parent:
            // Opens the settings screen through RegisterAndLoginActivity with typeKey 6.
            Intent intent = new Intent(getHostActivity(), RegisterAndLoginActivity.class);
            intent.putExtra("typeKey", 6);
            startActivity(intent);
            break;
        case R.id.mylexuefragment_user_header_img: // 头像
            if (SignInUser.getInstance().isSignIn()) {
                AppNavigator.openMyUserInfo(getHostActivity());
            } else {
                AppNavigator.openLogin(getHostActivity());
            }

            break;
        case R.id.mylexue_shared_btn: // 分享
            // A new share dialog is built only when none exists or the last one is no longer
            // showing, so repeated taps do not stack dialogs.
            if (mShareDialog == null || !mShareDialog.isShowing()) {
                Bitmap bitmap = BitmapFactory.decodeResource(getResources(), R.drawable.icon_share_app);
                UMImage shareBitmap = new UMImage(getHostActivity(), bitmap);
                // The decoded bitmap is also stored in GlobalData as well as wrapped for the share
                // dialog.
                GlobalData.getInstance().setSharedBitmap(bitmap);
                mShareDialog = DialogHelper.showSharedDialog(getHostActivity(), getString(R.string.mylexueactivity_share_app_title),
                        getString(R.string.mylexueactivity_share_slogan), "http://app.example", shareBitmap, 0);
                mShareDialog.show();
            }
            break;
        case R.id.my_coupons_parent:
            if (!SignInUser.getInstance().isSignIn()) {
                AppNavigator.openLogin(getHostActivity());
                return;
            }
            ZhiyuanApplication.getAnalytics().onEvent("youhuiquan");
            AppNavigator.openCouponById(getHostActivity(), -100);
            break;
        case R.id.my_order_parent:
            if (!SignInUser.getInstance().isSignIn()) {
                AppNavigator.openLogin(getHostActivity());
                return;
            }
            ZhiyuanApplication.getAnalytics().onEvent("myorder");
            AppNavigator.openMyOrder(getHostActivity());

            break;
        case R.id.my_vip_report_parent:
            if (!SignInUser.getInstance().isSignIn()) {
                AppNavigator.openLogin(getHostActivity());
                return;
            }
            AppNavigator.openVipReportList(getHostActivity());

            break;
        case R.id.my_unlock_parent:
            if (!SignInUser.getInstance().isSignIn()) {
                AppNavigator.openLogin(getHostActivity());
                return;
            }
            AppNavigator.openPurchaseUnlock(getHostActivity());

            break;
        case R.id.my_favorite_teacher_parent:
            if (!SignInUser.getInstance().isSignIn()) {
                AppNavigator.openLogin(getHostActivity());
                return;
            }
            ZhiyuanApplication.getAnalytics().onEvent("concernteacher");
            AppNavigator.openMyFollowTeacher(getHostActivity());
            break;
        case R.id.my_favorite_college_parent:
            if (!SignInUser.getInstance().isSignIn()) {
                AppNavigator.openLogin(getHostActivity());
                return;
            }
            AppNavigator.openMySchool(getHostActivity());
            break;
        case R.id.my_favorite_major_parent:
            if (!SignInUser.getInstance().isSignIn()) {
                AppNavigator.openLogin(getHostActivity());
                return;
            }

            AppNavigator.openMyMajor(getHostActivity());
            break;
        /**
         * 意见反馈
         */
        case R.id.my_feed_back_parent: // feedback
            ZhiyuanApplication.getAnalytics().onEvent("Feedback");
            AppNavigator.openFeedback(getHostActivity());
            break;
        case R.id.major_item_parent:
            ZhiyuanApplication.getAnalytics().onEvent("Course");
            // Preselects the row whose label equals the current right text; when the row shows
            // "not set", indexOf returns -1.
            DialogHelper.showWheelDialog(getHostActivity(), mSubjectNames, mSubjectNames.indexOf(mExamMajorItem.getRightText()), mPickerListener);
            break;
        case R.id.area_item_parent:
            ZhiyuanApplication.getAnalytics().onEvent("Area");
            // Reloads the province list on every tap and keeps it in provinceNames; index is -1
            // when the user's province is empty or not in the list.
            provinceNames = SchoolDataProvider.getInstance().loadProvinces(getHostActivity());
            int index = provinceNames.indexOf(SignInUser.getInstance().getUserProvince());
            DialogHelper.showWheelDialog(getHostActivity(), provinceNames,index , mPickerListener);
            break;
        case R.id.score_item_parent:
            // Opens the score editor with the maximum allowed score and the current score, which
            // may be negative for unset.
            DialogHelper.showScoreEditDialog(getHostActivity(), ScoreUtil.getMaxScore(), SignInUser.getInstance().getUserScore(), true);
            break;
        default:
            break;
        }
        lastClickedId = view.getId();
    }

    List<String> provinceNames;
    List<String> cachedNames;

    /**
     * After sign-in, redraws the rows and rechecks lock data. If the server profile has no
     * province, the locally stored province, subject and score are uploaded; otherwise each
     * current value is passed back through its own setter.
     */
    public void onEvent(SignInEvent event) {
        updateUserInfo(SignInUser.getInstance(), true);
        MyLockModel.getInstance().chaclLock(getFragmentName());
        if (TextUtils.isEmpty(SignInUser.getInstance().getUserProvince())) {
            syncLocalProfile();
        } else {
            SignInUser.getInstance().setUserProvince(SignInUser.getInstance().getUserProvince());
            SignInUser.getInstance().setUserSubject(SignInUser.getInstance().getUserSubject());
            SignInUser.getInstance().setUserScore(SignInUser.getInstance().getUserScore());
        }
    }

    /**
     * Resets the unlock row to the grey 15-size "未激活" style before redrawing the signed-out
     * defaults.
     */
    public void onEvent(SignOutEvent event) {
        if (mUnlockItem != null) {
            mUnlockItem.setRightTextStyled("未激活", 15, "#808080");
        }
        updateUserInfo(SignInUser.getInstance(), true);
    }

    /**
     * A newly registered, signed-in user with no province gets the local profile uploaded, then
     * the rows are redrawn either way.
     */
    public void onEvent(RegisterSuccessEvent event) {
        if (SignInUser.getInstance().isSignIn()) {
            if (TextUtils.isEmpty(SignInUser.getInstance().getUserProvince())) {
                syncLocalProfile();
            }
        }
        updateUserInfo(SignInUser.getInstance(), true);
    }

    /**
     * isbuy 1 shows the activated text with the formatted expiry date in a smaller 12-size grey;
     * isbuy 0 shows "未激活"; any other isbuy value, or a null event or data, leaves the row
     * unchanged.
     */
    public void onEvent(MyLockEvent event) {
        if (event != null && event.data != null) {
            MyLockData lockData = event.data;
            if (lockData.isbuy == 1) {
                if (mUnlockItem != null) {
                    mUnlockItem.setRightTextStyled("已激活有效期到" + DateUtil.formatDate(lockData.valid_time), 12, "#A2A2A2");
                }
            } else if (lockData.isbuy == 0) {
                if (mUnlockItem != null) {
                    mUnlockItem.setRightTextStyled("未激活", 15, "#808080");
                }
            }
        }
    }

    public void onEvent(RefreshDataEvent event) {
        if (event != null) {
            // Reacts only when the event key equals this class's simple name,
            // "MyLorrorexFragment".
            if (MyLorrorexFragment.class.getSimpleName().equals(event.getEventKey())) {
                clearPendingBadge();
            }
        }
    }

    /**
     * Redraws all rows with the avatar. When the score changed and the user is signed in, only the
     * local score is posted, for example a local score of 600 sends {"score": "600"}.
     */
    public void onEvent(UserInfoChangedEvent event) {
        updateUserInfo(SignInUser.getInstance(), true);

        // 异步同步分数到服务器.
        if (event.isScoreChanged && SignInUser.getInstance().isSignIn()) {
            HashMap<String, String> requestData = new HashMap<String, String>();
            requestData.put("score", String.valueOf(SignInUser.getInstance().getLocalUserScore()));
            this.submitProfile(requestData);
        }
    }

    /**
     * Uploads all three locally stored fields in one request; subject and score are sent as
     * decimal strings, so subject 2 and score 580 become "2" and "580".
     */
    private void syncLocalProfile() {
        HashMap<String, String> requestData = new HashMap<String, String>();
        requestData.put("user_province", SignInUser.getInstance().getLocalUserProvince());
        requestData.put("user_subject", String.valueOf(SignInUser.getInstance().getLocalUserSubject()));
        requestData.put("score", String.valueOf(SignInUser.getInstance().getLocalUserScore()));

        this.submitProfile(requestData);
    }

    final void submitProfile(HashMap<String, String> requestData) {
        // The response listener receives the same map that was sent, and the error listener
        // receives this fragment.
        MyLorrorexSaveResponseListener listener = new MyLorrorexSaveResponseListener(this, requestData);
        MyLorrorexErrorListener errListener = new MyLorrorexErrorListener(this);
        // 1 = POST
        GsonRequest<ContractBase> gsonRequest = new GsonRequest<ContractBase>(1,
                String.format(UrlConstants.setProfileUrl, SignInUser.getInstance().getSessionId()), ContractBase.class, requestData, listener,
                errListener);
        // The request is queued with this fragment passed alongside it.
        RequestManager.addRequest(gsonRequest, this);
    }

    /**
     * 资料保存失败
     */
    final void onProfileUpdateFailed() {
        // Reports a failed profile save as an error-type toast using the shared failure text.
        showMessageWithType(R.string.api_common_failed_tip, ToastType.ERROR);
    }

    public void onEvent(UserProfileEvent event) {
        // Profile edits carry no avatar change, so the image is not reloaded.
        this.updateUserInfo(SignInUser.getInstance(), false);// 不需要刷新头像
    }

    @Override
    public void onDestroyView() {
        super.onDestroy();
        // Balances the register in initViews; since each new view registers again, this keeps the
        // subscription count at one per live view.
        EventBus.getDefault().unregister(this);
    }

    /**
     * Receives school selection posts but takes no action on them.
     */
    public void onEvent(SelectedSchoolEvent event) {
    }

    /**
     * When the fill-in-profile flag is set, clears it first and then shows an empty dialog, so the
     * dialog appears once per set flag. Does nothing without a host activity.
     */
    private void clearPendingBadge() {
        if (getHostActivity() != null) {
            if (CommonPreferences.getInstance(getHostActivity()).isFillInProfileTask()) {
                CommonPreferences.getInstance(getHostActivity()).setFillInProfileTask(false);
                DialogHelper.createEmptyDialog(getHostActivity());
            }
        }

    }

    @Override
    public boolean shouldInterceptBack() {
        return super.shouldInterceptBack();
    }

}
