/*
 * 主页推荐页面: shows the user's score, province and subject, and three risk tiers (safe, suggested,
 * sprint), each with an admission probability, a college count and a slice in a pie chart. Data is
 * loaded through RecommentDetailModel under a key built from score, subject and province, and
 * results come back as EventBus events that are matched against that key. Registration happens in
 * initViews, which is called from onCreateView, and is undone in onDestroyView. A failed load is
 * retried through the application handler, every 20 seconds up to five times, or, when the device
 * is offline, it waits for a network-connected event. User-info and refresh events rebuild the key
 * and reload.
 */
package com.lorrorex.zhiyuan.fragment.recommend;

import android.content.Context;
import android.content.SharedPreferences;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lesdge.cdgawb.R;
import com.lorrorex.zhiyuan.ZhiyuanApplication;
import com.lorrorex.zhiyuan.activity.main.MainActivity;
import com.lorrorex.zhiyuan.bean.NetworkChangeEvent;
import com.lorrorex.zhiyuan.bean.ReferralsBannerEvent;
import com.lorrorex.zhiyuan.bean.RefreshDataEvent;
import com.lorrorex.zhiyuan.bean.UserInfoChangedEvent;
import com.lorrorex.zhiyuan.fragment.base.BaseFragment;
import com.lorrorex.zhiyuan.model.RecommentDetailModel;
import com.lorrorex.zhiyuan.model.ReferralsBannerModel;
import com.lorrorex.zhiyuan.model.SignInUser;
import com.lorrorex.zhiyuan.model.base.LoadDataCompletedEvent;
import com.lorrorex.zhiyuan.model.base.LoadDataErrorEvent;
import com.lorrorex.zhiyuan.model.base.LoadDataType;
import com.lorrorex.zhiyuan.model.contact.RecommentBrief;
import com.lorrorex.zhiyuan.util.UniversalImageLoader;
import com.lorrorex.zhiyuan.util.Logger;
import com.lorrorex.zhiyuan.util.NetworkUtil;
import com.lorrorex.zhiyuan.util.StringUtil;
import com.lorrorex.zhiyuan.util.ToastManager;
import com.lorrorex.zhiyuan.util.ToastType;
import com.lorrorex.zhiyuan.view.widget.NumPicTextView;
import com.lorrorex.zhiyuan.view.widget.pieview.PieViewLayout;
import com.romainpiel.shimmer.Shimmer;
import com.romainpiel.shimmer.ShimmerTextView;

import de.greenrobot.event.EventBus;

/**
 * 主页推荐页面
 */
public class RecommendFragment extends BaseFragment {
    /**
     * Caps the retries scheduled by the error handler; retryCount is compared against it before
     * each new retry is posted.
     */
    private static final int MAX_RETRY_COUNT = 5;
    /**
     * Delay between retries: 20000 ms, which is 20 seconds.
     */
    private static final int RETRY_DELAY_MS = 20000;

    /**
     * Item ids for the pie chart slices, looked up again by getItemById when values change: low
     * 10001, mid 10002, high 10003.
     */
    public static final int PIE_ID_BASE = 10000;
    public static final int LOW_RISK_PIE_ID = PIE_ID_BASE + 1;
    public static final int MID_RISK_PIE_ID = PIE_ID_BASE + 2;
    public static final int HIGH_RISK_PIE_ID = PIE_ID_BASE + 3;
    /**
     * Null until onCreateView inflates the layout; onReload checks it before touching any views.
     */
    private View rootView;

    private PieViewLayout pieButtonLayout;

    private TextView scoreText;

    private TextView areaText;

    private TextView subjectText;

    private TextView lowRiskProbabilityText;

    private TextView midRiskProbabilityText;

    private TextView highRiskProbabilityText;

    private NumPicTextView midRiskCountView;

    private NumPicTextView highRiskCountView;

    private NumPicTextView lowRiskCountView;

    private View loadingView;

    private ImageView advertisingImage;

    private View lowRiskContainer;

    private View midRiskContainer;

    private View highRiskContainer;

    private View vipServiceContainer;

    private ShimmerTextView scoreTipText;

    /**
     * Latest summary read back from the model for the current key; stays null until a load
     * completes, and updateRecommendation does nothing while it is null.
     */
    private RecommentBrief recommendBrief;

    private SharedPreferences firstLoginPreferences;

