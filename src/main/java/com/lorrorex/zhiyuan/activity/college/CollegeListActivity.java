/*
 * Shows a college list whose rows come from the shared RecommentCollegeListModel singleton,
 * filtered by query parameters built from the launching intent and the signed-in user's profile.
 * onCreate fills queryParams and hands them to the model before the base class's onCreate runs.
 * Every later loadData pushes the same map again, so edits made by putQueryParam, sign-in or a
 * search result take effect on the next load. Load results come back as events; only those
 * carrying this activity's event key are handled, filling the adapter or showing an error or
 * no-data view. Lock events turn the VIP footer on or off, and onDestroy resets the shared model.
 */
package com.lorrorex.zhiyuan.activity.college;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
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
import com.lorrorex.zhiyuan.adapter.college.CollegeListAdapter;
import com.lorrorex.zhiyuan.bean.CollegeChangeFollowedEvent;
import com.lorrorex.zhiyuan.bean.MyLockEvent;
import com.lorrorex.zhiyuan.bean.MyLockStateEvent;
import com.lorrorex.zhiyuan.bean.SignInEvent;
import com.lorrorex.zhiyuan.bean.SignOutEvent;
import com.lorrorex.zhiyuan.bean.VipReportStatusEvent;
import com.lorrorex.zhiyuan.model.MyLockModel;
import com.lorrorex.zhiyuan.model.RecommentCollegeListModel;
import com.lorrorex.zhiyuan.model.SignInUser;
import com.lorrorex.zhiyuan.model.base.LoadDataCompletedEvent;
import com.lorrorex.zhiyuan.model.base.LoadDataErrorEvent;
import com.lorrorex.zhiyuan.model.base.LoadDataType;
import com.lorrorex.zhiyuan.model.base.ModelBase;
import com.lorrorex.zhiyuan.model.contact.College;
import com.lorrorex.zhiyuan.model.contact.CollegeListData;
import com.lorrorex.zhiyuan.model.contact.MyLockData;
import com.lorrorex.zhiyuan.model.contact.VipReportStatusModel;
import com.lorrorex.zhiyuan.response.CommonResponseHandler;
import com.lorrorex.zhiyuan.util.DialogHelper;
import com.lorrorex.zhiyuan.util.NetworkUtil;
import com.lorrorex.zhiyuan.util.ScoreUtil;
import com.lorrorex.zhiyuan.util.StringUtil;
import com.lorrorex.zhiyuan.util.ToastType;
import com.lorrorex.zhiyuan.view.AppNavigator;
import com.lorrorex.zhiyuan.view.college.CollegeCategorizeView;
import com.lorrorex.zhiyuan.view.college.CollegeCategoryType;
import com.lorrorex.zhiyuan.view.error.DefaultErrorView;
import com.lorrorex.zhiyuan.view.error.ErrorType;
import com.lorrorex.zhiyuan.view.widget.HeadBar;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.util.HashMap;

