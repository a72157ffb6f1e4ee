/*
 * Shows the detail page for one major: name, code, study years, description, courses and a ranking
 * list, under a sticky header with three tabs. onCreate reads the major id and push flag from the
 * Intent, then asks MajorDetailModel to load that id. The model answers with
 * LoadDataCompletedEvent or LoadDataErrorEvent over EventBus, and each handler acts only when the
 * event key equals the id as a string. A completed load is read back from the model by the same
 * key and bound by bindMajorData, which also keeps it in majorData for sharing and following.
 * Sign-in events and reloadData repeat the load.
 */
package com.lorrorex.zhiyuan.activity.major;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.lesdge.cdgawb.R;
import com.lorrorex.zhiyuan.ZhiyuanApplication;
import com.lorrorex.zhiyuan.activity.base.BaseActivity;
import com.lorrorex.zhiyuan.adapter.major.MajorRankingAdapter;
import com.lorrorex.zhiyuan.bean.SignInEvent;
import com.lorrorex.zhiyuan.model.GlobalData;
import com.lorrorex.zhiyuan.model.MajorDetailModel;
import com.lorrorex.zhiyuan.model.NetRequestUtil;
import com.lorrorex.zhiyuan.model.base.LoadDataCompletedEvent;
import com.lorrorex.zhiyuan.model.base.LoadDataErrorEvent;
import com.lorrorex.zhiyuan.model.contact.MajorDetailData;
import com.lorrorex.zhiyuan.response.CommonResponseHandler;
import com.lorrorex.zhiyuan.util.DialogHelper;
import com.lorrorex.zhiyuan.util.NetworkUtil;
import com.lorrorex.zhiyuan.util.ToastType;
import com.lorrorex.zhiyuan.view.AppNavigator;
import com.lorrorex.zhiyuan.view.error.ErrorType;
import com.lorrorex.zhiyuan.view.major.MajorDetailTab;
import com.lorrorex.zhiyuan.view.major.MajorTabContentContainer;
import com.lorrorex.zhiyuan.view.share.PageTitleBar;
import com.lorrorex.zhiyuan.view.share.PageTitleSelectListener;
import com.lorrorex.zhiyuan.view.widget.HeadBar;
import com.lorrorex.zhiyuan.view.widget.OnHeadBarClickListener;
import com.lorrorex.zhiyuan.view.widget.stikkyheader.StickyHeaderBuilder;
import com.umeng.socialize.media.UMImage;

import de.greenrobot.event.EventBus;

import org.apache.http.util.TextUtils;

/**
 * 专业详情页
 */
public class MajorDetailActivity extends BaseActivity implements View.OnClickListener {

    private HeadBar headBar;
    private TextView majorNameView;
    private TextView majorCodeView;
    private TextView majorYearsView;
    private TextView descriptionView;
    private TextView coursesView;
    private ListView rankingList;
    private TextView rankingEmptyView;
    private PageTitleBar tabBar;
    MajorTabContentContainer tabContainer;
    private MajorRankingAdapter rankingAdapter;

    private Dialog shareDialog;

    /**
     * Id sent with every load and turned into the event key. It is 0 when the Intent lacks the
     * extra.
     */
    int majorId;
    /**
     * Last bound detail. Share and follow do nothing while it is null.
     */
    MajorDetailData majorData;
    private Boolean isSingle;
    private View headerView;
    /**
     * Minimum header height in pixels, read from the same dimension that is given to the sticky
     * header builder.
     */
    int headerMinHeight;
    ScrollView scrollView;
    /**
     * Checked by onClick so that no second follow request is sent while one is in flight.
     */
    boolean followPending = false;
    TextView followButton;

    private OnHeadBarClickListener headBarListener = new MajorDetailHeadBarListener(this);
    private PageTitleSelectListener tabTitleListener = new MajorDetailTabListener(this);

    public static final String EXTRA_MAJOR_ID = "major_cid";
    public static final String EXTRA_IS_SINGLE = "isSingle";
    /**
     * Set from the skipFromPush extra. While true, back navigation opens the main activity.
     */
    Boolean skipFromPush;

