/*
 * Refreshable, load-more list of Q&A posts backed by an LSQuestionsListModel made from a query
 * such as type=0. RefreshLoadMoreListFragment drives loading; this class supplies the layout,
 * adapter, model and an event key built from the query, and handles only completion and error
 * events carrying that key. It also manages an optional add button, a to-top button and a waiting
 * overlay, and updates or reloads on post deletion and publication.
 */
package com.lorrorex.zhiyuan.fragment.qacommunity;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;

import com.lesdge.cdgawb.R;
import com.lorrorex.zhiyuan.ZhiyuanApplication;
import com.lorrorex.zhiyuan.adapter.loveshare.QuestionListAdapter;
import com.lorrorex.zhiyuan.bean.DeletePostEvent;
import com.lorrorex.zhiyuan.bean.PublishPostEvent;
import com.lorrorex.zhiyuan.fragment.RefreshLoadMoreListFragment;
import com.lorrorex.zhiyuan.model.PostListModel;
import com.lorrorex.zhiyuan.model.LSQuestionsListModel;
import com.lorrorex.zhiyuan.model.base.LoadDataCompletedEvent;
import com.lorrorex.zhiyuan.model.base.LoadDataErrorEvent;
import com.lorrorex.zhiyuan.model.base.LoadDataType;
import com.lorrorex.zhiyuan.model.base.ModelBase;
import com.lorrorex.zhiyuan.model.contact.Post;
import com.lorrorex.zhiyuan.model.contact.PostListData;
import com.lorrorex.zhiyuan.response.CommonResponseHandler;
import com.lorrorex.zhiyuan.view.AppNavigator;
import com.lorrorex.zhiyuan.view.error.DefaultErrorView;
import com.lorrorex.zhiyuan.view.error.ErrorType;

