/*
 * Lets the user browse majors through two expandable lists, one per tab (undergraduate level 1,
 * college level 2), or view keyword search results in a flat list. Category data is requested
 * through MajorCategorizeProvider.loadMajor and comes back as a LoadMajorCategorizeEvent. Search
 * data is requested through MajorSearchModel.loadData and comes back as LoadDataCompletedEvent or
 * LoadDataErrorEvent keyed by the query key. Each handler acts only when the event matches the
 * current level, titles or key, so replies to older requests are dropped. Events arrive between
 * the EventBus registration in onCreate and the unregistration in onDestroy.
 */
package com.lorrorex.zhiyuan.activity.major;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ExpandableListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lesdge.cdgawb.R;
import com.lorrorex.zhiyuan.ZhiyuanApplication;
import com.lorrorex.zhiyuan.activity.base.BaseActivity;
import com.lorrorex.zhiyuan.adapter.major.MajorFirstLevelAdapter;
import com.lorrorex.zhiyuan.adapter.major.MajorListAdapter;
import com.lorrorex.zhiyuan.adapter.major.MajorSelectCallback;
import com.lorrorex.zhiyuan.bean.LoadMajorCategorizeEvent;
import com.lorrorex.zhiyuan.model.MajorCategorizeProvider;
import com.lorrorex.zhiyuan.model.base.LoadDataCompletedEvent;
import com.lorrorex.zhiyuan.model.base.LoadDataErrorEvent;
import com.lorrorex.zhiyuan.model.contact.Major;
import com.lorrorex.zhiyuan.model.contact.MajorSearchData;
import com.lorrorex.zhiyuan.model.contact.MajorSearchModel;
import com.lorrorex.zhiyuan.util.AppUtils;
import com.lorrorex.zhiyuan.util.NetworkUtil;
import com.lorrorex.zhiyuan.util.StringUtil;
import com.lorrorex.zhiyuan.view.error.ErrorType;
import com.lorrorex.zhiyuan.view.share.PageTitleBar2;
import com.lorrorex.zhiyuan.view.share.PageTitleSelectListener;
import com.lorrorex.zhiyuan.view.widget.CustomListView;
import com.lorrorex.zhiyuan.view.widget.HeadBar;

import de.greenrobot.event.EventBus;

import java.util.List;

import org.apache.http.util.TextUtils;

public class MajorSelectActivity extends BaseActivity {

    public static final String TAG = "MajorSelectActivity";

    /**
     * Same value that MajorAllHeadBarListener passes as the request code for the search screen.
     */
    public static final int REQUEST_CODE_MAJOR_SELECT = 1001;

    /**
     * onTabSelected checks the title for this prefix to tell whether search results are on screen.
     */
    private static final String QUERY_TITLE_PREFIX = "专业查询-";

    /**
     * Search titles longer than this are cut to 9 characters plus "...", which keeps them at
     * exactly 12.
     */
    private static final int MAX_TITLE_LENGTH = 12;

    private static final int UNDERGRADUATE_LEVEL = 1;

    private static final int COLLEGE_LEVEL = 2;

    /**
     * Path of the most recent category request. null means the top level of browseLevel. onEvent
     * compares both titles with the event, so they must be set before the request is sent.
     */
    private String secondLevelTitle;
    private String thirdLevelTitle;

    private PageTitleBar2 tabIndicator;

    private View loadingContainer;

    /**
     * Shared by both first-level adapters, so a choice in either list reaches the same listener.
     */
    MajorSelectCallback adapterListener = new MajorSelectMajorChosenListener(MajorSelectActivity.this);

    /**
     * Holds 1 (undergraduate) or 2 (college), and is the level passed to every category request.
     */
    int browseLevel;

    private HeadBar headBar;

    private MajorSearchData searchData;

    /**
     * A non-null keyword means search mode. reloadData and getQueryKey use it, and onTabSelected
     * clears it.
     */
    private String queryKeyword;

    private CustomListView hotMajorList;

    private MajorListAdapter hotMajorAdapter;

