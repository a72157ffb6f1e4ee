/*
 * Sets up a list screen in a fixed order in onCreate: register on the EventBus, set the layout,
 * wire the refresh and load-more handlers, and add the error view showing Loading. Then the
 * subclass builds its adapter and sets the model's event key, all before any load starts. Loads go
 * out through the model, and their results come back as LoadDataCompletedEvent or
 * LoadDataErrorEvent, which are ignored unless their key equals getEventKey. Each event updates
 * the list's refresh state, its footer and the error view, and a cache event of either kind starts
 * a network refresh.
 */
package com.lorrorex.zhiyuan.activity.base;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;

import com.lesdge.cdgawb.R;
import com.lorrorex.zhiyuan.ZhiyuanApplication;
import com.lorrorex.zhiyuan.model.base.LoadDataCompletedEvent;
import com.lorrorex.zhiyuan.model.base.LoadDataErrorEvent;
import com.lorrorex.zhiyuan.model.base.ModelBase;
import com.lorrorex.zhiyuan.util.NetworkUtil;
import com.lorrorex.zhiyuan.util.ToastType;
import com.lorrorex.zhiyuan.view.error.BaseErrorView;
import com.lorrorex.zhiyuan.view.error.ErrorType;
import com.lorrorex.zhiyuan.view.widget.CustomListView;

import de.greenrobot.event.EventBus;

/**
 * 列表页面的基类（与 fragment/RefreshLoadMoreListFragment 同样的流程）：先显示加载中，
 * 通过 model 从缓存和/或网络读取，再按事件 key 把完成与错误事件映射到列表底部和错误界面。
 */
public abstract class RefreshLoadMoreListActivity<T> extends BaseActivity implements AdapterView.OnItemClickListener {

    /**
     * Found through getListViewId in onCreate and null until then, which the event handlers check.
     */
    public CustomListView listView;
    /**
     * 列表的空白/错误界面（与 errorView 为同一个对象）
     */
    protected BaseErrorView errorType;

    /**
     * 是否正在从缓存读取（子类在缓存读取失败时清除）
     */
    protected boolean loadingFromCache;

    protected abstract int getLayoutId();

    protected abstract int getListViewId();

    protected abstract BaseAdapter getAdapter();

    /**
     * Called many times and not cached here, so it should return the same instance on every call.
     */
    protected abstract ModelBase<T> getModel();

    /**
     * Must match the key on the model's events: initModel gives this key to the model, and onEvent
     * drops any event with another key.
     */
    protected abstract String getEventKey();

    /**
     * 创建适配器并设置给列表
     */
    protected void initAdapter() {
    }

    /**
     * 设置 model 的事件 key
     */
    protected void initModel() {
        // The load methods and event handlers call the model without this check, so a subclass
        // that loads must return a model.
        if (getModel() != null) {
            getModel().setEventKey(getEventKey());
        }
    }

    protected boolean isCacheEnabled() {
        return false;
    }

    protected boolean isRefreshable() {
        return true;
    }

    protected boolean isLoadMoreEnabled() {
        return true;
    }

    /**
     * 进入页面时是否立即从网络读取
     */
    protected boolean shouldAutoRefresh() {
        return true;
    }

    protected ViewGroup.LayoutParams createLayoutParams() {
        return null;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registered before any load starts, so no result event is missed; onDestroy unregisters
        // it.
        EventBus.getDefault().register(this);
        setContentView(getLayoutId());
        // 布局中必须有 id 为 getListViewId() 的 CustomListView
        listView = (CustomListView) findViewById(getListViewId());
        listView.setOnItemClickListener(this);
        listView.setFooterVisible(isLoadMoreEnabled());
        if (isRefreshable()) {
            listView.setOnRefreshListener(new ListRefreshHandler(this));
        }
        if (isLoadMoreEnabled()) {
            listView.setLoadMoreListener(new ListLoadMoreHandler(this));
        }
        // The error view goes into the list's parent, not the list, so it can sit beside or over
        // it; null params from createLayoutParams mean fill the container.
        setupEmptyView((ViewGroup) listView.getParent(), createLayoutParams());
        // Starts in Loading, so the first result event decides between content, NoData and an
        // error.
        showErrorView(ErrorType.Loading);
        initAdapter();
        // Runs after initAdapter and before any load, so every event the model posts already
        // carries this screen's key.
        initModel();

        // 先读缓存：缓存读取完成（或失败）后再从网络刷新
        if (isCacheEnabled()) {
            getModel().loadDataFromCache();
        } else if (shouldAutoRefresh()) {
            loadData();
        }
    }

