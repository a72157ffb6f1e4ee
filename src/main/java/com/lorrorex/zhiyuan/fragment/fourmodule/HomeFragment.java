/*
 * Home tab that shows the user's score, province and subject, a count of colleges in each risk
 * band with a matching pie chart, a countdown and a rotating banner. Data comes from singleton
 * models for recommendations, the countdown and the banner list, whose results arrive as EventBus
 * events; the fragment registers while building its view and unregisters in onDestroy.
 * Recommendation results are keyed by getRecommendKey(), which combines score, subject and
 * province, so an event is accepted only when it matches the current user settings. Failed
 * recommendation loads are retried on the application handler up to five times, twenty seconds
 * apart.
 */
package com.lorrorex.zhiyuan.fragment.fourmodule;

import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lesdge.cdgawb.R;
import com.lorrorex.zhiyuan.TestIconRes;
import com.lorrorex.zhiyuan.ZhiyuanApplication;
import com.lorrorex.zhiyuan.activity.main.MainActivity;
import com.lorrorex.zhiyuan.bean.CollegeCountDownEvent;
import com.lorrorex.zhiyuan.bean.HomeBannerListEvent;
import com.lorrorex.zhiyuan.bean.RefreshDataEvent;
import com.lorrorex.zhiyuan.bean.UserInfoChangedEvent;
import com.lorrorex.zhiyuan.fragment.base.BaseFragment;
import com.lorrorex.zhiyuan.fragment.recommend.RecommendFragment;
import com.lorrorex.zhiyuan.model.CollegeCountDownModel;
import com.lorrorex.zhiyuan.model.GetBannerListModel;
import com.lorrorex.zhiyuan.model.RecommentDetailModel;
import com.lorrorex.zhiyuan.model.SignInUser;
import com.lorrorex.zhiyuan.model.base.LoadDataCompletedEvent;
import com.lorrorex.zhiyuan.model.base.LoadDataErrorEvent;
import com.lorrorex.zhiyuan.model.base.LoadDataType;
import com.lorrorex.zhiyuan.model.contact.BannerList;
import com.lorrorex.zhiyuan.model.contact.RecommentBrief;
import com.lorrorex.zhiyuan.util.DialogHelper;
import com.lorrorex.zhiyuan.util.Logger;
import com.lorrorex.zhiyuan.util.NetworkUtil;
import com.lorrorex.zhiyuan.util.ScoreUtil;
import com.lorrorex.zhiyuan.util.StringUtil;
import com.lorrorex.zhiyuan.util.ToastManager;
import com.lorrorex.zhiyuan.util.ToastType;
import com.lorrorex.zhiyuan.view.AppNavigator;
import com.lorrorex.zhiyuan.view.widget.pieview.PieViewLayout;
import com.zsz.volunteerlibrary.widget.banner.ConvenientBanner;
import com.zsz.volunteerlibrary.widget.banner.IndicatorPosition;
import com.zsz.volunteerlibrary.widget.banner.listener.OnBannerItemClickListener;

import de.greenrobot.event.EventBus;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

