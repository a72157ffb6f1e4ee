/*
 * Shows one selected post as a topic header above a paged, sortable list of its answers, with
 * follow, share, report and delete actions and an answer input box. The post is read from
 * GlobalData before base setup and cleared from it on destroy. The base list activity loads data
 * through the LoveshareHotListModel singleton, and the completed and error events are handled only
 * when they carry this screen's key. Package-private fields are shared with the small listener
 * classes in this package, which read views and data and call back into methods such as
 * updateFollowState and showShareDialog. Answers that are sent, updated or deleted arrive through
 * onEvent handlers that change the adapter.
 */
package com.lorrorex.zhiyuan.activity.loveshare;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lesdge.cdgawb.R;
import com.lorrorex.zhiyuan.ZhiyuanApplication;
import com.lorrorex.zhiyuan.activity.base.RefreshLoadMoreListActivity;
import com.lorrorex.zhiyuan.adapter.loveshare.PostCommentAdapter;
import com.lorrorex.zhiyuan.bean.DeletePostCommentEvent;
import com.lorrorex.zhiyuan.bean.DeletePostEvent;
import com.lorrorex.zhiyuan.bean.PostSendSuccessEvent;
import com.lorrorex.zhiyuan.bean.UpdatePostCommentEvent;
import com.lorrorex.zhiyuan.model.GlobalData;
import com.lorrorex.zhiyuan.model.LoveshareHotListModel;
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
import com.lorrorex.zhiyuan.util.UniversalImageLoader;
import com.lorrorex.zhiyuan.util.NetworkUtil;
import com.lorrorex.zhiyuan.util.ToastManager;
import com.lorrorex.zhiyuan.util.ToastType;
import com.lorrorex.zhiyuan.view.AppNavigator;
import com.lorrorex.zhiyuan.view.error.ErrorType;
import com.lorrorex.zhiyuan.view.loveshare.InputBoxCallback;
import com.lorrorex.zhiyuan.view.loveshare.IntentLauncher;
import com.lorrorex.zhiyuan.view.loveshare.LoveShareInputBoxView;
import com.lorrorex.zhiyuan.view.loveshare.MyListView;
import com.lorrorex.zhiyuan.view.qacommunity.PostActionCallback;
import com.lorrorex.zhiyuan.view.qacommunity.PostCommentCallback;
import com.lorrorex.zhiyuan.view.qacommunity.PostSelectedListener;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.umeng.socialize.media.UMImage;

import de.greenrobot.event.EventBus;

/**
 * 社区热门.
 */
