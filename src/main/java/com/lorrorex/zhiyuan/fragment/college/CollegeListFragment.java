/*
 * Lists colleges fetched by RecommentCollegeListModel, a shared singleton, using query parameters
 * built from the signed-in user and the fragment arguments. createContentView builds queryParams
 * and hands the map to the model before the list view exists. onReload hands it over again, so a
 * search query or session id changed since then is part of the next load. Results arrive as
 * EventBus events tagged with this class's simple name. A completed load fills the adapter or
 * opens a single result's detail page directly; a failed one picks a message from the load type
 * and the network state. Filter tabs follow CollegeCategorizeView through listener objects that
 * are given this fragment.
 */
package com.lorrorex.zhiyuan.fragment.college;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lesdge.cdgawb.R;
import com.lorrorex.zhiyuan.ZhiyuanApplication;
import com.lorrorex.zhiyuan.adapter.college.CollegeAndMajorAdapter;
import com.lorrorex.zhiyuan.bean.CollegeChangeFollowedEvent;
import com.lorrorex.zhiyuan.bean.SearchResultSuccessEvent;
import com.lorrorex.zhiyuan.bean.SignInEvent;
import com.lorrorex.zhiyuan.bean.SignOutEvent;
import com.lorrorex.zhiyuan.bean.VipReportStatusEvent;
import com.lorrorex.zhiyuan.fragment.RefreshLoadMoreListFragment;
import com.lorrorex.zhiyuan.model.RecommentCollegeListModel;
import com.lorrorex.zhiyuan.model.SignInUser;
import com.lorrorex.zhiyuan.model.base.LoadDataCompletedEvent;
import com.lorrorex.zhiyuan.model.base.LoadDataErrorEvent;
import com.lorrorex.zhiyuan.model.base.LoadDataType;
import com.lorrorex.zhiyuan.model.base.ModelBase;
import com.lorrorex.zhiyuan.model.contact.College;
import com.lorrorex.zhiyuan.model.contact.CollegeListData;
import com.lorrorex.zhiyuan.model.contact.VipReportStatusModel;
import com.lorrorex.zhiyuan.response.CommonResponseHandler;
import com.lorrorex.zhiyuan.util.DialogHelper;
import com.lorrorex.zhiyuan.util.NetworkUtil;
import com.lorrorex.zhiyuan.util.StringUtil;
import com.lorrorex.zhiyuan.util.ToastType;
import com.lorrorex.zhiyuan.view.AppNavigator;
import com.lorrorex.zhiyuan.view.college.CollegeCategorizeView;
import com.lorrorex.zhiyuan.view.college.CollegeCategoryType;
import com.lorrorex.zhiyuan.view.error.ErrorType;

import de.greenrobot.event.EventBus;

import java.util.HashMap;

public class CollegeListFragment extends RefreshLoadMoreListFragment {
    public static final String FROM_KEY = "from";
    /**
     * When the from argument equals this value, the search text in key_query is added as the query
     * parameter before the first load.
     */
    public static final int FROM_SEARCH = 10002;
    /**
     * 没有顶部条的标志符
     */
    public int needTopBar = 1;
    /**
     * Created in buildQueryParams, so putQueryParam and the sign-in handlers need
     * createContentView to have run first.
     */
    public HashMap<String, String> queryParams;
    CollegeCategorizeView categorizeView;
    private LinearLayout topLayout, vipPayLayout;
    private TextView vipPayText;
    private TextView areaText;
    private TextView majorText;
    private TextView collegeTypeText;
    private TextView moreText;
    private CollegeAndMajorAdapter collegeAdapter;
    private int fromType;
    private int filterIndex;
    private VipReportStatusModel vipReportStatus;

    /**
     * Needs non-null arguments. Each call replaces the whole map, so parameters put in earlier are
     * dropped. The extra filter pair is added only when both filter_type_key and filter_type_value
     * are non-empty.
     */
    private void buildQueryParams(Bundle arguments) {
        fromType = arguments.getInt(FROM_KEY, 0);
        queryParams = new HashMap<String, String>();
        String filterTypeKey = arguments.getString("filter_type_key");
        String filterTypeValue = arguments.getString("filter_type_value");

        queryParams.put("province", StringUtil.normalize(SignInUser.getInstance().getUserProvince()));
        queryParams.put("score", String.valueOf(SignInUser.getInstance().getUserScore()));
        queryParams.put("subject", String.valueOf(SignInUser.getInstance().getUserSubject()));
        // The page size is fixed at 20 rows per request.
        queryParams.put("page_size", String.valueOf(20));
        // The session id goes in only while a session exists; sign-in and sign-out events add and
        // remove it later.
        if (!TextUtils.isEmpty(SignInUser.getInstance().getSessionId())) {
            queryParams.put("sid", SignInUser.getInstance().getSessionId());
        }

        if (!TextUtils.isEmpty(filterTypeKey) && !TextUtils.isEmpty(filterTypeValue)) {
            queryParams.put(filterTypeKey, filterTypeValue);
        }
    }