public class HomeFragment extends BaseFragment implements ViewPager.OnPageChangeListener,
        View.OnClickListener,
        OnBannerItemClickListener {

    public HomeFragment() {

    }

    /**
     * Pie item ids are offsets from PIE_ID_BASE, so the three items get 10001, 10002 and 10003;
     * the same ids are used to look the items up again when values change.
     */
    public static final int PIE_ID_BASE = 10000;
    public static final int PIE_ID_SAVE = 10000 + 1;
    public static final int PIE_ID_SUGGEST = 10000 + 2;
    public static final int PIE_ID_SPRINT = 10000 + 3;


    private View rootView;
    /**
     * 主界面
     */
    private MainActivity mainActivity;
    private TextView scoreView;
    /**
     * 省份和科类
     */
    private TextView provinceAndSubjectView;
    /**
     * 风险人数
     */
    private TextView sprintNumView, reliableNumView, guaranteedNumView;
    private RelativeLayout sprintLayout, reliableLayout, guaranteedLayout;
    /**
     * 倒计时显示
     */
    private TextView countdownHundreds, countdownTens, countdownOnes;
    /**
     * PieViewLayout - 风险结构
     */
    private PieViewLayout pieViewLayout;
    private LinearLayout loadingView;
    /**
     * Filled by loadTestIcons() with resource ids read by reflection, or -1 for a field that
     * cannot be read.
     */
    private ArrayList<Integer> testIconIds = new ArrayList<>();
    /**
     * banner
     */
    private ConvenientBanner banner;
    /**
     * Holds the whole list object from the last non-empty banner event; clicks are resolved
     * through bannerItems instead.
     */
    private BannerList bannerList;

    private void initPieChart() {
        // The pie is disabled and only displays values; the three items start at 0 and receive
        // their counts when a recommendation load completes.
        pieViewLayout.setEnabled(false);
        pieViewLayout.addItem(pieViewLayout.createTextOnlyItem(PIE_ID_SPRINT, this.getResources().getString(R.string.recomment_sprint), this.getResources().getColor(R.color.pieViewLayout_high_bg), 0));
        pieViewLayout.addItem(pieViewLayout.createTextOnlyItem(PIE_ID_SUGGEST, this.getResources().getString(R.string.recomment_suggest), this.getResources().getColor(R.color.pieViewLayout_mid_bg), 0));
        pieViewLayout.addItem(pieViewLayout.createTextOnlyItem(PIE_ID_SAVE, this.getResources().getString(R.string.recomment_safe), this.getResources().getColor(R.color.pieViewLayout_low_bg), 0));
    }


    private void setNumberText(int num, TextView t) {
        if (t != null) {
            // Null-tolerant: nothing happens if the view was not found. The int is turned into
            // text by concatenation.
            t.setText(num + "");
        }
    }

    /**
     * 初始化页面控件
     */
    private void initViews(View view) {
        // mainActivity is only set when the host is a MainActivity; otherwise it stays null.
        if (this.activity instanceof MainActivity) {
            this.mainActivity = (MainActivity) this.activity;
        }
        // banner
        banner = (ConvenientBanner) view.findViewById(R.id.homeFragment_banner);
        // The search box and the score/area/subject row share the fragment as click listener and
        // are told apart by view id in onClick.
        view.findViewById(R.id.homeFragment_search).setOnClickListener(this);
        view.findViewById(R.id.homeFragment_set_score_area_subject).setOnClickListener(this);

        // 已选院校
        view.findViewById(R.id.homeFragment_select_school_layout).setOnClickListener(this);
        view.findViewById(R.id.homeFragment_select_school_icon).setOnClickListener(this);
        view.findViewById(R.id.homeFragment_select_school).setOnClickListener(this);

        // 查找专业
        view.findViewById(R.id.homeFragment_search_professional_layout).setOnClickListener(this);
        view.findViewById(R.id.homeFragment_search_professional_icon).setOnClickListener(this);
        view.findViewById(R.id.homeFragment_search_professional).setOnClickListener(this);


        // 提交志愿
        view.findViewById(R.id.homeFragment_submit_volunteer_layout).setOnClickListener(this);
        view.findViewById(R.id.homeFragment_submit_volunteer_icon).setOnClickListener(this);
        view.findViewById(R.id.homeFragment_submit_volunteer).setOnClickListener(this);

        // 专业性格测试
        view.findViewById(R.id.homeFragment_test_personality_layout).setOnClickListener(this);
        view.findViewById(R.id.homeFragment_test_personality_icon).setOnClickListener(this);
        view.findViewById(R.id.homeFragment_test_personality).setOnClickListener(this);

        scoreView = (TextView) view.findViewById(R.id.homeFragment_scoreView);
        provinceAndSubjectView = (TextView) view.findViewById(R.id.homeFragment_provinceAndSubject);

        sprintLayout = (RelativeLayout) view.findViewById(R.id.homeFragment_sprint_layout);
        reliableLayout = (RelativeLayout) view.findViewById(R.id.homeFragment_reliable_layout);
        guaranteedLayout = (RelativeLayout) view.findViewById(R.id.homeFragment_guaranteed_layout);
        sprintLayout.setOnClickListener(this);
        reliableLayout.setOnClickListener(this);
        guaranteedLayout.setOnClickListener(this);
        sprintNumView = (TextView) view.findViewById(R.id.homeFragment_sprint_num);
        reliableNumView = (TextView) view.findViewById(R.id.homeFragment_reliable_num);
        guaranteedNumView = (TextView) view.findViewById(R.id.homeFragment_guaranteed_num);


        // 加载动画
        loadingView = (LinearLayout) view.findViewById(R.id.homeFragment_loading_view);

        // 倒计时
        countdownHundreds = (TextView) view.findViewById(R.id.tv_one);
        countdownTens = (TextView) view.findViewById(R.id.tv_two);
        countdownOnes = (TextView) view.findViewById(R.id.tv_three);

        pieViewLayout = (PieViewLayout) view.findViewById(R.id.pie_layout);
        // On the first view creation recommendBrief is still null, so this has no effect;
        // resetRiskCounts() below then leaves all three counts at zero and their cards disabled
        // until a load completes.
        updateRiskCounts();
        initPieChart();

        resetRiskCounts();

        // The fragment stays registered until onDestroy while onCreateView can run again, so the
        // check avoids a second registration of the same subscriber.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        // The load is started after registering, so its completion or error event is not missed by
        // this fragment.
        RecommentDetailModel.getInstance().loadData(getRecommendKey(), true);
        CollegeCountDownModel.getInstance().loadData();
        updateScoreText();

        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        // The error view is offset by the shared header bar height so it covers the content below
        // the header and not the header itself.
        params.topMargin = getResources().getDimensionPixelSize(R.dimen.view_shared_headbar_height);
        addErrorView((ViewGroup) view, params);
        hideError();
    }

    private String getRecommendKey() {
        // Builds the cache and event key from the current user settings, e.g. score 550, subject 2
        // and province 11 give "RecommendFragment550,2,11". Changing any of the three gives a new
        // key, so earlier results and events no longer match.
        return RecommendFragment.class.getSimpleName()
                + SignInUser.getInstance().getUserScore()
                + ","
                + SignInUser.getInstance().getUserSubject()
                + ","
                + SignInUser.getInstance().getUserProvince();
    }

    private void updateScoreText() {
        scoreView.setText(String.valueOf(SignInUser.getInstance().getUserScore()));
        String subject;
        // Subject codes 1, 2 and 3 map to their own labels; any other value, including an unset
        // one, shows the "not set" text.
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
        // Shown as "<province name> / <subject>", with the province name looked up from the stored
        // province value.
        provinceAndSubjectView.setText(StringUtil.getProvinceName(SignInUser.getInstance().getUserProvince()) + " / " + subject);
    }

    /**
     * 初始化banner
     */
    private void initBanner() {

        loadTestIcons();
        // The banner starts with an empty list; its pages arrive later through setData when a
        // HomeBannerListEvent is handled.
        banner.setcurrentitem(0);
        //设置可以自定播放
        banner.setCanLoop(true);
        //定时翻页
        banner.a(3000L);
        //设置指示器位置（当banner模式中有指示器时）
        banner.a(IndicatorPosition.ALIGN_PARENT_RIGHT);
        //设置指示器图标
        banner.a(new int[]{R.drawable.banner_indicator, R.drawable.banner_indicator_focused});
        // 绑定view holder
        banner.a(new BannerViewHolderFactory(this), new ArrayList<String>());
        // The casts pick which overload receives this fragment, since it implements both listener
        // interfaces.
        banner.a((OnBannerItemClickListener) this);
        banner.a((ViewPager.OnPageChangeListener) this);
    }

    private void loadTestIcons() {
        // Reads the seven static fields ic_test_0 to ic_test_6 in order and appends them to
        // testIconIds.
        for (int i = 0; i < 7; i++) {
            testIconIds.add(getStaticIntField("ic_test_" + i, TestIconRes.class));
        }
    }

    /**
     * Reads a static int field by name through reflection. Because the field is static, the object
     * passed to getInt is not used. Any failure, such as a missing field or a non-int type, is
     * printed and -1 is returned.
     */
    public static int getStaticIntField(String fieldName, Class<?> classObj) {
        int val = -1;
        try {
            Field f = classObj.getDeclaredField(fieldName);
            val = f.getInt(f);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return val;
    }

    /**
     * 重置风险人数控件
     */
    private void resetRiskCounts() {
        // Each count is set to 0 and its card disabled, so a band cannot be opened before real
        // numbers arrive.
        setNumberText(0, guaranteedNumView);
        guaranteedLayout.setEnabled(false);
        setNumberText(0, reliableNumView);
        reliableLayout.setEnabled(false);
        setNumberText(0, sprintNumView);
        sprintLayout.setEnabled(false);
    }

    /**
     * 更新风险人数控件
     */
    private void updateRiskCounts() {
        // A null brief leaves the views as they are. Otherwise each card is enabled only when its
        // count is above zero, e.g. a low-risk count of 0 disables the guaranteed card.
        if (recommendBrief != null) {
            setNumberText(recommendBrief.low_risk_count, guaranteedNumView);
            guaranteedLayout.setEnabled(recommendBrief.low_risk_count > 0);
            setNumberText(recommendBrief.mid_risk_count, reliableNumView);
            reliableLayout.setEnabled(recommendBrief.mid_risk_count > 0);
            setNumberText(recommendBrief.high_risk_count, sprintNumView);
            sprintLayout.setEnabled(recommendBrief.high_risk_count > 0);
        }
    }


    private boolean noNetwork = false;
    /**
     * Together these allow at most five automatic retries, each 20 * 1000 = 20000 ms after the
     * previous failure; retryCount is reset by a completed refresh and by a user-info change.
     */
    private static final int MAX_RETRY_COUNT = 5;
    private static final int RETRY_DELAY_MS = 20 * 1000;
    private int retryCount = 0;
    private boolean needRefresh = false;

    @Override
    protected void onReload() {

        // rootView is null until onCreateView runs, so the view updates are skipped before the
        // view exists while the load still starts.
        if (this.rootView != null) {
            this.pieViewLayout.getItemById(PIE_ID_SAVE).setValue(0);
            this.pieViewLayout.getItemById(PIE_ID_SUGGEST).setValue(0);
            this.pieViewLayout.getItemById(PIE_ID_SPRINT).setValue(0);
            // Clears the pie and counts so old numbers do not show while loading;
            // updateRiskCounts() then writes back the last brief, if any, over the zeros.
            this.pieViewLayout.refresh(false);
            this.resetRiskCounts();
            loadingView.setVisibility(View.VISIBLE);
            updateRiskCounts();
        }
        // Any retry still waiting is cancelled so it does not fire a second load on top of this
        // one.
        ZhiyuanApplication.getHandler().removeCallbacks(retryRunnable);
        RecommentDetailModel.getInstance().loadData(getRecommendKey());
    }

    @Override
    public void onBannerClick(final int position) {
        // The position indexes bannerItems, so it must be within the list last set by a banner
        // event.
        BannerList.Banner clickBanner = this.bannerItems.get(position);
        if (null != clickBanner) {
            // Positions 0 to 4 are tracked as "banner1" to "banner5"; later positions are not
            // tracked.
            switch (position) {
                case 0:
                    ZhiyuanApplication.getEventTracker().onEvent("banner1");
                    break;
                case 1:
                    ZhiyuanApplication.getEventTracker().onEvent("banner2");
                    break;
                case 2:
                    ZhiyuanApplication.getEventTracker().onEvent("banner3");
                    break;
                case 3:
                    ZhiyuanApplication.getEventTracker().onEvent("banner4");
                    break;
                case 4:
                    ZhiyuanApplication.getEventTracker().onEvent("banner5");
                    break;
                default:
                    break;
            }
            if (null != clickBanner.forward) {
                // This one forward string is treated as a request for the VIP report: signed-in
                // users go through the report status request and others see the VIP details page;
                // any other forward value opens as a web page with the banner title.
                if (clickBanner.forward.equals("lexuezhiyuan://vipReport")) {
                    if (SignInUser.getInstance().isSignIn()) {
                        DialogHelper.requestVipReportStatus(this.getHostActivity());
                    } else {
                        AppNavigator.openVipDetailsPage(this.getHostActivity());
                    }
                } else {
                    AppNavigator.openWebPageNoBack(this.getHostActivity(),
                            clickBanner.title,
                            clickBanner.forward,
                            true);
                }
            }
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.homeFragment_search:
                ZhiyuanApplication.getEventTracker().onEvent("AllSearch");
                AppNavigator.openCollegeAndMajor(this.getHostActivity());
                break;

            case R.id.homeFragment_set_score_area_subject:
                // The dialog is given the current subject, total score, user score and province so
                // it opens with the stored values filled in.
                DialogHelper.showScoreSubjectAreaDialog(this.getHostActivity(),
                        SignInUser.getInstance().getUserSubject(),
                        ScoreUtil.getTotalScore(),
                        SignInUser.getInstance().getUserScore(),
                        SignInUser.getInstance().getUserProvince(),
                        true,
                        true);
                break;
            case R.id.homeFragment_sprint_layout:
                // Each risk card opens the college list filtered by "risk" with that card's
                // RiskLevel code as a string.
                AppNavigator.openCollegeListWithFilter(this.getHostActivity(),
                        10001,
                        "risk",
                        String.valueOf(RiskLevel.HIGH_RISK.getCode()));
                ZhiyuanApplication.getEventTracker().onEvent("CardRisk");
                break;
            case R.id.homeFragment_reliable_layout:
                AppNavigator.openCollegeListWithFilter(this.getHostActivity(),
                        10001,
                        "risk",
                        String.valueOf(RiskLevel.MIDDLE_RISK.getCode()));
                ZhiyuanApplication.getEventTracker().onEvent("CardSafe");
                break;
            case R.id.homeFragment_guaranteed_layout:
                AppNavigator.openCollegeListWithFilter(this.getHostActivity(),
                        10001,
                        "risk",
                        String.valueOf(RiskLevel.LOW_RISK.getCode()));
                ZhiyuanApplication.getEventTracker().onEvent("CardGuarantee");
                break;
            case R.id.homeFragment_select_school_layout:
            case R.id.homeFragment_select_school_icon:
            case R.id.homeFragment_select_school:
                ZhiyuanApplication.getEventTracker().onEvent("SelectedColleges");
                AppNavigator.openAllSelect(this.getHostActivity());
                break;
            case R.id.homeFragment_search_professional_layout:
            case R.id.homeFragment_search_professional_icon:
            case R.id.homeFragment_search_professional:
                ZhiyuanApplication.getEventTracker().onEvent("SearchProfession");
                AppNavigator.openFindMajor(this.getHostActivity());
                break;
            case R.id.homeFragment_test_personality_layout:
            case R.id.homeFragment_test_personality_icon:
            case R.id.homeFragment_test_personality:
                ZhiyuanApplication.getEventTracker().onEvent("CharacterTest");
                AppNavigator.openPersonalityTestEnter(this.getHostActivity());
                break;
            // The volunteer report shortcut follows the same signed-in check as the VIP report
            // banner.
            case R.id.homeFragment_submit_volunteer_layout:
            case R.id.homeFragment_submit_volunteer_icon:
            case R.id.homeFragment_submit_volunteer:
                ZhiyuanApplication.getEventTracker().onEvent("VoluntaryReporter");
                if (SignInUser.getInstance().isSignIn()) {
                    DialogHelper.requestVipReportStatus(this.getHostActivity());
                } else {
                    AppNavigator.openVipDetailsPage(this.getHostActivity());
                }
                break;

            default:
                break;

        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Banner loading starts in onCreate, before the view exists; if its event arrives while
        // banner is still null, only bannerList is stored.
        GetBannerListModel.getInstance().loadData();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        this.rootView = inflater.inflate(R.layout.fragment_home, container, false);
        initViews(this.rootView);
        initBanner();
        return this.rootView;
    }

    @Override
    public void onDestroy() {
        // Unregistering here pairs with the registration in initViews, so events stop reaching the
        // fragment once it is destroyed.
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Refreshes the header each time the fragment resumes, so changes made elsewhere show
        // without a reload.
        updateScoreText();
    }

    @Override
    public void onStop() {
        super.onStop();
        Logger.log("HomeFragment ", "onPause()");
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        Logger.log("HomeFragment ", "onDestroyView()");
    }

    /**
     * EventBus Handlers （订阅）
     **/
    public void onEvent(CollegeCountDownEvent event) {
        // Splits last_time into three digit views, e.g. 237 gives 2, 3 and 7.
        if (event != null && null != event.collegeDay) {
            int time = event.collegeDay.last_time;
            countdownHundreds.setText((time / 100) + "");
            countdownTens.setText((time / 10) % 10 + "");
            countdownOnes.setText((time % 10) + "");
        } else if (event.error != null) {
            // The toast is shown only when the event has no countdown data and carries an error.
            ToastManager.getInstance().showToast(this.getHostActivity(), "倒计时在外星,请稍等...");
        }
    }

    public void onEvent(HomeBannerListEvent homeBannerListEvent) {
        // Only a non-empty list replaces the banner content; an empty result keeps what is shown.
        if (homeBannerListEvent != null && homeBannerListEvent.getDataList().size() > 0) {
            this.bannerList = homeBannerListEvent.getList();
            if (this.banner != null) {
                // bannerItems is updated together with the banner so click positions match the
                // pages on screen.
                this.bannerItems = homeBannerListEvent.getData();
                banner.setData(homeBannerListEvent.getData());
            }
        } else if (homeBannerListEvent.error != null) {

        }
    }

    public void onEvent(RefreshDataEvent event) {
        // Only refresh requests addressed to this fragment's simple class name are handled.
        if (event != null && HomeFragment.class.getSimpleName().equals(event.getEventKey())) {
            // Recommendations are reloaded only when no brief is cached for the current key or
            // needRefresh is set, while banner and countdown are reloaded on every matching
            // request.
            if (RecommentDetailModel.getInstance().getData(getRecommendKey()) == null || needRefresh) {
                needRefresh = false;
                updateScoreText();
                onReload();
            }
            GetBannerListModel.getInstance().loadData();
            CollegeCountDownModel.getInstance().loadData();
        }
    }

    public void onEvent(UserInfoChangedEvent event) {
        // The user's settings changed, which also changes getRecommendKey(), so the retry budget
        // starts over and the header and recommendations are reloaded.
        retryCount = 0;
        updateScoreText();
        onReload();
    }

    private RecommentBrief recommendBrief;

    public void onEvent(LoadDataCompletedEvent data) {
        // Only events for the current user settings are used; results for an older key are
        // ignored.
        if (data != null && data.getEventKey() != null && getRecommendKey().equals(data.getEventKey())) {
            // Only a refresh-type completion resets the retry state and hides the loading and
            // error views.
            if (data.getType() == LoadDataType.Refresh) {
                retryCount = 0;
                noNetwork = false;
                loadingView.setVisibility(View.GONE);
                hideError();
            }
            recommendBrief = RecommentDetailModel.getInstance().getData(getRecommendKey());
            updateRiskCounts();
            // A score-too-low toast is shown only after a refresh while the fragment is visible
            // and the brief has no low-risk colleges.
            if (data.getType() == LoadDataType.Refresh && recommendBrief != null && recommendBrief.low_risk_count <= 0 && HomeFragment.this.isVisible()) {
                ToastManager.getInstance().showToast(this.getHostActivity(), R.string.score_too_low);
            }
            if (recommendBrief != null) {
                pieViewLayout.getItemById(PIE_ID_SAVE).setValue(recommendBrief.low_risk_count);
                pieViewLayout.getItemById(PIE_ID_SUGGEST).setValue(recommendBrief.mid_risk_count);
                pieViewLayout.getItemById(PIE_ID_SPRINT).setValue(recommendBrief.high_risk_count);
                // The flag passed to refresh is true only for refresh-type completions.
                pieViewLayout.refresh(data.getType() == LoadDataType.Refresh);
            }
        }
    }

    public void onEvent(LoadDataErrorEvent data) {
        if (data != null && data.getEventKey() != null && getRecommendKey().equals(data.getEventKey())) {
            // The error toast is shown once per failure run, on the first failure, and not on each
            // retry.
            if (retryCount == 0) {
                this.showToast(R.string.no_internet_available, ToastType.ERROR);
            }
            // Without a network no retry is scheduled; with one, a retry is posted until five have
            // run, removing any pending one first so at most one waits at a time.
            if (!NetworkUtil.isNetworkAvailable(ZhiyuanApplication.getContext())) {
                hideError();
                noNetwork = true;
            } else if (retryCount < MAX_RETRY_COUNT) {
                ++retryCount;
                ZhiyuanApplication.getHandler().removeCallbacks(retryRunnable);
                ZhiyuanApplication.getHandler().postDelayed(retryRunnable, RETRY_DELAY_MS);
                Logger.d(RecommendFragment.class.getSimpleName(), "retry load, count:" + retryCount);
            }
            // The loading view is hidden on every matching error, whether or not a retry was
            // scheduled.
            loadingView.setVisibility(View.GONE);
        }
    }


    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {

    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    /**
     * The runnable that the error handler posts with a delay and that onReload removes; it is
     * built with this fragment.
     */
    private Runnable retryRunnable = new HomeRefreshRunnable(this);

    /**
     * Indexed by onBannerClick, so it must hold the same items as the banner's pages.
     */
    private List<BannerList.Banner> bannerItems = new ArrayList<>();


}
