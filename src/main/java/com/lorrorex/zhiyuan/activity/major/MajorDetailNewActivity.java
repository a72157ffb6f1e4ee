/*
 * Shows one major's detail page: the id arrives in the launching intent, MajorDetailModel loads
 * it, and the result comes back through EventBus onEvent callbacks filtered by that id as a
 * string. A completed load either shows an error state or goes through showMajorDetail, which
 * fills the header, the degree and years rows, the description, the courses, the ranking list, the
 * follow button and two ring charts. A failed load picks a network or generic error state. The
 * fetched MajorDetailData is kept in majorData, which the follow, share and ring refresh paths all
 * read, so they skip their main work until a load has succeeded. The EventBus registration made in
 * onCreate is undone in onDestroy.
 */
package com.lorrorex.zhiyuan.activity.major;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Paint;
import android.os.Bundle;
import android.os.Handler;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.lesdge.cdgawb.R;
import com.lorrorex.zhiyuan.ZhiyuanApplication;
import com.lorrorex.zhiyuan.activity.base.BaseActivity;
import com.lorrorex.zhiyuan.adapter.major.IndustryAdapter;
import com.lorrorex.zhiyuan.adapter.major.SchoolRankAdapter;
import com.lorrorex.zhiyuan.bean.SignInEvent;
import com.lorrorex.zhiyuan.model.GlobalData;
import com.lorrorex.zhiyuan.model.MajorDetailModel;
import com.lorrorex.zhiyuan.model.NetRequestUtil;
import com.lorrorex.zhiyuan.model.SignInUser;
import com.lorrorex.zhiyuan.model.base.LoadDataCompletedEvent;
import com.lorrorex.zhiyuan.model.base.LoadDataErrorEvent;
import com.lorrorex.zhiyuan.model.contact.CollegeDetailData;
import com.lorrorex.zhiyuan.model.contact.MajorDetailData;
import com.lorrorex.zhiyuan.response.CommonResponseHandler;
import com.lorrorex.zhiyuan.util.DialogHelper;
import com.lorrorex.zhiyuan.util.NetworkUtil;
import com.lorrorex.zhiyuan.util.ToastType;
import com.lorrorex.zhiyuan.view.AppNavigator;
import com.lorrorex.zhiyuan.view.error.ErrorType;
import com.lorrorex.zhiyuan.view.major.MyListView;
import com.lorrorex.zhiyuan.view.widget.HeadBar;
import com.lorrorex.zhiyuan.view.widget.OnHeadBarClickListener;
import com.lorrorex.zhiyuan.view.widget.ProgressWheel;
import com.umeng.socialize.media.UMImage;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.util.TextUtils;

