/*
 * Shows a pull-to-refresh, load-more list of news papers for one event key, with a search bar that
 * slides up and down. The event key comes from the constructor or the fragment arguments and is
 * given to a NewsModel in initViews. Load events whose key differs from it are ignored. Scroll and
 * touch listener classes receive this fragment and drive hideSearchBar and showSearchBar through
 * the package-private flag fields. Clicking a list item opens the article in a web view activity
 * and requests the article's detail in parallel.
 */
package com.lorrorex.zhiyuan.fragment.college;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;

import com.lesdge.cdgawb.R;
import com.lorrorex.zhiyuan.activity.webkit.CustomWebViewActivity;
import com.lorrorex.zhiyuan.adapter.college.PaperListAdapter;
import com.lorrorex.zhiyuan.bean.RefreshDataEvent;
import com.lorrorex.zhiyuan.response.UrlConstants;
import com.lorrorex.zhiyuan.fragment.RefreshLoadMoreListFragment;
import com.lorrorex.zhiyuan.model.NewsModel;
import com.lorrorex.zhiyuan.model.base.LoadDataCompletedEvent;
import com.lorrorex.zhiyuan.model.base.LoadDataErrorEvent;
import com.lorrorex.zhiyuan.model.base.ModelBase;
import com.lorrorex.zhiyuan.model.contact.ContractBase;
import com.lorrorex.zhiyuan.model.contact.Paper;
import com.lorrorex.zhiyuan.model.contact.PaperData;
import com.lorrorex.zhiyuan.network.GsonRequest;
import com.lorrorex.zhiyuan.network.RequestManager;
import com.lorrorex.zhiyuan.view.error.DefaultErrorView;
import com.lorrorex.zhiyuan.view.error.ErrorType;
import com.lorrorex.zhiyuan.view.widget.TouchEventListener;

/**
 * 新闻资讯列表
 *
 */