public class CollegeListActivity extends
        RefreshLoadMoreListActivity<CollegeListData>
{

    /**
     * Values for the KEY_FROM extra. readIntent defaults to 0 when the extra is absent, which
     * matches none of these, so initViews then takes its final branch and titles the bar as a
     * query.
     */
    public static final int FROM_RECOMMEND = 10001;
    public static final int FROM_QUERY = 10002;
    public static final int FROM_ALL = 1003;
    public static final String KEY_FROM = "from";

    public static final String KEY_FILTER_TYPE = "filter_type_key";
    public static final String KEY_FILTER_VALUE = "filter_type_value";
    /**
     * Created fresh by readIntent. A key set through putQueryParam with an empty value stays in
     * the map with a null value rather than being removed.
     */
    public HashMap<String, String> queryParams;

    public static final String KEY_PROVINCE = "province";
    public static final String KEY_SCORE = "score";
    public static final String KEY_SUBJECT = "subject";
    public static final String KEY_PAGE_SIZE = "page_size";
    public static final String KEY_COLLEGE_PROVINCE = "college_province";
    public static final String KEY_COLLEGE_TYPE = "college_type";
    public static final String KEY_TAG = "tag";
    public static final String KEY_MAJOR = "major";

    public static final String KEY_MAJOR1 = "major1";
    public static final String KEY_MAJOR2 = "major2";
    public static final String KEY_RISK = "risk";
    public static final String KEY_QUERY = "query";
    public static final String KEY_PICI = "pici";

    public static final int REQUEST_CODE = 10086;

    /**
     * Present only while a non-empty session id exists: added in readIntent and on sign-in,
     * removed on sign-out.
     */
    private static final String KEY_SESSION_ID = "sid";
    private HeadBar headBar;
    CollegeCategorizeView categoryView;

    private View vipFooterView;

    private TextView areaView;
    private TextView majorView;
    private TextView collegeTypeView;
    private TextView moreView;
    private LinearLayout vipLayout;
    private TextView vipTextView;
    private VipReportStatusModel vipReportStatus;
    Context context;

    private View.OnClickListener clickListener = new CollegeListClickListener(
            this);

    /**
     * Empty or null input is stored as an explicit null, so the key is overwritten and any earlier
     * value for it is dropped.
     */
    void putQueryParam(String key, String value)
    {
        if (TextUtils.isEmpty(value))
        {
            queryParams.put(key, null);
        }
        else {
            queryParams.put(key, value);
        }
    }


    /**
     * Builds the title and the full parameter map from the intent; it must run before anything
     * reads from or queryParams. The title starts as the recommend label and gains a "-" suffix
     * only for a risk or query filter that has a value.
     */
    private void readIntent(Intent intent)
    {
        from = intent.getIntExtra(KEY_FROM, 0);
        queryParams = new HashMap<String, String>();
        String filter_type_key = intent.getStringExtra(KEY_FILTER_TYPE);
        String filter_type_value = intent.getStringExtra(KEY_FILTER_VALUE);

        title = getResources().getString(R.string.college_recommend);
        if (!TextUtils.isEmpty(filter_type_key))
        {
            if (filter_type_key.equals(KEY_RISK)
                    && !TextUtils.isEmpty(filter_type_value))
            {

                // Integer.valueOf throws NumberFormatException if the risk value is not a decimal
                // integer. For value "2" the title becomes the recommend label + "-" + the risk
                // title for 2, but only when that title is non-empty.
                String re = ScoreUtil
                        .getRiskTitle(
                                this,
                                Integer.valueOf(filter_type_value));
                if (!TextUtils.isEmpty(re))
                {
                    title += FILTER_DIVIDER + re;
                }
            }
            else if (filter_type_key.equals(KEY_QUERY)
                    && !TextUtils.isEmpty(filter_type_value))
            {
                String v;
                try
                {
                    // Decodes percent-encoding, e.g. "a%20b" becomes "a b". If the exception is
                    // thrown, the title keeps no suffix.
                    v = URLDecoder.decode(filter_type_value, "utf8");
                    title += FILTER_DIVIDER + v;
                }
                catch (UnsupportedEncodingException e)
                {
                    e.printStackTrace();
                }
            }
        }
        // User profile defaults; the page size is fixed at 20 rows per request.
        queryParams.put(KEY_PROVINCE, StringUtil.toProvinceParam(SignInUser.getInstance().getUserProvince()));
        queryParams.put(KEY_SCORE, String.valueOf(SignInUser.getInstance().getUserScore()));
        queryParams.put(KEY_SUBJECT, String.valueOf(SignInUser.getInstance().getUserSubject()));
        queryParams.put(KEY_PAGE_SIZE, String.valueOf(20));

        if (!TextUtils.isEmpty(SignInUser.getInstance().getSessionId())) {
            queryParams.put(KEY_SESSION_ID, SignInUser.getInstance().getSessionId());
        }
        // Put after the defaults, so a filter key equal to one of them, such as "province",
        // overrides the user's own value.
        if (!TextUtils.isEmpty(filter_type_key)
                && !TextUtils.isEmpty(filter_type_value))
        {
            queryParams.put(filter_type_key, filter_type_value);
        }
    }

    private final static String FILTER_DIVIDER = "-";
    private int from;
    private String title;

    /**
     * Empty or null text restores the default label. The major and college-type setters below
     * follow the same rule.
     */
    void setAreaText(String text)
    {
        if (TextUtils.isEmpty(text))
        {
            areaView.setText(getString(R.string.area));
        } else
        {
            areaView.setText(text);
        }
    }

    private CollegeListAdapter adapter;

    void setMajorText(String text)
    {
        if (TextUtils.isEmpty(text))
        {
            majorView.setText(getString(R.string.major));
        } else
        {
            majorView.setText(text);
        }
    }

    final void setCollegeTypeText(String text)
    {
        if (TextUtils.isEmpty(text))
        {
            collegeTypeView.setText(getString(R.string.college_type));
        } else
        {
            collegeTypeView.setText(text);
        }
    }

    /**
     * The head bar style depends on from: FROM_RECOMMEND shows the title built in readIntent,
     * FROM_ALL gets the white all-colleges style with a search button, and any other value gets
     * the query title with right button type 1.
     */
    private void initViews()
    {
        headBar = (HeadBar) findViewById(R.id.college_List_headbar);
        headBar.setVisibility(View.VISIBLE);
        if (from == FROM_RECOMMEND)
        {
            headBar.setTitle(title);
        } else if (from == FROM_ALL)
        {
            headBar.setTitle(getString(R.string.college_all));
            headBar.setRightButtonType(1);
            headBar.setBarTitleColor(getResources().getColor(
                    R.color.color_FFFFFF));
            headBar.setLeftBtnSrc(R.drawable.nav_back_btn_white_selector);
            headBar.setRightBtnSrc(R.drawable.nav_search_btn_white_selector);
            headBar.setBackGroundImpl(R.drawable.search_all_bg);
        } else
        {
            headBar.setRightButtonType(1);
            headBar.setTitle(getString(R.string.college_query));
        }

        headBar.setOnHeadBarClickListener(new CollegeListTitleListener(this));

        categoryView = (CollegeCategorizeView) findViewById(R.id.college_category_view);
        categoryView
                .setOnViewVisibilityChangedListener(new CollegeListTabListener(this));
        categoryView.setCategoryTypeListener(new CollegeListFilterCallback(
                this));
        areaView = (TextView) findViewById(R.id.area_view);
        majorView = (TextView) findViewById(R.id.major_view);
        collegeTypeView = (TextView) findViewById(R.id.college_type_view);
        moreView = (TextView) findViewById(R.id.more_view);
        findViewById(R.id.area_select).setOnClickListener(clickListener);
        findViewById(R.id.major_select).setOnClickListener(clickListener);
        findViewById(R.id.college_type_select)
                .setOnClickListener(clickListener);
        findViewById(R.id.more_select).setOnClickListener(clickListener);

        // The lock check runs only for a signed-in user. Its answer arrives later as a MyLockEvent
        // tagged with getLockKey.
        if (SignInUser.getInstance().isSignIn())
        {
            MyLockModel.getInstance().chaclLock(getLockKey());
        }
    }

    /**
     * Uses the full class name, unlike getEventKey, which uses the simple name.
     * onEvent(MyLockEvent) compares against this key, so the two keys are not interchangeable.
     */
    private String getLockKey()
    {
        return CollegeListActivity.class.getName();
    }

    /**
     * While the category panel is hidden, every tab is deselected. While it is shown, at most one
     * tab is selected: the one matching the panel's current page.
     */
    final void updateSelectedTabs()
    {
        if (categoryView.getVisibility() != View.VISIBLE)
        {
            areaView.setSelected(false);
            majorView.setSelected(false);
            collegeTypeView.setSelected(false);
            moreView.setSelected(false);
        } else
        {
            CollegeCategoryType type = categoryView.getCurrentSelectPageType();
            areaView
                    .setSelected(type == CollegeCategoryType.AREA);
            majorView
                    .setSelected(type == CollegeCategoryType.MAJOR);
            collegeTypeView
                    .setSelected(type == CollegeCategoryType.COLLEGE_TYPE);
            moreView.setSelected(type == CollegeCategoryType.SHAIXUAN);
        }
    }

    /**
     * Back first closes an open category panel. Only a second back press, with the panel hidden,
     * finishes the activity.
     */
    private void handleBack()
    {
        if (categoryView.getVisibility() == View.VISIBLE)
        {
            categoryView.hide();
        }
        else {
            finish();
        }
    }

    // Not called by the base class, which passes the list's parent (inside this container, under
    // the category panel) to setupErrorView.
    protected ViewGroup getContentContainer(ViewGroup contentView) {
        return (ViewGroup) contentView.findViewById(R.id.content_container);
    }

    /**
     * The passed layoutParams are not used. The error view is added with match-parent frame params
     * so it covers the whole container and hides the list beneath it.
     */
    @Override
    protected void setupErrorView(ViewGroup contentContainerView, ViewGroup.LayoutParams layoutParams) {
        errorView = new DefaultErrorView(contentContainerView.getContext());
        errorView.setErrorListener(new CollegeListErrorListener(this));

        FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);

        contentContainerView.addView(errorView, lp);
    }

    /**
     * Pushes queryParams to the shared model before every load, so changes made since the last
     * load are sent.
     */
    @Override
    protected void loadData()
    {
        RecommentCollegeListModel.getInstance().setQureyParams(queryParams);
        super.loadData();
    }

    @Override
    protected int getLayoutId()
    {
        return R.layout.activity_college_list;
    }

    /**
     * Any request code with RESULT_OK is treated as a search result. An empty query stores a null
     * query param and resets the title to the plain query label. A load still in flight is
     * cancelled first, so its response cannot overwrite the new search. The loading view covers
     * the list until the new results arrive.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data)
    {
        if (resultCode == RESULT_OK)
        {
            String query = data
                    .getStringExtra("key_query");
            putQueryParam(CollegeListActivity.KEY_QUERY,
                    StringUtil.toQueryParam(query));
            if (TextUtils.isEmpty(query))
            {
                headBar.setTitle(getString(R.string.college_query));
            } else
            {
                headBar.setTitle(getString(R.string.college_query)
                        + FILTER_DIVIDER + query);
            }
            if (getModel().isLoading())
            {
                getModel().cancel();
            }
            showErrorView(ErrorType.Loading);
            loadData();
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onBackPressed()
    {
        handleBack();
    }

    /**
     * The order matters here. readIntent must build queryParams, and a FROM_QUERY launch must add
     * its query, before the model receives the map. super.onCreate runs only after that, and
     * initViews runs after super, when the layout views exist.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        Intent intent = getIntent();
        readIntent(intent);
        String query = "";
        if (from == FROM_QUERY) {
            query = intent
                    .getStringExtra("key_query");
            putQueryParam(CollegeListActivity.KEY_QUERY,
                    StringUtil.toQueryParam(query));
        }

        RecommentCollegeListModel.getInstance().setQureyParams(queryParams);
        CommonResponseHandler.dismissDialog();
        super.onCreate(savedInstanceState);
        context = this;

        initViews();
        if (!TextUtils.isEmpty(query))
        {
            headBar.setTitle(getString(R.string.college_query)
                    + CollegeListActivity.FILTER_DIVIDER + query);
        }
        // errorView is guarded because it exists only if setupErrorView has already run.
        if (errorView != null)
        {
            errorView.setEmptyDataResId(R.string.view_shared_errorview_message_nofound);
        }

    }

    /**
     * The model is an app-wide singleton that outlives this activity, so it is reset after base
     * teardown. The next list screen then does not start with this one's state.
     */
    @Override
    protected void onDestroy()
    {
        super.onDestroy();
        RecommentCollegeListModel.getInstance().reset();
    }

    /**
     * Updates one college's followed flag in the adapter when it changes elsewhere.
     */
    public void onEvent(CollegeChangeFollowedEvent event)
    {
        if (adapter != null)
        {
            adapter.setFollowed(event.college.college_id, event.followed);
        }
    }

    /**
     * isbuy 0 keeps the footer off. isbuy 1 removes the VIP footer and turns the list footer on.
     * Any other value changes nothing. Events whose key is not this activity's lock key are
     * ignored.
     */
    public void onEvent(MyLockEvent event)
    {
        if (event != null && event.data != null
                && event.getEventKey().equals(getLockKey()))
        {
            MyLockData lockData = event.data;
            if (lockData.isbuy == 0)
            {
                listView.setNeedFooter(false);
            } else if (lockData.isbuy == 1)
            {
                listView.removeFooterView(vipFooterView);
                listView.setNeedFooter(true);
            }
        }
    }

    /**
     * A locked state matches isbuy 0 and an unlocked state matches isbuy 1 in the handler above.
     */
    public void onEvent(MyLockStateEvent event)
    {
        if (event != null)
        {
            if (event.lock)
            {
                listView.setNeedFooter(false);
            } else
            {
                listView.removeFooterView(vipFooterView);
                listView.setNeedFooter(true);
            }
        }
    }

    /**
     * After sign-in, the lock is checked again, the session id is attached if present, and the
     * list reloads with the loading view showing.
     */
    public void onEvent(SignInEvent event)
    {
        MyLockModel.getInstance().chaclLock(getLockKey());
        if(!TextUtils.isEmpty(SignInUser.getInstance().getSessionId())) {
            queryParams.put(KEY_SESSION_ID, SignInUser.getInstance().getSessionId());
        }
        showErrorView(ErrorType.Loading);
        loadData();
    }

    /**
     * Only the session id is dropped. The list is not reloaded, so its current rows stay on
     * screen.
     */
    public void onEvent(SignOutEvent event)
    {
        queryParams.remove(KEY_SESSION_ID);
    }

    /**
     * Stores the status, then calls DialogHelper.requestVipReportStatus with this activity.
     */
    public void onEvent(VipReportStatusEvent event)
    {
        vipReportStatus = event.vipReportStatus;
        DialogHelper.requestVipReportStatus(this);
    }

    /**
     * A status that CommonResponseHandler.handleStatus flags shows the error view and returns
     * early, without calling super. Non-recommend launches first do their own load-more or refresh
     * bookkeeping. Every launch then shows no-data for a null or empty college list. Otherwise it
     * fills the adapter and, after a refresh, scrolls back to the first row.
     */
    @Override
    public void onEvent(LoadDataCompletedEvent event) {
        if (event != null && getEventKey() != null
                && getEventKey().equals(event.getEventKey())) {
            if (getModel() != null
                    && getModel().getResult() != null
                    && CommonResponseHandler.handleStatus(this,
                    getModel().getResult()
                            .getStatus(), getModel()
                            .getResult()
                            .getErrorInfo())) {

                showErrorView(ErrorType.Error);
                return;
            }
            // Reads from the intent rather than the from field; both hold the same KEY_FROM value.
            if (CollegeListActivity.FROM_RECOMMEND != getIntent()
                    .getIntExtra(CollegeListActivity.KEY_FROM, 0)) {
                switch (event.getType()) {
                    case LoadMore:
                        listView.setHas(getModel().hasMore() ? 1 : 0);
                        break;
                    case Refresh:
                        listView.onRefreshComplete();
                        if (getModel().getResult() == null ||
                                getModel().getResult().colleges == null ||
                                getModel().getResult().colleges.size() <= 0) {
                            showErrorView(ErrorType.NoData);
                        } else {
                            hideErrorView();
                        }
                        break;
                }
            }
            if (getModel().getResult() == null
                    || getModel().getResult().colleges == null
                    || getModel().getResult().colleges.size() <= 0)
            {
                showErrorView(ErrorType.NoData);
            } else
            {
                adapter.setColleges(getModel()
                        .getResult().colleges);
                if (event.getType() == LoadDataType.Refresh
                        && adapter.getCount() > 0)
                {
                    listView.setSelection(0);
                }
                hideErrorView();
            }
            super.onEvent(event);
        }
    }

    /**
     * On load-more failure, the has-more flag is updated and a toast appears only when offline. On
     * refresh failure with no data, the view shows network-unavailable or a generic error
     * depending on connectivity. With data already loaded, the error view is hidden, but the
     * network view still replaces the list when offline.
     */
    @Override
    public void onEvent(LoadDataErrorEvent event) {
        if (event != null && getEventKey() != null
                && getEventKey().equals(event.getEventKey())) {
            switch (event.getType()) {
                case LoadMore:
                    listView.setHas(getModel().hasMore() ? 1 : 0);
                    if(!NetworkUtil.isNetworkAvailable(ZhiyuanApplication.getContext())) {
                        showToast(R.string.no_internet_available, ToastType.ERROR);
                    }
                    break;
                case Refresh:
                    listView.onRefreshComplete();
                    if (getModel() == null ||
                            getModel().getResult() == null ||
                            getModel().isEmpty()) {
                        if (!NetworkUtil.isNetworkAvailable(ZhiyuanApplication.getContext())) {
                            showErrorView(ErrorType.NetworkNotAvailable);
                        } else {
                            showErrorView(ErrorType.Error);
                        }
                    } else {
                        hideErrorView();
                        if (!NetworkUtil.isNetworkAvailable(ZhiyuanApplication.getContext())) {
                            showErrorView(ErrorType.NetworkNotAvailable);
                        }
                    }
                    break;
            }
            super.onEvent(event);
        }
    }

    /**
     * The item is taken from parent's adapter, not from the adapter field. The VIP footer is added
     * with null data, so if the list wraps the adapter, the footer row yields null and the null
     * check skips it.
     */
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position,
                            long id)
    {
        if (adapter != null)
        {
            College college = (College) parent.getAdapter().getItem(position);
            if (college != null)
            {
                AppNavigator.openCollegeDetail(this, college,
                        college.college_id, false);
            }
        }
    }

    @Override
    protected int getListViewId()
    {
        return R.id.college_listview;
    }

    @Override
    protected BaseAdapter getAdapter()
    {
        return adapter;
    }

    /**
     * The VIP footer is inflated on every launch but attached only for FROM_RECOMMEND, as a
     * non-selectable row whose layout is disabled. Only its text view takes clicks. The list
     * footer starts off and is turned on later by lock events once the user has bought or
     * unlocked.
     */
    @Override
    protected void initAdapter()
    {
        adapter = new CollegeListAdapter(this);

        vipFooterView = LayoutInflater.from(this).inflate(
                R.layout.view_shared_pay_vip, null);
        if (CollegeListActivity.FROM_RECOMMEND == getIntent().getIntExtra(
                CollegeListActivity.KEY_FROM, 0))
        {
            listView.addFooterView(vipFooterView, null, false);
            vipLayout = (LinearLayout) vipFooterView
                    .findViewById(R.id.view_shared_pay_vip_LL);
            vipLayout.setEnabled(false);
            vipTextView = (TextView) vipFooterView
                    .findViewById(R.id.view_pay_vip_textview);
            vipTextView.setOnClickListener(clickListener);
            listView.setNeedFooter(false);
        }
        listView.setAdapter(adapter);
    }

    @Override
    protected ModelBase<CollegeListData> getModel()
    {
        return RecommentCollegeListModel.getInstance();
    }

    /**
     * Tags the model's events with getEventKey, the same key that both load handlers compare
     * against.
     */
    @Override
    protected void initModel()
    {
        RecommentCollegeListModel.getInstance().setEventKey(getEventKey());
    }

    @Override
    protected boolean isLoadMoreEnabled()
    {
        return false;
    }

    /**
     * The simple class name is the event key that initModel gives the model and that both load
     * handlers match.
     */
    @Override
    protected String getEventKey()
    {
        return CollegeListActivity.class.getSimpleName();
    }
}