    private SharedPreferences.Editor firstLoginEditor;

    private String firstLoginTime;

    /**
     * 网络不好的时候重试次数
     */
    private int retryCount = 0;

    /**
     * 是否有更新填分通知
     */
    private boolean scoreChangePending = false;

    /**
     * 在网络不好到断网的时候对刷新加载请求进行中断
     */
    private boolean pendingNetworkRetry = false;

    /**
     * Package-visible so RecommendClickListener can switch tabs; it stays null when the host
     * activity is not a MainActivity.
     */
    MainActivity mainActivity;

    private Shimmer scoreTipShimmer;

    /**
     * Guards against a count view missing from the layout.
     */
    private void showCount(int count, NumPicTextView numPicTextView) {
        if (numPicTextView != null) {
            numPicTextView.setNumber(count);
        }
    }

    /**
     * The order matters here. The pie items must exist before a completion event calls
     * getItemById, and EventBus registration comes before loadData so that events for this load
     * reach the fragment. clickListener is already set because field initializers run at
     * construction.
     */
    private void initViews(View view) {
        // 获取当前hostAcitvity
        if (activity instanceof MainActivity) {
            mainActivity = (MainActivity) activity;
        }

        pieButtonLayout = (PieViewLayout) view.findViewById(R.id.pie_layout);
        scoreText = (TextView) view.findViewById(R.id.text_score);
        view.findViewById(R.id.set_score_container).setOnClickListener(clickListener);
        areaText = (TextView) view.findViewById(R.id.text_area);
        subjectText = (TextView) view.findViewById(R.id.text_subject);
        scoreTipText = (ShimmerTextView) view.findViewById(R.id.recommed_set_score_tip);
        areaText.setOnClickListener(clickListener);
        subjectText.setOnClickListener(clickListener);

        lowRiskContainer = view.findViewById(R.id.recomment_low_risk_college_container);
        lowRiskContainer.setOnClickListener(clickListener);
        lowRiskProbabilityText = (TextView) view.findViewById(R.id.low_risk_probability);
        lowRiskCountView = (NumPicTextView) view.findViewById(R.id.low_risk_college_count);
        midRiskContainer = view.findViewById(R.id.recomment_mid_risk_college_container);
        midRiskContainer.setOnClickListener(clickListener);
        midRiskProbabilityText = (TextView) view.findViewById(R.id.mid_risk_probability);
        midRiskCountView = (NumPicTextView) view.findViewById(R.id.mid_risk_college_count);
        highRiskContainer = view.findViewById(R.id.recomment_high_risk_college_container);
        highRiskContainer.setOnClickListener(clickListener);
        highRiskProbabilityText = (TextView) view.findViewById(R.id.high_risk_probability);
        highRiskCountView = (NumPicTextView) view.findViewById(R.id.high_risk_college_count);
        loadingView = view.findViewById(R.id.recommend_loading_view);
        vipServiceContainer = view.findViewById(R.id.recomment_vip_service_container);
        vipServiceContainer.setOnClickListener(clickListener);
        view.findViewById(R.id.recommend_explain).setOnClickListener(clickListener);
        fillUserInfo();
        setupPieLayout();
        EventBus.getDefault().register(this);
        showCount(0, lowRiskCountView);
        showCount(0, midRiskCountView);
        showCount(0, highRiskCountView);
        RecommentDetailModel.getInstance().loadData(getLoadKey(), true);

        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout
                .LayoutParams.MATCH_PARENT);
        // The error view is pushed down by the header bar height so that it appears below the
        // header rather than over it.
        params.topMargin = getResources().getDimensionPixelSize(R.dimen.view_shared_headbar_height);
        addErrorView((ViewGroup) view, params);
        hideError();
        showDefaultProbability();

