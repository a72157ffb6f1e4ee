/*
 * Keyword search screen for paper articles. The list stays hidden until the user submits a query;
 * search() then URL-encodes the keyword into a NewsSearchModel and asks it to refresh. Results
 * come back on the event bus as LoadDataCompletedEvent or LoadDataErrorEvent, and only events
 * whose key matches getEventKey() are handled, so loads posted by other screens are ignored. A
 * completed load either fills the PaperListAdapter or shows the no-result state, and tapping a
 * paper opens it in CustomWebViewActivity. Touches released outside the focused input hide the
 * soft keyboard, and a PublishPostEvent carrying a post closes the screen.
 */
package com.lorrorex.zhiyuan.fragment.fourmodule;

import android.content.Intent;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.TextView;

import com.lesdge.cdgawb.R;
import com.lorrorex.zhiyuan.activity.base.RefreshLoadMoreListActivity;
import com.lorrorex.zhiyuan.activity.webkit.CustomWebViewActivity;
import com.lorrorex.zhiyuan.adapter.college.PaperListAdapter;
import com.lorrorex.zhiyuan.bean.PublishPostEvent;
import com.lorrorex.zhiyuan.model.NewsSearchModel;
import com.lorrorex.zhiyuan.model.base.LoadDataCompletedEvent;
import com.lorrorex.zhiyuan.model.base.LoadDataErrorEvent;
import com.lorrorex.zhiyuan.model.base.ModelBase;
import com.lorrorex.zhiyuan.model.contact.Paper;
import com.lorrorex.zhiyuan.model.contact.PaperData;
import com.lorrorex.zhiyuan.util.StringUtil;
import com.lorrorex.zhiyuan.view.error.ErrorType;
import com.lorrorex.zhiyuan.view.widget.EditTextWithDel;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

/**
 * @Description 带搜索条的列表Activity
 */
public class ConsultationSearchActivity extends RefreshLoadMoreListActivity<Paper> {



    /**
     * 输入关键词后才搜索，进入页面时不读取
     */
    @Override
    protected boolean shouldAutoRefresh() {
        return false;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_consultation_search;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Views are looked up after super.onCreate, which is expected to have set the layout from
        // getLayoutId() and created listView, because initViews uses listView directly.
        initViews();
    }

    /**
     * 搜索栏
     */
    EditTextWithDel searchBar;
    /**
     * 回到顶部按钮
     */
    View toTopButton;


    @Override
    protected void setupEmptyView(ViewGroup hostContainer, ViewGroup.LayoutParams contentLayoutParams) {
        super.setupEmptyView(hostContainer, contentLayoutParams);
        // errorType is set up by the base implementation just above, so only the empty-state image
        // and text are replaced here, to the search-specific "no result" pair.
        errorType.setEmptyDataImageResId(R.drawable.communitypage_search_empty_status);
        errorType.setEmptyDataResId(R.string.qa_no_result_tip);
    }

    /**
     * 搜索处理类
     */
    private NewsSearchModel searchModel;
    /**
     * 编辑事件监听器
     */
    private TextView.OnEditorActionListener editorActionListener = new SearchEditorActionListener(this);
    /**
     * 取消按钮点击事件监听
     */
    private View.OnClickListener clickListener = new SearchToolbarClickListener(this);


    /**
     * 初始化各控件
     */
    private void initViews() {
        // 输入框
        searchBar = (EditTextWithDel) findViewById(R.id.search_bar_input);
        searchBar.setOnEditorActionListener(editorActionListener);
        findViewById(R.id.cancel_button).setOnClickListener(clickListener);
        findViewById(R.id.ask_question).setOnClickListener(clickListener);

        // The list starts hidden and is only shown by search(), so an empty screen is shown before
        // the first query instead of an empty-data state.
        listView.setVisibility(View.GONE);
        // 回到顶部
        toTopButton = findViewById(R.id.to_top_btn);
        toTopButton.setOnClickListener(clickListener);

        searchBar.setOnClickListener(new SearchAddClickListener(this));
        // Clears any error or loading state that the base setup may show, since nothing has been
        // searched yet.
        hideError();
    }

    /**
     * 搜索关键词
     */
    private String searchKeyword;

