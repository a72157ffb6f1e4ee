/*
 * Shows a ranked list of schools for a major, backed by the shared MajorOrderbyModel singleton and
 * a category filter panel on the page. Loads are keyed by this class's simple name: initModel
 * gives the model that key, and each load handler drops events with any other key before updating
 * the list, the error view, the pay footer and the header's right button. Completion and lock
 * events both switch between a locked state, which hides that button, and an unlocked one, which
 * removes the pay footer and shows the button. Load more is turned off, so only refresh results
 * fill the list.
 */
package com.lorrorex.zhiyuan.activity.major;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lesdge.cdgawb.R;
import com.lorrorex.zhiyuan.ZhiyuanApplication;
import com.lorrorex.zhiyuan.activity.base.RefreshLoadMoreListActivity;
import com.lorrorex.zhiyuan.adapter.major.SchoolRankAdapter;
import com.lorrorex.zhiyuan.bean.MyLockStateEvent;
import com.lorrorex.zhiyuan.bean.SignInEvent;
import com.lorrorex.zhiyuan.bean.SignOutEvent;
import com.lorrorex.zhiyuan.bean.VipReportStatusEvent;
import com.lorrorex.zhiyuan.model.MajorOrderbyModel;
import com.lorrorex.zhiyuan.model.base.LoadDataCompletedEvent;
import com.lorrorex.zhiyuan.model.base.LoadDataErrorEvent;
import com.lorrorex.zhiyuan.model.base.LoadDataType;
import com.lorrorex.zhiyuan.model.base.ModelBase;
import com.lorrorex.zhiyuan.model.contact.MajorOrderbyListData;
import com.lorrorex.zhiyuan.model.contact.VipReportStatusModel;
import com.lorrorex.zhiyuan.response.CommonResponseHandler;
import com.lorrorex.zhiyuan.util.DialogHelper;
import com.lorrorex.zhiyuan.util.NetworkUtil;
import com.lorrorex.zhiyuan.util.ToastType;
import com.lorrorex.zhiyuan.view.AppNavigator;
import com.lorrorex.zhiyuan.view.error.DefaultErrorView;
import com.lorrorex.zhiyuan.view.error.ErrorType;
import com.lorrorex.zhiyuan.view.major.MajorOrderbyView;
import com.lorrorex.zhiyuan.view.widget.HeadBar;

/**
 * @Description: 专业筛选排名
 */