public class CollegeRelativeInfoSubFragment extends RefreshLoadMoreListFragment<Paper> implements
        Animator.AnimatorListener {
    public static final String TYPE_NEWS = "news";
    public static final String TAG = "CollegeRelativeInfoFragment";

    /**
     * Created lazily by getModel or initViews, whichever runs first.
     */
    private NewsModel model;
    private String eventKey;

    /**
     * Built in setupAdapter; createAdapter only returns this field, so it yields null if it is
     * called before setupAdapter.
     */
    PaperListAdapter adapter;

    View searchBarContainer;
    /**
     * One listener instance serves both the pinned search bar and the copy in the list header.
     */
    private View.OnClickListener clickListener = new RelativeInfoSearchClickListener(this);
    TouchEventListener touchListener = new RelativeInfoSubTouchListener(this);
    /**
     * This is search bar state shared with the scroll, touch and animation listener classes that
     * take this fragment. Inside this class only isAnimating is written: it is set back to false
     * when an animation ends.
     */
    boolean wasHidden = false;
    boolean shouldHide = false;
    boolean searchBarHidden = false;
    boolean showPending = false;
    boolean isAnimating = false;
    float scrollOffset = 0;
    float searchBarOffset = 0;

    /**
     * The system recreates the fragment through this constructor; onCreate then reads the event key
     * back from the arguments that the one-argument constructor set.
     */
    public CollegeRelativeInfoSubFragment() {
    }

    /**
     * type必须提供
     *
     * @param eventKey
     */
    @SuppressLint("ValidFragment")
    public CollegeRelativeInfoSubFragment(String eventKey) {
        // The key is also kept in the fragment arguments, so an instance that the system
        // recreates through the no-argument constructor gets it back.
        super();
        this.eventKey = eventKey;
        Bundle args = new Bundle();
        args.putString("eventKey", eventKey);
        setArguments(args);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The field is non-null when the one-argument constructor ran, so the arguments are read
        // only for a recreated instance.
        if (eventKey == null && getArguments() != null) {
            eventKey = getArguments().getString("eventKey");
        }
    }

    /**
     * 打开文章时请求该文章对应的接口
     *
     * @param paper
     */
    private void loadPaperDetail(Paper paper) {
        if (paper != null) {
            // The detail URL is formed by inserting the paper's paper_id into the paperNewsReadUrl
            // format. The response goes to PaperResponseListener together with the paper, and
            // failures go to RelativeInfoErrorListener.
            String url = String.format(UrlConstants.paperNewsReadUrl, paper.paper_id);
            RequestManager.addRequest(new GsonRequest(url, ContractBase.class,
                    new PaperResponseListener(this, paper), new RelativeInfoErrorListener(this)),
                    CollegeRelativeInfoSubFragment.class);
        }
    }

    private void initSearchBar(ViewGroup contentView) {
        searchBarContainer = contentView.findViewById(R.id.search_bar_cotainer_content_show);
        searchBarContainer.setOnClickListener(clickListener);
        contentView.findViewById(R.id.search_bar_input_show).setOnClickListener(clickListener);
    }

    final void hideSearchBar() {
        // The bar slides up by its own height. For example, a 48 px bar moves from 0 to -48 over
        // 200 ms.
        float values[] = {0f, -searchBarContainer.getHeight()};
        ObjectAnimator animator = ObjectAnimator
                .ofFloat(searchBarContainer, "translationY", values);
        animator.setInterpolator(new AccelerateDecelerateInterpolator());
        animator.setDuration(200);
        animator.start();
        // The listeners are attached after start(). onAnimationEnd on this fragment resets
        // isAnimating, and the per-frame updates go to RelativeInfoHideAnimListener.
        animator.addListener(this);
        animator.addUpdateListener(new RelativeInfoHideAnimListener(this));
    }

    final void showSearchBar() {
        // This is the reverse of hideSearchBar: the bar moves from minus its height back to 0, and
        // per-frame updates go to RelativeInfoShowAnimListener.
        float values[] = {-searchBarContainer.getHeight(), 0f};
        ObjectAnimator animator = ObjectAnimator
                .ofFloat(searchBarContainer, "translationY", values);
        animator.setDuration(200);
        animator.setInterpolator(new AccelerateDecelerateInterpolator());
        animator.start();
        animator.addListener(this);
        animator.addUpdateListener(new RelativeInfoShowAnimListener(this));
    }

    /**
     * @see RefreshLoadMoreListFragment#createContentView(android.view.LayoutInflater, android.view.ViewGroup,
     *      android.os.Bundle)
     */
    @Override
    protected ViewGroup createContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        ViewGroup contentView = (ViewGroup) inflater
                .inflate(R.layout.fragment_college_relative_info_sub, null);
        initSearchBar(contentView);
        // The page starts in the loading state until the first completed or error load event
        // arrives.
        hideError();
        showError(ErrorType.Loading);
        return contentView;
    }

    /**
     * @see RefreshLoadMoreListFragment#wrapView(android.view.ViewGroup)
     */
    @Override
    protected ViewGroup wrapView(ViewGroup contentView) {
        // Returns the inner container found by id rather than the inflated root.
        return (ViewGroup)contentView.findViewById(R.id.fragment_college_relativeinfofragment_container);
    }

    /**
     * @see RefreshLoadMoreListFragment#addErrorView(android.view.ViewGroup, android.view.ViewGroup.LayoutParams)
     */
    @Override
    protected void addErrorView(ViewGroup container, android.view.ViewGroup.LayoutParams params) {
        // The error view fills the container in both directions, and its retry action goes to
        // RelativeInfoSubRetryListener.
        errorView = new DefaultErrorView(container.getContext());
        errorView.setErrorListener(new RelativeInfoSubRetryListener(this));
        FrameLayout.LayoutParams p = new FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);
        container.addView(errorView, p);
    }

    /**
     * @see RefreshLoadMoreListFragment#getListViewId()
     */
    @Override
    protected int getListViewId() {
        return R.id.fragment_college_relativeinfofragment_info_sub_listview;
    }

    /**
     * @see RefreshLoadMoreListFragment#createAdapter()
     */
    @Override
    protected BaseAdapter createAdapter() {
        return adapter;
    }

    /**
     * @see RefreshLoadMoreListFragment#setupAdapter()
     */
    @Override
    protected void setupAdapter() {
        // The header carries a second search bar wired to the same click listener as the pinned
        // one.
        View listHeaderView = LayoutInflater.from(getHostActivity()).inflate(R.layout.fragment_college_relative_listview_header, null);
        listHeaderView.findViewById(R.id.search_bar_cotainer_content).setOnClickListener(clickListener);
        listHeaderView.findViewById(R.id.search_bar_input).setOnClickListener(clickListener);
        listView.addHeaderView(listHeaderView);
        adapter = new PaperListAdapter(getHostActivity());
        // The same string is passed for both refresh texts.
        listView.setRefreshTexts(getHostActivity().getResources().getString(R.string.pull_init_news_label), getHostActivity().getResources().getString(R.string.pull_init_news_label));
        listView.setAdapter(adapter);
        listView.setDelegateOnScrollListener(new RelativeInfoSubScrollListener(this));
        listView.setonTouchEvent(touchListener);
    }

    /**
     * @see RefreshLoadMoreListFragment#getModel()
     */
    @Override
    protected ModelBase getModel() {
        if (model == null) {
            model = NewsModel.createNewsModelInstance();
        }
        return model;
    }

    /**
     * @see RefreshLoadMoreListFragment#initViews()
     */
    @Override
    protected void initViews() {
        if (model == null) {
            model = NewsModel.createNewsModelInstance();
        }
        // Hands the event key to the model; the load event handlers below accept only events whose
        // key equals this value.
        model.setEventKey(getEventKey());
    }

    /**
     * @see RefreshLoadMoreListFragment#shouldLoadFromCache()
     */
    @Override
    protected boolean shouldLoadFromCache() {
        // Always loads from the network and never from the cache.
        return false;
    }

    /**
     * @see RefreshLoadMoreListFragment#getEventKey()
     */
    @Override
    protected String getEventKey() {
        return eventKey;
    }

    /**
     * @see android.animation.Animator.AnimatorListener#onAnimationCancel(android.animation.Animator)
     */
    @Override
    public void onAnimationCancel(Animator animation) {
    }

    /**
     * @see android.animation.Animator.AnimatorListener#onAnimationEnd(android.animation.Animator)
     */
    @Override
    public void onAnimationEnd(Animator animation) {
        if (wasHidden) {
        }
        // Clears the flag shared with the listener classes once either slide animation finishes.
        isAnimating = false;
    }

    /**
     * @see android.animation.Animator.AnimatorListener#onAnimationRepeat(android.animation.Animator)
     */
    @Override
    public void onAnimationRepeat(Animator animation) {
    }

    /**
     * @see android.animation.Animator.AnimatorListener#onAnimationStart(android.animation.Animator)
     */
    @Override
    public void onAnimationStart(Animator animation) {
    }

    public void onEvent(RefreshDataEvent event) {
        // This event is matched against the class's simple name, not against the instance's event
        // key. It triggers a reload only while the model has no result, for example after a failed
        // first load.
        if (event == null || !CollegeRelativeInfoSubFragment.class.getSimpleName().equals(event.getEventKey())) {
            return;
        }
        NewsModel model = (NewsModel) getModel();
        if (model.getResult() == null) {
            onReload();
        }
    }

    /**
     * @see RefreshLoadMoreListFragment#onEvent(com.lorrorex.zhiyuan.model.base.LoadDataCompletedEvent)
     */
    @Override
    public void onEvent(LoadDataCompletedEvent event) {
        // Events are ignored if either key is null or the keys differ.
        if (event == null || getEventKey() == null || !getEventKey().equals(event.getEventKey())) {
            return;
        }
        switch (event.getType()) {
            // A refresh stops the pull indicator and sets the more-data flag to 1 or 0 from
            // hasMore. A load-more only updates that flag.
            case Refresh: {
                if (listView != null) {
                    listView.onRefreshComplete();
                    listView.setHas(getModel().hasMore() ? 1 : 0);
                }
                break;
            }
            case LoadMore: {
                if (listView != null) {
                    listView.setHas(getModel().hasMore() ? 1 : 0);
                }
                break;
            }
            default: {
                break;
            }
        }
        PaperData result = ((NewsModel) getModel()).getResult();
        // A missing or empty papers list shows the NoData state. Otherwise the model's whole
        // papers list is passed to the adapter and the error view is hidden.
        if (result != null && result.papers != null && result.papers.size() > 0) {
            hideError();
            adapter.setPapers(result.papers);
        } else {
            showError(ErrorType.NoData);
        }
    }

    /**
     * @see RefreshLoadMoreListFragment#onEvent(com.lorrorex.zhiyuan.model.base.LoadDataErrorEvent)
     */
    @Override
    public void onEvent(LoadDataErrorEvent event) {
        // Errors for other keys are dropped; matching ones are handled by the base class.
        if (event == null || event.getEventKey() == null || !event.getEventKey().equals(getEventKey())) {
            return;
        }
        super.onEvent(event);
    }

    /**
     * @see com.lorrorex.zhiyuan.fragment.RefreshLoadMoreListFragment#onItemClick(android.widget.AdapterView, android.view.View,
     *      int, long)
     */
    @Override
    public void onItemClick(AdapterView<?> adapter, View view, int position, long id) {
        // The item comes from the AdapterView's own adapter, so positions include the header. The
        // header was added without data, so clicking it yields null and nothing happens.
        Paper newsInfo = (Paper) adapter.getAdapter().getItem(position);
        if (newsInfo != null) {
            Intent intent = new Intent(getHostActivity(), CustomWebViewActivity.class);
            // The title and URL extras are added only when they are non-null, and sharing is
            // always turned off.
            if (newsInfo.paper_title != null) {
                intent.putExtra("BUNDLE_CUSTOM_WEBKIT_TITLE", newsInfo.paper_title);
            }
            if (newsInfo.paper_url != null) {
                intent.putExtra("BUNDLE_CUSTOM_WEBKIT_URL", newsInfo.paper_url);
            }
            intent.putExtra("BUNDLE_CUSTOM_NEED_SHARE", false);
            // The detail request is sent just before the web view activity starts and does not
            // wait for it.
            loadPaperDetail(newsInfo);
            startActivity(intent);
        }
    }
}
