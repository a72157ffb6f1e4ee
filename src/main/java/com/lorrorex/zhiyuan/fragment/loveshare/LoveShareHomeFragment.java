/*
 * Shows the community home screen: a toolbar, a pull-to-refresh RecyclerView of posts with a
 * banner header, an add-question button and an error view. onCreateView registers with EventBus,
 * sets the filter key and builds the views, and building the views starts the banner and list
 * loads. List results are applied in the onEvent methods, which fill the adapter or switch the
 * error view. The listener and runnable classes in this package read and write its package-private
 * fields (handler, recyclerView, refreshLayout, toTopButton, loadingMore) to drive refresh,
 * load-more and scrolling.
 */
package com.lorrorex.zhiyuan.fragment.loveshare;

import android.annotation.TargetApi;
import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.DecelerateInterpolator;
import android.widget.FrameLayout;

import com.chanven.lib.cptr.PtrClassicFrameLayout;
import com.lesdge.cdgawb.R;
import com.lorrorex.zhiyuan.adapter.loveshare.HotTopicAdapter;
import com.lorrorex.zhiyuan.bean.LoveshareBannerEvent;
import com.lorrorex.zhiyuan.bean.LoveshareListEvent;
import com.lorrorex.zhiyuan.bean.QAMyMessageStatusChangedEvent;
import com.lorrorex.zhiyuan.fragment.base.BaseFragment;
import com.lorrorex.zhiyuan.model.LoveshareBannerModel;
import com.lorrorex.zhiyuan.model.LoveshareListModel;
import com.lorrorex.zhiyuan.model.contact.PostListData;
import com.lorrorex.zhiyuan.util.NetworkUtil;
import com.lorrorex.zhiyuan.view.error.DefaultErrorView;
import com.lorrorex.zhiyuan.view.error.ErrorType;

import de.greenrobot.event.EventBus;

public class LoveShareHomeFragment extends BaseFragment {
    private Toolbar toolbar;

    private HotTopicAdapter adapter;
    private View newMessageBadge;
    private View headerView;
    View toTopButton;
    private View titleBackground;
    private ViewGroup listContainer;
    private View addButton;
    private com.chanven.lib.cptr.b.a_2 wrapperAdapter;
    private boolean initialized = false;
    /**
     * Created lazily by getListModel; always go through that method so the filter key gets
     * applied.
     */
    protected LoveshareListModel listModel;
    /**
     * Set to "type=0" in onCreateView before initViews, so the first getListModel call picks it
     * up. It is also appended to the log tag.
     */
    protected String filterKey;
    /**
     * True from a posted load-more until the next list event that reaches the adapter update;
     * RefreshRunnable resets it to false.
     */
    boolean loadingMore = false;
    PtrClassicFrameLayout refreshLayout;
    RecyclerView recyclerView;
    /**
     * Created with no looper argument, so it is bound to the looper of the thread that constructs
     * the fragment. Refresh and load-more work is posted through it.
     */
    Handler handler = new Handler();
    /**
     * A single listener serves every tappable view here and dispatches on the view id.
     */
    private View.OnClickListener clickListener = new HomeClickListener(this);

