/*
 * Shows one college's detail page. onCreate reads the college id and flags from the launching
 * intent, requests detail data under the id's string form as key, and shows a loading state until
 * EventBus events arrive. A matching completed event fills the header (name, code, ranking, icon,
 * cover, tags, follow state) and the intro and employment fragments, then requests admission lines
 * for the signed-in user's subject. A matching error event falls back to any detail data the model
 * still holds and reposts its lines and comments locally. A sticky, scrollable header sits above
 * four tab fragments, and the follow and share buttons act on the loaded detail.
 */
package com.lorrorex.zhiyuan.activity.college;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.lesdge.cdgawb.R;
import com.lorrorex.zhiyuan.ZhiyuanApplication;
import com.lorrorex.zhiyuan.activity.base.BaseActivity;
import com.lorrorex.zhiyuan.bean.LoadCollegeCommentsCompletedEvent;
import com.lorrorex.zhiyuan.bean.LoadCollegeLinesCompleteEvent;
import com.lorrorex.zhiyuan.bean.LoadCollegeLinesErrorEvent;
import com.lorrorex.zhiyuan.bean.SignInEvent;
import com.lorrorex.zhiyuan.fragment.college.CollegeAdmitFragment;
import com.lorrorex.zhiyuan.fragment.college.CollegeEmployFragment;
import com.lorrorex.zhiyuan.fragment.college.CollegeIntroFragment;
import com.lorrorex.zhiyuan.fragment.college.CollegeProfessionFragment;
import com.lorrorex.zhiyuan.model.CollegeDetailModel;
import com.lorrorex.zhiyuan.model.GlobalData;
import com.lorrorex.zhiyuan.model.NetRequestUtil;
import com.lorrorex.zhiyuan.model.SignInUser;
import com.lorrorex.zhiyuan.model.base.LoadDataCompletedEvent;
import com.lorrorex.zhiyuan.model.base.LoadDataErrorEvent;
import com.lorrorex.zhiyuan.model.contact.College;
import com.lorrorex.zhiyuan.model.contact.CollegeDetailData;
import com.lorrorex.zhiyuan.response.CommonResponseHandler;
import com.lorrorex.zhiyuan.util.DialogHelper;
import com.lorrorex.zhiyuan.util.UniversalImageLoader;
import com.lorrorex.zhiyuan.util.NetworkUtil;
import com.lorrorex.zhiyuan.util.ToastType;
import com.lorrorex.zhiyuan.view.AppNavigator;
import com.lorrorex.zhiyuan.view.college.CollegeDetailTab;
import com.lorrorex.zhiyuan.view.college.CollegeTabContentContainer;
import com.lorrorex.zhiyuan.view.error.BaseErrorView;
import com.lorrorex.zhiyuan.view.error.ErrorType;
import com.lorrorex.zhiyuan.view.share.PageTitleBar;
import com.lorrorex.zhiyuan.view.share.PageTitleSelectListener;
import com.lorrorex.zhiyuan.view.widget.DynamicHeightImageView;
import com.lorrorex.zhiyuan.view.widget.HeadBar;
import com.lorrorex.zhiyuan.view.widget.stikkyheader.StickyHeaderBuilder;
import com.lorrorex.zhiyuan.view.widget.stikkyheader.StickyHeaderView;
import com.umeng.socialize.media.UMImage;

import de.greenrobot.event.EventBus;

/**
 * Handles the follow and share button clicks itself; tab, back, head bar, error and scroll
 * callbacks go to separate listener objects that receive this activity.
 */