public class LoveshareHotActivity extends RefreshLoadMoreListActivity<PostCommentData> implements View.OnClickListener, InputBoxCallback,
        PostCommentCallback, PostActionCallback {
    /**
     * 列表Header View
     */
    private View headerView;

    /**
     * loading view
     */
    private View loadingView;

    /**
     * Title text of the fixed title bar; ListScrollListener hides it while the list is near the
     * top and otherwise fills it from headerTitle.
     */
    TextView titleText;

    /**
     * 标题容器
     */
    private LinearLayout titleLayout;

    /**
     * 热门列表的标题
     */
    TextView headerTitle;

    /**
     * 关注问题
     */
    TextView followButton;
    /**
     * Icon beside the follow button; a click on it runs the same follow toggle, and
     * updateFollowState switches its background.
     */
    private View followImageView;

    /**
     * 关注问题的说明
     */
    private TextView headerContent;

    /**
     * 列表Header View 的背景,一般为主题的封面图片
     */
    private ImageView headerBackground;

    /**
     * 回答问题按钮
     */
    private View answerContainer;

    /**
     * 发回答输入框容器
     */
    LoveShareInputBoxView inputBox;

    /**
     * 列表Adapter
     */
    PostCommentAdapter commentAdapter;

    /**
     * 输入框显示时背景框
     */
    View dimView;

    private int sortMode = 0;
    /**
     * Last share dialog created; showShareDialog returns early while it is still showing, so
     * repeated share taps do not open a second one.
     */
    private Dialog shareDialog;

    /**
     * Given to the adapter as its more-operation listener in initAdapter; a selection broadcasts a
     * post deletion and finishes this screen.
     */
    private PostSelectedListener deleteListener = new PostDeleteListener(this);
    /**
     * Its tag holds "true" when the list last came to rest away from row 0 and "false" otherwise;
     * the handlers that close the answer input read the tag to decide whether to show the button
     * again.
     */
    View toTopButton;

    /**
     * 当前热门的数据
     */
    PostCommentData commentData;

    /**
     * 当前显示的Post
     */
    Post post;

    private Post lastPost;

    @Override
    protected ViewGroup.LayoutParams createLayoutParams() {
        return new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_loveshare_hot;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Forwarded to the input box, which launched these activities through intentLauncher and
        // handles their results itself.
        if (inputBox != null) {
            inputBox.onActivityResult(this, requestCode, resultCode, data);
        }
    }

    @Override
    public void onBackPressed() {
        // While the answer input is open, Back only closes it: the overlay and input are hidden,
        // the input is prepared through prepareSendAndScroll, and the back-to-top button is shown
        // again only if its tag is "true". Otherwise the normal Back behaviour runs.
        if (inputBox != null && inputBox.getVisibility() == View.VISIBLE) {
            dimView.setVisibility(View.GONE);
            inputBox.setVisibility(View.GONE);
            inputBox.prepareSendAndScroll();
            if (toTopButton != null && toTopButton.getTag() != null && toTopButton.getTag().equals("true")) {
                toTopButton.setVisibility(View.VISIBLE);
            }
        } else {
            super.onBackPressed();
        }

    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {

            // Goes through onBackPressed, so an open answer input is closed first instead of the
            // screen being left.
            case R.id.back_button:
                onBackPressed();
                break;
            case R.id.to_top_btn:
                // The button is hidden and tagged "false" before the jump; the scroll itself is
                // posted to the list's queue and runs as ScrollToTopRunnable.
                toTopButton.setVisibility(View.GONE);
                toTopButton.setTag("false");
                listView.post(new ScrollToTopRunnable(this));
                ZhiyuanApplication.getAnalytics().onEvent("QuestionBackToTop");
                break;
            // The icon, the text and the container all toggle follow. Nothing happens until data
            // has loaded and commentData.post is set; the analytics event is logged before the
            // network and sign-in checks, so it is recorded even when no request is sent.
            case R.id.question_add_btn_img:
            case R.id.question_add_btn_content:
            case R.id.question_add_btn:
                if (commentData == null || commentData.post == null) {
                    break;
                }
                if (commentData.post != null) {
                    ZhiyuanApplication.getAnalytics().onEvent(commentData.post.followed ? "QuestionUnfollow" : "QuestionFollow");
                }
                if (!NetworkUtil.isNetworkAvailable(this)) {
                    ToastManager.getInstance().show(this, R.string.no_internet_available, ToastType.ERROR);
                } else if (!SignInUser.getInstance().isSignIn()) {
                    AppNavigator.openLogin(this);
                } else {
                    // Disabled to block repeated requests; FollowResultListener re-enables it on
                    // both success and failure. The request asks for the opposite of the current
                    // followed flag.
                    followButton.setEnabled(false);
                    AppLifecycleUtil.followPost(this, commentData.post.getPostID(), !commentData.post.followed, new FollowResultListener(this));
                }
                break;
            case R.id.share_btn_image:
                sharePost();
                break;
            case R.id.i_answer:
                // Opens the answer input with the keyboard and hides the answer bar and
                // back-to-top button; setPickerVisible(false) brings the answer bar back, and the
                // close handlers restore the button.
                inputBox.setVisibility(View.VISIBLE);
                inputBox.showKeyboard();
                answerContainer.setVisibility(View.GONE);
                toTopButton.setVisibility(View.GONE);
                break;
            default:
                break;
        }
    }

    /**
     * Deletes the screen's post, the one taken from GlobalData, not commentData.post. With no
     * network it only shows a toast; otherwise DeleteResultListener handles the reply and finishes
     * the screen on success.
     */
    final void deletePost() {
        if (!NetworkUtil.isNetworkAvailable(this)) {
            ToastManager.getInstance().show(this, R.string.no_internet_available, ToastType.ERROR);
        } else {
            AppLifecycleUtil.deletePost(this, post.getPostID(), new DeleteResultListener(this));
        }
    }

    /**
     * 打开帖子的举报/删除菜单
     */
    private void openOwnerProfile() {
        if (post != null) {
            if (!SignInUser.getInstance().isSignIn()) {//经过这一步才是否已经登陆了
                AppNavigator.openLogin(this);
            } else {
                DialogHelper.showReportDeleteDialog(this, true, post.owner, new PostMenuClickListener(this));
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Must come before super.onCreate. getEventKey and initModel read post, and initModel
        // dereferences it, so base setup that calls them needs it set.
        post = GlobalData.getInstance().getSelectedPost();

        super.onCreate(savedInstanceState);
        // bindViews uses listView and the layout's views, which the base setup provides, so it has
        // to follow super.onCreate.
        bindViews();
    }

    /**
     * Wires the answer input to intentLauncher and the current post, sets the dim overlay's close
     * handler, registers ListScrollListener and makes the loading view swallow taps.
     */
    private void bindViews() {
        answerContainer = findViewById(R.id.i_answer_cotainer_content);
        inputBox = (LoveShareInputBoxView) findViewById(R.id.answer_detail_input_box);
        inputBox.setIPhotoAlbumListener(intentLauncher);
        inputBox.setData(post);
        inputBox.setInputViewOnClickListener(this);
        dimView = findViewById(R.id.answer_detail_bg_dim);
        dimView.setOnClickListener(new DimClickListener(this));
        findViewById(R.id.i_answer).setOnClickListener(this);
        toTopButton = findViewById(R.id.to_top_btn);
        toTopButton.setOnClickListener(this);
        listView.setDelegateOnScrollListener(new ListScrollListener(this));
        loadingView = findViewById(R.id.answer_loading_view_container);
        loadingView.setOnClickListener(new EmptyClickListener(this));
    }

    @Override
    protected void onDestroy() {
        // Clears the shared selected post so GlobalData stops holding it once this screen is gone.
        GlobalData.getInstance().setSelectedPost(null);
        super.onDestroy();
    }

    void showShareDialog(final Bitmap shareImage) {
        if (shareDialog != null && shareDialog.isShowing()) {
            return;
        }
        UMImage image = new UMImage(this, shareImage);
        GlobalData.getInstance().setSharedBitmap(shareImage);
        // Relies on commentData.post being set, which sharePost checks before it calls here; the
        // post title is inserted into the share title template.
        String title = String.format(getString(R.string.mylexueactivity_share_app_title), commentData.post.title);
        String content = commentData.post.subheading;
        String url = commentData.post.share_url;
        // A missing share_url falls back to a fixed address, so the dialog never gets a null link.
        if (url == null) {
            url = "http://app.example";
        }
        shareDialog = DialogHelper.showSharedDialog(this, title, content, url, image, 0);
        shareDialog.show();
    }

    public void onEvent(DeletePostCommentEvent event) {
        // Assumes commentAdapter has been created in initAdapter.
        commentAdapter.removeComment(event.commentInfo);
    }

    public void onEvent(PostSendSuccessEvent event) {
        // Only a send that carries the new answer closes the input. The overlay and input are
        // hidden and cleared, and AddPostCommentTask is posted to the application handler, so the
        // answer is added on a later pass of that handler's queue rather than inside this event.
        if (event != null && event.postCommentInfo != null) {
            dimView.setVisibility(View.GONE);
            inputBox.prepareSendAndScroll();
            inputBox.setVisibility(View.GONE);
            inputBox.clearInput();
            ZhiyuanApplication.getHandler().post(new AddPostCommentTask(this, event));

            if (toTopButton != null && toTopButton.getTag() != null && toTopButton.getTag().equals("true")) {
                toTopButton.setVisibility(View.VISIBLE);
            }
        }
    }

    public void onEvent(UpdatePostCommentEvent event) {
        if (event != null && event.commentInfo != null) {
            commentAdapter.updateComment(event.commentInfo);
        }
    }

    private void bindPostHeader(Post post) {
        // Without a cover URL the header background is left as it was. updateFollowState reads
        // commentData.post, so the caller must set that before calling here.
        if (post.cover != null && post.cover.url != null) {
            UniversalImageLoader.getInstance().display(headerBackground, post.cover.url, 0);
        }
        updateFollowState();
        headerTitle.setText(post.title);
        headerContent.setText(post.subheading);
    }

    @Override
    public void onEvent(LoadDataCompletedEvent event) {
        // The model is a shared singleton, so only events that carry this screen's key are
        // handled; loads for another post carry a different key.
        if (event != null && getEventKey().equals(event.getEventKey())) {
            loadingView.setVisibility(View.GONE);
            switch (event.getType()) {
                case LoadMore:
                    // Footer mode 1 when the model reports more pages, 0 when it does not.
                    listView.setHas(getModel().hasMore() ? 1 : 0);
                    break;
                case Refresh:
                    listView.setFooterTextToPullMore();
                    break;
            }
            // Every completed load replaces commentData with the model's current result.
            commentData = getModel().getResult();
            if (commentData != null && commentData.topic != null) {
                // The topic becomes commentData.post, which the follow, share and
                // updateFollowState code reads, so this assignment has to come before
                // bindPostHeader.
                commentData.post = commentData.topic;
                bindPostHeader(commentData.topic);
                refreshHeader();
            }
            if (commentData != null) {
                // A true result from handleStatus takes the error path: the list scrolls to the
                // top, is hidden, and the network error is shown, whatever the other flags say.
                if (CommonResponseHandler.handleStatus(listView.getContext(), commentData.getStatus(), commentData.getErrorInfo())) {
                    listView.smoothScrollToPosition(0);
                    listView.setVisibility(View.INVISIBLE);
                    showError(ErrorType.NetworkNotAvailable);
                } else if (commentData.isSeccuss()) {
                    commentAdapter.setData(commentData);
                    listView.setVisibility(View.VISIBLE);
                } else if (commentData.isDeleted()) {// 已经删除了这个post
                    showError(ErrorType.Delete);
                    // Broadcasts the deletion of this screen's own post, the one taken from
                    // GlobalData.
                    EventBus.getDefault().post(DeletePostEvent.build(post));
                }
            } else {//commentData=null
                // A null result hides the list entirely and shows the not-found error.
                listView.setVisibility(View.GONE);
                showError(ErrorType.NotFound);
            }
        }
    }

    /**
     * 更新关注/取消关注按钮的显示.
     */
    final void updateFollowState() {
        // Needs commentData to be non-null; only commentData.post is checked here. Both states set
        // white text, so only the label and the two backgrounds differ.
        if (commentData.post != null) {
            followButton.setText(commentData.post.followed ? "    取消关注" : "    关注问题");//设置关注问题按钮的文字样式
            if (commentData.post.followed) {
                followButton.setTextColor(getResources().getColor(R.color.white));
                followButton.setBackgroundResource(R.drawable.loveshare_hot_header_select);
                followImageView.setBackgroundResource(R.drawable.loveshare_hot_heade_cancel_normal);
            } else {
                followButton.setTextColor(getResources().getColor(R.color.white));
                followButton.setBackgroundResource(R.drawable.loveshare_hot_header_normal);
                followImageView.setBackgroundResource(R.drawable.loveshare_hot_follow_add);
            }
        }
    }

    @Override
    public void onEvent(LoadDataErrorEvent event) {
        if (event != null && getEventKey().equals(event.getEventKey())) {
            loadingView.setVisibility(View.GONE);
            if (listView != null) {
                switch (event.getType()) {
                    case Refresh:
                        listView.setFooterTextToPullMore();
                        listView.setVisibility(View.VISIBLE);
                        // With no rows yet, the whole screen shows the network error; when rows
                        // are already shown, a toast is used and the rows stay visible.
                        if (commentAdapter.getCount() <= 0) {
                            showError(ErrorType.NetworkNotAvailable);
                        } else {
                            showToast(R.string.no_internet_available, ToastType.ERROR);
                        }
                        break;
                    case LoadMore:
                        listView.setHas(getModel().hasMore() ? 1 : 0);
                        // A load-more failure shows a toast only when the network is really down;
                        // other failures just update the footer.
                        if (!NetworkUtil.isNetworkAvailable(ZhiyuanApplication.getAppContext())) {
                            showToast(R.string.no_internet_available, ToastType.ERROR);
                        }
                        break;
                    case LoadFromCache:
                        // Resets the base class's cache-loading flag when a cache load fails.
                        loadingFromCache = false;
                        break;
                }
            }
        }
    }

    @Override
    public void onStatusChanged(int status) {

    }

    /**
     * 回答排序变化.
     */
    final void sortPosts(int sort) {
        // The loading overlay covers the list and swallows taps until the reload's completed or
        // error event hides it. The sort is set on both the model and the adapter so that they
        // stay in step.
        loadingView.setVisibility(View.VISIBLE);
        LoveshareHotListModel.getInstance().setSortType(sort);
        commentAdapter.setSortType(sort);
        reloadData();
    }

    /**
     * 举报帖子.
     */
    final void reportPost() {
        if (!NetworkUtil.isNetworkAvailable(this)) {
            ToastManager.getInstance().show(this, R.string.no_internet_available, ToastType.ERROR);
        } else {
            // The confirmation toast appears as soon as the request is sent; the request's result
            // is ignored through NoOpActionListener.
            ToastManager.getInstance().show(this, R.string.coffeehouse_report_toast_text, ToastType.ATTENTION);
            AppLifecycleUtil.reportPost(this, post.getPostID(), new NoOpActionListener(this));
        }
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        // Reloads every time the screen comes back from the stopped state, for example after the
        // answer detail or login screens opened from here.
        reloadData();

    }

    private void sharePost() {
        // Does nothing until data has loaded.
        if (commentData != null && commentData.post != null) {
            if (commentData.post.cover != null && commentData.post.cover.url != null) {
                // A cover already held in the image loader's memory cache opens the dialog at
                // once; otherwise the cover is loaded asynchronously and ShareImageLoadListener
                // opens the dialog when the load completes.
                Bitmap cachedImage = ImageLoader.getInstance().getMemoryCache().get(commentData.post.cover.url);//get()：mMemoryCache.get(uri);返回Bitmap
                if (cachedImage != null) {
                    showShareDialog(cachedImage);
                } else {
                    ImageLoader.getInstance().loadImage(commentData.post.cover.url, new ShareImageLoadListener(this));
                }
            } else {
                // Without a cover, the bundled app icon is shared.
                Bitmap bitmap = BitmapFactory.decodeResource(getResources(), R.drawable.icon_share_app);
                showShareDialog(bitmap);
            }
        }
    }

    @Override
    public void onPostAction(int action, Post post, PostCommentInfo comment, PostReplyInfo reply) {
        // Action 3 with a comment opens that answer's detail; action 4 with a comment only logs a
        // like or unlike event based on comment.praised; all other actions are ignored.
        if (action == 3 && comment != null) {
            AppNavigator.openAnswerDetail(this, comment);
            ZhiyuanApplication.getAnalytics().onEvent("Answer");
        } else if (action == 4 && comment != null) {
            ZhiyuanApplication.getAnalytics().onEvent(comment.praised ? "AnswerLike" : "AnswerUnlike");
        }
    }

    @Override
    public void onComment(PostCommentInfo comment) {
        // isFirst ends true only when post.commented equals the listed comment count plus one and
        // no listed comment has a user_id equal to the signed-in uid. For example, commented 5
        // with 4 listed comments, none by this user, gives true; a single match makes it false.
        // With no data it stays false.
        commentAdapter.removeComment(comment);
        boolean isFirst = false;
        int uid = SignInUser.getInstance().getUid();
        if (commentData != null && commentData.comments != null) {
            isFirst = (post.commented == commentData.comments.size() + 1);
            for (int i = 0; i < commentData.comments.size(); i++) {
                if (commentData.comments.get(i).user_id == uid) {
                    isFirst = false;
                    break;
                }
            }
        }
        AppLifecycleUtil.updateCommentState(post, comment, isFirst);
    }

    @Override
    public void setPickerVisible(boolean visible) {
        // Showing makes the overlay clickable, so a tap reaches DimClickListener and closes the
        // input; hiding brings back the answer bar that the i_answer click hid.
        if (visible) {
            dimView.setClickable(true);
            dimView.setVisibility(View.VISIBLE);
            ZhiyuanApplication.getAnalytics().onEvent("AnswerComment");
        } else {
            answerContainer.setVisibility(View.VISIBLE);
        }
    }

    @Override
    protected int getListViewId() {
        return R.id.question_answer_listview;
    }

    @Override
    protected BaseAdapter getAdapter() {
        return this.commentAdapter;
    }

    @Override
    protected void initAdapter() {
        titleLayout = (LinearLayout) findViewById(R.id.lyout_title);
        headerView = LayoutInflater.from(this).inflate(R.layout.fragment_loveshare_hot_list_1_header, null);
        headerBackground = (ImageView) headerView.findViewById(R.id.hot_list_header_bag);
        headerTitle = (TextView) headerView.findViewById(R.id.header_title);
        headerContent = (TextView) headerView.findViewById(R.id.header_content);
        followImageView = headerView.findViewById(R.id.question_add_btn_img);
        followImageView.setOnClickListener(this);
        followButton = (TextView) headerView.findViewById(R.id.question_add_btn_content);
        followButton.setOnClickListener(this);
        titleText = (TextView) findViewById(R.id.loveshare_hot_title_text);

        findViewById(R.id.back_button).setOnClickListener(this);
        findViewById(R.id.share_btn_image).setOnClickListener(this);

        // The header goes in before setAdapter, which older ListView versions require, and
        // MyListView binds the title bar to it for the fading that ListScrollListener drives.
        listView.addHeaderView(headerView);
        ((MyListView) listView).bindActionBar(titleLayout, headerView);
        ((MyListView) listView).applyActionBarBackground();
        titleLayout.setVisibility(View.VISIBLE);

        // The adapter and its listeners are created once; a later initAdapter call reuses them.
        if (commentAdapter == null) {
            commentAdapter = new PostCommentAdapter(this);
            commentAdapter.setOnActionOperatorListener(this);
            commentAdapter.setDeleteCommentListener(this);
            commentAdapter.setOnMoreOperationListener(deleteListener);
            // Starts at sort 0, matching the model's sort set in initModel.
            commentAdapter.setSortType(0);
            commentAdapter.setSortActionListener(new RankChangeHandler(this));
        }
        listView.setRefreshTexts(getResources().getString(R.string.qacommunity_refresh_info),
                getResources().getString(R.string.qacommunity_refresh_info));
        listView.setAdapter(commentAdapter);
    }

    @Override
    protected String getEventKey() {
        // The key is the class's simple name plus the post id, so post_id 42 gives
        // "LoveshareHotActivity42"; with no post, only the class name is used.
        return LoveshareHotActivity.class.getSimpleName() + (post == null ? "" : String.valueOf(post.post_id));
    }

    @Override
    protected ModelBase<PostCommentData> getModel() {
        return LoveshareHotListModel.getInstance();
    }

    @Override
    protected void initModel() {
        // The singleton model is reconfigured for this post on every init, including the reset to
        // sort 0, so a sort picked on an earlier screen does not carry over.
        LoveshareHotListModel.getInstance().setEventKey(getEventKey());
        LoveshareHotListModel.getInstance().setPostId(post.post_id);
        LoveshareHotListModel.getInstance().setSortType(0);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Object obj = parent.getItemAtPosition(position);
        if (obj instanceof PostCommentInfo) { // 可能是刷新的View，也可能是每个回答
            AppNavigator.openAnswerDetail(this, (PostCommentInfo) obj);
        }
    }

    @Override
    protected boolean shouldAutoRefresh() {
        // The topic and its answers load as soon as the screen opens.
        return true;
    }

    /**
     * Although it is declared last, this field is set when the object is constructed, like every
     * field initializer, so it is already in place when onCreate and bindViews read it.
     */
    IntentLauncher intentLauncher = new ActivityIntentLauncher(this);
}