    private void initViews(ViewGroup parent) {
        toolbar = (Toolbar) parent.findViewById(R.id.toolbar);
        ((AppCompatActivity) getActivity()).setSupportActionBar(toolbar);
        // Must run first: it creates recyclerView and adapter, which the header inflation and
        // setHeaderView below depend on.
        initRefreshAndList(parent);
        toTopButton = parent.findViewById(R.id.to_top_btn);
        toTopButton.setOnClickListener(clickListener);
        addButton = parent.findViewById(R.id.question_add_btn);
        addButton.setOnClickListener(clickListener);
        addButton.setVisibility(View.VISIBLE);
        listContainer = (ViewGroup) parent.findViewById(R.id.fragment_question_list_container);
        newMessageBadge = parent.findViewById(R.id.question_home_headbar_new_msg);
        parent.findViewById(R.id.question_home_headbar_my_container).setOnClickListener(clickListener);
        parent.findViewById(R.id.search_bar_cotainer_content).setOnClickListener(clickListener);
        parent.findViewById(R.id.search_bar_input).setOnClickListener(clickListener);
        // recyclerView is passed only for layout params; false keeps the header unattached so the
        // adapter can place it as a row.
        headerView = LayoutInflater.from(getHostActivity()).inflate(R.layout.loveshare_header_hot, recyclerView, false);
        titleBackground = parent.findViewById(R.id.loveshare_title_bg);
        adapter.setHeaderView(headerView);
        LoveshareBannerModel.getInstance().loadBannerData();
        getListModel().loadBannerData(true);
        // The params passed here go unused, because the override builds its own MATCH_PARENT
        // params.
        addErrorView(listContainer, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
    }

    private void initRefreshAndList(ViewGroup parent) {
        refreshLayout = (PtrClassicFrameLayout) parent.findViewById(R.id.test_recycler_view_frame);
        recyclerView = (RecyclerView) parent.findViewById(R.id.test_recycler_view);
        recyclerView.addOnScrollListener(new HomeScrollListener(this));
        setupRecyclerView();
    }


    private void setupRecyclerView() {
        adapter = new HotTopicAdapter(getHostActivity());
        adapter.setOnItemClickListener(new LoveShareItemClickListener(this));
        recyclerView.setAdapter(adapter);
        //包一层Adapter给RecyclerView，刷新和加载更多后再调用,调用notifyDataChanged才能生效.
        wrapperAdapter = new com.chanven.lib.cptr.b.a_2(adapter);
        recyclerView.setLayoutManager(new LinearLayoutManager(getHostActivity()));
        recyclerView.setAdapter(wrapperAdapter);
        // Posted rather than run now, so it executes after this setup has returned and after
        // hideError in onCreateView. The list therefore ends up in the loading state.
        refreshLayout.post(new ShowLoadingRunnable(this));
        // 下拉刷新
        refreshLayout.setPtrHandler(new RefreshHandler(this));
        refreshLayout.setOnLoadMoreListener(new LoadMoreListener(this));
    }

    /**
     * Called when the user scrolls down past the threshold. It slides the toolbar up by its own
     * height (a 56 px toolbar moves to translationY -56) and reveals the to-top button. The
     * annotation only silences lint for View.animate(); it adds no runtime check.
     */
    @TargetApi(Build.VERSION_CODES.HONEYCOMB_MR1)
    final void hideHeader() {
        toTopButton.setVisibility(View.VISIBLE);
        titleBackground.setVisibility(View.GONE);
        toolbar.animate().translationY(-toolbar.getHeight()).setInterpolator(new AccelerateInterpolator(2));
    }

    /**
     * Slides the toolbar back to 0. The to-top button is left as it is; a tap on it or reaching
     * position 0 hides it.
     */
    @TargetApi(Build.VERSION_CODES.HONEYCOMB_MR1)
    final void showHeader() {
        titleBackground.setVisibility(View.VISIBLE);
        toolbar.animate().translationY(0).setInterpolator(new DecelerateInterpolator(2));
    }

    /**
     * The first call takes the shared instance and applies filterKey. Later changes to filterKey
     * are not pushed to the model.
     */
    protected LoveshareListModel getListModel() {
        if (listModel == null) {
            listModel = LoveshareListModel.getInstance();
            listModel.setCurrentFilterKey(filterKey);
        }
        return listModel;
    }

    @Override
    protected void addErrorView(ViewGroup parent, ViewGroup.LayoutParams params) {
        errorView = new DefaultErrorView(parent.getContext());
        errorView.setErrorListener(new RetryLoadListener(this));
        errorView.setOnNoDataClickListener(new NoDataClickListener(this));
        errorView.setEmptyDataImageResId(R.drawable.communitypage_ask_empty_status);
        FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(FrameLayout.LayoutParams
                .MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);
        parent.addView(errorView, lp);
    }

    /**
     * Example: after onCreateView this gives "LoveShareHomeFragmenttype=0"; before onCreateView it
     * gives "LoveShareHomeFragmentnull".
     */
    protected String getLogTag() {
        return "LoveShareHomeFragment" + filterKey;
    }

    @Override
    protected void onReload() {
        showError(ErrorType.Loading);
        // The add button stays hidden until a list event with posts makes it visible again.
        addButton.setVisibility(View.GONE);
        LoveshareBannerModel.getInstance().loadBannerData();
        getListModel().loadBannerData(true);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        ViewGroup parent = (ViewGroup) inflater.inflate(R.layout.activity_home_loveshare, null);
        // The isRegistered check stops a recreated view from registering the same subscriber with
        // EventBus a second time.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        filterKey = "type=0";
        initialized = true;
        initViews(parent);
        // Runs after initViews has started the loads; the posted ShowLoadingRunnable switches the
        // view to loading afterwards.
        hideError();
        return parent;
    }

    public void onEvent(LoveshareBannerEvent event) {
        // Events without banner data are ignored and the current banner is kept.
        if (event != null && event.bannerData != null) {
            adapter.setBannerData(event.bannerData);
        }

    }

    public void onEvent(LoveshareListEvent event) {
        if (event == null) {
            return;
        }

        // The network is checked before the payload, so a result that arrives while offline is
        // dropped and the offline error is shown.
        if (!NetworkUtil.isNetworkAvailable((Context) getHostActivity())) {
            addButton.setVisibility(View.GONE);
            listContainer.setVisibility(View.VISIBLE);
            showError(ErrorType.NetworkNotAvailable);
            return;
        }
        PostListData data = event.data;
        // Null data, null posts or an empty list all count as no data. On this return and the one
        // above, loadingMore keeps its value.
        if (data == null || data.posts == null || data.posts.size() <= 0) {
            showError(ErrorType.NoData);
            return;
        }
        hideError();
        listContainer.setVisibility(View.VISIBLE);
        addButton.setVisibility(View.VISIBLE);
        // The items are replaced with data.posts. The wrapper is the adapter the RecyclerView
        // holds, so it is the one notified.
        adapter.setItems(data.posts);
        wrapperAdapter.notifyDataSetChanged();
        if (loadingMore) {
            loadingMore = false;
            // Example: post_total 45 with 40 posts shown passes true to c; with 45 shown it passes
            // false.
            if (event.data.post_total <= adapter.getPostCount()) {
                refreshLayout.c(false);
            } else {
                refreshLayout.c(true);
            }
        }
    }

    public void onEvent(QAMyMessageStatusChangedEvent event) {
        if (event != null && event.data != null && event.data.msg_status != null) {
            // Events without a msg_status leave the badge unchanged.
            newMessageBadge.setVisibility(event.data.hasNewMessage() ? View.VISIBLE : View.GONE);
        }
    }

    @Override
    public void onResume() {
        // wrapperAdapter is null until the view is built. After that, each resume redraws the
        // current items before the base onResume runs.
        if (wrapperAdapter != null) {
            wrapperAdapter.notifyDataSetChanged();
        }
        super.onResume();
    }

}
