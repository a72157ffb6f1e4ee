/*
 * Base class for list screens that read their data from a ModelBase and get the results back as
 * EventBus events. onCreateView builds the list and hooks up refresh and load-more. It then shows
 * a loading state and starts either a cache load or a refresh. Results are matched to this
 * fragment by event key. A finished cache load always leads straight into a network refresh, so
 * cached rows show first and then get replaced.
 */
package com.lorrorex.zhiyuan.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;

import com.lesdge.cdgawb.R;
import com.lorrorex.zhiyuan.ZhiyuanApplication;
import com.lorrorex.zhiyuan.fragment.base.BaseFragment;
import com.lorrorex.zhiyuan.model.base.LoadDataCompletedEvent;
import com.lorrorex.zhiyuan.model.base.LoadDataErrorEvent;
import com.lorrorex.zhiyuan.model.base.ModelBase;
import com.lorrorex.zhiyuan.util.NetworkUtil;
import com.lorrorex.zhiyuan.util.ToastType;
import com.lorrorex.zhiyuan.view.error.ErrorType;
import com.lorrorex.zhiyuan.view.widget.CustomListView;

import de.greenrobot.event.EventBus;

/**
 * Subclasses supply the layout, adapter, model and event key through the abstract methods below.
 */
public abstract class RefreshLoadMoreListFragment<T> extends BaseFragment implements AdapterView.OnItemClickListener {

    protected int pageIndex;
    protected boolean fromCache; // 是否是从本地加载
    public CustomListView listView;


    protected abstract int getListViewId();
    protected abstract BaseAdapter createAdapter();
    protected abstract ModelBase<T> getModel();
    protected abstract ViewGroup createContentView(LayoutInflater inflater,ViewGroup container,Bundle savedInstanceState);
    protected abstract void initViews();
    protected abstract void setupAdapter();
    protected abstract boolean shouldLoadFromCache();
    protected abstract String getEventKey();

    /**
     * By default the content view itself is passed to addErrorView; subclasses can override this
     * to wrap it in another view first.
     */
    protected ViewGroup wrapView(ViewGroup contentView) {
        return contentView;
    }

    protected ViewGroup.LayoutParams createLayoutParams() {
        return null;
    }


    protected boolean isRefreshable() {
        return true;
    }

    protected boolean isLoadMoreEnabled() {
        return true;
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registered in onCreate and removed in onDestroy, so events can arrive while no view
        // exists. The listView checks below cover that case.
        EventBus.getDefault().register(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        ViewGroup contentView = createContentView(inflater, container, savedInstanceState);
        listView = (CustomListView) contentView.findViewById(getListViewId());
        listView.setOnItemClickListener(this);
        // The footer is only shown when load-more is enabled, which keeps the footer in step with
        // the handler set below.
        listView.setFooterVisible(isLoadMoreEnabled());

        if (isRefreshable()) {
            listView.setOnRefreshListener(new RefreshHandler(this));
        }
        if (isLoadMoreEnabled()) {
            listView.setLoadMoreListener(new LoadMoreHandler(this));
        }
        // The error view must be added before showError(Loading) so that the loading state has
        // somewhere to show.
        addErrorView(wrapView(contentView), createLayoutParams());
        showError(ErrorType.Loading);
        initViews();
        setupAdapter();


        // If there is no cache load and the list is not refreshable, no load starts here, and the
        // loading state stays until a subclass starts one.
        if (shouldLoadFromCache()) {
            fromCache = true;
            loadFromCache();
        } else if (isRefreshable()) {
            onReload();
        }


        return contentView;
    }

    @Override
    public void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }


    /**
     * 读取数据
     */
    @Override
    public void onReload() {
        getModel().loadDataRefresh();
    }

    protected void loadMore() {
        getModel().loadDataMore();
    }
    protected void loadFromCache() {
        getModel().loadDataFromCache();
    }
    protected boolean hasMoreData() {
        return getModel().hasMore();
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int position, long l) {

    }

    /**
     * Several list fragments can be registered at once, so only an event whose key equals
     * getEventKey() is handled.
     */
    public void onEvent(LoadDataCompletedEvent event) {
        if (event == null) {
            return;
        }

        if (event.getEventKey() == null) {
            return;
        }

        if (!event.getEventKey().equals(getEventKey())) {
            return;
        }

        if (listView == null) {
            return;
        }

        switch (event.getType()) {
            case Refresh:
                listView.setFooterTextToPullMore();
                // setHas gets 1 when the model reports more pages and 0 when it does not.
                listView.setHas(!getModel().hasMore() ? 0 : 1);
                if (getModel() != null && getModel().getResult() != null && !getModel().isEmpty()) {
                    hideErrorView();
                } else {
                    // 显示没有数据
                    showError(ErrorType.NoData);
                }
                break;
            case LoadMore:
                listView.setHas(!getModel().hasMore() ? 0 : 1);
                break;
            case LoadFromCache:

                // Cached data has been shown, so fromCache is cleared and a network refresh
                // follows.
                fromCache = false;
                onReload();
                break;

        }
    }

    public void onEvent(LoadDataErrorEvent event) {
        if (event == null) {
            return;
        }

        if (event.getEventKey() == null) {
            return;
        }

        if (!event.getEventKey().equals(getEventKey())) {
            return;
        }

        if (listView == null) {
            return;
        }

        switch (event.getType()) {
            case Refresh:
                listView.setFooterTextToPullMore();
                listView.setHas(!getModel().hasMore() ? 0 : 1);
                // A failed refresh that still has old data keeps the list and only shows a toast
                // when offline. Without data it shows a full NetworkNotAvailable or Error state
                // instead.
                if (getModel() != null && getModel().getResult() != null && !getModel().isEmpty()) {
                    hideErrorView();
                    if (!NetworkUtil.isNetworkAvailable(ZhiyuanApplication.getContext())) {
                        showToast(R.string.no_internet_available, ToastType.ERROR);
                    }
                } else {
                    // 显示错误，或者网络不可用
                    if (!NetworkUtil.isNetworkAvailable(ZhiyuanApplication.getContext())) {
                        showError(ErrorType.NetworkNotAvailable);
                    } else {
                        showError(ErrorType.Error);
                    }
                }
                break;
            // A failed page load keeps the rows already shown, and only warns with a toast when
            // there is no network.
            case LoadMore:
                listView.setHas(!getModel().hasMore() ? 0 : 1);
                if (!NetworkUtil.isNetworkAvailable(ZhiyuanApplication.getContext())) {
                    showToast(R.string.no_internet_available, ToastType.ERROR);
                }
                break;
            case LoadFromCache:

                // A failed cache load still moves on to a network refresh, so the screen does not
                // stay in its loading state.
                fromCache = false;
                onReload();
                break;

        }
    }
}