    private void initViews(View rootView) {
        topLayout = (LinearLayout) rootView.findViewById(R.id.college_list_top);
        if (needTopBar == 0) {
            topLayout.setVisibility(View.GONE);
        } else {
            topLayout.setVisibility(View.VISIBLE);
        }

        categorizeView = (CollegeCategorizeView) rootView.findViewById(R.id.college_category_view);
        categorizeView.setOnViewVisibilityChangedListener(new CollegeListRefreshListener(this));
        categorizeView.setCategoryTypeListener(new CollegeListFilterListener(this));

        areaText = (TextView) rootView.findViewById(R.id.area_view);
        majorText = (TextView) rootView.findViewById(R.id.major_view);
        collegeTypeText = (TextView) rootView.findViewById(R.id.college_type_view);
        moreText = (TextView) rootView.findViewById(R.id.more_view);
        rootView.findViewById(R.id.area_select).setOnClickListener(clickListener);
        rootView.findViewById(R.id.major_select).setOnClickListener(clickListener);
        rootView.findViewById(R.id.college_type_select).setOnClickListener(clickListener);
        rootView.findViewById(R.id.more_select).setOnClickListener(clickListener);
    }

    /**
     * An empty value maps the key to null rather than removing it, so the key stays present in the
     * map the model was given.
     */
    void putQueryParam(String key, String value) {
        if (TextUtils.isEmpty(value)) {
            queryParams.put(key, null);
        } else {
            queryParams.put(key, value);
        }
    }

    /**
     * An empty label falls back to the default area string; setMajorText and setCollegeTypeText
     * follow the same rule with their own defaults.
     */
    void setAreaText(String text) {
        if (TextUtils.isEmpty(text)) {
            areaText.setText(getString(R.string.area));
        } else {
            areaText.setText(text);
        }
    }

    final void setMajorText(String text) {
        if (TextUtils.isEmpty(text)) {
            majorText.setText(getString(R.string.major));
        } else {
            majorText.setText(text);
        }
    }

    final void setCollegeTypeText(String text) {
        if (TextUtils.isEmpty(text)) {
            collegeTypeText.setText(getString(R.string.college_type));
        } else {
            collegeTypeText.setText(text);
        }
    }

    /**
     * With the category panel hidden, every tab is unselected. Otherwise exactly the tab matching
     * the panel's current page is selected, and at most one of the four can match.
     */
    final void updateSelectedTabs() {
        if (categorizeView.getVisibility() != View.VISIBLE) {
            areaText.setSelected(false);
            majorText.setSelected(false);
            collegeTypeText.setSelected(false);
            moreText.setSelected(false);
        } else {
            CollegeCategoryType selectedType = categorizeView.getCurrentSelectPageType();
            areaText.setSelected(selectedType == CollegeCategoryType.AREA);
            majorText.setSelected(selectedType == CollegeCategoryType.MAJOR);
            collegeTypeText.setSelected(selectedType == CollegeCategoryType.COLLEGE_TYPE);
            moreText.setSelected(selectedType == CollegeCategoryType.SHAIXUAN);
        }
    }

    private View.OnClickListener clickListener = new CollegeListClickListener(this);

    private void handleBack() {
        if (categorizeView.getVisibility() == View.VISIBLE) {
            categorizeView.hide();
        } else {
            getHostActivity().finish();
        }
    }

    @Override
    protected ViewGroup createContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // getArguments must be non-null here; both isNeed and buildQueryParams read from it.
        Bundle bundle = getArguments();
        needTopBar = bundle.getInt("isNeed", 1);
        buildQueryParams(bundle);