        // 广告图
        advertisingImage = (ImageView) view.findViewById(R.id.view_recommended_advertising);
        advertisingImage.setOnClickListener(new BannerClickListener(this));
    }

    /**
     * The pie starts disabled with three text-only slices of value 0; onReload and the completion
     * handler later set their values by id.
     */
    private void setupPieLayout() {
        pieButtonLayout.setEnabled(false);
        pieButtonLayout.addItem(pieButtonLayout.createTextOnlyItem(MID_RISK_PIE_ID, getResources().getString(R.string.recomment_suggest), getResources().getColor(R
                .color.risk_mid_bg), 0));
        pieButtonLayout.addItem(pieButtonLayout.createTextOnlyItem(HIGH_RISK_PIE_ID, getResources().getString(R.string.recomment_sprint), getResources().getColor(R
                .color.risk_high_bg), 0));
        pieButtonLayout.addItem(pieButtonLayout.createTextOnlyItem(LOW_RISK_PIE_ID, getResources().getString(R.string.recomment_safe), getResources().getColor(R
                .color.risk_low_bg), 0));
    }

    /**
     * Maps subject codes to labels: 1 is arts, 2 is science, 3 is the none_1 string, and any other
     * value shows "not set". For example, subject 2 displays the science label.
     */
    private void fillUserInfo() {
        scoreText.setText(String.valueOf(SignInUser.getInstance().getUserScore()));
        areaText.setText(StringUtil.getProvinceName(SignInUser.getInstance().getUserProvince()));
        String subject = "";
        switch (SignInUser.getInstance().getUserSubject()) {
            case 1:
                subject = getResources().getString(R.string.account_subjects_arts);
                break;
            case 2:
                subject = getResources().getString(R.string.account_subjects_science);
                break;
            case 3:
                subject = getResources().getString(R.string.account_subjects_none_1);
                break;
            default:
                subject = getResources().getString(R.string.mylexuefragment_not_set);
                break;
        }
        subjectText.setText(subject);
    }

    /**
     * Placeholder state used before data arrives: the probabilities read 90, 70 and 40 for low,
     * mid and high, the counts are zero, and the containers are disabled so taps on them do
     * nothing. The isAdded check keeps getString from running on a detached fragment.
     */
    private void showDefaultProbability() {/*推荐概率*/
        if (isAdded()) {
            lowRiskProbabilityText.setText(String.format(getString(R.string.admission_probility_des), 90));
            showCount(0, lowRiskCountView);
            lowRiskContainer.setEnabled(false);
            midRiskProbabilityText.setText(String.format(getString(R.string.admission_probility_des), 70));
            showCount(0, midRiskCountView);
            midRiskContainer.setEnabled(false);
            highRiskProbabilityText.setText(String.format(getString(R.string.admission_probility_des), 40));
            showCount(0, highRiskCountView);
            highRiskContainer.setEnabled(false);
        }
    }

    /**
     * Copies the loaded probabilities and counts into the tiers, and enables a tier's container
     * only when its count is above zero; a low_risk_count of 0 leaves the safe card disabled.
     */
    private void updateRecommendation() {
        if (recommendBrief != null) {
            lowRiskProbabilityText.setText(String.format(getString(R.string.admission_probility_des), recommendBrief.low_risk_possibility));
            showCount(recommendBrief.low_risk_count, lowRiskCountView);
            lowRiskContainer.setEnabled(recommendBrief.low_risk_count > 0);
            midRiskProbabilityText.setText(String.format(getString(R.string.admission_probility_des), recommendBrief.mid_risk_possibility));
            showCount(recommendBrief.mid_risk_count, midRiskCountView);
            midRiskContainer.setEnabled(recommendBrief.mid_risk_count > 0);
            highRiskProbabilityText.setText(String.format(getString(R.string.admission_probility_des), recommendBrief.high_risk_possibility));
            showCount(recommendBrief.high_risk_count, highRiskCountView);
            highRiskContainer.setEnabled(recommendBrief.high_risk_count > 0);
        }
    }

    /**
     * Builds the key for both the request and the event filter. Score 600 and subject 2 give
     * "RecommendFragment600,2," followed by the province. Any change to score, subject or province
     * produces a new key, so events for an older load stop matching.
     */
    private String getLoadKey() {
        return RecommendFragment.class.getSimpleName() + SignInUser.getInstance().getUserScore() + "," + SignInUser.getInstance()
                .getUserSubject() + "," + SignInUser.getInstance().getUserProvince();
    }

    /**
     * Stopping first keeps at most one Shimmer attached to the tip text.
     */
    private void startShimmer() {
        stopShimmer();
        scoreTipShimmer = new Shimmer();
        scoreTipShimmer.start(scoreTipText);
    }

    /**
     * The reference is cleared only when the animation was running; a stopped instance stays until
     * startShimmer replaces it.
     */
    private void stopShimmer() {
        if (null != scoreTipShimmer && scoreTipShimmer.isAnimating()) {
            scoreTipShimmer.cancel();
            scoreTipShimmer = null;
        }
    }

    public void releaseShimmer() {
        stopShimmer();
    }

    private View.OnClickListener clickListener = new RecommendClickListener(this);

    /**
     * One shared instance is needed because removeCallbacks matches it by identity; a new Runnable
     * would leave earlier posts queued.
     */
    private Runnable retryRunnable = new RetryLoadRunnable(this);

    /**
     * Resets the pie to zero, shows the loading view and the placeholder tiers, then requests data
     * for the current key. Any queued retry is cancelled first so only one reload is pending.
     * retryCount is not reset here, so scheduled retries keep counting toward the cap.
     */
    @Override
    protected void onReload() {
        if (rootView != null) {
            pieButtonLayout.getItemById(LOW_RISK_PIE_ID).setValue(0);
            pieButtonLayout.getItemById(MID_RISK_PIE_ID).setValue(0);
            pieButtonLayout.getItemById(HIGH_RISK_PIE_ID).setValue(0);
            pieButtonLayout.refresh(false);
            loadingView.setVisibility(View.VISIBLE);
            showDefaultProbability();
        }
        ZhiyuanApplication.getHandler().removeCallbacks(retryRunnable);
        RecommentDetailModel.getInstance().loadData(getLoadKey());
    }

    /**
     * 保存推荐页第一次登录的时间
     */
    public void saveFirstLoginTime(String nowTime) {
        // Stores the first time value only while nothing has been saved yet (the empty-string
        // default), so later calls never overwrite it. commit writes synchronously.
        firstLoginPreferences = getHostActivity().getSharedPreferences("shared_preferences_first_login_time", Context.MODE_PRIVATE);
        firstLoginEditor = firstLoginPreferences.edit();
        firstLoginTime = firstLoginPreferences.getString("main_first_time", "");
        if (firstLoginTime.equals("")) {
            firstLoginEditor.putString("main_first_time", nowTime);
            firstLoginEditor.commit();
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // initViews runs before the banner request so that advertisingImage exists and the
        // fragment is registered when the banner event arrives.
        rootView = inflater.inflate(R.layout.fragment_main_recommend, null);
        initViews(rootView);
        //请求banner数据
        ReferralsBannerModel.getInstance().loadBannerData();
        return rootView;
    }

    @Override
    public void onDestroyView() {
        // Pairs with the register call in initViews, so each created view registers exactly once.
        EventBus.getDefault().unregister(this);
        super.onDestroyView();
    }

    public void onEvent(NetworkChangeEvent networkChangeEvent) {
        // Reloads only when an earlier error was deferred because the device was offline; other
        // connectivity changes are ignored.
        if (NetworkInfo.State.CONNECTED.equals(networkChangeEvent.state) && pendingNetworkRetry) {
            this.pendingNetworkRetry = false;
            onReload();
        }
    }

    /**
     * 显示广告图
     */
    public void onEvent(ReferralsBannerEvent referralsBannerEvent) {
        // The event is handled only when bannerData, big_images and small_image are all present;
        // only the small image is shown.
        if (referralsBannerEvent.bannerData != null && referralsBannerEvent.bannerData.big_images != null && referralsBannerEvent.bannerData
                .small_image != null) {
            // Any exception is printed and swallowed. If saving the time throws, the visibility
            // update below is skipped and the image keeps its previous visibility.
            try {
                UniversalImageLoader.getInstance().displayImage(advertisingImage, referralsBannerEvent.bannerData.small_image.url, 0);

                //保存bannerData中的现在时间
                saveFirstLoginTime(referralsBannerEvent.bannerData.now_time);

                if (referralsBannerEvent.bannerData.is_display) {
                    advertisingImage.setVisibility(View.VISIBLE);
                } else {
                    advertisingImage.setVisibility(View.GONE);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * 分数和科目可能在其他页面被更新
     */
    public void onEvent(RefreshDataEvent refreshDataEvent) {
        // Each matching refresh event restarts the shimmer. A reload happens only when the model
        // has no data for the current key, or when a non-score user-info change is still pending.
        if (refreshDataEvent != null && RecommendFragment.class.getSimpleName().equals(refreshDataEvent.getEventKey())) {
            startShimmer();
            if (RecommentDetailModel.getInstance().getData(getLoadKey()) == null || scoreChangePending) {
                scoreChangePending = false;
                fillUserInfo();
                onReload();
            }
        }
    }

    public void onEvent(UserInfoChangedEvent userInfoChangedEvent) {
        // A user-info change starts a fresh retry series. A score change reloads at once; any
        // other change, or a null event, only sets scoreChangePending for the next
        // RefreshDataEvent.
        retryCount = 0;
        if (userInfoChangedEvent != null && userInfoChangedEvent.isScoreChanged) {
            //科目和分数只要有一个变了都刷新一下
            scoreChangePending = false;
            fillUserInfo();
            onReload();
        } else {
            scoreChangePending = true;
        }
    }

    public void onEvent(LoadDataCompletedEvent loadDataCompletedEvent) {
        // Events for other keys are ignored, which includes results of loads started under an
        // earlier score, subject or province.
        if (loadDataCompletedEvent != null && loadDataCompletedEvent.getEventKey() != null && getLoadKey().equals(loadDataCompletedEvent
                .getEventKey())) {
            // Only a Refresh-type completion clears retry state and hides the loading and error
            // views; other types just update the displayed numbers.
            if (loadDataCompletedEvent.getType() == LoadDataType.Refresh) {
                retryCount = 0;
                pendingNetworkRetry = false;
                loadingView.setVisibility(View.GONE);
                hideError();
            }

            // The data is read from the model by key rather than from the event.
            recommendBrief = RecommentDetailModel.getInstance().getData(getLoadKey());
            updateRecommendation();
            // 当刷新且保底院校数为0时显示分数不够消息
            if (loadDataCompletedEvent.getType() == LoadDataType.Refresh && recommendBrief != null && recommendBrief.low_risk_count <= 0 && isVisible()) {
                ToastManager.getInstance().show(getHostActivity(), R.string.score_too_low);
            }

            if (recommendBrief != null) {
                pieButtonLayout.getItemById(LOW_RISK_PIE_ID).setValue(recommendBrief.low_risk_count);
                pieButtonLayout.getItemById(MID_RISK_PIE_ID).setValue(recommendBrief.mid_risk_count);
                pieButtonLayout.getItemById(HIGH_RISK_PIE_ID).setValue(recommendBrief.high_risk_count);
                // The pie's refresh flag is true only for Refresh-type completions.
                pieButtonLayout.refresh(loadDataCompletedEvent.getType() == LoadDataType.Refresh);
            }
        }
    }

    public void onEvent(LoadDataErrorEvent loadDataErrorEvent) {
        // Trace: the first error (retryCount 0) shows the toast. If the device is offline, the
        // handler hides the error view and waits for NetworkChangeEvent. Otherwise retryCount
        // becomes 1 and a retry runs in 20 s. Errors seen at counts 0 through 4 each schedule a
        // retry, so there are at most five retries, about 100 s in total. After that, no further
        // retry is posted until a successful refresh or a user-info change resets the count.
        if (loadDataErrorEvent != null && loadDataErrorEvent.getEventKey() != null && getLoadKey().equals(loadDataErrorEvent.getEventKey())) {
            if (retryCount == 0) {
                showToast(R.string.no_internet_available, ToastType.ERROR);
            }
            if (!NetworkUtil.isNetworkAvailable(ZhiyuanApplication.getContext())) {
                hideError();
                pendingNetworkRetry = true;
            } else if (retryCount < MAX_RETRY_COUNT) {
                ++retryCount;
                // Removing before posting keeps a single pending retry, even if errors arrive
                // close together.
                ZhiyuanApplication.getHandler().removeCallbacks(retryRunnable);
                ZhiyuanApplication.getHandler().postDelayed(retryRunnable, RETRY_DELAY_MS);
                Logger.d(RecommendFragment.class.getSimpleName(), "retry load, count:" + retryCount);
            }
            // The loading view is hidden whichever branch was taken, including when the retry cap
            // has been reached.
            loadingView.setVisibility(View.GONE);
        }
    }

    @Override
    public void onPause() {
        stopShimmer();
        super.onPause();
    }

    @Override
    public void onResume() {
        // Labels are refreshed on resume because score or subject may have changed on another
        // page, and the shimmer stopped in onPause is restarted.
        super.onResume();
        if (SignInUser.getInstance().isSignIn()) {
            fillUserInfo();
        }
        startShimmer();
    }
}
