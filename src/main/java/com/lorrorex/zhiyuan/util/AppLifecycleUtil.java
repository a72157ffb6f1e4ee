/*
 * Sends the Q&A server calls used on resume, on tab switches and for post actions, and shows
 * avatars. Every call builds a URL by formatting a UrlConstants pattern with the session id first
 * and the other ids after. It then queues a GsonRequest tagged with AppLifecycleUtil.class, so
 * RequestManager.cancelAll(AppLifecycleUtil.class) drops all pending requests. Action replies are
 * read as ContractBase and reach the ActionCallback through PostActionResponseListener or
 * PostActionErrorListener. The post helpers at the end only adjust the local answer count.
 */
package com.lorrorex.zhiyuan.util;

import android.content.Context;
import android.widget.ImageView;

import com.lesdge.cdgawb.R;
import com.lorrorex.zhiyuan.model.contact.ContractBase;
import com.lorrorex.zhiyuan.model.contact.ImageInfo;
import com.lorrorex.zhiyuan.model.contact.Post;
import com.lorrorex.zhiyuan.model.contact.PostCommentInfo;
import com.lorrorex.zhiyuan.model.contact.UserIcon;
import com.lorrorex.zhiyuan.model.SignInUser;
import com.lorrorex.zhiyuan.model.contact.QAMessageStatusData;
import com.lorrorex.zhiyuan.network.GsonRequest;
import com.lorrorex.zhiyuan.network.RequestManager;
import com.lorrorex.zhiyuan.response.UrlConstants;

/**
 * 应用前后台与页面切换时要做的事：同步问答消息状态（底部“爱分享”红点）
 */
public class AppLifecycleUtil {

    private AppLifecycleUtil() {
    }

    /**
     * 读取我的问答的新消息状态，结果以 QAMyMessageStatusChangedEvent 发出；未登录时不读取
     */
    public static void syncMessageStatus() {
        // Without a sign-in there is no session for the URL, so nothing is sent.
        if (!SignInUser.getInstance().isSignIn()) {
            return;
        }
        // The session id fills the single placeholder of postNewMsgUrl.
        String url = String.format(UrlConstants.postNewMsgUrl, SignInUser.getInstance().getSessionId());
        RequestManager.addRequest(new GsonRequest<QAMessageStatusData>(url, QAMessageStatusData.class,
                new MessageStatusListener(), new EmptyErrorListener()), AppLifecycleUtil.class);
    }

    /**
     * 主界面回到前台
     */
    public static void onAppResume() {
        syncMessageStatus();
    }

    /**
     * 切换到“爱分享”标签
     */
    public static void onParentsMeetingSelected() {
        syncMessageStatus();
    }

    // region 问答（爱分享）

    /**
     * Clears the new-message flag of one "my Q&A" tab (0 questions, 1 answers, 2 follows).
     */
    public static void syncTabStatus(Context context, int type, ActionCallback callback) {
        // Unlike syncMessageStatus, no sign-in check is made here; type goes in after the session
        // id.
        String url = String.format(UrlConstants.postMsgClearTypeUrl, SignInUser.getInstance().getSessionId(), type);
        sendPostAction(context, url, callback);
    }

    /**
     * Clears the highlight of a post in the "my Q&A" list of the given type.
     */
    public static void markPostRead(Context context, int postId, int type, ActionCallback callback) {
        // Argument order must match the pattern: session id, post id, type, then user id.
        String url = String.format(UrlConstants.postHighLightClearUrl, SignInUser.getInstance().getSessionId(),
                postId, type, SignInUser.getInstance().getUserId());
        sendPostAction(context, url, callback);
    }

    public static void reportPost(Context context, int postId, ActionCallback callback) {
        String url = String.format(UrlConstants.postReportUrl, SignInUser.getInstance().getSessionId(), postId);
        sendPostAction(context, url, callback);
    }

    public static void deletePost(Context context, int postId, ActionCallback callback) {
        String url = String.format(UrlConstants.postDeleteUrl, SignInUser.getInstance().getSessionId(), postId);
        sendPostAction(context, url, callback);
    }

    public static void reportComment(Context context, int postId, int commentId, ActionCallback callback) {
        String url = String.format(UrlConstants.postReportCommentUrl, SignInUser.getInstance().getSessionId(),
                postId, commentId);
        sendPostAction(context, url, callback);
    }

    public static void deleteComment(Context context, int postId, int commentId, ActionCallback callback) {
        String url = String.format(UrlConstants.postDeleteCommentUrl, SignInUser.getInstance().getSessionId(),
                postId, commentId);
        sendPostAction(context, url, callback);
    }

    public static void reportReply(Context context, int postId, int commentId, int replyId,
                                   ActionCallback callback) {
        String url = String.format(UrlConstants.postReportReplyUrl, SignInUser.getInstance().getSessionId(),
                postId, commentId, replyId);
        sendPostAction(context, url, callback);
    }

    public static void deleteReply(Context context, int postId, int commentId, int replyId,
                                   ActionCallback callback) {
        String url = String.format(UrlConstants.postDeleteReplyUrl, SignInUser.getInstance().getSessionId(),
                postId, commentId, replyId);
        sendPostAction(context, url, callback);
    }

    /**
     * Follows (true) or unfollows (false) a question.
     */
    public static void followPost(Context context, int postId, boolean follow, ActionCallback callback) {
        // A follow of true sends 1 in the last placeholder; false sends 0.
        String url = String.format(UrlConstants.postFollowUrl, SignInUser.getInstance().getSessionId(), postId,
                follow ? 1 : 0);
        sendPostAction(context, url, callback);
    }

    private static void sendPostAction(Context context, String url, ActionCallback callback) {
        // Uses the GET constructor, so every value travels in the URL and no form body is sent.
        RequestManager.addRequest(new GsonRequest<ContractBase>(url, ContractBase.class,
                new PostActionResponseListener(context, callback), new PostActionErrorListener(callback)),
                AppLifecycleUtil.class);
    }

    /**
     * Shows an avatar, or the default one (girl or boy) while it loads or when there is none.
     */
    public static void loadAvatar(ImageView imageView, ImageInfo icon, boolean female) {
        // A null icon becomes a null URL, so only the default avatar is shown.
        showAvatar(imageView, icon == null ? null : icon.url, female);
    }

    public static void loadAvatar(ImageView imageView, UserIcon icon, boolean female) {
        showAvatar(imageView, icon == null ? null : icon.url, female);
    }

    private static void showAvatar(ImageView imageView, String url, boolean female) {
        // The same default serves as both the loading image and the failure image.
        int defaultResId = female ? R.drawable.defaultavatar_girl_xiaoming : R.drawable.defaultavatar_xiaoming;
        UniversalImageLoader.getInstance().displayImage(imageView, url, defaultResId, defaultResId, true, null);
    }

    /**
     * A new answer was published on the post.
     */
    public static void addComment(Post post, PostCommentInfo comment) {
        if (post != null && comment != null) {
            // The count changes only when both arguments are non-null; the comment itself is not
            // stored.
            post.commented++;
        }
    }

    /**
     * An answer was deleted from the post. lastOwnAnswer tells that the user has no answer left
     * on it; Post keeps no field for that, so only the count changes.
     */
    public static void updateCommentState(Post post, PostCommentInfo comment, boolean lastOwnAnswer) {
        // The count never goes below zero: 1 becomes 0, and a second delete leaves it at 0.
        if (post != null && comment != null && post.commented > 0) {
            post.commented--;
        }
    }

    // endregion
}
