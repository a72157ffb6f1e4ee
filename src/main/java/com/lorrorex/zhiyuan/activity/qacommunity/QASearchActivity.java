/*
 * Searches questions and shows the hits in a pull-to-refresh list. The listeners built here call
 * searchKeyword, which sends the formatted keyword to the shared QASearchModel singleton. The
 * model answers through LoadDataCompletedEvent or LoadDataErrorEvent, and only events carrying
 * this screen's key are handled, either filling the QuestionsAdapter or showing the empty view.
 * Nothing loads before the first search, and a published post closes the screen.
 */
package com.lorrorex.zhiyuan.activity.qacommunity;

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
import com.lorrorex.zhiyuan.adapter.qa.QuestionsAdapter;
import com.lorrorex.zhiyuan.bean.PublishPostEvent;
import com.lorrorex.zhiyuan.model.PostListModel;
import com.lorrorex.zhiyuan.model.QASearchModel;
import com.lorrorex.zhiyuan.model.base.LoadDataCompletedEvent;
import com.lorrorex.zhiyuan.model.base.LoadDataErrorEvent;
import com.lorrorex.zhiyuan.model.base.ModelBase;
import com.lorrorex.zhiyuan.model.contact.Post;
import com.lorrorex.zhiyuan.model.contact.PostListData;
import com.lorrorex.zhiyuan.util.StringUtil;
import com.lorrorex.zhiyuan.view.AppNavigator;
import com.lorrorex.zhiyuan.view.error.ErrorType;
import com.lorrorex.zhiyuan.view.widget.EditTextWithDel;

public class QASearchActivity extends RefreshLoadMoreListActivity<PostListData> {

	EditTextWithDel searchInput;
	View toTopButton;
	protected QuestionsAdapter adapter;
	private TextView askQuestionButton;
	private String keyword;
	private TextView.OnEditorActionListener editorActionListener = new SearchEditorActionListener(this);

	private View.OnClickListener clickListener = new SearchClickListener(this);

	/**
	 * Shows the list and a Loading overlay together; the overlay stays until an event for this key
	 * replaces it. The raw keyword is kept here, while the model gets the StringUtil-formatted
	 * one.
	 */
	void searchKeyword(String keyword) {
		this.keyword = keyword;
		QASearchModel searchModel = (QASearchModel) getModel();
		searchModel.loadData(StringUtil.formatKeyword(keyword));
		listView.setVisibility(View.VISIBLE);
		askQuestionButton.setVisibility(View.GONE);
		showError(ErrorType.Loading);
	}

	/**
	 * Closes the keyboard before a search starts, so the results are not covered.
	 */
	void prepareSearch() {
		hideKeyboard();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// initViews must run after super.onCreate because it uses listView, which this class never
		// assigns itself.
		super.onCreate(savedInstanceState);
		initViews();
	}

	private void initViews() {
		searchInput = (EditTextWithDel) findViewById(R.id.search_bar_input);
		searchInput.setOnEditorActionListener(editorActionListener);

		findViewById(R.id.cancel_button).setOnClickListener(clickListener);
		askQuestionButton = (TextView) findViewById(R.id.ask_question);
		askQuestionButton.setOnClickListener(clickListener);
		listView.setVisibility(View.GONE);
		askQuestionButton.setVisibility(View.GONE);
		toTopButton = findViewById(R.id.to_top_btn);
		toTopButton.setOnClickListener(clickListener);

		searchInput.setOnClickListener(new SearchWordsAddListener(this));
		hideError();
	};

	@Override
	protected void setupEmptyView(ViewGroup parentLayout, android.view.ViewGroup.LayoutParams mLayoutParams) {
		super.setupEmptyView(parentLayout, mLayoutParams);
		// Replaces the generic empty-data image and tip with the search-specific ones for this
		// screen's empty view.
		errorType.setEmptyDataImageResId(R.drawable.communitypage_search_empty_status);
		errorType.setEmptyDataResId(R.string.qa_no_result_tip);
	};