public class QuestionListFragment extends
        RefreshLoadMoreListFragment<PostListData> {

    /**
     * Built lazily by getModel or initViews; MyQuestionListFragment puts a QAMyRealiveModel here
     * instead.
     */
    protected PostListModel model;
    private View addButton;
    protected QuestionListAdapter adapter;
    protected String query;
    private View waitingView;

    View toTopButton;
    private boolean refreshOnPublish = false;
    /**
     * Besides initial visibility, decides whether showError and hideError touch the add button.
     */
    private boolean showAddButton = false;
    private View.OnClickListener clickListener = new ActionClickListener(this);

    public QuestionListFragment() {
        this("", false);
    }

    @SuppressLint("ValidFragment")
    public QuestionListFragment(String query) {
        this(query, false);
    }

    @SuppressLint("ValidFragment")
    public QuestionListFragment(String query, boolean showAddButton) {
        this.query = query;
        this.showAddButton = showAddButton;
    }

    private void bindViews(final ViewGroup contentView) {
        toTopButton = contentView.findViewById(R.id.to_top_btn);
        toTopButton.setOnClickListener(clickListener);
        addButton = contentView.findViewById(R.id.question_add_btn);
        addButton.setOnClickListener(clickListener);
        addButton.setVisibility(showAddButton ? View.VISIBLE : View.GONE);
        waitingView = contentView.findViewById(R.id.waiting_view);
    }

    @Override
    protected ViewGroup createContentView(final LayoutInflater inflater,
                                          final ViewGroup container, final Bundle savedInstanceState) {
        // Inflated with a null parent; hideError copes with errorView not existing yet and makes
        // the add button visible when enabled.
        ViewGroup contentView = (ViewGroup) inflater.inflate(
                R.layout.fragment_question_list_sub, null);
        bindViews(contentView);
        hideError();
        return contentView;
    }

    @Override
    protected ViewGroup wrapView(final ViewGroup contentView) {
        return (ViewGroup) contentView.findViewById(R.id.fragment_question_list_container);
    }

    @Override
    protected void addErrorView(final ViewGroup viewgroup,
                                final ViewGroup.LayoutParams params) {
        // Both listeners hold this fragment; MyQuestionListFragment later swaps the image and the
        // no-data listener.
        errorView = new DefaultErrorView(viewgroup.getContext());
        errorView.setErrorListener(new ErrorRetryListener(this));
        errorView.setOnNoDataClickListener(new NoDataClickListener(this));
        errorView.setEmptyDataImageResId(R.drawable.communitypage_ask_empty_status);
        FrameLayout.LayoutParams pa = new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT);
        viewgroup.addView(errorView, pa);
    }

    @Override
    public void showError(final ErrorType errorType) {
        // Does nothing before the error view exists. With the add button enabled, Loading,
        // NetworkNotAvailable and Error make it INVISIBLE, keeping its space, and every other
        // type, such as NoData, shows it.
        if (errorView != null) {
            this.errorType = errorType;
            errorView.setVisibility(View.VISIBLE);
            errorView.setErrorType(errorType);
            if (showAddButton) {
                if (this.errorType == ErrorType.Loading
                        || this.errorType == ErrorType.NetworkNotAvailable
                        || this.errorType == ErrorType.Error) {
                    if (addButton != null) {
                        addButton.setVisibility(View.INVISIBLE);
                    }

                } else {
                    if (addButton != null) {
                        addButton.setVisibility(View.VISIBLE);
                    }
                }
            }

        }
    }

    public void setRefreshOnPublish(boolean refreshOnPublish) {
        this.refreshOnPublish = refreshOnPublish;
    }

    /**
     * Works before or after the view exists; before it, bindViews applies the stored flag.
     */
    public void setShowAddButton(boolean showAddButton) {
        this.showAddButton = showAddButton;
        if (addButton != null) {
            addButton.setVisibility(showAddButton ? View.VISIBLE : View.GONE);
        }
    }

    @Override
    protected int getListViewId() {
        return R.id.fragment_quesionlist_sub_listview;
    }

    @Override
    protected BaseAdapter createAdapter() {
        // Returns the adapter built in setupAdapter, or null if that has not run yet.
        return adapter;
    }

    @Override
    protected void setupAdapter() {
        // The adapter field is set only here; both refresh text arguments use the same string
        // resource.
        adapter = new QuestionListAdapter(getHostActivity());
        listView.setAdapter(adapter);
        listView.setRefreshTexts(getResources().getString(R.string.qacommunity_refresh_info), getResources().getString(R.string.qacommunity_refresh_info));
        listView.setDelegateOnScrollListener(new QuestionScrollListener(this));
    }

    @Override
    protected ModelBase<PostListData> getModel() {
        // getModel and initViews both create the model if absent, so either may run first; the
        // query is fixed by the constructor.
        if (model == null) {
            model = LSQuestionsListModel.createInstance(query);
        }
        return model;
    }

    @Override
    protected void initViews() {
        if (model == null) {
            model = LSQuestionsListModel.createInstance(query);
        }
        model.setEventKey(getEventKey());
    }

    @Override
    protected boolean shouldLoadFromCache() {
        return false;
    }

    @Override
    protected String getEventKey() {
        // With query type=1 the key is QuestionListFragmenttype=1, so two lists with the same
        // query would accept each other's events.
        return "QuestionListFragment" + query;
    }

    /**
     * Removes the deleted post from this list, then rechecks whether it is now empty.
     */
    public void onEvent(final DeletePostEvent event) {
        if (event == null || event.post == null) {
            return;
        }
        adapter.removePost(event.post);
        updateEmptyState();
    }

    /**
     * Only lists with refreshOnPublish reload. The waiting view stays until the next
     * LoadDataCompletedEvent or LoadDataErrorEvent with this list's key hides it.
     */
    public void onEvent(final PublishPostEvent event) {
        if (!refreshOnPublish) {
            return;
        }
        if (event == null || event.post == null) {
            return;
        }
        // 加载刷新数据
        onReload();
        waitingView.setVisibility(View.VISIBLE);
    }

    @Override
    public void onEvent(final LoadDataCompletedEvent event) {
        // Filtering before hiding the overlay means another list's load cannot clear this list's
        // waiting view.
        if (event == null || event.getEventKey() == null
                || !event.getEventKey().equals(getEventKey())) {
            return;
        }

        waitingView.setVisibility(View.GONE);

        // When handleStatus returns true for the result's status and error info, the Error view is
        // shown and the paging and list updates below are skipped.
        if (getModel() != null
                && getModel().getResult() != null
                && CommonResponseHandler.handleStatus(getHostActivity(),
                ((PostListData) getModel().getResult()).getStatus(),
                ((PostListData) getModel().getResult()).getErrorInfo())) {
            showError(ErrorType.Error);
            return;
        }

        if (listView != null) {
            // setHas gets 1 while the model reports more pages and 0 otherwise; Refresh also calls
            // onRefreshComplete first, and other types leave the list alone.
            switch (event.getType()) {
                case LoadMore:
                    listView.setHas(getModel().hasMore() ? 1 : 0);
                    break;
                case Refresh:
                    listView.onRefreshComplete();
                    listView.setHas(getModel().hasMore() ? 1 : 0);
                    break;
                default:
                    break;
            }
        }

        PostListData result = ((PostListModel) getModel()).getResult();
        // NoData keeps the add button visible through showError, unlike Loading or Error.
        if (result == null || result.posts == null || result.posts.size() <= 0) {
            showError(ErrorType.NoData);
        } else {
            hideError();
            adapter.setItems(result.posts);

            // Only a refresh posts RefreshScrollRunnable, through ZhiyuanApplication.b(), 200 ms
            // later; load-more results skip it.
            if (event.getType() == LoadDataType.Refresh) {
                ZhiyuanApplication.b().postDelayed(new RefreshScrollRunnable(this), 200);
            }
        }
    }

    @Override
    public void onEvent(final LoadDataErrorEvent event) {
        // Same key filter as completion; the overlay is hidden before the base class handles the
        // error.
        if (event == null || event.getEventKey() == null
                || !event.getEventKey().equals(getEventKey())) {
            return;
        }
        waitingView.setVisibility(View.GONE);
        super.onEvent(event);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position,
                            long id) {
        // Reading the item through the parent's adapter keeps the position right if the list wraps
        // the adapter; the click then opens the detail page and passes Question to
        // ZhiyuanApplication.d().onEvent.
        Post post = (Post) parent.getAdapter().getItem(position);
        if (post != null) {
            AppNavigator.openQuestionDetail(getHostActivity(), post);
            ZhiyuanApplication.d().onEvent("Question");
        }
    }

    @Override
    public void onResume() {
        // Refreshes existing rows before the base resume; adapter is still null if setupAdapter
        // never ran.
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
        super.onResume();
    }

    @Override
    public void hideError() {
        if (errorView != null) {
            errorView.setVisibility(View.GONE);
        }
        if (showAddButton && addButton != null) {
            addButton.setVisibility(View.VISIBLE);
        }
    }

    protected void updateEmptyState() {
        // An empty adapter shows NoData; otherwise the error view is hidden only while its type is
        // NoData2, and any other state stays.
        if (adapter.getCount() <= 0) {
            showError(ErrorType.NoData);
        } else {
            if (errorView != null
                    && errorView.getErrorType() == ErrorType.NoData2) {
                hideError();
            }
        }
    }
}