        // The search query is put in before the map is handed to the model, so the very first load
        // already filters by it.
        if (fromType == FROM_SEARCH) {
            putQueryParam("query", StringUtil.formatQuery(bundle.getString("key_query")));
        }
        RecommentCollegeListModel.getInstance().setQureyParams(queryParams);
        CommonResponseHandler.dismissDialog();
        ViewGroup viewGroup = (ViewGroup) inflater.inflate(R.layout.fragment_college_list, container, false);
        initViews(viewGroup);
        return viewGroup;
    }

    @Override
    protected ViewGroup wrapView(ViewGroup view) {
        // Error, loading and empty states are drawn inside this container, not over the whole
        // layout.
        return (ViewGroup) view.findViewById(R.id.error_view_container);
    }

    @Override
    public void onReload() {
        // The same map is handed over again so that changes made through putQueryParam or the
        // sign-in handler reach the reload.
        RecommentCollegeListModel.getInstance().setQureyParams(queryParams);
        super.onReload();
    }

    public void setFilterIndex(int filterIndex) {
        this.filterIndex = filterIndex;
    }

    @Override
    protected int getListViewId() {
        return R.id.college_listview;
    }

    @Override
    protected BaseAdapter createAdapter() {
        // Returns whatever setupAdapter last created; it is null if called before setupAdapter.
        return collegeAdapter;
    }

    @Override
    protected void setupAdapter() {
        collegeAdapter = new CollegeAndMajorAdapter(getHostActivity());
        Bundle bundle = getArguments();
        int from = bundle.getInt(FROM_KEY, 0);
        // Only for from value 10001, a footer with a pay text is added. It is added as not
        // selectable with null data, and before setAdapter, which older ListView versions require
        // for footers.
        if (10001 == from) {
            View vipPayView = LayoutInflater.from(getHostActivity()).inflate(R.layout.view_shared_pay_vip, null);
            listView.addFooterView(vipPayView, null, false);
            vipPayLayout = (LinearLayout) vipPayView.findViewById(R.id.view_shared_pay_vip_LL);
            vipPayLayout.setEnabled(false);
            vipPayText = (TextView) vipPayView.findViewById(R.id.view_pay_vip_textview);
            vipPayText.setOnClickListener(clickListener);
            listView.setNeedFooter(false);
        }
        listView.setAdapter(collegeAdapter);
    }

    @Override
    protected ModelBase<CollegeListData> getModel() {
        return RecommentCollegeListModel.getInstance();
    }

    @Override
    protected void initViews() {
        // Tags the shared model's events with this fragment's key, which the two load handlers
        // compare before reacting.
        RecommentCollegeListModel.getInstance().setEventKey(getEventKey());
    }

    @Override
    protected boolean shouldLoadFromCache() {
        return false;
    }

    @Override
    protected String getEventKey() {
        return CollegeListFragment.class.getSimpleName();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only a RESULT_OK reply changes the query; data is then read without a null check. A load
        // still running for the old query is cancelled before the loading state is shown and the
        // reload starts.
        if (resultCode == Activity.RESULT_OK) {
            putQueryParam("query", StringUtil.formatQuery(data.getStringExtra("key_query")));
            // 查询的内容变化, 查询接口重新调拨
            if (getModel().isLoading()) {
                getModel().cancel();
            }
            showError(ErrorType.Loading);
            onReload();
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * 关注的院校改变时通知adapter刷新关注数据
     *
     * @param event 是否关注
     */
    public void onEvent(CollegeChangeFollowedEvent event) {
        // The adapter can still be null if this event arrives before setupAdapter has run.
        if (collegeAdapter != null) {
            collegeAdapter.setFollowed(event.college.college_id, event.followed);
        }
    }

    public void onEvent(SignInEvent event) {

        // The new session id is put in before reloading, so the reload is made as the signed-in
        // user.
        if (!TextUtils.isEmpty(SignInUser.getInstance().getSessionId())) {
            queryParams.put("sid", SignInUser.getInstance().getSessionId());
        }
        // 登录成功后，加载数据
        showError(ErrorType.Loading);
        onReload();
    }

    public void onEvent(SignOutEvent event) {
        // Only drops the session id; no reload follows, so the list stays as it is until the next
        // load.
        queryParams.remove("sid");
    }

    public void onEvent(VipReportStatusEvent event) {
        vipReportStatus = event.vipReportStatus;
        DialogHelper.requestVipReportStatus(getHostActivity());
    }

    @Override
    public void onEvent(LoadDataCompletedEvent event) {
        // The model is a singleton on the shared bus, so events tagged with another key are
        // ignored.
        if (event != null && getEventKey() != null && getEventKey().equals(event.getEventKey())) {
            // When handleStatus returns true for the result's status, the load counts as failed:
            // the generic error is shown and the list is left untouched.
            if (getModel() != null && getModel().getResult() != null && CommonResponseHandler.handleStatus(getHostActivity(), getModel().getResult().getStatus(), getModel().getResult().getErrorInfo())) {
                showError(ErrorType.Error);
                return;
            }
            // For from value 10001, the refresh and load-more bookkeeping below is skipped and
            // only the result handling further down runs.
            if (10001 != getArguments().getInt(FROM_KEY, 0)) {
                switch (event.getType()) {
                    case LoadMore:
                        // The list is told 1 when the model reports more pages and 0 when it does
                        // not.
                        listView.setHas(getModel().hasMore() ? 1 : 0);
                        break;
                    case Refresh:
                        listView.completeRefresh();
                        if (getModel().getResult() != null && getModel().getResult().colleges != null && getModel().getResult().colleges.size() > 0) {
                            hideError();
                        } else {
                            showError(ErrorType.NoData_SearchCollege);
                        }
                        break;
                }
            }

            if (getModel().getResult() != null && getModel().getResult().colleges != null && getModel().getResult().colleges.size() > 0) {
                // Exactly one college skips the list: the top bar is hidden and its detail page
                // opens at once. The method returns before the adapter is filled and before any
                // success event is posted.
                if (getModel().getResult().colleges.size() == 1) {
                    topLayout.setVisibility(View.GONE);
                    College college = getModel().getResult().colleges.get(0);
                    AppNavigator.openCollegeDetail(getHostActivity(), college, college.college_id, true);
                    return;
                }
                topLayout.setVisibility(needTopBar == 0 ? View.GONE : View.VISIBLE);
                collegeAdapter.setColleges(getModel().getResult().colleges);
                // The success event is posted whether or not colleges came back, as the empty
                // branch below also does.
                EventBus.getDefault().post(SearchResultSuccessEvent.build(SearchResultSuccessEvent.COLLEGE));
                // 只在刷新时获取到数据才移动~~~！
                if (event.getType() == LoadDataType.Refresh && collegeAdapter.getCount() > 0)
                    listView.setSelection(0);
                // The list jumps back to the top only on a refresh that produced rows; load-more
                // keeps the scroll position.
                hideError();
            } else {
                EventBus.getDefault().post(SearchResultSuccessEvent.build(SearchResultSuccessEvent.COLLEGE));
                showError(ErrorType.NoData_SearchCollege);
            }
        }
    }

    @Override
    public void onEvent(LoadDataErrorEvent event) {

        // Only events tagged with this fragment's key are handled, and the base class is called
        // only for those.
        if (event != null && getEventKey() != null && getEventKey().equals(event.getEventKey())) {
            switch (event.getType()) {
                case LoadMore:
                    // A failed load-more still updates the has-more flag. A toast appears only
                    // when the network is down.
                    listView.setHas(getModel().hasMore() ? 1 : 0);
                    if (!NetworkUtil.isNetworkAvailable(ZhiyuanApplication.getAppContext())) {
                        showMessage(R.string.no_internet_available, ToastType.ERROR);
                    }
                    break;
                case Refresh:
                    listView.completeRefresh();
                    // A failed refresh that still has earlier non-empty results keeps them
                    // visible, and shows the network error only when offline. With nothing to
                    // show, it is the network error when offline and the generic error otherwise.
                    if (getModel() != null && getModel().getResult() != null && !getModel().isEmpty()) {
                        hideError();
                        if (!NetworkUtil.isNetworkAvailable(ZhiyuanApplication.getAppContext())) {
                            showError(ErrorType.NetworkNotAvailable);
                        }
                    } else {
                        if (!NetworkUtil.isNetworkAvailable(ZhiyuanApplication.getAppContext())) {
                            showError(ErrorType.NetworkNotAvailable);
                        } else {
                            showError(ErrorType.Error);
                        }
                    }
                    break;
                default:
                    break;
            }
            super.onEvent(event);
        }
    }

    @Override
    public void onItemClick(AdapterView parent, View view, int position, long id) {
        if (collegeAdapter != null) {
            // The item comes from the parent's adapter, not collegeAdapter, because the list wraps
            // it with any header and footer views and positions include them. The footer added
            // with null data yields null, which the check below skips.
            College college = (College) parent.getAdapter().getItem(position);
            if (college != null) {
                AppNavigator.openCollegeDetail(getHostActivity(), college, college.college_id, false);
            }
        }
    }

    @Override
    protected int getErrorTopMargin() {
        return 0;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }
}
