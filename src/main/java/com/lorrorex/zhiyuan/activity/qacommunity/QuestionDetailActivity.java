/*
 * Shows one question with its answers and lets the user answer, sort, report or remove it. The
 * question is read from GlobalData's selected post in onCreate and cleared there in onDestroy. The
 * shared QAQuestionDetailModel singleton is given this post's id and an id-bearing event key, and
 * its completed and error events drive the adapter, loading view and error views. The input box,
 * dim backdrop and back-to-top button share visibility rules: opening the box hides the button,
 * and closing it restores the button only while its tag is "true".
 */
package com.lorrorex.zhiyuan.activity.qacommunity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.BaseAdapter;

import com.lesdge.cdgawb.R;
import com.lorrorex.zhiyuan.ZhiyuanApplication;
import com.lorrorex.zhiyuan.activity.base.RefreshLoadMoreListActivity;
import com.lorrorex.zhiyuan.adapter.loveshare.PostCommentAdapter;
import com.lorrorex.zhiyuan.bean.DeletePostCommentEvent;
import com.lorrorex.zhiyuan.bean.DeletePostEvent;
import com.lorrorex.zhiyuan.bean.PostSendSuccessEvent;
import com.lorrorex.zhiyuan.bean.UpdatePostCommentEvent;
import com.lorrorex.zhiyuan.model.GlobalData;
import com.lorrorex.zhiyuan.model.QAQuestionDetailModel;
import com.lorrorex.zhiyuan.model.SignInUser;
import com.lorrorex.zhiyuan.model.base.LoadDataCompletedEvent;
import com.lorrorex.zhiyuan.model.base.LoadDataErrorEvent;
import com.lorrorex.zhiyuan.model.base.ModelBase;
import com.lorrorex.zhiyuan.model.contact.Post;
import com.lorrorex.zhiyuan.model.contact.PostCommentData;
import com.lorrorex.zhiyuan.model.contact.PostCommentInfo;
import com.lorrorex.zhiyuan.model.contact.PostReplyInfo;
import com.lorrorex.zhiyuan.response.CommonResponseHandler;
import com.lorrorex.zhiyuan.util.AppLifecycleUtil;
import com.lorrorex.zhiyuan.util.DialogHelper;
import com.lorrorex.zhiyuan.util.NetworkUtil;
import com.lorrorex.zhiyuan.util.ToastManager;
import com.lorrorex.zhiyuan.util.ToastType;
import com.lorrorex.zhiyuan.view.AppNavigator;
import com.lorrorex.zhiyuan.view.error.ErrorType;
import com.lorrorex.zhiyuan.view.loveshare.InputBoxCallback;
import com.lorrorex.zhiyuan.view.loveshare.IntentLauncher;
import com.lorrorex.zhiyuan.view.loveshare.LoveShareInputBoxView;
import com.lorrorex.zhiyuan.view.qacommunity.PostActionCallback;
import com.lorrorex.zhiyuan.view.qacommunity.PostCommentCallback;
import com.lorrorex.zhiyuan.view.qacommunity.PostSelectedListener;
import com.lorrorex.zhiyuan.view.widget.HeadBar;

import de.greenrobot.event.EventBus;