    private View queryContainer;
    private TextView titleView;
    private ExpandableListView bachelorList;
    private MajorFirstLevelAdapter bachelorAdapter;
    private ExpandableListView collegeList;
    private MajorFirstLevelAdapter collegeAdapter;
    private PageTitleSelectListener tabListener = new MajorSelectTabListener(MajorSelectActivity.this);

    private ViewGroup errorViewContainer;

    /**
     * Handles a category reply only if level, second title and third title all match the latest
     * request; replies for other paths are ignored.
     */
    public void onEvent(LoadMajorCategorizeEvent event) {
        if (event != null && browseLevel == event.firstLevel
                && AppUtils.equalsNullable(secondLevelTitle, event.secondLevel) && AppUtils.equalsNullable(thirdLevelTitle, event.thirdLevel)) {
            loadingContainer.setVisibility(View.GONE);
            // Removes the tap-swallowing listener that loadMajors set for a top-level load.
            errorViewContainer.setOnClickListener(null);
            if (event.isSuccess) {
                List<Major> list = MajorCategorizeProvider.getInstance().getMajors(browseLevel, secondLevelTitle, thirdLevelTitle);
                if (list == null) {
                    // A missing list is shown as NoData only for a top-level load. A nested load
                    // with no list leaves the screen as it is.
                    if (TextUtils.isEmpty(secondLevelTitle)) {
                        showErrorState(ErrorType.NoData);
                    }
                } else {
                    hideErrorView();
                    // 根据已选的二、三级确定加载到的层级
                    int level;
                    if (!TextUtils.isEmpty(thirdLevelTitle)) {
                        level = 3;
                    } else if (!TextUtils.isEmpty(secondLevelTitle)) {
                        level = 2;
                    } else {
                        level = 1;
                    }
                    if (browseLevel == COLLEGE_LEVEL) {
                        collegeAdapter.updateMajors(list, secondLevelTitle, thirdLevelTitle, level);
                    } else {
                        bachelorAdapter.updateMajors(list, secondLevelTitle, thirdLevelTitle, level);
                    }
                }
            } else {
                // A failed nested load collapses the opened entry instead of covering the list. A
                // failed top-level load shows a network or general error, chosen by connectivity.
                if (!TextUtils.isEmpty(secondLevelTitle)) {
                    if (browseLevel == COLLEGE_LEVEL) {
                        collegeAdapter.collapseMajor(secondLevelTitle, thirdLevelTitle, collegeList);
                    } else {
                        bachelorAdapter.collapseMajor(secondLevelTitle, thirdLevelTitle, bachelorList);
                    }
                } else {
                    if (!NetworkUtil.isNetworkAvailable(ZhiyuanApplication.getContext())) {
                        showErrorState(ErrorType.NetworkNotAvailable);
                    } else {
                        showErrorState(ErrorType.Error);
                    }
                }
            }
        }
    }

    /**
     * getQueryKey is null outside search mode, and equals(null) is false there, so search events
     * are ignored then.
     */
    public void onEvent(LoadDataCompletedEvent event) {
        if (event != null && event.getEventKey() != null && event.getEventKey().equals(getQueryKey())) {
            hideErrorView();
            searchData = MajorSearchModel.getInstance().getData(getQueryKey());
            // A search reply without majors shows the no-data view, whose message onCreate sets to
            // the not-found text.
            if (searchData.majors == null) {
                showErrorState(ErrorType.NoData);
            } else {
                showHotMajors(searchData.majors);
            }
        }
    }

    public void onEvent(LoadDataErrorEvent event) {
        if (event != null && event.getEventKey() != null && event.getEventKey().equals(getQueryKey())) {
            if (!NetworkUtil.isNetworkAvailable(ZhiyuanApplication.getContext())) {
                showErrorState(ErrorType.NetworkNotAvailable);
            } else {
                showErrorState(ErrorType.Error);
            }
        }
    }