	/**
	 * 判断触摸点是否落在当前获得焦点的输入框之外
	 * 
	 * @param root
	 *            当前获得焦点的视图
	 * @param event
	 *            MotionEvent
	 */
	public boolean isTouchOutsideEditText(View root, MotionEvent event) {
		// Returns false when nothing has focus or the focused view is not an EditText, so the
		// keyboard is left alone. The bounds test is strict. For a field at (10, 100) sized 200 by
		// 50, the bounds are l=10, t=100, r=210 and b=150. A touch at (50, 120) is inside and
		// gives false, while a touch at exactly x=10 counts as outside.
		if (root == null || !(root instanceof EditText)) {
			return false;
		}
		final int[] rect = new int[] { 0, 0 };
		root.getLocationInWindow(rect);
		final int l = rect[0], t = rect[1], b = t + root.getHeight(), r = l + root.getWidth();
		return !(event.getX() > l && event.getX() < r && event.getY() > t && event.getY() < b);
	}

	@Override
	public boolean dispatchTouchEvent(MotionEvent event) {
		// Only the finger lift is tested, so a drag that starts in the field and ends outside it
		// also hides the keyboard; the event is dispatched normally in both branches.
		if (event.getAction() == MotionEvent.ACTION_UP && isTouchOutsideEditText(getCurrentFocus(), event)) {
			hideKeyboard();
			return super.dispatchTouchEvent(event);
		}
		return super.dispatchTouchEvent(event);
	}

	/**
	 * Left empty, so only searchKeyword starts a load.
	 */
	@Override
	protected void reloadData() {}

	@Override
	protected int getLayoutId() {
		return R.layout.activity_qa_search;
	}

	@Override
	public void onBackPressed() {
		super.onBackPressed();
		overridePendingTransition(R.anim.slide_alpha_in, R.anim.slide_alpha_out);
	}

	public void onEvent(PublishPostEvent event) {
		if (event != null && event.post != null) {
			finish();
		}
	}

	@Override
	public void onEvent(LoadDataCompletedEvent event) {
		// The key check matters because QASearchModel is a singleton whose events can belong to
		// another listener. setHas gets 1 when the model reports more pages and 0 otherwise.
		if (event != null && event.getEventKey() != null && event.getEventKey().equals(getEventKey())) {
			if (listView != null) {
				switch (event.getType()) {
				case Refresh:
					listView.onRefreshComplete();
					listView.setHas(getModel().hasMore() ? 1 : 0);
					break;
				case LoadMore:
					listView.setHas(getModel().hasMore() ? 1 : 0);
					break;
				default:
					break;
				}
			}
			PostListData question = ((PostListModel) getModel()).getResult();
			// A null result, a null post list or zero hits all lead to the NoData3 view, and the
			// adapter then keeps its previous items untouched.
			if (question != null && question.posts != null && question.posts.size() > 0) {
				hideError();
				adapter.setItems(question.posts);
			} else {
				showError(ErrorType.NoData3);
			}
		}
	}

	@Override
	public void onEvent(LoadDataErrorEvent event) {
		// Errors for other keys are dropped before the base class sees them.
		if (event != null && event.getEventKey() != null && event.getEventKey().equals(getEventKey())) {
			super.onEvent(event);
		}
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		Post question = (Post) (parent.getAdapter().getItem(position));
		if (question != null) {
			AppNavigator.openQuestionDetail(this, question);
		}
	}

	@Override
	protected int getListViewId() {
		return R.id.quesion_search_list_listview;
	}

	@Override
	protected BaseAdapter getAdapter() {
		return adapter;
	}

	@Override
	protected void initAdapter() {
		adapter = new QuestionsAdapter(this);
		listView.setAdapter(adapter);
		listView.setDelegateOnScrollListener(new SearchScrollListener(this));
	}

	@Override
	protected ModelBase<PostListData> getModel() {
		return QASearchModel.getInstance();
	}

	@Override
	protected void initModel() {
		// Binds the singleton's events to this screen's key, which getEventKey also returns.
		QASearchModel.getInstance().setEventKey(getEventKey());
	}

	@Override
	protected boolean isCacheEnabled() {
		return false;
	}

	/**
	 * Nothing loads before the first search.
	 */
	@Override
	protected boolean shouldAutoRefresh() {
		return false;
	}

	@Override
	protected String getEventKey() {
		// The key is the constant class name, the same for every instance of this screen.
		return QASearchActivity.class.getSimpleName();
	}

}