public class QuestionDetailActivity extends RefreshLoadMoreListActivity<PostCommentData> implements View.OnClickListener, InputBoxCallback,
		PostCommentCallback, PostActionCallback {

	/**
	 * Read from GlobalData before super.onCreate; it may be null, which getEventKey and
	 * contactOwner allow for.
	 */
	Post question;

	private HeadBar headBar;
	PostCommentAdapter answerAdapter;
	View toTopButton;
	private View loadingView;

	private PostCommentData commentData;
	private View answerContainer;

	LoveShareInputBoxView inputBox;
	View dimView;

	private PostSelectedListener answerActionCallback = new QuestionDeleteCallbackImpl(this);

	IntentLauncher photoAlbumListener = new QuestionPhotoAlbumListener(this);

	/**
	 * Shows the loading view, which stays until a completed or error event for this key hides it.
	 * The same sort type goes to both the model and the adapter before reloading, so they agree on
	 * the order.
	 */
	final void sortAnswers(int type) {
		loadingView.setVisibility(View.VISIBLE);
		QAQuestionDetailModel.getInstance().setSortType(type);
		answerAdapter.setSortType(type);
		reloadData();
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if (inputBox != null) {
			inputBox.onActivityResult(this, requestCode, resultCode, data);
		}
	}

	private void initViews() {
		answerContainer = findViewById(R.id.i_answer_cotainer_content);
		inputBox = (LoveShareInputBoxView) findViewById(R.id.answer_detail_input_box);
		inputBox.setIPhotoAlbumListener(photoAlbumListener);
		inputBox.setData(question);
		inputBox.setInputViewOnClickListener(this);
		dimView = findViewById(R.id.answer_detail_bg_dim);
		dimView.setOnClickListener(new QuestionDetailDimClickListener(this));

		findViewById(R.id.i_answer).setOnClickListener(this);
		headBar = (HeadBar) findViewById(R.id.question_detail_headbar);
		if (question != null) {
			headBar.setRightButtonType(6);
		}
		headBar.setOnHeadBarClickListener(new QuestionDetailTopBarListener(this));
		toTopButton = findViewById(R.id.to_top_btn);
		toTopButton.setOnClickListener(this);
		listView.setDelegateOnScrollListener(new QuestionDetailScrollListener(this));

		loadingView = findViewById(R.id.answer_loading_view_container);
		loadingView.setOnClickListener(new QuestionDetailClickListener(this));
	}

	final void reportPost() {
		// Without network only an error toast appears and nothing is sent. Otherwise the report
		// toast shows as soon as the request starts, not when it succeeds.
		if (!NetworkUtil.isNetworkAvailable(this)) {
			ToastManager.getInstance().showToast(this, R.string.no_internet_available, ToastType.ERROR);
		} else {
			ToastManager.getInstance().showToast(this, R.string.coffeehouse_report_toast_text, ToastType.ATTENTION);
			AppLifecycleUtil.reportPost(this, question.getPostID(), new QuestionDetailEmptyCallback(this));
		}
	}

	final void favoritePost() {
		// As in reportPost, nothing is sent without network; otherwise AppLifecycleUtil.deletePost
		// runs for this post id and QuestionDeleteCallback gets the outcome.
		if (!NetworkUtil.isNetworkAvailable(this)) {
			ToastManager.getInstance().showToast(this, R.string.no_internet_available, ToastType.ERROR);
		} else {
			AppLifecycleUtil.deletePost(this, question.getPostID(), new QuestionDeleteCallback(this));
		}
	}

	final void contactOwner() {
		// A null question does nothing, and a signed-out user is sent to login instead. Otherwise
		// the dialog is built for the question owner, with QuestionMoreMenuListener handling the
		// choice.
		if (question != null) {
			if (!SignInUser.getInstance().isSignIn()) {
				AppNavigator.openLogin(this);
			} else {
				DialogHelper.showReportDeleteDialog(this, true, question.owner, new QuestionMoreMenuListener(this));
			}
		}
	}

	@Override
	public void onPostAction(int action, Post post, PostCommentInfo comment, PostReplyInfo reply) {
		// Action 4 logs AnswerLike or AnswerUnlike according to comment.praised, and action 3
		// opens the answer detail. Other actions and a null comment are ignored.
		if (action == 4) {
			if (comment != null) {
				if (comment.praised) {
					ZhiyuanApplication.getAnalytics().onEvent("AnswerLike");
				} else {
					ZhiyuanApplication.getAnalytics().onEvent("AnswerUnlike");
				}
			}
		} else if (action == 3) {
			if (comment != null) {
				AppNavigator.openAnswerDetail(this, comment);
				ZhiyuanApplication.getAnalytics().onEvent("Answer");
			}
		}
	}

	@Override
	protected int getLayoutId() {
		return R.layout.activity_qa_question_detail;
	}

	@Override
	public void onBackPressed() {
		// While the input box is open, the back key only closes the box and the dim backdrop; the
		// screen itself closes on a back press with the box hidden.
		if (inputBox != null && inputBox.getVisibility() == View.VISIBLE) {
			dimView.setVisibility(View.GONE);
			inputBox.setVisibility(View.GONE);
			inputBox.prepareSendAndScroll();
			// 唤出返回顶部按钮
			if (toTopButton != null && toTopButton.getTag() != null && toTopButton.getTag().equals("true")) {
				toTopButton.setVisibility(View.VISIBLE);
			}
		} else {
			super.onBackPressed();
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.i_answer:
			inputBox.setVisibility(View.VISIBLE);
			inputBox.showKeyboard();
			answerContainer.setVisibility(View.GONE);

			// 隐藏返回顶部btn
			if (toTopButton != null && toTopButton.getTag() != null && toTopButton.getTag().equals("true")) {
				toTopButton.setVisibility(View.GONE);
			}
			break;
		case R.id.to_top_btn:
			toTopButton.setVisibility(View.GONE);
			// Tag "false" keeps the button from coming back when the input box closes. The scroll
			// is posted to the list's queue so it runs after this click has been handled.
			toTopButton.setTag("false");
			listView.post(new QuestionScrollToTopRunnable(this));
			ZhiyuanApplication.getAnalytics().onEvent("QuestionBackToTop");
			break;
		default:
			break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// Must come before super.onCreate, because initModel and getEventKey read question and may
		// be called from the base class's onCreate.
		question = GlobalData.getInstance().getSelectedPost();
		super.onCreate(savedInstanceState);
		initViews();
	}

	@Override
	protected void onDestroy() {
		GlobalData.getInstance().setSelectedPost(null);
		super.onDestroy();
	}

	public void onEvent(DeletePostCommentEvent event) {
		answerAdapter.removeComment(event.commentInfo);
	}

	public void onEvent(PostSendSuccessEvent event) {
		if (event != null && event.postCommentInfo != null) {
			// Closes and empties the input box, then defers the list update to
			// QuestionPostSuccessRunnable on the application handler; events without a comment are
			// ignored.
			dimView.setVisibility(View.GONE);
			inputBox.prepareSendAndScroll();
			inputBox.setVisibility(View.GONE);
			inputBox.clearInput();
			ZhiyuanApplication.getHandler().post(new QuestionPostSuccessRunnable(this, event));
			// 显示回到顶部button
			if (toTopButton != null && toTopButton.getTag() != null && toTopButton.getTag().equals("true")) {
				toTopButton.setVisibility(View.VISIBLE);
			}
		}
	}

	public void onEvent(UpdatePostCommentEvent event) {
		if (event != null && event.commentInfo != null) {
			answerAdapter.updateComment(event.commentInfo);
		}
	}

	@Override
	public void onEvent(LoadDataCompletedEvent event) {
		// Any matching completion hides the loading view. LoadMore also resets the has-more flag
		// to 1 or 0, while Refresh only ends the pull animation.
		if (event != null && getEventKey().equals(event.getEventKey())) {
			loadingView.setVisibility(View.GONE);
			switch (event.getType()) {
			case Refresh:
				listView.onRefreshComplete();
				break;
			case LoadMore:
				ModelBase<PostCommentData> model = getModel();
				listView.setHas(model.hasMore() ? 1 : 0);
				break;
			default:
				break;
			}
			commentData = getModel().getResult();
			if (commentData != null) {
				// The branches are checked in order. When handleStatus returns true, the list
				// scrolls to the top, is hidden and the network error shows. A success with a post
				// copies its praise and scan counts onto question and fills the adapter. A deleted
				// post shows the Delete view and broadcasts DeletePostEvent. Any other result
				// changes no view.
				if (CommonResponseHandler.handleStatus(listView.getContext(), commentData.getStatus(), commentData.getErrorInfo())) {
					listView.smoothScrollToPosition(0);
					listView.setVisibility(View.INVISIBLE);
					showError(ErrorType.NetworkNotAvailable);
				} else if (commentData.isSeccuss() && commentData.post != null) {
					hideError();
					if (commentData.post != null && question != null) {
						question.praise_count = commentData.post.praise_count;
						question.scan_count = commentData.post.scan_count;
					}
					answerAdapter.setData(commentData);
					listView.setVisibility(View.VISIBLE);
				} else if (commentData.isDeleted()) {
					showError(ErrorType.Delete);
					EventBus.getDefault().post(DeletePostEvent.build(question));
				}
			} else {
				listView.setVisibility(View.GONE);
				showError(ErrorType.NotFound);
			}
		}
	}

	@Override
	public void onEvent(LoadDataErrorEvent event) {
		if (event != null && getEventKey().equals(event.getEventKey())) {
			loadingView.setVisibility(View.GONE);
			if (listView != null) {
				// On Refresh the list stays visible: with no answers loaded the full network error
				// shows, otherwise only a toast, so loaded answers remain. LoadMore updates the
				// has-more flag and toasts only when offline; LoadFromCache just clears
				// loadingFromCache.
				switch (event.getType()) {
				case Refresh:
					listView.onRefreshComplete();
					listView.setVisibility(View.VISIBLE);
					if (answerAdapter.getCount() <= 0) {
						showError(ErrorType.NetworkNotAvailable);
					} else {
						showToast(R.string.no_internet_available, ToastType.ERROR);
					}
					break;
				case LoadMore:
					ModelBase<PostCommentData> model = getModel();
					listView.setHas(model.hasMore() ? 1 : 0);
					if (!NetworkUtil.isNetworkAvailable(ZhiyuanApplication.getContext())) {
						showToast(R.string.no_internet_available, ToastType.ERROR);
					}
					break;
				case LoadFromCache:
					this.loadingFromCache = false;
					break;
				default:
					break;
				}
			}
		}
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		Object item = parent.getItemAtPosition(position);
		if (item instanceof PostCommentInfo) {
			AppNavigator.openAnswerDetail(this, (PostCommentInfo) item);
			ZhiyuanApplication.getAnalytics().onEvent("Answer");
		}
	}

	@Override
	protected void onRestart() {
		super.onRestart();
		// Reloads each time the activity restarts after being stopped, so answers changed on other
		// screens show up.
		reloadData();
	}

	@Override
	protected int getListViewId() {
		return R.id.question_answer_listview;
	}

	@Override
	protected BaseAdapter getAdapter() {
		return answerAdapter;
	}

	@Override
	protected void initAdapter() {
		// Builds the adapter only once; later calls keep its listeners and sort type and just
		// reapply the refresh texts and the list binding.
		if (answerAdapter == null) {
			answerAdapter = new PostCommentAdapter(this);
			answerAdapter.setShowPost(true);
			answerAdapter.setOnActionOperatorListener(this);
			answerAdapter.setDeleteCommentListener(this);
			answerAdapter.setOnMoreOperationListener(answerActionCallback);
			answerAdapter.setSortType(0);
			answerAdapter.setSortActionListener(new QuestionRankSelectListener(this));
		}
		listView.setRefreshTexts(getResources().getString(R.string.qacommunity_refresh_info), getResources().getString(R.string.qacommunity_refresh_info));
		listView.setAdapter(answerAdapter);
	}

	@Override
	public void onComment(PostCommentInfo comment) {
		// Removes the comment from the list, then works out myAnswered. It is true only when
		// question.commented equals the number of comments in commentData plus one and none of
		// them has the signed-in uid. For example, commented 3 with two comments by others gives
		// true; if one of them is the user's, it gives false.
		answerAdapter.removeComment(comment);
		int uid = SignInUser.getInstance().getUid();
		boolean myAnswered = false;
		if (commentData != null && commentData.comments != null) {
			myAnswered = question.commented == commentData.comments.size() + 1;
			for (int i = 0; i < commentData.comments.size(); i++) {
				PostCommentInfo tmpComment = commentData.comments.get(i);
				if (tmpComment.user_id == uid) {
					myAnswered = false;
					break;
				}
			}
		}
		AppLifecycleUtil.updateCommentState(question, comment, myAnswered);
	}

	@Override
	protected ModelBase<PostCommentData> getModel() {
		QAQuestionDetailModel model = QAQuestionDetailModel.getInstance();
		return model;
	}

	@Override
	protected void initModel() {
		// Needs a non-null question. It points the shared model at this post's id and key and
		// resets sorting to 0, dropping any order the singleton kept from before.
		QAQuestionDetailModel model = QAQuestionDetailModel.getInstance();
		model.setEventKey(getEventKey());
		model.setPostId(question.post_id);
		model.setSortType(0);
	}

	@Override
	protected boolean isCacheEnabled() {
		return false;
	}

	@Override
	protected String getEventKey() {
		// Appending post_id gives each question's screen its own key: post 42 yields
		// "QuestionDetailActivity42", and a null question yields just the class name.
		return QuestionDetailActivity.class.getSimpleName() + (question == null ? "" : question.post_id);
	}

	@Override
	public void onStatusChanged(int status) {}

	@Override
	public void setPickerVisible(boolean showFlag) {
		// true shows a clickable dim backdrop, whose tap closes the box, and logs AnswerComment;
		// false only brings back the answer bar hidden in onClick.
		if (showFlag) {
			dimView.setClickable(true);
			dimView.setVisibility(View.VISIBLE);
			ZhiyuanApplication.getAnalytics().onEvent("AnswerComment");
		} else {
			answerContainer.setVisibility(View.VISIBLE);
		}
	}
}