public class CollegeDetailActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Intent extra keys: a serialized College, the integer college id and a flag; the push flag is
     * read under its own literal key.
     */
    public static final String EXTRA_COLLEGE = "key_college";
    public static final String EXTRA_COLLEGE_ID = "key_cid";
    public static final String EXTRA_IS_SINGLE = "key_isSingle";
    College college;
    /**
     * Null until a load event for this college delivers data; binding, sharing and following all
     * return early or do nothing while it is null.
     */
    CollegeDetailData collegeDetail;

    private ImageView collegeIcon;
    private TextView collegeName;
    private TextView collegeCode;
    private TextView collegeRanking;
    private LinearLayout tagContainer;
    private DynamicHeightImageView collegeLandscape;
    TextView followText;

    CollegeTabContentContainer contentContainer;

    CollegeAdmitFragment admitFragment;
    CollegeIntroFragment introFragment;
    private CollegeProfessionFragment professionFragment;
    CollegeEmployFragment employFragment;

    private PageTitleBar pageTitleBar;

    /**
     * Defaults to 0 when the extra is absent. Its decimal string is the key that load events are
     * matched against.
     */
    int collegeId;
    /**
     * While true, taps on the follow button send no request.
     */
    boolean followPending = false;
    /**
     * When true, the first back press goes through AppNavigator.redirectOnLaunch instead of the
     * normal back behaviour.
     */
    Boolean fromPush;

    private Dialog shareDialog;
    Boolean isSingle;

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        // Extras are read before initViews, because the admit, profession and employ fragments
        // receive collegeId during initViews.
        Intent intent = getIntent();

        if (intent != null) {
            college = (College) intent.getSerializableExtra(EXTRA_COLLEGE);
            collegeId = intent.getIntExtra(EXTRA_COLLEGE_ID, 0);
            fromPush = intent.getBooleanExtra("skipFromPush", false);
            isSingle = intent.getBooleanExtra(EXTRA_IS_SINGLE, false);
        }
        // Closes any dialog held by CommonResponseHandler before this page builds its layout.
        CommonResponseHandler.dismissDialog();
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_college_detail);
        initViews();

        errorView = (BaseErrorView) findViewById(R.id.college_detail_error_view);
        errorView.setOnClickListener(new CollegeDetailEmptyClickListener(this));
        errorView.setErrorListener(new CollegeDetailRetryListener(this));

        // Resets the error view and then puts it in the loading state, which covers the page until
        // a load result arrives.
        hideErrorView();
        showErrorView(ErrorType.Loading);
        CollegeDetailModel.getInstance().loadData(getCollegeIdKey());
        // Registration lets the onEvent methods below receive load, lines and sign-in events; it
        // is undone in onDestroy.
        EventBus.getDefault().register(this);
        findViewById(R.id.college_detail_follow).setOnClickListener(this);
        findViewById(R.id.college_detail_share).setOnClickListener(this);
    }

    View headerView;

    View headBarPlaceholder;
    HeadBar headBar;

    private StickyHeaderView stickyHeader;
    View coverAlphaMask;
    int minHeaderHeight;
    int headerHeight;
    ScrollView scrollContainer;

    View backButton;

    /**
     * Builds one tag label: white text sized in pixels from a dimension resource, a label
     * background, horizontal padding and a fixed height from resources, centred text, and a 10 px
     * right margin that spaces neighbouring tags.
     */
    private View createTagView(String title) {
        TextView t = new TextView(this);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        params.rightMargin = 10;
        t.setLayoutParams(params);
        t.setTextColor(Color.WHITE);
        t.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.college_tag_text_size));
        t.setText(title);
        t.setBackgroundResource(R.drawable.schooldetails_label_bg);
        int paddingLeftRight = getResources().getDimensionPixelOffset(R.dimen.college_detail_tag_lr_padding);
        int height = getResources().getDimensionPixelOffset(R.dimen.college_detail_tag_height);
        t.setPadding(paddingLeftRight, t.getPaddingTop(), paddingLeftRight, t.getPaddingBottom());
        t.setHeight(height);
        t.setGravity(Gravity.CENTER);
        return t;
    }

    /**
     * Binds the views and the four fragments that are declared in the layout. Admit and employ
     * fragments get the college id, and the profession fragment starts its summary load at once,
     * so none of these wait for the detail data. The title bar starts at index 0 and the content
     * at the Recruit tab.
     */
    private void initViews() {
        pageTitleBar = (PageTitleBar) findViewById(R.id.college_tab_indicator);
        pageTitleBar.setCollegeDetail(true);
        pageTitleBar.setTitles(
                getTabTitles(), 0);
        pageTitleBar.setOnTitleClickListener(titleClickListener);

        backButton = findViewById(R.id.back_button);
        backButton.setOnClickListener(new CollegeDetailBackClickListener(this));

        collegeIcon = (ImageView) findViewById(R.id.college_icon);
        collegeLandscape = (DynamicHeightImageView) findViewById(R.id.college_landscape);
        collegeName = (TextView) findViewById(R.id.college_name);
        collegeCode = (TextView) findViewById(R.id.college_code);
        collegeRanking = (TextView) findViewById(R.id.college_rangking);
        tagContainer = (LinearLayout) findViewById(R.id.tag_container);

        contentContainer = (CollegeTabContentContainer) findViewById(R.id.content_frame_container);
        contentContainer.showTab(CollegeDetailTab.Recruit);
        followText = (TextView) findViewById(R.id.college_detail_follow_txt);

        FragmentManager fragmentManager = getSupportFragmentManager();
        admitFragment = (CollegeAdmitFragment) fragmentManager.findFragmentById(R.id.frament_college_admit);
        admitFragment.setCollegeId(collegeId);

        professionFragment = (CollegeProfessionFragment) fragmentManager.findFragmentById(R.id.fragment_college_profession);
        professionFragment.loadMajorSummary(collegeId);

        introFragment = (CollegeIntroFragment) fragmentManager.findFragmentById(R.id.frament_college_intro);

        employFragment = (CollegeEmployFragment) fragmentManager.findFragmentById(R.id.frament_college_employ);
        employFragment.setCollegeId(collegeId);

        initHeader();
    }

    /**
     * Sets up the collapsing header. The sticky header shrinks headerView no lower than the
     * min_college_height_header dimension. The cover mask starts fully transparent, and scroll
     * changes go to CollegeDetailScrollListener.
     */
    private void initHeader() {
        scrollContainer = (ScrollView) findViewById(R.id.scroll_container);
        headerView = findViewById(R.id.college_header_view);
        headBarPlaceholder = findViewById(R.id.activity_college_detail_headbar1);
        headBar = (HeadBar) findViewById(R.id.activity_college_detail_headbar2);
        headBar.setOnHeadBarClickListener(new CollegeDetailTitleListener(this));
        coverAlphaMask = findViewById(R.id.college_cover_alpha_mask);
        coverAlphaMask.setAlpha(0);

        stickyHeader = (StickyHeaderView) StickyHeaderBuilder.forScrollView(scrollContainer).setHeader(headerView)
                .setMinHeightRes(R.dimen.min_college_height_header).build();

        // Runs CollegeDetailLayoutTask on the application handler 100 ms later rather than
        // immediately.
        ZhiyuanApplication.getHandler().postDelayed(new CollegeDetailLayoutTask(this), 100);

        // Collapsed height in pixels: the shared head bar height plus the page title bar height.
        minHeaderHeight = getResources().getDimensionPixelOffset(R.dimen.view_shared_headbar_height)
                + getResources().getDimensionPixelOffset(R.dimen.college_main_page_title_bar);
        // Very large minimum height so the content can always scroll under the sticky header
        scrollContainer.setMinimumHeight(Integer.MAX_VALUE >> 2);
        // Attached after the header and both heights are set up, since the listener gets this
        // activity and can read those fields.
        stickyHeader.setScrollListener(new CollegeDetailScrollListener(this));
    }

    int scrollY = 0;
    int statusOffset = 0;

    /**
     * Order gives the tab index: 0 admissions, 1 intro, 2 profession, 3 employment.
     */
    private String[] getTabTitles() {
        String[] titles = {getResources().getString(R.string.admissions),
                getResources().getString(R.string.intro),
                getResources().getString(R.string.profession),
                getResources().getString(R.string.employment)};
        return titles;
    }


    /**
     * Copies the loaded detail into the header views and the intro and employment fragments. Does
     * nothing while the detail is null, so it is safe to call before the first load.
     */
    private void bindCollegeData() {
        if (collegeDetail == null) {
            return;
        }

        // Ranking shows only when positive: 5 gives "No.5", while 0 or a negative value hides the
        // view.
        if (collegeDetail.ranking > 0) {
            collegeRanking.setVisibility(View.VISIBLE);
            collegeRanking.setText("No." + Integer.toString(collegeDetail.ranking));
        } else {
            collegeRanking.setVisibility(View.GONE);
        }

        // Falls back to the default logo when there is no icon object or its url is empty.
        if (collegeDetail.college_icon != null && !TextUtils.isEmpty(collegeDetail.college_icon.url)) {
            UniversalImageLoader.getInstance().display(collegeIcon, collegeDetail.college_icon.url, R.drawable.ranking_school_logo);
        } else {
            collegeIcon.setImageResource(R.drawable.ranking_school_logo);
        }

        // A missing cover passes a null url; the loader then gets a transparent placeholder and
        // the default school picture as fallback.
        UniversalImageLoader.getInstance()
                .display(collegeLandscape,
                        collegeDetail.back_cover == null ? null : collegeDetail.back_cover.url,
                        R.color.transparent, R.drawable.img_defaultpicture_school, true, null);
        headBar.setTitle(collegeDetail.college_name);
        if (collegeDetail.college_name != null) {
            // Names longer than 20 characters, e.g. 21, switch to the smaller text size; shorter
            // names keep the size they already have.
            if (collegeDetail.college_name.length() > 20) {
                collegeName.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimensionPixelOffset(R.dimen.college_detail_name_text_small_size));
            }
            collegeName.setText(collegeDetail.college_name);
        }

        // The code row is hidden when the code is null or empty.
        if (collegeDetail.college_code != null && !collegeDetail.college_code.equals("")) {
            collegeCode.setVisibility(View.VISIBLE);
            collegeCode.setText("代码:" + collegeDetail.college_code);
        } else {
            collegeCode.setVisibility(View.GONE);
        }

        // Tags are cleared and rebuilt only for a non-empty list; a null or empty list leaves the
        // current tags in place.
        if (collegeDetail.tags != null && collegeDetail.tags.size() > 0) {
            tagContainer.removeAllViews();
            for (String tag : collegeDetail.tags) {
                tagContainer.addView(createTagView(tag));
            }
        }

        introFragment.setCollegeData(collegeDetail);
        employFragment.bindEmployment(collegeDetail.employment);

        // Label and top icon both follow the followed flag: the pressed icon for a followed
        // college, the normal one otherwise.
        followText.setText(collegeDetail.followed ? "取消" : "关注");
        followText.setCompoundDrawablesWithIntrinsicBounds(0,
                collegeDetail.followed ? R.drawable.college_detail_follow_pressed : R.drawable.college_detail_follow_normal, 0, 0);
    }

    /**
     * Key under which CollegeDetailModel stores data and tags events, e.g. id 1024 gives "1024".
     */
    private String getCollegeIdKey() {
        return String.valueOf(collegeId);
    }

    /**
     * Requests lines for the signed-in user's subject; the lines events below are matched on this
     * same subject and college.
     */
    private void loadCollegeLines() {
        CollegeDetailModel.getInstance().loadCollegeLines(collegeId, SignInUser.getInstance().getUserSubject());
    }


    /**
     * Receives clicks on the tab titles.
     */
    private PageTitleSelectListener titleClickListener = new CollegeDetailShareListener(this);

    /**
     * Each guard returns before anything is built: no network shows an error toast, no detail does
     * nothing, and an open dialog blocks a second one on repeated taps. The app icon bitmap is
     * wrapped for the share and also kept in GlobalData. The share link falls back to a fixed
     * default when share_url is empty.
     */
    private void shareCollege() {
        if (!NetworkUtil.isNetworkAvailable(ZhiyuanApplication.getContext())) {
            showToast(R.string.no_internet_available, ToastType.ERROR);
            return;
        }
        if (collegeDetail == null) {
            return;
        }
        if (shareDialog != null && shareDialog.isShowing()) {
            return;
        }
        Bitmap bitmap = BitmapFactory.decodeResource(getResources(), R.drawable.icon_share_app);
        UMImage umImage = new UMImage(this, bitmap);
        GlobalData.getInstance().setSharedBitmap(bitmap);

        shareDialog = DialogHelper.showSharedDialog(this, "升学指南"
                , collegeDetail.college_name,
                TextUtils.isEmpty(collegeDetail.share_url) ? "http://app.example" : collegeDetail.share_url, umImage, 1);
        shareDialog.show();
    }

    /**
     * Repeats the initial detail request with the same key; the result comes back through the same
     * events as the first load.
     */
    @Override
    protected void reloadData() {
        CollegeDetailModel.getInstance().loadData(getCollegeIdKey());
    }

    /**
     * fromPush is cleared before redirecting, so a later back press takes the normal path.
     */
    @Override
    public void onBackPressed() {
        if (fromPush) {
            fromPush = false;
            AppNavigator.redirectOnLaunch(this);
        } else {
            super.onBackPressed();
        }

    }

    /**
     * A follow tap needs network and loaded detail, and asks for the opposite of the current
     * state: a college with followed true sends false. The result goes to
     * CollegeDetailFollowListener.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.college_detail_follow:
                if (!NetworkUtil.isNetworkAvailable(ZhiyuanApplication.getContext())) {
                    showToast(R.string.no_internet_available, ToastType.ERROR);
                    return;
                }
                if ((collegeDetail != null) && !followPending) {
                    NetRequestUtil.requestCollegeInteresting(collegeId, !collegeDetail.followed, new CollegeDetailFollowListener(this), this, v);
                }
                break;
            case R.id.college_detail_share:
                shareCollege();
                break;
        }
    }

    /**
     * Pairs with the registration in onCreate so the bus stops delivering events to this activity
     * once it is destroyed.
     */
    @Override
    protected void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    /**
     * Hides the error view only for lines of this college and the current user's subject; events
     * for other colleges or subjects are ignored.
     */
    public void onEvent(LoadCollegeLinesCompleteEvent event) {
        if (event == null) {
            return;
        }
        int subjectID = SignInUser.getInstance().getUserSubject();
        if ((event.subjectID == subjectID) && (collegeId == event.collegeID)) {
            hideErrorView();
        }
    }

    /**
     * A lines error is handled like completion: the overlay is hidden so the page stays usable.
     */
    public void onEvent(LoadCollegeLinesErrorEvent event) {
        if (event == null) {
            return;
        }

        int subjectID = SignInUser.getInstance().getUserSubject();

        if ((event.subjectID == subjectID) && (collegeId == event.collegeID)) {
            hideErrorView();
        }
    }

    /**
     * Any sign-in reloads the detail with the same key.
     */
    public void onEvent(SignInEvent signInEvent) {
        CollegeDetailModel.getInstance().loadData(getCollegeIdKey());
    }

    /**
     * Ignores events without a key or for another college. handleStatus returning true is treated
     * as a failed response: the model is reset and the error state shown. No data shows the
     * no-data state. Otherwise the header is bound, lines are requested and the employment
     * fragment gets salary data.
     */
    public void onEvent(LoadDataCompletedEvent loadDataCompletedEvent) {
        if ((loadDataCompletedEvent == null) || (loadDataCompletedEvent.getEventKey() == null)) {
            return;
        }
        if (loadDataCompletedEvent.getEventKey().equals(getCollegeIdKey())) {
            collegeDetail = CollegeDetailModel.getInstance().getData(getCollegeIdKey());
            if (collegeDetail != null && CommonResponseHandler.handleStatus(this, collegeDetail.getStatus(), collegeDetail.getErrorInfo())) {
                CollegeDetailModel.getInstance().reset();
                showErrorView(ErrorType.Error);
            } else if (collegeDetail == null) {
                showErrorView(ErrorType.NoData);
            } else {
                bindCollegeData();
                loadCollegeLines();
                if (collegeDetail != null) {
                    employFragment.bindGraduationSalary(collegeDetail);
                }
            }
        }
    }

    /**
     * When the model still holds data for this key, that data is rebound. Lines are reposted
     * locally: science lines with subject 2 when the user's subject is 2, else art lines with
     * subject 1. Comments are reposted too, and a no-internet toast is shown. Without stored data,
     * the error view shows no-network or a generic error depending on current connectivity.
     */
    public void onEvent(LoadDataErrorEvent loadDataErrorEvent) {
        if ((loadDataErrorEvent == null) || (loadDataErrorEvent.getEventKey() == null)) {
            return;
        }
        if (loadDataErrorEvent.getEventKey().equals(getCollegeIdKey())) {
            if (CollegeDetailModel.getInstance().getData(getCollegeIdKey()) != null) {
                collegeDetail = CollegeDetailModel.getInstance().getData(getCollegeIdKey());
                bindCollegeData();

                if (SignInUser.getInstance().getUserSubject() == 2) {
                    EventBus.getDefault().post(LoadCollegeLinesCompleteEvent.build(collegeId, 2, collegeDetail.scienceLines));
                } else {
                    EventBus.getDefault().post(LoadCollegeLinesCompleteEvent.build(collegeId, 1, collegeDetail.artLines));
                }

                EventBus.getDefault().post(LoadCollegeCommentsCompletedEvent.build(collegeId, collegeDetail.collegecomment));
                showToast(R.string.no_internet_available, ToastType.ERROR);
            } else {
                if (!NetworkUtil.isNetworkAvailable(ZhiyuanApplication.getContext())) {
                    showErrorView(ErrorType.NetworkNotAvailable);
                } else {
                    showErrorView(ErrorType.Error);
                }
            }
        }
    }

}
