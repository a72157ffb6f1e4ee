/*
 * Shows one answer on a question post together with its replies. From this screen a signed-in user
 * can reply, like, report or delete replies, and EventBus keeps other screens in step. The post,
 * comment and reply are read from GlobalData before the base list activity is created. The
 * singleton QAReplyDetailModel is keyed to this class's simple name and loads the reply data. Its
 * completion and error events arrive in the two onEvent overrides, which update the adapter, the
 * list and the error view. Each like or reply change is copied into the shared comment object and
 * broadcast as UpdatePostCommentEvent. Deletions go out as DeletePostCommentEvent or
 * DeletePostEvent.
 */
package com.lorrorex.zhiyuan.activity.qacommunity;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.lesdge.cdgawb.R;
import com.lorrorex.zhiyuan.ZhiyuanApplication;
import com.lorrorex.zhiyuan.activity.base.RefreshLoadMoreListActivity;
import com.lorrorex.zhiyuan.adapter.qa.AnswerReplyAdapter;
import com.lorrorex.zhiyuan.bean.DeletePostCommentEvent;
import com.lorrorex.zhiyuan.bean.DeletePostEvent;
import com.lorrorex.zhiyuan.bean.DeletePostReplyEvent;
import com.lorrorex.zhiyuan.bean.PostReplySendSuccessEvent;
import com.lorrorex.zhiyuan.bean.UpdatePostCommentEvent;
import com.lorrorex.zhiyuan.model.GlobalData;
import com.lorrorex.zhiyuan.model.QAReplyDetailModel;
import com.lorrorex.zhiyuan.model.SignInUser;
import com.lorrorex.zhiyuan.model.base.LoadDataCompletedEvent;
import com.lorrorex.zhiyuan.model.base.LoadDataErrorEvent;
import com.lorrorex.zhiyuan.model.base.ModelBase;
import com.lorrorex.zhiyuan.model.contact.Post;
import com.lorrorex.zhiyuan.model.contact.PostCommentInfo;
import com.lorrorex.zhiyuan.model.contact.PostReplyData;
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
import com.lorrorex.zhiyuan.view.loveshare.InputType;
import com.lorrorex.zhiyuan.view.loveshare.LoveShareInputBoxView;
import com.lorrorex.zhiyuan.view.qacommunity.PostActionCallback;
import com.lorrorex.zhiyuan.view.qacommunity.PostCommentCallback;

import de.greenrobot.event.EventBus;

/**
 * 问答社区回答详情页面
 * 
 */