public class MajorDetailNewActivity extends BaseActivity implements
        View.OnClickListener {
    /**
     * Intent extra key holding the int major id read in onCreate; a missing extra yields id 0.
     */
    public static final String MAJOR_CID_EXTRA = "major_cid";
    /**
     * Key for a boolean extra; onCreate reads the same literal key into isSingle, defaulting to
     * false.
     */
    public static final String IS_SINGLE_EXTRA = "isSingle";
    private ProgressWheel girlRateBar;
    private ProgressWheel boyRateBar;
    private CollegeDetailData collegeDetail;
    private Dialog shareDialog;

    /**
     * Id of the major shown; its decimal string form is both the key the onEvent handlers compare
     * and the key used to fetch cached data from MajorDetailModel.
     */
    int majorId;

    ScrollView scrollView;

    private HeadBar headBar;
    private TextView nameView;
    private TextView descriptionView;
    private TextView degreeView;
    private TextView yearsView;
    private TextView courseView;
    private MyListView rankingListView;
    SchoolRankAdapter rankingAdapter;

    /**
     * Last successfully loaded detail, assigned only in showMajorDetail and null until then.
     */
    MajorDetailData majorData;

    TextView followButton;

    /**
     * Boxed flags filled from intent extras in onCreate; skipFromPush changes what the back key
     * does.
     */
    Boolean skipFromPush;
    Boolean isSingle;

    private MyListView industryListView;
    private IndustryAdapter industryAdapter;

    private View unlockLayout;

    private ImageView unlockIcon;
    private TextView unlockText;

    /**
     * Set to this in onCreate and used as the navigation context for the unlock actions.
     */
    Context context;

    /**
     * Builds the ratio label from a two-element list, printing index 1 before index 0: [40, 60]
     * gives 60% : 40%. A null list, any other size, or both entries zero or negative fall back to
     * the statistics tip string.
     */
    private String formatSexRate(List<Integer> sex_rate) {
        if (sex_rate != null && sex_rate.size() == 2) {
            if (sex_rate.size() == 2 && sex_rate.get(0) <= 0
                    && sex_rate.get(1) <= 0) {
                return getResources().getString(R.string.statistics_tip);
            } else {
                return (Math.round(sex_rate.get(1)) + "% : "
                        + Math.round(sex_rate.get(0)) + "%");
            }
        } else {
            return getResources().getString(R.string.statistics_tip);
        }
    }

    /**
     * Copies a loaded detail into the views; a null argument leaves the page unchanged. Each
     * optional text row is shown together with its icon and label only for a non-empty value, and
     * the ring charts are set only for a two-element sex_rate list.
     */
    private void showMajorDetail(MajorDetailData data) {
        if (data != null) {
            majorData = data;
            headBar.setTitle(data.major_name);
            nameView.setText(data.major_name);
            if (data.degree != null && data.degree.length() > 0) {
                findViewById(R.id.major_degree_icon).setVisibility(View.VISIBLE);
                findViewById(R.id.major_degree_text).setVisibility(View.VISIBLE);
                degreeView.setVisibility(View.VISIBLE);
                degreeView.setText(data.degree);
            } else {
                degreeView.setVisibility(View.GONE);
                findViewById(R.id.major_degree_icon).setVisibility(View.GONE);
                findViewById(R.id.major_degree_text).setVisibility(View.GONE);
            }
            if (data.years != null && data.years.length() > 0) {
                findViewById(R.id.major_years_icon).setVisibility(View.VISIBLE);
                findViewById(R.id.major_years_text).setVisibility(View.VISIBLE);
                yearsView.setVisibility(View.VISIBLE);
                yearsView.setText(data.years);
            } else {
                yearsView.setVisibility(View.GONE);
                findViewById(R.id.major_years_icon).setVisibility(View.GONE);
                findViewById(R.id.major_years_text).setVisibility(View.GONE);
            }

            // When neither degree nor years is shown, the row that holds both is hidden as well.
            if (yearsView.getVisibility() != View.VISIBLE
                    && degreeView.getVisibility() != View.VISIBLE) {
                findViewById(R.id.major_degree_years).setVisibility(View.GONE);
            }

            if (data.major_description != null
                    && data.major_description.length() > 0) {
                descriptionView.setText(data.major_description);
            } else {
                descriptionView.setText(R.string.major_detail_no_info_tip);
            }
            if (data.courses != null && data.courses.length() > 0) {
                courseView.setText(data.courses);
            } else {
                courseView.setText(R.string.major_detail_no_info_tip);
            }

            // 排名
            if (data.ranking != null && data.ranking.size() != 0) {
                // A non-empty ranking list shows the ranking title and section and hands the list
                // to the adapter; a null or empty one hides both.
                findViewById(R.id.major_industry_view_lable).setVisibility(
                        View.VISIBLE);//行业排名加标题
                findViewById(R.id.major_school_view).setVisibility(
                        View.VISIBLE);//行业排名
                // 列表
                rankingAdapter.setRankings(data.ranking);

            } else {
                findViewById(R.id.major_industry_view_lable).setVisibility(
                        View.GONE);//行业排名加标题
                findViewById(R.id.major_school_view).setVisibility(View.GONE);//行业排名
            }


            /* follow */
            followButton
                    .setText(data.followed ? "\u53d6\u6d88" : "\u5173\u6ce8");

            // The label text above and this top icon both switch on data.followed: the pressed
            // icon when followed, the normal icon otherwise.
            followButton
                    .setCompoundDrawablesWithIntrinsicBounds(
                            0,
                            data.followed ? R.drawable.college_detail_follow_pressed
                                    : R.drawable.college_detail_follow_normal,
                            0, 0);

            // Both entries exactly zero means formatSexRate returns the tip text, and for that
            // case the label is set to 15sp.
            if (data.sex_rate != null
                    && data.sex_rate.size() == 2
                    && data.sex_rate.get(0) == 0
                    && data.sex_rate.get(1) == 0) {
                ((TextView) findViewById(R.id.sex_rate)).setTextSize(
                        TypedValue.COMPLEX_UNIT_SP, 15);
            }
            ((TextView) findViewById(R.id.sex_rate))
                    .setText(formatSexRate(data.sex_rate));

            /* student sex rate */
            if (data.sex_rate != null && data.sex_rate.size() == 2) {
                // Percentages are scaled to a 0..360 range with integer math, e.g. 40 becomes
                // 40*360/100 = 144. Index 1 drives girlRateBar and index 0 drives boyRateBar,
                // matching the label order in formatSexRate; refreshRateBars then animates the
                // non-zero entries.
                girlRateBar.setBarStrokeCap(Paint.Cap.ROUND);
                boyRateBar.setBarStrokeCap(Paint.Cap.ROUND);
                girlRateBar.setProgress(data.sex_rate.get(1) * 360 / 100, true);
                boyRateBar.setProgress(data.sex_rate.get(0) * 360 / 100, true);
                refreshRateBars();
            }

        }
    }


    /**
     * Event key and cache key for this page; a majorId of 123 yields "123".
     */
    private String getMajorIdString() {
        return String.valueOf(majorId);
    }

    /**
     * Binds views and listeners once after setContentView; it must run before showMajorDetail,
     * which dereferences these fields.
     */
    private void initViews() {
        headBar = (HeadBar) findViewById(R.id.major_headbar);
        headBar.setBarTitleColor(getResources()
                .getColor(R.color.color_FFFFFF));
        headBar.setLeftBtnSrc(R.drawable.nav_back_btn_white_selector);
        headBar.setBackGroundImpl(R.drawable.search_all_bg);
        // headBarListener is a field initialised during construction, so it is already set when
        // this runs.
        headBar.setOnHeadBarClickListener(headBarListener);

        nameView = (TextView) findViewById(R.id.major_name);
        descriptionView = (TextView) findViewById(R.id.major_description);
        courseView = (TextView) findViewById(R.id.major_course_list);
        degreeView = (TextView) findViewById(R.id.major_degree);
        yearsView = (TextView) findViewById(R.id.major_years);




        rankingListView = (MyListView) findViewById(R.id.major_ranking_list_view);
        rankingAdapter = new SchoolRankAdapter(this);
        rankingListView.setAdapter(rankingAdapter);
        rankingListView.setOnItemClickListener(new MajorDetailNewSchoolClickListener(this));


        // The error view fills the root container but starts one head bar height down, leaving the
        // header uncovered.
        RelativeLayout.LayoutParams errorParams = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
        errorParams.topMargin = getResources().getDimensionPixelSize(
                R.dimen.view_shared_headbar_height);
        setupErrorView((ViewGroup) findViewById(R.id.major_root_container),
                errorParams);

        // The follow text and its clickable parent have different ids; taps land on the parent and
        // are dispatched by id in onClick.
        followButton = (TextView) findViewById(R.id.college_detail_follow_txt);
        findViewById(R.id.college_detail_follow).setOnClickListener(this);
        findViewById(R.id.college_detail_share).setOnClickListener(this);
        findViewById(R.id.major_detail_professional_consult).setOnClickListener(this);


        scrollView = (ScrollView) findViewById(R.id.myscrollview);
        // 滚动到顶部
        scrollView.scrollTo(0, 0);

        industryListView = (MyListView) findViewById(R.id.major_industry_list_view);
        industryAdapter = new IndustryAdapter(this);
        industryListView.setAdapter(industryAdapter);
        //解禁
        unlockLayout = findViewById(R.id.my_unlock_layout);

        unlockIcon = (ImageView) findViewById(R.id.my_unlock_icon);
        unlockText = (TextView) findViewById(R.id.my_unlock_text);
        // The unlock container, icon and text all share one onClick branch, so a tap on any of
        // them behaves the same.
        unlockLayout.setOnClickListener(this);
        unlockIcon.setOnClickListener(this);
        unlockText.setOnClickListener(this);

        /* student sex rate */
        girlRateBar = (ProgressWheel) findViewById(R.id.college_intro_girl_rate_bar);
        boyRateBar = (ProgressWheel) findViewById(R.id.college_intro_boy_rate_bar);

    }

    /**
     * Returns three resource titles in the order info, course, ranking.
     */
    private String[] getTabTitles() {
        List<String> titles = new ArrayList<String>();
        titles.add(this.getResources().getString(R.string.major_tab_info));
        titles.add(this.getResources().getString(R.string.major_tab_course));
        titles.add(this.getResources().getString(R.string.major_tab_ranking));
        return titles.toArray(new String[] {});
    }



    private OnHeadBarClickListener headBarListener = new MajorDetailNewHeadBarListener(
            this);


    /**
     * Checks connectivity first, then returns silently when no detail is loaded or a share dialog
     * is already showing, so repeated taps open at most one dialog. The share icon bitmap is also
     * stored in GlobalData, and the major's own share_url is used unless it is empty, in which
     * case a fixed default URL is passed.
     */
    private void shareMajor() {
        if (!NetworkUtil.isNetworkConnected(ZhiyuanApplication.getInstance())) {
            showToast(R.string.no_internet_available, ToastType.ERROR);
            return;
        }

        if (majorData == null || (shareDialog != null && shareDialog.isShowing())) {
            return;
        }

        Bitmap share_icon = BitmapFactory.decodeResource(getResources(), R.drawable.icon_share_app);
        UMImage image = new UMImage(this, share_icon);
        GlobalData.getInstance().setSharedBitmap(share_icon);
        shareDialog = DialogHelper.showSharedDialog(MajorDetailNewActivity.this,
                "\u661f\u9014\u9009\u6821", majorData.major_name, TextUtils.isEmpty(majorData.share_url) ? "http://share.example" : majorData.share_url, image, 2);
        shareDialog.show();
    }

    /**
     * Each ring animates only when its own percentage is positive; before a load nothing happens
     * because majorData is null.
     */
    public void refreshRateBars() {
        // 比例来自专业详情（collegeDetail在本页从未赋值）
        if (boyRateBar != null && majorData != null && majorData.sex_rate != null
                && majorData.sex_rate.size() == 2 && majorData.sex_rate.get(0) > 0) {
            boyRateBar.animateProgress();
        }
        if (girlRateBar != null && majorData != null && majorData.sex_rate != null
                && majorData.sex_rate.size() == 2 && majorData.sex_rate.get(1) > 0) {
            girlRateBar.animateProgress();
        }
    }


    /**
     * Requests the same major again; the result reaches the onEvent handlers just as the first
     * load does.
     */
    @Override
    protected void reloadData() {
        MajorDetailModel.getInstance().loadMajorID(majorId);
    }


    /**
     * When opened from a push, the flag is cleared and navigation goes through
     * AppNavigator.redirectOnLaunch instead of the default back handling; a later back press then
     * falls through to super.
     */
    @Override
    public void onBackPressed() {
        if (skipFromPush) {
            skipFromPush = false;
            AppNavigator.redirectOnLaunch(this);
        } else
            super.onBackPressed();

    }

    /**
     * Read by the follow click before it sends a request; while it is true, follow taps are
     * ignored.
     */
    boolean followPending = false;

    /**
     * click event
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.college_detail_follow:
                if (!NetworkUtil.isNetworkConnected(ZhiyuanApplication.getInstance())) {
                    showToast(R.string.no_internet_available, ToastType.ERROR);
                    return;
                }
                // The request asks for the opposite of the current followed state, and
                // MajorDetailNewFollowListener receives the outcome.
                if (majorData != null && !followPending) {
                    NetRequestUtil.requestMajorInteresting(majorId,
                            (majorData.followed ? false : true), new MajorDetailNewFollowListener(MajorDetailNewActivity.this),
                            MajorDetailNewActivity.this, v);
                }
                break;
            case R.id.college_detail_share:
                shareMajor();
                break;
            case R.id.major_detail_professional_consult:
                ZhiyuanApplication.getAnalytics().onEvent("consultingentrance_zhuanye"); // 专业统计标识
                AppNavigator.openTeacherList(this, true);
                break;

            // After the same connectivity check, any of the three unlock views opens login for a
            // signed-out user and the purchase unlock page otherwise.
            case R.id.my_unlock_layout:
            case R.id.my_unlock_icon:
            case R.id.my_unlock_text:
                if (!NetworkUtil.isNetworkConnected(ZhiyuanApplication.getInstance())) {
                    showToast(R.string.no_internet_available, ToastType.ERROR);
                    return;
                }
                if (!SignInUser.getInstance().isSignIn()) { // 如果没登录，跳过登陆页面
                    AppNavigator.openLogin(context);
                } else {
                    AppNavigator.openPurchaseUnlock(context);
                }

                break;
        }
    }


    /**
     * Intent extras are read and CommonResponseHandler's dialog is dismissed before
     * super.onCreate. Views are bound, the loading state is shown and EventBus is registered
     * before loadMajorID is called, so a completion posted for this id finds a subscriber.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {

        Intent intent = getIntent();
        if (intent != null) {
            majorId = intent.getIntExtra(MAJOR_CID_EXTRA, 0);
            skipFromPush = intent.getBooleanExtra("skipFromPush", false);
            isSingle = intent.getBooleanExtra("isSingle", false);
        }
        CommonResponseHandler.dismissDialog();
        super.onCreate(savedInstanceState);
        context = this;

        setContentView(R.layout.activity_major_detail_new);
        initViews();
        showErrorState(ErrorType.Loading);

        EventBus.getDefault().register(this);
        MajorDetailModel.getInstance().loadMajorID(majorId);

    }

    /**
     * Unregisters from EventBus to match the registration in onCreate, so no further load events
     * reach this finished activity.
     */
    @Override
    protected void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();

    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    /**
     * EventBus call back
     *
     * @param event
     */
    public void onEvent(SignInEvent event) {
        // A sign-in starts a fresh load of the same major, whose result arrives through the
        // completed or error handler.
        MajorDetailModel.getInstance().loadMajorID(majorId);
    }

    /**
     * EventBus call back
     *
     * @param event
     */
    public void onEvent(LoadDataCompletedEvent event) {

        // Ignores events with any other key, such as a load for a different major id.
        if (event == null || event.getEventKey() == null
                || !event.getEventKey().equals(getMajorIdString())) {
            return;
        }

        final MajorDetailData data = MajorDetailModel.getInstance().getData(
                getMajorIdString());


        //根据请求状态错误的信息进行主动提示
        if (data != null
                && CommonResponseHandler.handleStatus(MajorDetailNewActivity.this,
                data.getStatus(), data.getErrorInfo())) {
            // When handleStatus reports that it handled the response status, the model is reset
            // and the page shows the error state instead of the detail.
            MajorDetailModel.getInstance().reset();
            showErrorState(ErrorType.Error);
            return;
        }

        if (data == null) {
            showErrorState(ErrorType.NoData);

        } else {
            hideErrorView();
            showMajorDetail(data);

            // Two tasks are queued on a new Handler, 100 ms and 500 ms after the detail is shown.
            new Handler().postDelayed(new MajorDetailNewPostLoadTask(this), 100);

            new Handler().postDelayed(new MajorDetailNewLatePostLoadTask(this), 500);
        }
    }

    /**
     * EventBus call back
     *
     * @param event
     */
    public void onEvent(LoadDataErrorEvent event) {
        if (event == null || event.getEventKey() == null
                || !event.getEventKey().equals(getMajorIdString())) {
            return;
        }

        // The error shown depends on connectivity at this moment: offline gives the network state,
        // online gives the generic error.
        if (!NetworkUtil.isNetworkConnected(ZhiyuanApplication.getInstance())) {
            showErrorState(ErrorType.NetworkNotAvailable);
        } else {
            showErrorState(ErrorType.Error);
        }
    }

}