    /**
     * The titles are stored before the request, so the reply event can be matched even if it
     * arrives at once. A nested load shows the small loading view. A top-level load shows the full
     * Loading state and swallows taps on the error area until onEvent arrives.
     */
    final void loadMajors(int level, String secondLevel, String thirdLevel) {
        this.secondLevelTitle = secondLevel;
        this.thirdLevelTitle = thirdLevel;
        if (!TextUtils.isEmpty(secondLevel)) {
            loadingContainer.setVisibility(View.VISIBLE);
        } else {
            if (errorViewContainer != null) {
                errorViewContainer.setOnClickListener(new MajorSelectLoadingClickListener(MajorSelectActivity.this));
            }
            showErrorState(ErrorType.Loading);
        }
        MajorCategorizeProvider.getInstance().loadMajor(level, secondLevel, thirdLevel);
    }

    final boolean shouldShowTitleBar() {
        return true;
    }

    private void showHotMajors(List<Major> majors) {
        if (majors != null) {
            hotMajorAdapter.setMajors(majors);
        }
    }

    /**
     * Also runs when search results are showing, so tapping either tab leaves search mode and
     * restores the default title and the category lists.
     */
    final void onTabSelected(final int subLevel) {
        clearPendingState();

        queryKeyword = null;
        hideErrorView();
        if (browseLevel != subLevel || titleView.getText().toString().contains(QUERY_TITLE_PREFIX)) {
            titleView.setText(getDefaultTitle());
            hotMajorList.setVisibility(View.GONE);
            queryContainer.setVisibility(View.VISIBLE);
            if (subLevel == UNDERGRADUATE_LEVEL) {
                selectUndergraduate();
                bachelorList.setVisibility(View.VISIBLE);
                collegeList.setVisibility(View.GONE);
                // Groups already in an adapter are kept across tab switches; a load is sent only
                // for an empty list. selectUndergraduate or selectCollege has already updated
                // browseLevel at this point.
                if (bachelorAdapter.getGroupCount() < 1) {
                    loadMajors(browseLevel, null, null);
                }
            } else {
                selectCollege();
                bachelorList.setVisibility(View.GONE);
                collegeList.setVisibility(View.VISIBLE);
                if (collegeAdapter.getGroupCount() < 1) {
                    loadMajors(browseLevel, null, null);
                }
            }
        }
    }

    private void clearPendingState() {

    }

    private String getDefaultTitle() {
        return getResources().getString(R.string.major_select_title);
    }

    /**
     * Returns null outside search mode so the search event handlers match nothing.
     */
    private String getQueryKey() {
        return queryKeyword != null ? StringUtil.toQueryKey(queryKeyword) : null;
    }

    private void initLevel() {
        selectUndergraduate();
    }

    private void selectUndergraduate() {
        browseLevel = UNDERGRADUATE_LEVEL;
        ZhiyuanApplication.getEventTracker().onEvent(browseLevel == 1 ? "MajorBrowseUndergraduate" : "MajorBrowseColleage");
    }

    /**
     * Sets the college default titles. A following loadMajors call replaces them with null.
     */
    private void selectCollege() {
        browseLevel = COLLEGE_LEVEL;
        secondLevelTitle = getResources().getString(R.string.major_college_second_level_default_title);
        thirdLevelTitle = getResources().getString(R.string.major_college_third_level_default_title);
        ZhiyuanApplication.getEventTracker().onEvent(browseLevel == 1 ? "MajorBrowseUndergraduate" : "MajorBrowseColleage");
    }