    /**
     * Null results are ignored, leaving the previous binding in place. An empty description or
     * course list shows a shared no-info tip instead of blank text.
     */
    private void bindMajorData(MajorDetailData majorData) {
        if (majorData == null) {
            return;
        }
        this.majorData = majorData;
        majorNameView.setText(majorData.major_name);
        // Code and years are inserted into format strings taken from resources.
        majorCodeView.setText(String.format(getResources().getString(R.string.major_code_format), majorData.major_code));
        majorYearsView.setText(String.format(getResources().getString(R.string.major_years_format), majorData.years));
        if (TextUtils.isEmpty(majorData.major_description)) {
            descriptionView.setText(R.string.major_detail_no_info_tip);
        } else {
            descriptionView.setText(majorData.major_description);
        }
        if (TextUtils.isEmpty(majorData.courses)) {
            coursesView.setText(R.string.major_detail_no_info_tip);
        } else {
            coursesView.setText(majorData.courses);
        }
        // Only a non-empty ranking list is passed to the adapter. Otherwise just the empty view is
        // shown.
        if (majorData.ranking == null || majorData.ranking.size() == 0) {
            rankingEmptyView.setVisibility(View.VISIBLE);
        } else {
            rankingEmptyView.setVisibility(View.GONE);
            rankingAdapter.setRankings(majorData.ranking);
        }
        // Text and top icon follow majorData.followed: when followed, the cancel label with the
        // pressed icon, otherwise the follow label with the normal icon.
        followButton.setText(majorData.followed ? "取消" : "关注");
        followButton.setCompoundDrawablesWithIntrinsicBounds(0, majorData.followed ? R.drawable.follow_btn_pressed : R.drawable.follow_btn_normal, 0, 0);
    }

    private void initViews() {
        headBar = (HeadBar) findViewById(R.id.major_headbar);
        headBar.setOnHeadBarClickListener(headBarListener);

        majorNameView = (TextView) findViewById(R.id.major_name);
        majorCodeView = (TextView) findViewById(R.id.major_id);
        majorYearsView = (TextView) findViewById(R.id.major_years);
        descriptionView = (TextView) findViewById(R.id.major_description);
        coursesView = (TextView) findViewById(R.id.major_course_list);
        rankingEmptyView = (TextView) findViewById(R.id.major_ranking_empty);
        rankingList = (ListView) findViewById(R.id.major_ranking_list_view);

        rankingAdapter = new MajorRankingAdapter(this);
        rankingList.setAdapter(rankingAdapter);
        rankingList.setOnItemClickListener(new MajorDetailRankingClickListener(this));

        tabContainer = (MajorTabContentContainer) findViewById(R.id.major_content_frame_container);
        // The info tab is shown first. This matches index 0 in setTitles below, whose first title
        // is the info title, followed by course and ranking.
        tabContainer.showTab(MajorDetailTab.Info);
        tabBar = (PageTitleBar) findViewById(R.id.major_tab_indicator);
        tabBar.setTitles(getTabTitles(), 0);
        tabBar.setOnTitleClickListener(tabTitleListener);

        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
        // A top margin equal to the head bar height places the error and loading view below the
        // head bar.
        layoutParams.topMargin = getResources().getDimensionPixelSize(R.dimen.view_shared_headbar_height);
        setupErrorView((ViewGroup) findViewById(R.id.major_root_container), layoutParams);

        findViewById(R.id.major_favorite).setOnClickListener(this);

        // 粘性头部header
        initStickyHeader();

        // The label inside the follow control. bindMajorData updates its text and icon.
        followButton = (TextView) findViewById(R.id.college_detail_follow_txt);

        findViewById(R.id.college_detail_follow).setOnClickListener(this);
        findViewById(R.id.college_detail_share).setOnClickListener(this);
        findViewById(R.id.major_detail_professional_consult).setOnClickListener(this);

    }

    /**
     * 初始化粘性头部
     */
    private void initStickyHeader() {
        scrollView = (ScrollView) findViewById(R.id.major_scroll_container);
        headerView = findViewById(R.id.major_header_view_container);
        // Attaches the header to the scroll view using the min-height dimension. A
        // MajorDetailScrollRunnable is then posted on the application handler to run 100 ms later.
        StickyHeaderBuilder.stickTo(scrollView).setHeader(headerView).setMinHeightRes(R.dimen.major_detail_header_container_min_height).build();
        ZhiyuanApplication.getHandler().postDelayed(new MajorDetailScrollRunnable(this), 100);
        headerMinHeight = getResources().getDimensionPixelOffset(R.dimen.major_detail_header_container_min_height);
    }

    private String[] getTabTitles() {
        return new String[]{getResources().getString(R.string.major_tab_info),
                getResources().getString(R.string.major_tab_course),
                getResources().getString(R.string.major_tab_ranking)};
    }