    @Override
    protected void onDestroy() {
        // Unregistered before super.onDestroy, so no later event reaches the destroyed screen.
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    /**
     * 在列表所在的容器中加入空白/错误界面
     */
    protected void setupEmptyView(ViewGroup hostContainer, ViewGroup.LayoutParams contentLayoutParams) {
        addErrorView(hostContainer, contentLayoutParams);
    }

    @Override
    protected void addErrorView(ViewGroup container, ViewGroup.LayoutParams params) {
        super.addErrorView(container, params);
        // errorType is updated only when the view is added through addErrorView; a direct
        // setupErrorView call leaves it as it was.
        errorType = errorView;
    }

    /**
     * 从网络刷新
     */
    protected void loadData() {
        // Only asks the model; the outcome comes back as a Refresh event for this key.
        getModel().loadDataRefresh();
    }

    @Override
    protected void reloadData() {
        // A retry from the error view reloads from the network instead of going to onReloadData.
        loadData();
    }

    protected void loadMore() {
        getModel().loadDataMore();
    }

    /**
     * 刷新完成：结束列表的刷新并隐藏加载/错误界面
     */
    protected void refreshHeader() {
        // Reaches the same end state that a successful refresh with data reaches in onEvent.
        listView.onRefreshComplete();
        hideErrorView();
    }

    public void showLoadState(ErrorType type) {
        showErrorView(type);
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
    }

    public void onEvent(LoadDataCompletedEvent event) {
        // Every registered list screen receives every load event on the bus, so the key check
        // keeps one screen's results out of another.
        if (event == null || event.getEventKey() == null || !event.getEventKey().equals(getEventKey())) {
            return;
        }
        // Guards against events that arrive before onCreate has found the list.
        if (listView == null) {
            return;
        }
        switch (event.getType()) {
            case Refresh:
                listView.onRefreshComplete();
                listView.setFooterTextToPullMore();
                // 0 表示没有更多，1 表示还有
                listView.setHas(!getModel().hasMore() ? 0 : 1);
                // Content counts only when the model has a non-empty result; for example, a
                // successful refresh with zero items shows NoData.
                if (getModel().getResult() != null && !getModel().isEmpty()) {
                    hideErrorView();
                } else {
                    showErrorView(ErrorType.NoData);
                }
                break;
            case LoadMore:
                // A load-more success leaves the error view alone and only updates whether more
                // pages exist.
                listView.setHas(!getModel().hasMore() ? 0 : 1);
                break;
            case LoadFromCache:
                // The cache has been read, so the network refresh now follows.
                loadData();
                break;
        }
    }

    public void onEvent(LoadDataErrorEvent event) {
        if (event == null || event.getEventKey() == null || !event.getEventKey().equals(getEventKey())) {
            return;
        }
        if (listView == null) {
            return;
        }
        // Checked once per event, and used to choose between the offline error and the general
        // error.
        boolean networkAvailable = NetworkUtil.isNetworkAvailable(ZhiyuanApplication.getContext());
        switch (event.getType()) {
            case Refresh:
                listView.onRefreshComplete();
                listView.setFooterTextToPullMore();
                listView.setHas(!getModel().hasMore() ? 0 : 1);
                // 刷新失败但已有数据时保留数据，只在断网时提示
                if (getModel().getResult() != null && !getModel().isEmpty()) {
                    hideErrorView();
                    if (!networkAvailable) {
                        showToast(R.string.no_internet_available, ToastType.ERROR);
                    }
                } else if (!networkAvailable) {
                    showErrorView(ErrorType.NetworkNotAvailable);
                } else {
                    showErrorView(ErrorType.Error);
                }
                break;
            case LoadMore:
                // A failed page keeps the list as it is; only an offline device gets a toast, and
                // other failures show nothing.
                listView.setHas(!getModel().hasMore() ? 0 : 1);
                if (!networkAvailable) {
                    showToast(R.string.no_internet_available, ToastType.ERROR);
                }
                break;
            case LoadFromCache:
                // 缓存读取失败也继续从网络刷新
                loadData();
                break;
        }
    }
}