public class AnswerDetailActivity extends RefreshLoadMoreListActivity<PostReplyData> implements
		AdapterView.OnItemLongClickListener, InputBoxCallback, PostCommentCallback, PostActionCallback {

	// 图片选择布局
	private View imageAddContainer;
	// 添加图片按钮
	private ImageView addImageView;
	// 回复、评论输入框
	LoveShareInputBoxView inputBox;
	// 回复列表适配器
	AnswerReplyAdapter replyAdapter;

	// 底部滚动到顶部
	View toTopButton;
	// 顶层透明遮罩
	View dimView;

	// 当前帖子
	Post post;
	// 当前评论
	PostCommentInfo comment;
	// 当前回复
	PostReplyInfo reply;
	private View contentContainer;

	// 前评论是刷新状态还是加载更多的状态
	private boolean isCommentRefresh = false;

	/**
	 * 页面点击事件代理类
	 */
	private View.OnClickListener clickListener = new AnswerDetailBottomClickListener(this);

	@Override
	protected int getLayoutId() {
		return R.layout.activity_qa_answer_detail;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// Read before super.onCreate, so post and comment are already set if the base class calls
		// initModel or initAdapter while it is being created. initModel skips configuring the
		// model when either one is null.
		post = GlobalData.getInstance().getSelectedPost();
		comment = GlobalData.getInstance().getSelectedCommentInfo();
		reply = GlobalData.getInstance().getSelectedReplyInfo();
		super.onCreate(savedInstanceState);
		// Without a selected post and comment there is nothing to show, so the screen closes
		// before any views are wired up.
		if (post == null || comment == null) {
			finish();
			return;
		}

		initViews();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Only the comment selection is cleared on exit; the selected post and reply stay in
		// GlobalData.
		GlobalData.getInstance().setSelectedCommentInfo(null);
	}

	/**
	 * 初始化界面
	 */
	private void initViews() {
		inputBox = (LoveShareInputBoxView) findViewById(R.id.answer_detail_input_box);
		imageAddContainer = findViewById(R.id.comment_addimg_container);
		dimView = findViewById(R.id.answer_detail_bg_dim);
		addImageView = (ImageView) findViewById(R.id.image_add_imageview);
		// The input box first targets the comment itself. Tapping a reply, or action code 3, later
		// retargets it with setReplyToReply.
		inputBox.setReplyComment(post, comment);
		inputBox.setInputViewOnClickListener(this);
		inputBox.setSendType(InputType.text);
		listView.setRefreshTexts(getResources().getString(R.string.qacommunity_refresh_info),
				getResources().getString(R.string.qacommunity_refresh_info));
		listView.setOnItemLongClickListener(this);
		dimView.setOnClickListener(new AnswerDetailDimClickListener(this));
		toTopButton = findViewById(R.id.to_top_btn);
		toTopButton.setOnClickListener(clickListener);
		findViewById(R.id.i_answer).setOnClickListener(clickListener);
		contentContainer = findViewById(R.id.i_answer_cotainer_content);
	}

	@Override
	public void onPostAction(int action, Post declaringPost, PostCommentInfo comment,
			PostReplyInfo reply) {
		// Only codes 3 and 4 are handled. Code 3 points the input box at the given reply and opens
		// the keyboard. Code 4 copies praised and praise_count into this.comment and broadcasts
		// it. Every other code is ignored.
		switch (action) {
		case 3:
			// 点击回复后打开输入框
			inputBox.setReplyToReply(comment, reply);
			inputBox.showKeyboard();
			break;
		case 4:
			if (this.comment != null && comment != null) {
				this.comment.praised = comment.praised;
				this.comment.praise_count = comment.praise_count;
				
				// 同步数据
				EventBus.getDefault().post(UpdatePostCommentEvent.build(this.comment));
				// 数据统计
				if (comment != null) {
					// If comment.praised is true, the tracker records "AnswerDetialLike";
					// otherwise it records "AnswerDetialUnlike".
					ZhiyuanApplication.getEventTracker().onEvent(comment.praised ? "AnswerDetialLike" : "AnswerDetialUnlike");
				}
			}
			break;
		default:
			break;
		}

	}

	@Override
	public void onStatusChanged(int status) {
	}

	@Override
	public void onComment(PostCommentInfo comment) {
		// Reached through PostCommentCallback, which the adapter gets in initAdapter. It
		// broadcasts a DeletePostCommentEvent for the given comment and closes the screen.
		EventBus.getDefault().post(DeletePostCommentEvent.build(comment));
		finish();
	}

	/**
	 * 输入框显示状态变化时切换遮罩
	 */
	@Override
	public void setPickerVisible(boolean isShow) {
		// The dim layer is visible and clickable only while the picker is shown, so taps outside
		// the input box go to AnswerDetailDimClickListener. Setting it to GONE lets touches reach
		// the list again.
		if (isShow) {
			dimView.setClickable(true);
			dimView.setVisibility(View.VISIBLE);
			ZhiyuanApplication.getEventTracker().onEvent("AnswerComment");
		} else {
			dimView.setClickable(false);
			dimView.setVisibility(View.GONE);
		}
	}

	public void onEvent(DeletePostCommentEvent event) {
		// Matches on comment_id against the comment on screen. bNeedCloseCommentDetail decides
		// between closing the page and showing the deleted error view in place.
		if (event != null && event.commentInfo != null
				&& event.commentInfo.comment_id == comment.comment_id) {
			if (event.bNeedCloseCommentDetail == true) {
				finish();
			} else {
				showErrorView(ErrorType.Delete);
			}
		}
	}

	/**
	 * 删除了回复
	 * 
	 * @param event
	 */
	public void onEvent(DeletePostReplyEvent event) {
		if (event != null && event.replyInfo != null) {
			// removeReply updates the adapter, the comment's reply list and its total, then
			// broadcasts the changed comment.
			removeReply(event.replyInfo);
		}
	}

	/**
	 * 用户对回复发表成功了
	 * 
	 * @param event
	 */
	public void onEvent(PostReplySendSuccessEvent event) {
		// The work in AnswerReplySuccessRunnable runs later through the application handler, not
		// inside the event delivery.
		ZhiyuanApplication.getHandler().post(new AnswerReplySuccessRunnable(this, event));
	}

	@Override
	public void onEvent(LoadDataCompletedEvent event) {
		// Events are filtered by getEventKey because the model is a getInstance singleton, and
		// initModel sets it to publish with this key.
		if (event != null && getEventKey().equals(event.getEventKey())) {
			switch (event.getType()) {
			case LoadFromCache:
				break;
			case Refresh:
				listView.onRefreshComplete();
				break;
			case LoadMore:
				// setHas gets 1 when the model reports more pages and 0 when it does not.
				listView.setHas(getModel().hasMore() ? 1 : 0);
				break;
			}
			PostReplyData data = getModel().getResult();
			if (data != null) {
				// When CommonResponseHandler.handleStatus returns true, the list goes back to the
				// top, is hidden, and the network error view replaces the data.
				if (CommonResponseHandler.handleStatus(this, data.getStatus(), data.getErrorInfo())) {
					listView.smoothScrollToPosition(0);
					listView.setVisibility(View.INVISIBLE);
					showErrorView(ErrorType.NetworkNotAvailable);
				} else if (data.isSeccuss()) {
					// isCommentRefresh starts false and this class never sets it, so normally only
					// praise_count and praised are copied from the server's comment. The same
					// comment object that the broadcast events carry is kept.
					if (isCommentRefresh) {
						if (GlobalData.getInstance().isShowInput()) {
							inputBox.showKeyboard();
						}
						comment = data.comment;
						if (data.replys != null
								&& data.replys.size() > 0) {
							reply = data.replys.get(0);
						}
					} else {
						if (data.comment != null) {
							comment.praise_count = data.comment.praise_count;
							comment.praised = data.comment.praised;
						}
					}

					// setComment follows setData, so the adapter holds the comment as just
					// updated.
					replyAdapter.setData(data);
					replyAdapter.setComment(comment, post);
					listView.setVisibility(View.VISIBLE);

					// 如果是回复成功就显示输入框
					if (GlobalData.getInstance().isShowInput()) {
						// When GlobalData's show-input flag is set, AnswerDetailHideInputRunnable
						// runs 300 ms later on the application handler.
						ZhiyuanApplication.getHandler().postDelayed(new AnswerDetailHideInputRunnable(this),
								300l);
					}

					// 同步回复数据
					if (data.comment != null) {
						// reply_total comes from the server, while the reply list is rebuilt from
						// the adapter. The comment therefore mirrors what is on screen before
						// UpdatePostCommentEvent goes out.
						comment.reply_total = data.comment.reply_total;
					}
					if (comment != null) {
						comment.clearAllReplya();
						comment.addReplays(replyAdapter.getReplies());
						EventBus.getDefault().post(UpdatePostCommentEvent.build(comment));
					}

					hideErrorView();
				} else if (data.isPostDeleted()) {
					// If the whole post is gone, DeletePostEvent informs other screens, a toast is
					// shown and the page closes.
					EventBus.getDefault().post(DeletePostEvent.build(post));
					AppNavigator.doNothing(this);
					ToastManager.getInstance().show(this, R.string.task_deleted_data_tip, ToastType.ERROR);
					finish();
				} else if (data.isDeleted()) {
					// If only the comment is gone, the page stays open with the delete error view
					// while DeletePostCommentEvent notifies listeners.
					showErrorView(ErrorType.Delete);
					// 通知评论已删除
					EventBus.getDefault().post(DeletePostCommentEvent.build(comment));
				}
			} else {
				// A null result leaves nothing to display, so the list is hidden and the not-found
				// view is shown.
				listView.setVisibility(View.GONE);
				showErrorView(ErrorType.NotFound);
			}
		}
	}

	@Override
	public void onEvent(LoadDataErrorEvent event) {
		// 判断事件类型
		if (event != null && getEventKey().equals(event.getEventKey()) && listView != null) {
			switch (event.getType()) {
			case Refresh:
				listView.onRefreshComplete();
				listView.setVisibility(View.VISIBLE);
				showErrorView(ErrorType.NetworkNotAvailable);
				break;
			case LoadFromCache:
				// A failed cache read only clears loadingFromCache; no error view is shown.
				loadingFromCache = false;
				break;
			case LoadMore:
				listView.setHas(getModel().hasMore() ? 1 : 0);
				// A failed page load shows a toast only when the device is offline; other failures
				// stay silent.
				if (!NetworkUtil.isNetworkAvailable(this)) {
					showToast(R.string.no_internet_available, ToastType.ERROR);
				}
				break;
			}
		}
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View v, int position, long id) {
		Object item = parent.getItemAtPosition(position);
		if (item != null && item instanceof PostReplyInfo) {
			PostReplyInfo reply = (PostReplyInfo) item;
			// Replying needs a signed-in user. Otherwise the login screen opens and the input box
			// is left as it was.
			if (!SignInUser.getInstance().isSignIn()) {
				AppNavigator.openLogin(this);
				return;
			}

			// Opens the input aimed at the tapped reply. The to-top button is hidden only when its
			// tag equals the string "true".
			inputBox.setVisibility(View.VISIBLE);
			inputBox.setReplyToReply(comment, reply);
			inputBox.showKeyboard();
			if(this.toTopButton != null && this.toTopButton.getTag() != null && this.toTopButton.getTag().equals("true")) {
				this.toTopButton.setVisibility(View.GONE);
			}
		}
	}

	/**
	 * Keeps three things in step: the adapter list, the comment's reply list rebuilt from it, and
	 * reply_total. For example, a reply_total of 5 becomes 4 even when replyAdapter is null and no
	 * list changed.
	 */
	private void removeReply(PostReplyInfo reply) {
		if (post != null && comment != null) {
			if (replyAdapter != null) {
				replyAdapter.removeReply(reply);
				comment.clearAllReplya();
				comment.addReplays(replyAdapter.getReplies());
				replyAdapter.setComment(comment, post);
			}
			comment.reply_total--;
			EventBus.getDefault().post(UpdatePostCommentEvent.build(comment));
		}
	}

	void deleteReply(final PostReplyInfo reply) {
		// A missing post, comment or reply is ignored without feedback. When offline, a toast is
		// shown and nothing is sent. Otherwise the delete is sent with the post, comment and reply
		// ids, and AnswerReplyDeleteCallback is given the reply.
		if (post != null && comment != null && reply != null) {
			if (!NetworkUtil.isNetworkAvailable(this)) {
				ToastManager.getInstance().show(this, R.string.no_internet_available, ToastType.ERROR);
				return;
			}
			AppLifecycleUtil.deleteReply(this, post.getPostID(), comment.comment_id,
					reply.reply_id, new AnswerReplyDeleteCallback(this, reply));
		}
	}

	void reportReply(PostReplyInfo reply) {
		if (post != null && comment != null && reply != null) {
			if (!NetworkUtil.isNetworkAvailable(this)) {
				ToastManager.getInstance().show(this, R.string.no_internet_available, ToastType.ERROR);
				return;
			}
			// The report toast appears before the request is sent; AnswerDetailEmptyCallback is
			// passed as its callback.
			ToastManager.getInstance().show(this, R.string.coffeehouse_report_toast_text, ToastType.ATTENTION);
			AppLifecycleUtil.reportReply(this, post.getPostID(), comment.comment_id,
					reply.reply_id, new AnswerDetailEmptyCallback(this));
		}
	}

	@Override
	public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
		// For a signed-out user, returning true consumes the long press. For a reply the method
		// returns false even after opening the menu, so the press is not reported as consumed.
		if (!SignInUser.getInstance().isSignIn()) {
			AppNavigator.openLogin(this);
			return true;
		}
		Object item = parent.getItemAtPosition(position);
		if (item instanceof PostReplyInfo) {
			PostReplyInfo reply = (PostReplyInfo) item;
			// 展示对回复的举报和删除菜单
			DialogHelper.showReportDeleteDialog(this, true, reply.owner, new AnswerReplyMenuListener(this, reply));
		}
		return false;
	}

	@Override
	protected int getListViewId() {
		return R.id.replay_more_listview;
	}

	@Override
	protected BaseAdapter getAdapter() {
		return replyAdapter;
	}

	@Override
	protected void initAdapter() {
		// The adapter is created once and reused. It is still attached to listView again, with a
		// new scroll listener, on every call.
		if (replyAdapter == null) {
			replyAdapter = new AnswerReplyAdapter(this);
			replyAdapter.setPostActionCallback((PostActionCallback) this);
			replyAdapter.setPostCommentCallback((PostCommentCallback) this);
		}
		listView.setAdapter(replyAdapter);
		listView.setDelegateOnScrollListener(new AnswerDetailScrollListener(this));
	}

	@Override
	protected ModelBase<PostReplyData> getModel() {
		return QAReplyDetailModel.getInstance();
	}

	@Override
	protected void initModel() {
		QAReplyDetailModel.getInstance().setEventKey(getEventKey());
		if (post != null && comment != null) {
			// A positive replied_id selects the four-argument setData with true; otherwise only
			// the post and comment ids are passed.
			if (comment.replied_id > 0) {
				// 针对回复
				QAReplyDetailModel.getInstance().setData(post.post_id, comment.comment_id,
						comment.replied_id, true);
			} else {
				// 针对评论
				QAReplyDetailModel.getInstance().setData(post.post_id, comment.comment_id);
			}
		}
	}

	@Override
	protected boolean isRefreshable() {
		return false;
	}

	@Override
	protected String getEventKey() {
		// Every instance shares this key, "AnswerDetailActivity", which is also the filter in both
		// onEvent overrides.
		return AnswerDetailActivity.class.getSimpleName();
	}
}
