/*
 * Pull-to-refresh list with a drag-down header and a load-more footer. initAttributes builds the
 * header, hides it with a negative top padding equal to its measured height, and attaches the
 * footer when enabled. onTouchEvent moves the header through the refresh states while the first
 * row is showing, changing its padding as the finger moves, and calls the refresh listener when
 * the header is released far enough. onScrollStateChanged pauses and resumes image loading and
 * asks the load-more listener for data once the last row is visible. Callers end a refresh with
 * onRefreshComplete or one of its aliases, which hides the header again through a posted task.
 */
package com.lorrorex.zhiyuan.view.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.TypedArray;
import android.os.Build;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lesdge.cdgawb.R;
import com.lorrorex.zhiyuan.StyleableAttrs;
import com.lorrorex.zhiyuan.ZhiyuanApplication;
import com.nostra13.universalimageloader.core.ImageLoader;

import org.apache.http.util.TextUtils;

//自定义刷新ListView
public class CustomListView extends ListView
		implements android.widget.AbsListView.OnScrollListener {
	/**
	 * Values for refreshState: PULLING means dragged less than the header height, RELEASED means
	 * dragged at least that far so lifting the finger starts a refresh, REFRESHING means the
	 * header is pinned open.
	 */
	protected static final int STATE_RELEASED = 0;
	protected static final int STATE_PULLING = 1;
	protected static final int STATE_REFRESHING = 2;
	protected static final int STATE_DONE = 3;
	protected static final int STATE_LOADING = 4;
	/**
	 * Shares value 3 with STATE_DONE, so an idle list takes every STATE_DONE branch in
	 * updateHeaderState and onTouchEvent.
	 */
	protected static final int STATE_IDLE = 3;
	private static final String TAG = CustomListView.class.getSimpleName();

	/**
	 * Static, so every instance shares it. The touch handler reads the per-instance value below
	 * so that a pull can only start while this list's first row is showing.
	 */
	public static int scrollPosition = 0;

	/**
	 * Written only in onScrollStateChanged, so it holds the first visible position as of the last
	 * scroll-state change, not the live position.
	 */
	private int ownScrollPosition = 0;
	/**
	 * Gates the pull logic in onTouchEvent, which runs only while this is true;
	 * setOnRefreshListener sets it and setRefreshing can clear it.
	 */
	protected boolean refreshing;
	/**
	 * Set when a drag first reaches STATE_RELEASED and cleared on every ACTION_UP.
	 */
	protected boolean pullReleased;
	/**
	 * True from the first DOWN or MOVE seen while the first row is at position 0 until ACTION_UP;
	 * touchStartY is captured at that same moment.
	 */
	protected boolean pulling;
	/**
	 * Measured header height, used both as the hiding offset and as the pull threshold.
	 */
	protected int headHeight;
	private boolean headerEnabled = true;
	private boolean footerEnabled = false;
	protected OnRefreshListener refreshListener;
	private OnScrollListener delegateScrollListener;
	protected LayoutInflater inflater;
	protected LinearLayout headerView;
	protected RelativeLayout footerBgView;
	protected View footerView;
	protected ProgressBar headProgress;
	protected ProgressBar footerProgress;
	protected TextView footerTextView;
	protected TextView headTipView;
	protected View headBgProgress;

	private String styleHeadValue;
	protected int headWidth;
	PageTurningView pageTurningView;
	protected int touchStartY;
	protected LoadMoreListener loadMoreListener;
	/**
	 * Current pull state, one of the STATE_ constants above.
	 */
	protected int refreshState;
	protected ImageLoader imageLoader;
	private TouchEventListener touchListener;
	private String headText; //下拉刷新头部的文本
	private String refreshText; //正在刷新时头部的文本
	private boolean showLoadingTip = true;

	/**
	 * Read from the third styled attribute; stays null when the list is built without XML
	 * attributes.
	 */
	String footerText;//列表底部文本
	
	/**
	 * No attributes here, so initView falls back to the defaults: header on, footer off.
	 */
	public CustomListView(Context context) {
		super(context);
		initView(context);
	}
	
	public CustomListView(Context context, AttributeSet attrs) {
		super(context, attrs);
		initAttributes(context, attrs);
	}
	
	public CustomListView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		initAttributes(context, attrs);
	}


	/**
	 * When showLoadingTip is false the tip view is left exactly as it was.
	 */
	private void showHeaderTip(String text){
		if(showLoadingTip){
			headTipView.setText(text);
			headTipView.setVisibility(View.VISIBLE);
		}
	}

	private int getSdkInt(){
		// Falls back to 4 if reading the platform version throws.
		int sdkValue = 4;
		try{
			sdkValue = Build.VERSION.SDK_INT;	
		}catch(Exception e){}
		return sdkValue;
	}
	protected void initView(Context context){
		initAttributes(context, null);
	}
	/**
	 * 初始化列表
	 * @param context
	 * @param attrs
	 */
	protected void initAttributes(Context context, AttributeSet attrs){
		if(attrs != null){
			TypedArray arr = context.obtainStyledAttributes(attrs, StyleableAttrs.CustomListView);
			// Attribute indices 0, 1 and 2 are header enabled (default true), footer enabled
			// (default false) and footer text.
			headerEnabled = arr.getBoolean(0, true);
			footerEnabled = arr.getBoolean(1, false);
			footerText = arr.getString(2);
			arr.recycle();
		}
		inflater = LayoutInflater.from(context);
		if(headerEnabled){
			initHeaderView(inflater);
			// The header is not laid out yet, so it has to be measured by hand before its size can
			// be read.
			measureView(headerView);
			headHeight = headerView.getMeasuredHeight();
			headWidth = headerView.getMeasuredWidth();

			// A negative top padding equal to the height moves the content fully out of view, e.g.
			// a 60px header gets a padding of -60; onTouchEvent later raises this value as the
			// finger moves.
			headerView.setPadding(0, -1 * headHeight, 0, 0);
			headerView.invalidate();

			// The three-argument overload makes the header non-selectable and does not go through
			// the addHeaderView override below.
			addHeaderView(headerView, null, false);
		}
		//添加底部区域
		footerView = LayoutInflater.from(context).inflate(R.layout.pull_footer, null);
		footerTextView = (TextView)footerView.findViewById(R.id.footer_more);
		footerTextView.setText(footerText);
		footerBgView = (RelativeLayout) footerView.findViewById(R.id.relativeLayout1);
		footerProgress = (ProgressBar)footerView.findViewById(R.id.footer_progress);
		// The footer view is always inflated, even when it is not attached, so the footer setters
		// can still reach it.
		setNeedFooter(footerEnabled);
		// With both header and footer disabled, onScroll and onScrollStateChanged are never
		// registered, so load-more and image-loader pausing do not run.
		if(headerEnabled || footerEnabled){
			setOnScrollListener(this);
		}
		// Starts idle with pull handling off until setOnRefreshListener or setRefreshing turns it
		// on.
		refreshState = STATE_IDLE;
		refreshing = false;
	}

	/**
	 * Subclasses that override this must still set headerView, headProgress, headTipView and
	 * pageTurningView, because updateHeaderState, setRefreshing and onTouchEvent use them
	 * directly.
	 */
	protected void initHeaderView(LayoutInflater inflater){
		headerView = (LinearLayout) inflater.inflate(R.layout.pull_head_listview,null);
		headProgress = (ProgressBar) headerView.findViewById(R.id.head_progressBar);
		headTipView = (TextView) headerView.findViewById(R.id.head_tipsTextView);
		headBgProgress = headerView.findViewById(R.id.head_bg_progress);
		pageTurningView = (PageTurningView) headerView.findViewById(R.id.page_turning_view);
	}

	/**
	 * Gives the view its natural size before layout: the width spec comes from an unspecified
	 * parent spec of 0, and the height is exact only when the layout params give a positive
	 * height, otherwise unspecified.
	 */
	protected void measureView(View child) {
		ViewGroup.LayoutParams p = child.getLayoutParams();
		if (p == null) {
			p = new ViewGroup.LayoutParams(
					ViewGroup.LayoutParams.FILL_PARENT,
					ViewGroup.LayoutParams.WRAP_CONTENT);
		}
		int childWidthSpec = ViewGroup.getChildMeasureSpec(0, 0+0, p.width);
		int lpHeight = p.height;
		int childHeightSpec;
		if (lpHeight > 0) {
			childHeightSpec = MeasureSpec.makeMeasureSpec(lpHeight,MeasureSpec.EXACTLY);
		} else {
			childHeightSpec = MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);
		}
		child.measure(childWidthSpec, childHeightSpec);
	}

	public void setLoadMoreListener(LoadMoreListener l){
		loadMoreListener = l;
	}

	/**
	 * 设置列表底部的文本
	 * @param text
	 */
	public void setFooterText(String text){
		// Hides the progress bar now and also posts FooterHideTask to run one second later.
		hideFooterProgress();
		if(footerTextView != null)
			footerTextView.setText(text);
	}
	/**
	 * 设置刷新文本
	 * @param headText
	 * @param refreshText
	 */
	public void setRefreshTexts(String headText, String refreshText){
		this.headText = headText;
		this.refreshText = refreshText;
	}
	/**
	 *
	 * @param refreshing 是否在刷新
	 * @param headText 开始刷新时的文本
	 * @param refreshText 刷新后的文本
	 */
	public void setRefreshing(boolean refreshing, String headText, String refreshText){
		// When the header is disabled, only the flag changes. Clearing the flag also stops
		// onTouchEvent from handling pulls.
		this.refreshing = refreshing;
		if(headerEnabled){
			if(this.refreshing){
				this.headText = headText;
				headProgress.setVisibility(View.VISIBLE);
				setFooterTextToPullMore();
			}else{
				// On stop, the header text is replaced by the second text argument, and the header
				// is redrawn for whatever refreshState currently holds.
				this.headText = refreshText;
				headProgress.setVisibility(View.GONE);
				onHeaderReset();
				updateHeaderState();
			}
		}
	}

	/**
	 * Exceptions from the one-argument ListView.addHeaderView are printed and swallowed, so a
	 * failed add leaves the list without that header.
	 */
	@Override
	public void addHeaderView(View v) {
		try {
			super.addHeaderView(v);
		} catch (Exception e) {
			e.printStackTrace();
		}

	}

	protected void updateHeaderState() {
		// TextUtils.isEmpty is true for null or empty text, so a missing headText falls back to
		// this default.
		String loadingText = "正在加载";
		switch(refreshState){
		case STATE_RELEASED:
			showHeaderTip(TextUtils.isEmpty(headText) ? loadingText : headText);
			break;
		case STATE_PULLING:
			showHeaderTip(TextUtils.isEmpty(headText) ? loadingText : headText);
			break;
		case STATE_REFRESHING:
			// A fixed padding of 15 above and below pins the whole header open while the
			// page-turning animation runs.
			headerView.setPadding(0, 15, 0, 15);
			pageTurningView.startTurning();
			showHeaderTip(TextUtils.isEmpty(headText) ? loadingText : headText);
			break;
		case STATE_DONE:
			if(headerView != null){
				// The reset is posted with zero delay, so it runs on a later pass of the handler
				// rather than inside this call. STATE_LOADING has no case and leaves the header
				// unchanged.
				ZhiyuanApplication.getHandler().postDelayed(new HeaderResetTask(this), 0);
			}
			break;
		}
	}
	/** 设置脚部文本
	 * @param resId
	 */
	public void setFooterTextRes(int resId){
		hideFooterProgress();
		if(footerTextView != null)
			footerTextView.setText(resId);
	}
	/** 设置是否在刷新头部
	 * @param headerEnabled
	 */
	public void setHeaderEnabled(boolean headerEnabled) {
		// Only changes the flag; a header already added at construction stays attached, but
		// onTouchEvent, setRefreshing and setRefresh check this flag.
		this.headerEnabled = headerEnabled;
	}
	/** 隐藏脚部背景
	 */
	@SuppressLint("NewApi")
	public void clearFooterBackground(){
		if(footerBgView != null && footerView != null){
			try{
				// Below API 16 the older setBackgroundDrawable is used. If either call throws,
				// setBackgroundResource(0) removes the backgrounds instead.
				if(getSdkInt() < 16){
					footerBgView.setBackgroundDrawable(null);
					footerView.setBackgroundDrawable(null);
				}else{
					footerBgView.setBackground(null);
					footerView.setBackground(null);
				}
			}catch(Exception e){
				footerBgView.setBackgroundResource(0);
				footerView.setBackgroundResource(0);
			}
		}
	}
	/** 设置脚部是否可见
	 * @param visibility
	 */
	public void setFooterVisible(boolean visibility){
		if(footerView == null){
			return;
		}
		// Toggles visibility only; the footer stays attached to the list.
		if(visibility){
			footerView.setVisibility(View.VISIBLE);
		}else{
			footerView.setVisibility(View.GONE);
		}
	}
	/**设置脚部文本展示内容：下拉刷新
	 */
	public void setFooterTextToPullMore(){
		hideFooterProgress();
		if(footerTextView != null)
			footerTextView.setText(R.string.pull_to_refresh_more);
	}
	/**隐藏脚部进度
	 */
	protected void hideFooterProgress(){
		// Each call posts its own task, so repeated calls queue several delayed hides.
		ZhiyuanApplication.getHandler().postDelayed(new FooterHideTask(this), 1000);

		if(footerProgress != null)
			footerProgress.setVisibility(View.GONE);
	}
	/**通知刷新监听器
	 */
	protected void notifyRefreshListener(){
		if(refreshListener != null){
			// Reached from ACTION_UP when a drag is released in STATE_RELEASED.
			refreshListener.onRefresh(this);
		}
	}
	/**头部重置回调，默认为空
	 */
	protected void onHeaderReset(){
	}
	/**获取底部背景视图
	 * @return
	 */
	public View getFooterBgView(){
		return footerBgView;
	}
	/**获取底部整个视图
	 * @return
	 */
	public View getFooterLayoutView(){
		return footerView;
	}
	/**获取底部文本视图
	 * @return
	 */
	public TextView getFooterView(){
		return footerTextView;
	}
	/**显示底部提示：正在加载
	 */
	public void showFooterLoading(){
		if(footerView != null){
			footerView.setVisibility(View.VISIBLE);
			// Assumes footerTextView is non-null whenever footerView is, which initAttributes sets
			// up.
			footerTextView.setText(R.string.loading);
		}
	}


	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
	}

	
	@Override
	public void onScroll(AbsListView view, int firstVisibleItem,
			int visibleItemCount, int totalItemCount) {
		if(delegateScrollListener != null){
			delegateScrollListener.onScroll(view, firstVisibleItem, visibleItemCount, totalItemCount);
		}
	}
	@Override
	public void onScrollStateChanged(AbsListView view, int firstVisibleItem) {
		// The second parameter carries the scroll state and is matched against the SCROLL_STATE_
		// constants.
		switch (firstVisibleItem) {
		case OnScrollListener.SCROLL_STATE_IDLE:
			// 设置imageloader状态
			if (imageLoader != null)
				imageLoader.resume();
			// 判断有无更多
			if (loadMoreListener != null) {
				if (!loadMoreListener.hasMore()) {
					setHas(0);
				}
			}
			break;
		case OnScrollListener.SCROLL_STATE_FLING:
			// 设置imageloader状态
			if (imageLoader != null)
				imageLoader.pause();
			break;
		case OnScrollListener.SCROLL_STATE_TOUCH_SCROLL:
			// 设置imageloader状态
			if (imageLoader != null)
				imageLoader.pause();
			break;
		default:
			break;
		}
		// getCount includes the header and footer views, so when the footer is attached the last
		// position is the footer itself. This check runs on every scroll-state change, not only on
		// idle.
		if (refreshState != STATE_PULLING) {
			if (view.getLastVisiblePosition() == view.getCount() - 1) {
				if (loadMoreListener != null && loadMoreListener.hasMore()) {
					loadMoreListener.loadMore();
					showFooterLoading();
				}
			}
		}

		// 记录当前显示的位置
		scrollPosition = view.getFirstVisiblePosition();
		// The static copy is shared by all instances, while the instance copy is the one the touch
		// logic reads.
		ownScrollPosition = scrollPosition;
		if (delegateScrollListener != null) {
			// The delegate is called after the list's own handling for that state.
			delegateScrollListener.onScrollStateChanged(view,
					firstVisibleItem);
		}

	}
	
	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		// The touch listener sees every event before the pull logic but cannot consume it; the
		// method always returns the ListView result, so normal scrolling continues.
		if(touchListener != null){
			touchListener.handleTouch(ev);
		}
		if(!headerEnabled)
		return super.onTouchEvent(ev);
		if(refreshing == false)
			return super.onTouchEvent(ev);
		switch(ev.getAction()){
		case MotionEvent.ACTION_DOWN:
			// A pull can only begin while the first visible position is 0.
			if(ownScrollPosition == 0 && pulling == false){
				pulling=true;
				touchStartY = (int) ev.getY();
			}
			break;
		case MotionEvent.ACTION_UP:
			// A drag that ends short of the threshold (PULLING) hides the header again, while one
			// that ends in RELEASED starts a refresh. Each branch moves to another state, so at
			// most one of them runs.
			if(refreshState != STATE_REFRESHING && refreshState != STATE_LOADING){
				if(refreshState == STATE_DONE){
					
				}
				if(refreshState == STATE_PULLING){
					refreshState = STATE_DONE;
					updateHeaderState();
				}
				if(refreshState == STATE_RELEASED){
					refreshState = STATE_REFRESHING;
					updateHeaderState();
					//通知刷新监听器
					notifyRefreshListener();
				}
			}
			pulling = false;
			pullReleased = false;
			break;
		case MotionEvent.ACTION_MOVE:
			// The finger distance is divided by 3, so the finger must travel three times the
			// header height to reach RELEASED. For example, with headHeight 60 a 150px drag gives
			// 50 (still PULLING) and a 180px drag gives 60 (RELEASED).
			int y=(int)ev.getY();
			// This catches gestures whose DOWN came before the list reached the top.
			if (pulling == false && ownScrollPosition == 0){
				pulling = true;
				touchStartY = y;
			}
			if(refreshState != STATE_REFRESHING && pulling && refreshState != STATE_LOADING){
				if(refreshState == STATE_RELEASED){
					// Keeps the list pinned to the first row while the header is being dragged.
					setSelection(0);
					if(((y-touchStartY)/3) < headHeight && (y - touchStartY) > 0){
						refreshState = STATE_PULLING;
						updateHeaderState();
					}
					else if((y - touchStartY) <= 0){
						refreshState = STATE_DONE;
						updateHeaderState();
					}
				}
				if(refreshState == STATE_PULLING){
					setSelection(0);
					if(((y-touchStartY)/3) >= headHeight){
						refreshState = STATE_RELEASED;
						pullReleased = true;
						updateHeaderState();
					}else if((y - touchStartY) <= 0){
						refreshState = STATE_DONE;
						updateHeaderState();
					}
				}
				// The checks run one after another, so a single MOVE can go from DONE to PULLING
				// and then update the padding in the block below.
				if(refreshState == STATE_DONE){
					if((y - touchStartY) > 0){
						refreshState = STATE_PULLING;
						updateHeaderState();
					}
				}
				if(refreshState == STATE_PULLING){
					// While pulling, the top padding rises from -headHeight toward 0. For example,
					// with headHeight 60 and a 90px drag, toScroll is -60+30 = -30, and that is
					// divided by the current measured height to give the turning progress.
					int toScroll = (-1 * headHeight) + ((y-touchStartY)/3);
					headerView.setPadding(0, toScroll, 0, 10);
					float degree = toScroll/(float)headerView.getMeasuredHeight();
					pageTurningView.setTurningProgress(degree);
				}
				if(refreshState == STATE_RELEASED){
					// Past the threshold the padding grows above 0. For example, a 240px drag with
					// headHeight 60 gives 80-60 = 20px of extra space.
					int toScroll = ((y-touchStartY)/3) - headHeight;
					headerView.setPadding(0, toScroll, 0, 10);
				}
			}
			break;
		}
		return super.onTouchEvent(ev);
	}
	
	/**
	 * This overloads, and does not override, ListView.setAdapter(ListAdapter), so it only runs
	 * when the argument's static type is BaseAdapter.
	 */
	public void setAdapter(BaseAdapter adapter) {
		onHeaderReset();
		super.setAdapter(adapter);
	}
	/**设置委托的滚动监听器
	 * @param l
	 */
	public void setDelegateOnScrollListener(OnScrollListener l){
		delegateScrollListener = l;
	}
	/**设置脚部视图，显示更多提示文本
	 * @param state
	 */
	public void setHas(int state){
		// Does nothing unless the footer was enabled at construction.
		if(!footerEnabled || footerTextView == null){
			return;
		}
		switch(state){
		case 0:
			footerProgress.setVisibility(View.GONE);
			// While a refresh is showing, the footer update is held back 1400ms; otherwise it is
			// posted at once.
			final int delay = refreshState == STATE_REFRESHING ? 1400 : 0;
			ZhiyuanApplication.getHandler().postDelayed(new HasFooterTask(this), delay);
			break;
		case 1:
		default:
			footerTextView.setText(R.string.pull_to_refresh_more);
			footerTextView.setVisibility(View.VISIBLE);
			break;
		}
	}

	public void setImageLoadder(ImageLoader il){
		// Without an image loader, the pause and resume in onScrollStateChanged are skipped.
		imageLoader = il;
	}
	
	public void setNeedFooter(boolean flag){
		// Removing before adding means repeated calls never attach the footer twice.
		if(flag){
			removeFooterView(footerView);
			addFooterView(footerView, null, false);
		}else{
			removeFooterView(footerView);
		}
	}
	/**设置刷新监听器
	 * @param listener
	 */
	public void setOnRefreshListener(OnRefreshListener listener){
		refreshListener = listener;
		// Also turns on the pull handling in onTouchEvent by setting the refreshing flag.
		refreshing = true;
	}

	public void setRefresh(int flag){
		if(flag == 0){
			// Flag 0 opens the header in its refreshing position; any other flag shows the footer
			// progress. Neither branch changes refreshState.
			if(headerEnabled){
				if(!isStackFromBottom()){
					setStackFromBottom( true );
				}
				// Stack-from-bottom always ends up off. When it was already off, it is switched on
				// and back off first, and each real change makes the list lay itself out again.
				setStackFromBottom( false );

				headerView.setPadding(0, 15, 0, 15);
				showHeaderTip(TextUtils.isEmpty(refreshText) ? "正在刷新..." : refreshText);

			}
		}else{
			if(footerEnabled){
				footerProgress.setVisibility(View.VISIBLE);
			}
		}
	}

	/**设置是否在列表顶部标题提示栏显示加载进度条
	 * @param showLoading
	 */
	public void setShowLoadingTip(boolean showLoading){
		// Affects only later calls to showHeaderTip.
		showLoadingTip = showLoading;
	}
	/**设置触摸监听器
	 * @param listener
	 */
	public void setonTouchEvent(TouchEventListener listener){
		touchListener = listener;
	}

	/**刷新结束：头部回到隐藏位置
	 */
	public void onRefreshComplete(){
		// STATE_DONE makes updateHeaderState post HeaderResetTask, which hides the header.
		refreshState = STATE_DONE;
		updateHeaderState();
	}

	/**
	 * Same as onRefreshComplete, as are completeRefresh and finishRefresh.
	 */
	public void stopRefresh(){
		onRefreshComplete();
	}

	public void completeRefresh(){
		onRefreshComplete();
	}

	public void finishRefresh(){
		onRefreshComplete();
	}

	public void setLoadMoreState(boolean refreshing, String headText, String refreshText){
		// Same as setRefreshing.
		setRefreshing(refreshing, headText, refreshText);
	}

	public void setLoadingAndEmptyText(String headText, String refreshText){
		// Same as setRefreshTexts, as is setPullLabels.
		setRefreshTexts(headText, refreshText);
	}

	public void setPullLabels(String headText, String refreshText){
		setRefreshTexts(headText, refreshText);
	}

	/**把列表置回空闲状态：头部隐藏
	 */
	public void init(){
		// Hides the header with the same offset used at construction. The page-turning view and
		// the refreshing flag are left untouched.
		refreshState = STATE_IDLE;
		if(headerView != null){
			headerView.setPadding(0, -1 * headHeight, 0, 0);
		}
	}

}