    private void shareMajor() {
        // Connectivity is checked first, so an offline tap shows a toast even before data is
        // loaded. After that, the dialog opens only when data is present and no share dialog is
        // already showing.
        if (!NetworkUtil.isNetworkAvailable(ZhiyuanApplication.getContext())) {
            showToast(R.string.no_internet_available, ToastType.ERROR);
        } else {
            if (majorData == null) {
                return;
            }
            if (shareDialog != null && shareDialog.isShowing()) {
                return;
            }
            Bitmap bitmap = BitmapFactory.decodeResource(getResources(), R.drawable.icon_share_app);
            UMImage umImage = new UMImage(MajorDetailActivity.this, bitmap);
            // The same bitmap is wrapped in a UMImage for the dialog and also stored in
            // GlobalData.
            GlobalData.getInstance().setSharedBitmap(bitmap);

            // Passes a fixed title and the major name as text. An empty share_url falls back to a
            // fixed default address.
            shareDialog = DialogHelper.showSharedDialog(this, "升学助手", majorData.major_name, TextUtils.isEmpty(majorData.share_url) ? "http://zhiyuan.example" : majorData.share_url, umImage, 2);

            shareDialog.show();
        }
    }

    /**
     * Event key for this page, for example majorId 305 gives 305 as a string. Both load event
     * handlers compare against it.
     */
    private String getMajorIdKey() {
        return String.valueOf(majorId);
    }

    @Override
    protected void reloadData() {
        // Repeats the initial load. The result arrives through the same onEvent handlers.
        MajorDetailModel.getInstance().loadMajorID(majorId);
    }

    @Override
    public void onBackPressed() {
        // The flag is cleared before opening the main activity, so a later back press takes the
        // default path.
        if (skipFromPush) {
            skipFromPush = false;
            AppNavigator.openMainActivity(this);
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.college_detail_share:

                shareMajor();

                break;
            case R.id.college_detail_follow:

                if (!NetworkUtil.isNetworkAvailable(ZhiyuanApplication.getContext())) {
                    showToast(R.string.no_internet_available, ToastType.ERROR);
                } else {
                    // 数据未加载或请求进行中时不处理
                    if (majorData == null || followPending) {
                        return;
                    }
                    // 向服务器请求关注或取消关注
                    NetRequestUtil.requestMajorInteresting(majorId, !majorData.followed, new MajorDetailFollowListener(this), this, view);
                }

                break;
            case R.id.major_detail_professional_consult:

                // Logs an analytics event before opening the teacher list.
                ZhiyuanApplication.getAnalytics().onEvent("consultingentrance_zhuanye");

                AppNavigator.openTeacherList(this, true);
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Extras are read before super.onCreate, so majorId and skipFromPush are set before any
        // view or load uses them.
        Intent intent = getIntent();
        if (intent != null) {
            majorId = intent.getIntExtra(EXTRA_MAJOR_ID, 0);
            skipFromPush = intent.getBooleanExtra("skipFromPush", false);
            isSingle = intent.getBooleanExtra(EXTRA_IS_SINGLE, false);
        }
        // Dismisses any dialog held by CommonResponseHandler before this page builds its views.
        CommonResponseHandler.dismissDialog();
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_major_detail);
        initViews();

        showErrorView(ErrorType.Loading);
        EventBus.getDefault().register(this);
        // Registered just before the load, so an answer delivered at once is not missed.
        MajorDetailModel.getInstance().loadMajorID(majorId);
    }

    @Override
    protected void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    public void onEvent(SignInEvent event) {
        // A sign-in reloads this major, so the bound data, including the followed flag, comes from
        // a load made after sign-in.
        MajorDetailModel.getInstance().loadMajorID(majorId);
    }


    public void onEvent(LoadDataCompletedEvent event) {
        // Events carrying any other key are ignored.
        if (event == null || event.getEventKey() == null || !event.getEventKey().equals(getMajorIdKey())) {
            return;
        }
        MajorDetailData majorData = MajorDetailModel.getInstance().getData(getMajorIdKey());
        // When handleStatus returns true for the response's status and error info, the model is
        // reset and the error page is shown instead of binding.
        if (majorData != null && CommonResponseHandler.handleStatus(this, majorData.getStatus(), majorData.getErrorInfo())) {
            MajorDetailModel.getInstance().reset();
            showErrorView(ErrorType.Error);
            return;
        } else if (majorData == null) {
            // No data stored under the key shows NoData.
            showErrorView(ErrorType.NoData);
            return;
        }
        hideErrorView();
        bindMajorData(majorData);

    }

    public void onEvent(LoadDataErrorEvent event) {
        if (event == null || event.getEventKey() == null || !event.getEventKey().equals(getMajorIdKey())) {
            return;
        }
        // No connectivity shows NetworkNotAvailable. Any other load error shows the generic error
        // page.
        if (!NetworkUtil.isNetworkAvailable(ZhiyuanApplication.getContext())) {
            showErrorView(ErrorType.NetworkNotAvailable);
        } else {
            showErrorView(ErrorType.Error);
        }
    }

}