    /**
     * 搜索请求
     *
     * @param keyword
     */
    void search(String keyword) {
        // The keyword is kept in its raw form; the URL-encoded copy goes only to the model.
        this.searchKeyword = keyword;
        // The event key is set again on every search so the model's completion and error events
        // carry the same key that the onEvent handlers compare against.
        searchModel.setEventKey(getEventKey());
        try {
            // Encodes as a form parameter, so for example "a b" becomes "a+b". If encoding throws,
            // the query content is left as the previous search's value. searchModel must already
            // exist here, created by initModel() or getModel().
            searchModel.setQueryContent(URLEncoder.encode(keyword, "utf-8"));
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        searchModel.loadDataRefresh();
        listView.setVisibility(View.VISIBLE);
        // The loading state stays up until onEvent replaces it with the results, the no-data state
        // or the base error handling.
        showError(ErrorType.Loading);
    }

    /**
     * Returns true only when the view is an EditText and the event point lies outside its
     * on-screen rectangle; for a null or non-EditText view it returns false. The bounds are
     * strict, so a point exactly on an edge counts as outside.
     */
    public boolean isOutsideEditText(View view, MotionEvent event) {
        boolean isOutSide = false;
        if (view != null && view instanceof EditText) {
            int[] flo = {0, 0};
            view.getLocationInWindow(flo);
            int left = flo[0];
            int top = flo[1];
            int bottom = top + view.getHeight();
            int right = left + view.getWidth();
            if ((event.getX() > left) && (event.getX() < right) && (event.getY() > top) && (event.getY() < bottom)) {
                isOutSide = false;
            } else {
                isOutSide = true;
            }
        }
        return isOutSide;
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        boolean consumedEvent = false;
        // Only the finger-up action is checked, so the keyboard closes when a tap ends outside the
        // focused input and not during the press or a drag.
        if (event.getAction() == MotionEvent.ACTION_UP && isOutsideEditText(getCurrentFocus(), event)) {
            // 隐藏键盘
            hideKeyboard();
            // The event is still passed on in both branches, so hiding the keyboard never swallows
            // the tap meant for another view.
            consumedEvent = super.dispatchTouchEvent(event);
        } else {
            consumedEvent = super.dispatchTouchEvent(event);
        }
        return consumedEvent;
    }

    public void onEvent(PublishPostEvent event) {
        if (event != null && event.post != null) {
            finish();
        }
    }

    @Override
    public void onEvent(LoadDataCompletedEvent data) {
        // The key check filters out completion events posted by other models on the same bus.
        if (data != null && getEventKey() != null && getEventKey().equals(data.getEventKey())) {
            if (listView != null) {
                switch (data.getType()) {
                    case LoadMore:
                        // setHas receives 1 when the model reports more pages and 0 otherwise;
                        // other load types leave the list state untouched.
                        this.listView.setHas(getModel().hasMore() ? 1 : 0);
                        break;
                    case Refresh:
                        this.listView.onRefreshComplete();
                        this.listView.setHas(getModel().hasMore() ? 1 : 0);
                        break;
                }
            }
            PaperData postData = ((NewsSearchModel) getModel()).getResult();
            // A null result, a null list or an empty list all lead to the no-data state; only a
            // non-empty list replaces the adapter's papers.
            if (postData != null && postData.papers != null && postData.papers.size() > 0) {
                hideError();
                adapter.setPapers(postData.papers);
            } else {
                showError(ErrorType.NoData3);
            }
        }

    }

    @Override
    public void onEvent(LoadDataErrorEvent data) {
        if (data != null && data.getEventKey() != null && data.getEventKey().equals(getEventKey())) {
            // Errors are handed to the base handler only for this screen's key, so failures from
            // other models do not change this screen's error view.
            super.onEvent(data);
        }
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int position, long l) {
        // The item is taken from the adapter attached to the clicked view, so the position is
        // resolved against that adapter's own indexing.
        Paper paper = (Paper) adapterView.getAdapter().getItem(position);
        if (paper != null) {
            Intent intent = new Intent(this, CustomWebViewActivity.class);
            // Title and URL extras are added only when present, so a null field is left absent
            // from the intent.
            if (null != paper.paper_title) {
                intent.putExtra("BUNDLE_CUSTOM_WEBKIT_TITLE", paper.paper_title);
            }
            if (null != paper.paper_url) {
                intent.putExtra("BUNDLE_CUSTOM_WEBKIT_URL", paper.paper_url);
            }
            intent.putExtra("BUNDLE_CUSTOM_NEED_SHARE", false);
            startActivity(intent);
        }
    }

    @Override
    protected String getEventKey() {
        // A fixed key, shared by initModel() and search(), ties this screen to its model's events.
        return StringUtil.toEventKey("政策");
    }

    @Override
    protected int getListViewId() {
        return R.id.quesion_search_list_listview;
    }

    /**
     * 列表适配器
     */
    protected PaperListAdapter adapter;


    @Override
    protected BaseAdapter getAdapter() {
        return this.adapter;
    }

    @Override
    protected void initAdapter() {
        // 列表适配器
        adapter = new PaperListAdapter(this);
        listView.setAdapter(adapter);
        // 滑动监听器
        listView.setDelegateOnScrollListener(new ScrollToTopListener(this));
    }

    @Override
    protected boolean isCacheEnabled() {
        return false;
    }

    @Override
    protected ModelBase getModel() {
        // getModel() and initModel() both create the model lazily, so whichever runs first creates
        // the single instance the other reuses.
        if (null == this.searchModel) {
            this.searchModel = NewsSearchModel.createNewsSearchModelInstance();
        }
        return this.searchModel;
    }

    @Override
    protected void initModel() {
        if (null == this.searchModel) {
            this.searchModel = NewsSearchModel.createNewsSearchModelInstance();
        }
        this.searchModel.setEventKey(getEventKey());
    }
}