public class MajorOrderByActivity extends
        RefreshLoadMoreListActivity<MajorOrderbyListData> {
    private HeadBar headBar;
    MajorOrderbyView categoryView;

    private SchoolRankAdapter schoolAdapter;
    /**
     * Pay prompt row added to the list in initAdapter and removed once a result or a lock event
     * reports the list as unlocked.
     */
    private View footerView;
    private LinearLayout footerLayout; // 解禁view
    private TextView footerText; // 去解禁

    private boolean footerEnabled = true;

    Context context;

    /**
     * Configures the header and the filter panel, then starts the first refresh through loadData;
     * onCreate calls it after super.onCreate.
     */
    private void initViews() {
        headBar = (HeadBar) findViewById(R.id.college_List_headbar);
        headBar.setVisibility(View.VISIBLE);
        headBar.setRightButtonType(1);
        headBar.setTitle("\u4e13\u4e1a\u6392\u540d");
        headBar.setBarTitleColor(getResources()
                .getColor(R.color.color_FFFFFF));
        headBar.setLeftBtnSrc(R.drawable.nav_back_btn_white_selector);
        headBar.setRightBtnSrc(R.drawable.nav_major_btn_selector);
        headBar.setBackGroundImpl(R.drawable.search_all_bg);
        headBar.setRightVisibility(View.GONE);
        headBar.setOnHeadBarClickListener(new MajorOrderByToolbarListener(this));

        categoryView = (MajorOrderbyView) findViewById(R.id.college_category_view);
        categoryView
                .setOnCategorizeSelectedListener(new MajorOrderByFilterListener(
                        this));
        loadData();
    }

    private String getClassName() {
        return MajorOrderByActivity.class.getName();
    }

    // 处理返回键
    private void handleBackPress() {
        // While the filter panel is visible, back only hides it and the activity stays open;
        // otherwise the activity finishes.
        if (categoryView.getVisibility() == View.VISIBLE) {
            categoryView.hideCategories();
            return;
        }
        finish();
    }

    /**
     * Returns the descendant with id content_container, cast to ViewGroup.
     */
    protected ViewGroup getContentContainer(ViewGroup container) {
        return (ViewGroup) container.findViewById(R.id.content_container);
    }

    /**
     * Builds a DefaultErrorView whose retry goes to MajorOrderByRetryListener and adds it to the
     * container with match-parent FrameLayout params.
     */
    @Override
    protected void setupErrorView(ViewGroup container, ViewGroup.LayoutParams errorParams) {
        errorView = new DefaultErrorView(container.getContext());
        errorView
                .setErrorListener(new MajorOrderByRetryListener(
                        this));
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.MATCH_PARENT,
                FrameLayout.LayoutParams.MATCH_PARENT);
        container.addView(errorView, params);
    }

    /**
     * Starts a model refresh before the base class's own loadData; initViews and the sign-in
     * handler both reach the model through here.
     */
    @Override
    protected void loadData() {
        MajorOrderbyModel.getInstance().loadDataRefresh();
        super.loadData();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_major_orderby_list;
    }

    /**
     * Delegates to handleBackPress so that back closes the filter panel first.
     */
    @Override
    public void onBackPressed() {
        handleBackPress();
    }

    /**
     * The header and the filter panel are bound after super.onCreate, and the not-found message
     * becomes the empty-data text whenever errorView exists.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        context = this;
        initViews();
        // 自定义错误信息提示
        if (errorView != null) {
            // 空数据
            errorView
                    .setEmptyDataResId(R.string.view_shared_errorview_message_nofound);
        }
    }

    /**
     * The model is a singleton, so its state is reset on destroy instead of being carried into the
     * next opening of this page.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        MajorOrderbyModel.getInstance().reset();
    }

    /**
     * A load-more failure sets the list's has-more flag to 1 or 0 and shows a toast when offline.
     * A refresh failure stops the refresh indicator; with no earlier result it shows the network
     * or generic error state, otherwise it keeps the earlier rows and adds the network state only
     * when offline. The base handler runs last in both cases.
     */
    @Override
    public void onEvent(LoadDataErrorEvent event) {
        if (event == null || getEventKey() == null
                || !getEventKey().equals(event.getEventKey())) {
            return;
        }

        switch (event.getType()) {
            case LoadMore:
                listView.setHas(getModel().hasMore() ? 1 : 0);
                if (!NetworkUtil.isNetworkConnected(ZhiyuanApplication.getInstance())) {
                    showToast(R.string.no_internet_available,ToastType.ERROR);
                }
                break;

            case Refresh:
                listView.stopRefresh();
                if (getModel() == null || getModel().getResult() == null
                        || getModel().isEmpty()) {// showError
                    if (!NetworkUtil.isNetworkConnected(ZhiyuanApplication.getInstance())) {
                        showErrorState(ErrorType.NetworkNotAvailable);
                    } else {
                        showErrorState(ErrorType.Error);
                    }
                } else {
                    updateListView();
                    if (!NetworkUtil.isNetworkConnected(ZhiyuanApplication.getInstance())) {
                        showErrorState(ErrorType.NetworkNotAvailable);
                    }
                }
                break;
        }

        super.onEvent(event);
    }

    /**
     * If handleStatus handles the response status, the error state is shown and the method returns
     * before the base handler runs. Otherwise, after the per-type step, a non-empty school list
     * sets the lock state, feeds the adapter, jumps to the top after a refresh and redraws the
     * list, while an empty list shows the no-data state.
     */
    @Override
    public void onEvent(LoadDataCompletedEvent event) {
        if (event == null || getEventKey() == null
                || !getEventKey().equals(event.getEventKey())) {
            return;
        }

        if (getModel() != null
                && getModel().getResult() != null
                && CommonResponseHandler.handleStatus(MajorOrderByActivity.this,
                getModel().getResult().getStatus(),
                getModel().getResult().getErrorInfo())) {

            showErrorState(ErrorType.Error);
            return;
        }

        switch (event.getType()) {
            case Refresh:
                listView.stopRefresh();
                if (getModel().getResult() == null
                        || getModel().getResult() == null
                        || getModel().getResult().schools == null
                        || getModel().getResult().schools.size() <= 0) {
                    showErrorState(ErrorType.NoData);
                } else {
                    updateListView();
                }
                break;

            case LoadMore:
                listView.setHas(getModel().hasMore() ? 1 : 0);
                break;
        }
        if (getModel().getResult() != null
                && getModel().getResult().schools != null
                && getModel().getResult().schools.size() > 0) {
            // When is_lock is true, the header's right button is hidden and the list footer is
            // turned off; when it is false, the pay footer is removed, the footer is turned on and
            // the button is shown. onEvent(MyLockStateEvent) applies the same two branches.
            if (getModel().getResult().is_lock) {

                headBar.setRightVisibility(View.GONE);
                listView.setNeedFooter(false);
            } else {
                listView.removeFooterView(footerView);
                listView.setNeedFooter(true);
                headBar.setRightVisibility(View.VISIBLE);
            }
            schoolAdapter.setSchools(getModel().getResult().schools, true,
                    5);
            if (event.getType() == LoadDataType.Refresh && schoolAdapter.getCount() > 0) {
                listView.setSelection(0);
            }

            updateListView();
        } else {
            showErrorState(ErrorType.NoData);
        }
        super.onEvent(event);
    }

    /**
     * Opens the college detail for the school at the clicked position; a null adapter or a null
     * school does nothing.
     */
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position,
                            long id) {
        if (schoolAdapter != null) {
            MajorOrderbyListData.School school = schoolAdapter
                    .getSchool(position);
            if (school != null) {
                AppNavigator.openCollegeDetail(this,null,school.school_id,false);
            }
        }
    }

    @Override
    protected int getListViewId() {
        return R.id.college_listview;
    }

    @Override
    protected BaseAdapter getAdapter() {
        return schoolAdapter;
    }

    /**
     * The pay footer is added as a non-selectable footer before setAdapter, and its container is
     * disabled. Taps on its text go to vipClickListener, a field initialised during construction
     * and therefore already set here.
     */
    @Override
    protected void initAdapter() {
        schoolAdapter = new SchoolRankAdapter(this);
        footerView = LayoutInflater.from(this).inflate(
                R.layout.view_shared_pay_vip, null);
        listView.addFooterView(footerView, null, false);
        footerLayout = (LinearLayout) footerView
                .findViewById(R.id.view_shared_pay_vip_LL);
        footerLayout.setEnabled(false);
        footerText = (TextView) footerView
                .findViewById(R.id.view_pay_vip_textview);
        footerText.setOnClickListener(vipClickListener);
        listView.setNeedFooter(false);
        listView.setAdapter(schoolAdapter);
    }

    @Override
    protected ModelBase<MajorOrderbyListData> getModel() {
        return MajorOrderbyModel.getInstance();
    }

    /**
     * Gives the model the same key that getEventKey returns, so the events it posts pass the key
     * checks in the onEvent handlers.
     */
    @Override
    protected void initModel() {
        MajorOrderbyModel.getInstance().setEventKey(getEventKey());
    }

    @Override
    protected boolean isLoadMoreEnabled() {
        return false;
    }

    /**
     * The key is the simple class name, MajorOrderByActivity.
     */
    @Override
    protected String getEventKey() {
        return MajorOrderByActivity.class.getSimpleName();
    }

    /**
     * 列表数据变化后刷新列表并收起错误界面
     */
    protected void updateListView() {
        hideErrorView();
        if (schoolAdapter != null) {
            schoolAdapter.notifyDataSetChanged();
        }
    }

    private View.OnClickListener vipClickListener = new MajorOrderByClickListener(this);

    private VipReportStatusModel vipReportStatus;

    /**
     * VipReportStatus Event
     *
     * @param event
     */
    public void onEvent(VipReportStatusEvent event) {
        // Keeps the received status, then calls DialogHelper.requestVipReportStatus with this
        // activity.
        vipReportStatus = event.vipReportStatus;
        DialogHelper.requestVipReportStatus(this);
    }

    /**
     * 成功登陆SignInEvent
     */
    public void onEvent(SignInEvent event) {
        // After a sign-in, shows the loading state and reloads the list.
        showErrorState(ErrorType.Loading);
        loadData();
    }

    /**
     * EventBus call back
     *
     * @param event
     */
    public void onEvent(MyLockStateEvent event) {
        // A null event is ignored; otherwise a locked and an unlocked event follow the same
        // branches as the completed handler.
        if (event != null) {
            if (event.lock) {

                headBar.setRightVisibility(View.GONE);
                listView.setNeedFooter(false);
            } else {
                listView.removeFooterView(footerView);
                listView.setNeedFooter(true);
                headBar.setRightVisibility(View.VISIBLE);
            }
        }
    }

    public void onEvent(SignOutEvent event) {
    }
}