    /**
     * Views and adapters must exist before any showErrorState or loadMajors call, because both use
     * the fields set here.
     */
    private void initViews() {
        headBar = (HeadBar) findViewById(R.id.major_query_headbar);
        headBar.setBarTitleColor(getResources().getColor(R.color.color_FFFFFF));
        headBar.setLeftBtnSrc(R.drawable.nav_back_btn_white_selector);
        headBar.setRightBtnSrc(R.drawable.nav_search_btn_white_selector);
        headBar.setBackGroundImpl(R.drawable.search_all_bg);
        headBar.setVisibility(View.VISIBLE);
        headBar.setOnHeadBarClickListener(new MajorSelectToolbarListener(MajorSelectActivity.this));
        hotMajorList = (CustomListView) findViewById(R.id.major_hot_listview);
        hotMajorAdapter = new MajorListAdapter(this);
        hotMajorList.setAdapter(hotMajorAdapter);
        hotMajorList.setOnItemClickListener(new MajorSelectItemClickListener(MajorSelectActivity.this));
        titleView = (TextView) findViewById(R.id.major_first_level_title);
        titleView.setText(getDefaultTitle());
        bachelorList = (ExpandableListView) findViewById(R.id.major_bachelor_list);
        bachelorAdapter = new MajorFirstLevelAdapter(this);
        bachelorList.setAdapter(bachelorAdapter);
        bachelorAdapter.setListener(adapterListener);
        collegeList = (ExpandableListView) findViewById(R.id.major_college_list);
        collegeAdapter = new MajorFirstLevelAdapter(this);
        collegeList.setAdapter(collegeAdapter);
        collegeAdapter.setListener(adapterListener);
        tabIndicator = (PageTitleBar2) findViewById(R.id.major_tab_indicator);
        tabIndicator.setTitles(getTabTitles(), 0);
        tabIndicator.setOnTitleClickListener(tabListener);
        queryContainer = findViewById(R.id.major_qury_container);
        loadingContainer = findViewById(R.id.major_loading_view_container);
        loadingContainer.setOnClickListener(new MajorSelectEmptyClickListener(MajorSelectActivity.this));
        initErrorView();
    }

    private void initErrorView() {
        errorViewContainer = (ViewGroup) findViewById(R.id.major_error_view_container);
        // The error view fills its container so it covers the whole list area when shown.
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        attachErrorView(errorViewContainer, params);
    }

    private String[] getTabTitles() {
        return new String[]{getResources().getString(R.string.major_select_bachalor_title),
                getResources().getString(R.string.major_select_college_title)};
    }

    /**
     * The container's visibility is switched here too, so showing and hiding the error view always
     * toggles the container with it.
     */
    @Override
    protected void showErrorState(ErrorType errorType) {
        super.showErrorState(errorType);
        errorViewContainer.setVisibility(View.VISIBLE);
    }

    /**
     * Retries the current mode: the search query if a keyword is set, otherwise the top level of
     * the current tab.
     */
    @Override
    protected void reloadData() {
        if (!TextUtils.isEmpty(queryKeyword)) {
            MajorSearchModel.getInstance().loadData(StringUtil.toQueryKey(queryKeyword));
        } else {
            MajorCategorizeProvider.getInstance().loadMajor(browseLevel, null, null);
        }
    }

    @Override
    protected void hideErrorView() {
        super.hideErrorView();
        errorViewContainer.setVisibility(View.GONE);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // A search result switches to search mode. The keyword sets the title, the hot list
        // replaces the category lists, and old results are cleared before the new query is sent.
        // For example, a 10-character keyword gives a 15-character title, which becomes "专业查询-"
        // plus its first 4 characters plus "...".
        if (resultCode == RESULT_OK) {
            queryKeyword = data.getStringExtra("key_query");
            String title = "专业查询-" + queryKeyword;
            if (title.length() > MAX_TITLE_LENGTH) {
                title = title.substring(0, MAX_TITLE_LENGTH - 3) + "...";
            }
            titleView.setText(title);
            showErrorState(ErrorType.Loading);
            queryContainer.setVisibility(View.GONE);
            hotMajorList.setVisibility(View.VISIBLE);
            if (hotMajorAdapter != null) {
                hotMajorAdapter.clearMajors();
            }
            MajorSearchModel.getInstance().loadData(StringUtil.toQueryKey(queryKeyword));
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    /**
     * The order matters. initLevel sets browseLevel to 1, initViews creates the views that
     * showErrorState uses, and EventBus is registered before loadMajors so the first reply is not
     * missed.
     */
    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_major_select);
        initLevel();
        initViews();
        showErrorState(ErrorType.Loading);
        EventBus.getDefault().register(this);
        if (errorView != null) {
            errorView.setEmptyDataResId(R.string.view_shared_errorview_message_nofound);
        }
        loadMajors(browseLevel, null, null);
    }

    @Override
    protected void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }
}
