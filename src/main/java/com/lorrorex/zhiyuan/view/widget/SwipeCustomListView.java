/*
 * Extends the swipe-menu list with a pull-down refresh header, an optional load-more footer, and
 * pausing of an image loader while the list scrolls. onTouchEvent drives a state machine in the
 * state field (idle, pull, release, refreshing) from the finger's drag distance, and updateState
 * redraws the header for each state. onScrollStateChanged is registered on the list itself. It
 * pauses or resumes images, asks a LoadMoreCallback for the next page once the last row shows, and
 * forwards events to an optional delegate. Pulling only works once refreshable is turned on, for
 * example by setOnRefreshListener.
 */
package com.lorrorex.zhiyuan.view.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lesdge.cdgawb.R;
import com.lorrorex.zhiyuan.StyleableAttrs;
import com.lorrorex.zhiyuan.ZhiyuanApplication;
import com.lorrorex.zhiyuan.view.widget.swipemenu.SwipeMenuListView;
import com.nostra13.universalimageloader.core.ImageLoader;

import org.apache.http.util.TextUtils;

/**
 * 
 * 支持下拉刷新，上拉加载更多，滚动时暂停图片加载。<br />
 * */
public class SwipeCustomListView extends SwipeMenuListView implements
        AbsListView.OnScrollListener {
    private static final String TAG = "CustomListView";

    /**
     * Values of the state field. STATE_IDLE and STATE_DONE below are both 3, so a switch on state
     * treats idle as done, and every move back to idle runs the done branch of updateState.
     */
    protected final static int STATE_RELEASE = 0;
    protected final static int STATE_PULL = 1;
    protected final static int STATE_REFRESHING = 2;
    public final static int STATE_IDLE = 3;
    protected final static int STATE_FOOTER_LOADING = 4;

    protected final static int STATE_DONE = 3;

    /**
     * This is static, so every instance of this class shares one value. Each scroll-state change
     * overwrites it; onTouchEvent reads the per-instance value below to decide whether a pull may
     * start.
     */
    public static int firstVisiblePosition = 0;

    /**
     * First visible position captured by this list at its last scroll-state change. onTouchEvent
     * only begins a pull while it is 0, and it starts at 0, so a list that has never scrolled
     * counts as being at the top.
     */
    private int ownFirstVisiblePosition = 0;

    protected ImageLoader imageLoader;

    /**
     * Set on the first down or move event seen while the list sits at the top and cleared on
     * ACTION_UP. While it is set, startY stays fixed as the origin of the drag.
     */
    protected boolean pullStarted;

    String footerText;
    protected int startY;
    /**
     * Current pull/refresh state. It is written by onTouchEvent and setState and read by
     * updateState, onScrollStateChanged and setHas.
     */
    protected int state;

    protected LayoutInflater inflater;

    protected LinearLayout headerView;
    private String tipText;
    private String refreshingText;

    protected TextView headerTipView;
    protected ProgressBar headerProgressBar;
    /**
     * Height of the header, measured once at init. The header is hidden by a top padding of minus
     * this value, and a drag counts as far enough to release once a third of its distance reaches
     * it.
     */
    protected int headerHeight;
    protected int headerWidth;
    protected boolean releaseReached;
    protected View headerBgProgress;
    PageTurningView pageTurningView;

    protected OnSwipeListener refreshListener;
    /**
     * Gates all pull handling in onTouchEvent; it is false after init.
     */
    protected boolean refreshable;
    /**
     * The list registers itself as its own scroll listener, so an outside listener goes here and
     * receives each event from this class's handlers.
     */
    private OnScrollListener delegateScrollListener;

    private boolean headerEnabled = true; // header 默认可用
    /**
     * Can be overridden by the XML attribute and by setLoadMoreEnabled; setHas and setRefresh
     * ignore the footer while it is false.
     */
    private boolean footerEnabled = false;// footer 默认不可用

    protected View footerView;
    protected RelativeLayout footerBgLayout;
    protected TextView footerTextView;
    protected ProgressBar footerProgressBar;
    protected LoadMoreCallback loadMoreListener;
    private boolean showLoadingTip = true;// 是否显示头部提示文字

    public SwipeCustomListView(Context context) {
        super(context);
        // Without attributes the defaults above stay: header on, footer off, footer text null.
        init(context);
    }

    public SwipeCustomListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initWithAttrs(context, attrs);
    }

    public SwipeCustomListView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initWithAttrs(context, attrs);
    }

    /**
     * When showLoadingTip is false this leaves the tip view as it is, including its visibility.
     */
    private void showTip(String str) {
        if (showLoadingTip) {
            headerTipView.setText(str);
            headerTipView.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Falls back to 4 if reading the build version throws. clearBackgrounds uses the result to
     * choose between the pre-16 and newer background setters.
     */
    private int getSdkInt() {
        int intSDK = 4;
        try {
            intSDK = android.os.Build.VERSION.SDK_INT;
        } catch (Exception e) {

        }
        return intSDK;
    }

    /**
     * Renders the header for the current state and never changes state itself. Pull and release
     * only set the tip, using tipText, or the built-in fallback when tipText is null or empty.
     */
    public void updateState() {
        switch (state) {
            case STATE_RELEASE:
                showTip(TextUtils.isEmpty(tipText) ? "我找找新视频哈~" : tipText);
                break;
            case STATE_PULL:
                showTip(TextUtils.isEmpty(tipText) ? "我找找新视频哈~" : tipText);
                break;
            case STATE_REFRESHING:
                // A fixed 15 px padding above and below replaces the negative top padding, so the
                // header stays fully shown while refreshing, whatever the drag distance was.
                headerView.setPadding(0, 15, 0, 15);
                pageTurningView.startTurning();
                showTip(TextUtils.isEmpty(tipText) ? "我找找新视频哈~" : tipText);
                break;
            case STATE_DONE:
                if (headerView != null) {
                    // Posted with zero delay, so the runnable runs on a later pass of the
                    // application handler's queue rather than inside this call.
                    ZhiyuanApplication.getHandler().postDelayed(
                            new HeaderDelayRunnable(this), 0);
                }
                break;
            default:
                // 默认不处理

        }
    }

    /**
     * Takes a string resource id. Like the other footer text setters here, it goes through
     * hideFooterProgress, which also queues a ResetStateRunnable to run one second later.
     */
    public void setFooterText(int pullToRefreshMore) {
        hideFooterProgress();
        if (footerTextView != null) {
            footerTextView.setText(pullToRefreshMore);
        }
    }

    protected void init(Context context) {
        initWithAttrs(context, null);
    }

    /**
     * Reads the three CustomListView attributes by index: 0 is header enabled (default true), 1 is
     * footer enabled (default false) and 2 is the footer text.
     */
    protected void initWithAttrs(Context context, AttributeSet attrs) {
        if (attrs != null) {
            TypedArray ta = context.obtainStyledAttributes(attrs,
                    StyleableAttrs.CustomListView);
            headerEnabled = ta.getBoolean(0, true);
            footerEnabled = ta.getBoolean(1, false);
            footerText = ta.getString(2);
            ta.recycle();
        }

        inflater = LayoutInflater.from(context);

        if (headerEnabled) {
            initHeader(inflater);
            // The header must be measured before it is attached, because its height sets both the
            // hiding padding and the release threshold. For example, a measured height of 120 px
            // gives a top padding of -120, so the header takes no visible space until a pull eats
            // into that padding.
            measureView(headerView);

            headerHeight = headerView.getMeasuredHeight();
            headerWidth = headerView.getMeasuredWidth();

            headerView.setPadding(0, -1 * headerHeight, 0, 0);
            headerView.invalidate();

            // Added as a non-selectable header through the three-argument overload, which the
            // exception-catching addHeaderView override below does not wrap.
            addHeaderView(headerView, null, false);
        }

        if (footerEnabled) {
            footerView = LayoutInflater.from(context).inflate(
                    R.layout.pull_footer, null);
            footerTextView = (TextView) footerView
                    .findViewById(R.id.footer_more);
            footerTextView.setText(footerText);

            footerBgLayout = ((RelativeLayout) footerView
                    .findViewById(R.id.relativeLayout1));
            footerProgressBar = ((ProgressBar) footerView
                    .findViewById(R.id.footer_progress));
            addFooterView(footerView, null, false);
        }

        if (headerEnabled || footerEnabled) {
            // Unless this runs here or in setLoadMoreEnabled, none of the scroll handling below
            // runs and a delegate set with setDelegateOnScrollListener receives nothing.
            setOnScrollListener(this);
        }

        state = STATE_IDLE;
        // Pulling stays off until setOnRefreshListener, setRefreshable or setRefreshState turns it
        // on.
        refreshable = false;
    }

    protected void initHeader(LayoutInflater inflater) {
        headerView = (LinearLayout) inflater.inflate(
                R.layout.pull_head_listview, null);
        headerProgressBar = (ProgressBar) headerView
                .findViewById(R.id.head_progressBar);
        headerTipView = (TextView) headerView
                .findViewById(R.id.head_tipsTextView);
        headerBgProgress = headerView.findViewById(R.id.head_bg_progress);
        pageTurningView = (PageTurningView) headerView
                .findViewById(R.id.page_turning_view);
    }

    /**
     * Measures a view that has not been laid out yet. The width spec comes from a parent spec of
     * 0. The height is exact when the layout params give a positive height and unspecified
     * otherwise, so a wrap_content header reports its natural height.
     */
    protected void measureView(View child) {
        ViewGroup.LayoutParams p = child.getLayoutParams();
        if (p == null) {
            p = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT);
        }
        int childWidthSpec = ViewGroup.getChildMeasureSpec(0, 0, p.width);
        int lpHeight = p.height;
        int childHeightSpec;
        if (lpHeight > 0) {
            childHeightSpec = MeasureSpec.makeMeasureSpec(lpHeight,
                    MeasureSpec.EXACTLY);
        } else {
            childHeightSpec = MeasureSpec.makeMeasureSpec(0,
                    MeasureSpec.UNSPECIFIED);
        }
        child.measure(childWidthSpec, childHeightSpec);
    }

    public void setLoadMoreListener(LoadMoreCallback listener) {
        loadMoreListener = listener;
    }

    public void setFooterText(String text) {
        hideFooterProgress();
        if (footerTextView != null) {
            footerTextView.setText(text);
        }
    }

    public void setTipTexts(String tipText, String refreshingText) {
        this.tipText = tipText;
        this.refreshingText = refreshingText;
    }

    public void setFooterVisible(boolean visible) {
        if (footerView != null) {
            if (visible) {
                footerView.setVisibility(View.VISIBLE);
            } else {
                footerView.setVisibility(View.GONE);
            }
        }
    }

    /**
     * When refreshable becomes true, the tip text becomes the second argument and the footer shows
     * its more text. When it becomes false, the tip text becomes the third argument, the onReset
     * hook runs and the header is redrawn for the current state. With the header disabled only the
     * flag changes.
     */
    public void setRefreshState(boolean refreshState, String refreshingText,
            String refreshText) {
        refreshable = refreshState;
        if (headerEnabled) {
            if (refreshable) {
                this.tipText = refreshingText;
                headerProgressBar.setVisibility(View.VISIBLE);
                showFooterMore();
            } else {
                this.tipText = refreshText;
                headerProgressBar.setVisibility(View.GONE);
                onReset();
                updateState();
            }
        }
    }

    /**
     * 忽略添加Header时抛出的异常
     */
    @Override
    public void addHeaderView(View v) {
        try {
            super.addHeaderView(v);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Clears the footer backgrounds with setBackgroundDrawable below API 16 and setBackground from
     * 16 on. If either call throws, the background resource is set to 0 instead. Does nothing
     * before a footer exists.
     */
    @SuppressLint("NewApi")
    public void clearBackgrounds() {
        if (footerBgLayout != null && footerView != null) {
            try {
                if (getSdkInt() < 16) {
                    footerBgLayout.setBackgroundDrawable(null);
                    footerView.setBackgroundDrawable(null);
                } else {
                    footerBgLayout.setBackground(null);
                    footerView.setBackground(null);
                }
            } catch (Exception e) {
                footerBgLayout.setBackgroundResource(0);
                footerView.setBackgroundResource(0);
            }
        }
    }

    public void showFooterMore() {
        hideFooterProgress();
        if (footerTextView != null) {
            footerTextView.setText(R.string.pull_to_refresh_more);

        }
    }

    protected void hideFooterProgress() {
        // Each call queues its own ResetStateRunnable one second out, so repeated calls queue
        // repeated runnables.
        ZhiyuanApplication.getHandler().postDelayed(new ResetStateRunnable(this), 1000);
        if (footerProgressBar != null) {
            footerProgressBar.setVisibility(View.GONE);
        }
    }

    protected void triggerRefresh() {
        if (refreshListener != null) {
            refreshListener.onSwipe(this);
        }
    }

    /**
     * Empty hook for subclasses. It runs from setRefreshState when refreshing is turned off, and
     * before each setAdapter.
     */
    protected void onReset() {

    }

    public void showFooterLoading() {
        // footerTextView is only read after the footerView check because both are created together
        // in initWithAttrs and setLoadMoreEnabled.
        if (footerView != null) {
            footerView.setVisibility(View.VISIBLE);
            footerTextView.setText(R.string.loading);
        }
    }

    public View getFooterBgView() {
        return footerBgLayout;
    }

    public View getFooterLayoutView() {
        return footerView;
    }

    public TextView getFooterView() {
        return footerTextView;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem,
            int visibleItemCount, int totalItemCount) {
        if (delegateScrollListener != null) {
            delegateScrollListener.onScroll(view, firstVisibleItem,
                    visibleItemCount, totalItemCount);
        }

    }

    /**
     * 当listview停止或是滚动时会被调用
     */
    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        // Images are paused while a finger drags or the list flings, and resumed when it stops. On
        // stop, a listener that reports no more pages makes setHas(0) switch the footer to its end
        // state.
        switch (scrollState) {
        // The user is not scrolling
            case OnScrollListener.SCROLL_STATE_IDLE:
                if (imageLoader != null) {
                    imageLoader.resume();
                }
                if (loadMoreListener != null && !loadMoreListener.canLoadMore()) {
                    setHas(0);
                }
                break;
            // The user start scrolling
            case OnScrollListener.SCROLL_STATE_TOUCH_SCROLL:
                if (imageLoader != null) {
                    imageLoader.pause();
                }
                break;
            // The user finger leave the screen and the listview(by inertia) is
            // still scrolling
            case OnScrollListener.SCROLL_STATE_FLING:
                if (imageLoader != null) {
                    imageLoader.pause();

                }
                break;
        }

        // Runs on every scroll-state change, not only on stop, unless a pull is in progress.
        // getCount includes header and footer rows: with 20 items, the header and the footer it is
        // 22, so load-more fires once position 21, the footer, is visible. loadMore can run again
        // on each later change while canLoadMore stays true.
        if (state != STATE_PULL) { // self header pulling
            if (view.getLastVisiblePosition() == (view.getCount() - 1)) {
                if (loadMoreListener != null && loadMoreListener.canLoadMore()) {
                    loadMoreListener.loadMore();
                    showFooterLoading();
                }
            }
        }

        // Both the shared static and this list's own copy are updated, but only the own copy is
        // read by onTouchEvent.
        firstVisiblePosition = view.getFirstVisiblePosition();
        ownFirstVisiblePosition = firstVisiblePosition;
        if (delegateScrollListener != null) {
            delegateScrollListener.onScrollStateChanged(view, scrollState);
        }
    }

    /**
     * Turns vertical drag distance into header padding and state changes, dividing the distance by
     * 3 to give resistance. With headerHeight 120, a 300 px drag gives 100, below 120, so state is
     * pull and the top padding is -20. A 360 px drag gives 120, so state becomes release and the
     * padding reaches 0. The event is always passed on to the list afterwards, and only down, move
     * and up are matched, so ACTION_CANCEL leaves pullStarted and state as they were.
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!headerEnabled)
            return super.onTouchEvent(event); // 若没有下拉刷新功能则不处理拦截

        if (refreshable) {
            switch (event.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    // A pull can only start while the first visible position is 0; startY records
                    // where it began.
                    if (ownFirstVisiblePosition == 0 && !pullStarted) {
                        pullStarted = true;
                        startY = (int) event.getY();
                    }
                    break;
                case MotionEvent.ACTION_MOVE:
                    int y = (int) event.getY();
                    if (!pullStarted && (ownFirstVisiblePosition == 0)) {
                        pullStarted = true;
                        startY = y;
                    }

                    if (state != STATE_REFRESHING && pullStarted
                            && state != STATE_FOOTER_LOADING) {

                        // These blocks run in sequence, so one move can change state more than
                        // once. A release that falls back to pull is checked again by the pull
                        // block in the same event, and a change from idle to pull is followed at
                        // once by the padding update.
                        if (state == STATE_RELEASE) {
                            // setSelection(0) keeps the list pinned at its top while the header is
                            // being pulled.
                            setSelection(0);
                            if (((y - startY) / 3 < headerHeight)
                                    && (y - startY > 0)) {
                                state = STATE_PULL;
                                updateState();
                            } else if (y - startY <= 0) {
                                state = STATE_IDLE;
                                updateState();
                            }
                        }

                        if (state == STATE_PULL) {
                            setSelection(0);
                            if ((y - startY) / 3 >= headerHeight) {
                                state = STATE_RELEASE;
                                releaseReached = true;
                                updateState();
                            } else if (y - startY <= 0) {
                                state = STATE_IDLE;
                                updateState();
                            }
                        }

                        if (state == STATE_IDLE && y - startY > 0) {
                            state = STATE_PULL;
                            updateState();
                        }

                        if (state == STATE_PULL) {
                            int paddingTop = -1 * headerHeight + (y - startY)
                                    / 3;
                            headerView.setPadding(0, paddingTop, 0, 10);
                            // Progress is the top padding divided by the header's last measured
                            // height. In pull, a third of the drag stays below headerHeight, so
                            // the padding, and with it this value, stays negative.
                            float f = (float) paddingTop
                                    / headerView.getMeasuredHeight();
                            pageTurningView.setTurningProgress(f);
                        }

                        if (state == STATE_RELEASE) {
                            // Past the threshold the padding grows above 0, adding space above the
                            // header as the finger keeps moving.
                            int paddingTop = (y - startY) / 3 - headerHeight;
                            headerView.setPadding(0, paddingTop, 0, 10);
                        }
                    }
                    break;
                case MotionEvent.ACTION_UP:
                    // On lifting the finger, pull goes back to idle, so updateState runs the done
                    // branch, and release becomes refreshing and the listener is told. A refresh
                    // that is already running is left alone.
                    if (state != STATE_REFRESHING && state != STATE_FOOTER_LOADING) {
                        if (state == STATE_IDLE) {
                            // nothing
                        }

                        if (state == STATE_PULL) { // pull start, but
                                                   // pullup
                                                   // immediately
                            state = STATE_IDLE;
                            updateState();
                        }

                        if (state == STATE_RELEASE) {
                            state = STATE_REFRESHING;
                            updateState();
                            triggerRefresh();
                        }
                    }
                    // Cleared on every up, so the next gesture must pass the top-of-list check
                    // again.
                    pullStarted = false;
                    releaseReached = false;
                    break;
            }
        }
        return super.onTouchEvent(event);
    }

    public void setAdapter(BaseAdapter adapter) {
        onReset();
        super.setAdapter(adapter);
    }

    public void setDelegateOnScrollListener(OnScrollListener listener) {
        delegateScrollListener = listener;
    }

    /**
     * Type 0 means no more data: the footer progress hides and UpdateEmptyTextRunnable is posted.
     * Any other type restores the more text. This only acts when the footer is enabled and has
     * been created.
     */
    public void setHas(int type) {
        if (footerEnabled) {
            // 仅在存在footer情况下才处理setHas，否则不处理
            if (footerTextView == null) {
                return;
            }
            switch (type) {
                case 0:
                    footerProgressBar.setVisibility(View.GONE);
                    int delay = 0;
                    // The delay is 1400 ms in total while a pull refresh is running; otherwise the
                    // runnable is posted with no delay.
                    if (state == STATE_REFRESHING) {
                        // 下拉刷新中则延迟更新底部文字
                        delay = 1200 + 200;
                    }
                    ZhiyuanApplication.getHandler().postDelayed(
                            new UpdateEmptyTextRunnable(this), delay);
                    break;
                default:
                    footerTextView.setText(R.string.pull_to_refresh_more);
                    footerTextView.setVisibility(View.VISIBLE);
                    break;
            }
        }
    }

    public void setImageLoadder(ImageLoader imgLoadder) {
        imageLoader = imgLoadder;
    }

    /**
     * Also enables pulling, since onTouchEvent ignores drags while refreshable is false.
     */
    public void setOnRefreshListener(OnSwipeListener listener) {
        refreshListener = listener;
        refreshable = true;
    }

    /**
     * Shows a refresh without a drag. For type 0 it turns stack-from-bottom on if it was off and
     * then off, so it always ends off, then shows the header at fixed padding with refreshingText
     * or the built-in fallback. Neither branch changes state or starts the page-turning animation.
     */
    public void setRefresh(int type) {
        // 0 header ,其他 footer
        if (type == 0) {//
            if (headerEnabled) {
                if (!isStackFromBottom()) {
                    setStackFromBottom(true);
                }
                setStackFromBottom(false);

                headerView.setPadding(0, 15, 0, 15);
                showTip(TextUtils.isEmpty(refreshingText) ? "正在刷新..."
                        : refreshingText);
            }
        } else { // 提交footer刷转
            if (footerEnabled) {
                footerProgressBar.setVisibility(View.VISIBLE);
            }
        }
    }

    public void setRefreshable(boolean refreshable) {
        this.refreshable = refreshable;
    }

    /**
     * Turns the load-more footer on after construction, adding it the first time, and makes the
     * list listen to its own scrolling so the footer can ask for more.
     */
    public void setLoadMoreEnabled(boolean enabled) {
        // Turning it off only clears the flag, and a footer already added stays in the list. A
        // footer built here shows footerText, which is null unless set from XML.
        footerEnabled = enabled;
        if (enabled && footerView == null) {
            footerView = LayoutInflater.from(getContext()).inflate(
                    R.layout.pull_footer, null);
            footerTextView = (TextView) footerView
                    .findViewById(R.id.footer_more);
            footerTextView.setText(footerText);
            footerBgLayout = ((RelativeLayout) footerView
                    .findViewById(R.id.relativeLayout1));
            footerProgressBar = ((ProgressBar) footerView
                    .findViewById(R.id.footer_progress));
            addFooterView(footerView, null, false);
            setOnScrollListener(this);
        }
    }

    public void setShowLoadingTip(boolean showLoadingTip) {
        this.showLoadingTip = showLoadingTip;
    }

    /**
     * Sets state without calling updateState, so the header is not redrawn until the next touch or
     * state update.
     */
    public void setState(int state) {
        this.state = state;
    }


}
