/*
 * Implements a reply and comment input bar for a post, with text and emoji entry, at most one
 * photo, an anonymity checkbox and a send button, and publishes what is entered to the server.
 * There are two send paths. With the default photo sendType, trySendContent re-encodes the
 * selected photos and uploads each draft file in turn, with each completion arriving as an
 * UploadFileCompletedEvent, and then publishes the text and the collected image info. With any
 * other sendType, the text goes out at once: as a post comment, optionally after uploading
 * imagePath through MessageUploader and waiting for MessageSendResult, or as a reply to a comment.
 * publishState and canSend together block re-entry and decide whether a retry resumes an upload,
 * republishes, or starts over. The host picks a mode with setReplyPost, setReplyComment,
 * setReplyToReply or setData, supplies an IntentLauncher, and forwards onActivityResult; the
 * EventBus registration lasts from inflation to detach.
 */
package com.lorrorex.zhiyuan.view.loveshare;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.Dialog;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Point;
import android.net.Uri;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.text.format.DateFormat;
import android.util.AttributeSet;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.google.gson.Gson;
import com.lesdge.cdgawb.R;
import com.lorrorex.zhiyuan.ZhiyuanApplication;
import com.lorrorex.zhiyuan.activity.albumphotopicker.AlbumPhotoWallActivity;
import com.lorrorex.zhiyuan.adapter.photoalbum.DeletablePhotoAlbumAdapter;
import com.lorrorex.zhiyuan.adapter.photoalbum.DeletablePhotoListener;
import com.lorrorex.zhiyuan.bean.AlbumPhotoSelectEvent;
import com.lorrorex.zhiyuan.bean.DeletePostEvent;
import com.lorrorex.zhiyuan.bean.PostSendSuccessEvent;
import com.lorrorex.zhiyuan.bean.PublishPostEvent;
import com.lorrorex.zhiyuan.bean.UploadFileCompletedEvent;
import com.lorrorex.zhiyuan.chat.MessageSendResult;
import com.lorrorex.zhiyuan.chat.MessageUploader;
import com.lorrorex.zhiyuan.model.SignInUser;
import com.lorrorex.zhiyuan.model.contact.ImageInfo;
import com.lorrorex.zhiyuan.model.contact.Message;
import com.lorrorex.zhiyuan.model.contact.Post;
import com.lorrorex.zhiyuan.model.contact.PostAudioInfo;
import com.lorrorex.zhiyuan.model.contact.PostCommentInfo;
import com.lorrorex.zhiyuan.model.contact.PostReplyInfo;
import com.lorrorex.zhiyuan.model.contact.PublishPostData;
import com.lorrorex.zhiyuan.model.contact.PublishPostReplyData;
import com.lorrorex.zhiyuan.network.ErrorMessageResolver;
import com.lorrorex.zhiyuan.network.FileUploadRequest;
import com.lorrorex.zhiyuan.network.GsonRequest;
import com.lorrorex.zhiyuan.network.RequestManager;
import com.lorrorex.zhiyuan.prefs.ServerConfig;
import com.lorrorex.zhiyuan.response.UrlConstants;
import com.lorrorex.zhiyuan.util.AppLifecycleUtil;
import com.lorrorex.zhiyuan.util.AppUtils;
import com.lorrorex.zhiyuan.util.DensityUtil;
import com.lorrorex.zhiyuan.util.DeviceInfoUtil;
import com.lorrorex.zhiyuan.util.DialogHelper;
import com.lorrorex.zhiyuan.util.ImageCompressor;
import com.lorrorex.zhiyuan.util.Logger;
import com.lorrorex.zhiyuan.util.NetworkUtil;
import com.lorrorex.zhiyuan.util.StringUtil;
import com.lorrorex.zhiyuan.util.ToastManager;
import com.lorrorex.zhiyuan.util.ToastType;
import com.lorrorex.zhiyuan.util.file.FileUtil;
import com.lorrorex.zhiyuan.util.file.StoragePaths;
import com.lorrorex.zhiyuan.view.AppNavigator;
import com.lorrorex.zhiyuan.view.qacommunity.PostInputBoxView;
import com.lorrorex.zhiyuan.view.widget.ActionCallback;
import com.lorrorex.zhiyuan.view.widget.AddPhotoAlbumView;
import com.lorrorex.zhiyuan.view.widget.ExpressionView;
import com.lorrorex.zhiyuan.view.widget.HeadBar;
import com.lorrorex.zhiyuan.view.widget.LoadingDialog;
import com.lorrorex.zhiyuan.view.widget.VoiceRecorderView;
import com.lorrorex.zhiyuan.view.widget.albumphotopicker.PhotoItem;

import de.greenrobot.event.EventBus;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 情书分享输入框视图
 */
public class LoveShareInputBoxView extends LinearLayout implements
        View.OnClickListener {

    // region 常量,变量

    private String defaultUserName;

    /**
     * Image type codes for createImageFile and saveBitmapToFile; any value other than TYPE_JPG
     * falls into the PNG branch of both.
     */
    private static final int TYPE_JPG = 1;

    private static final int TYPE_PNG = 2;

    /**
     * Passed to Bitmap.compress for both formats; the PNG encoder ignores the quality argument, so
     * this only affects JPEG output.
     */
    private static final int JPEG_QUALITY = 80;

    private static final int DEFAULT_IMAGE_TYPE = TYPE_JPG;

    /**
     * Requested bounds for decodeSampledBitmap through maxDecodeWidth and maxDecodeHeight; they
     * feed ImageCompressor.calculateInSampleSize when photos are decoded before upload.
     */
    private static final int MAX_DECODE_WIDTH = 1024;

    private static final int MAX_DECODE_HEIGHT = 1024;

    /**
     * Values held in publishErrorCode: RESULT_OK_FLAG after initPhotoAlbum, and RESULT_ERROR after
     * local picture failures and unrecognised server error codes.
     */
    private static final int RESULT_ERROR = -1;
    private static final int RESULT_OK_FLAG = 0;

    /**
     * Values for sourceType. FROM_COMMENT_REPLY switches fillPublishData to type 2 and makes
     * requestPublish send post_id and user_id.
     */
    public static final int FROM_COMMENT_NEW = 0;

    public static final int FROM_POST_REPLY = 1;

    public static final int FROM_COMMENT_REPLY = 2;

    public static final String KEY_FROM = "KEY_FROM";

    public static final int MODE_TEXT = 0;

    public static final int MODE_PHOTO = 1;

    public static final int SEND_TEXT = 0;

    public static final int SEND_PHOTO = 1;

    public static final int SEND_AUDIO = 2;

    /**
     * Cap used by the truncation in setExpression and by the length check on the direct send path;
     * maxTextLength starts at the same value for the photo path.
     */
    private static final int MAX_INPUT_LENGTH = 255;

    ImageView expressionButton;

    ImageView keyboardButton;

    EditText inputEditText;

    TextView sendButton;

    private ImageView selectImageButton;

    ExpressionView expressionView;

    private CheckBox anonymityCheckBox;

    private TextView titleView;

    private HeadBar headBar;

    private View sendContainer;

    InputMethodManager inputMethodManager;

    private DeletablePhotoAlbumAdapter photoAdapter;

    private AddPhotoAlbumView photoAlbumView;

    View contentDeleteView;

    private View expressionButtonContainer;

    private View contentCountContainer;

    private View anonymityLeftView;

    /**
     * Layout bookkeeping for onLayout. The tallest bottom seen so far is taken as the full height,
     * and keyboardHiding records that a shorter layout was already reported, so each shrink and
     * each restore posts its task only once.
     */
    private boolean hasLaidOut = false;

    private int maxLayoutBottom;

    private boolean keyboardHiding = false;

    InputBoxCallback inputBoxListener;

    /**
     * 2 means replying to the post itself (setReplyPost, setData) and 3 means replying to a
     * comment (setReplyComment, setReplyToReply). It picks the branch in onClick and the buttons
     * shown by showKeyboardMode, and it is sent as the type parameter.
     */
    private int inputMode = 2;

    /**
     * Targets of the reply. commentInfo serves as input, naming the comment being answered in mode
     * 3, and as output, holding a locally built comment in mode 2 and in requestPublish, so sends
     * overwrite it.
     */
    Post post;

    PostCommentInfo commentInfo;

    PostReplyInfo replyToInfo;

    Context context;

    /**
     * Set by setImagePath. On a direct send in mode 2, a non-empty value goes through
     * sendCompressedImage instead of a text-only comment.
     */
    private String imagePath;

    /**
     * The image message last handed to the uploader. Only its upload result posts a comment, not
     * those of the chat's own image uploads.
     */
    private Message imageMessage;

    /**
     * Filled by uploadFile: currentPicPath receives the extension and currentPicFile receives the
     * file path.
     */
    String currentPicPath;

    String currentPicFile;

    /**
     * Shared by showWaitingDialog and trySendContent, which replaces it with the dialog
     * LoadingDialog returns; both dismiss methods close whichever dialog is held.
     */
    private Dialog waitingDialog = null;

    /**
     * With the default photo value, the send button takes the upload-then-publish path in
     * trySendContent; any other value takes the direct comment or reply path.
     */
    private InputType sendType = InputType.photo;

    /**
     * Output file handed to the camera intent in startCamera and read back in onActivityResult for
     * request code 0.
     */
    private File cameraFile;

    private PopupWindow popupWindow;

    private VoiceRecorderView voiceRecorderView;

    private View.OnTouchListener touchListener = new InputTouchListener(this);

    private ActionCallback expressionListener = new EmojiListener(this);

    /**
     * These runnables are posted on the application handler with delays. Each post is preceded by
     * removeCallbacks, so repeated taps keep only one pending run.
     */
    private Runnable showExpressionRunnable = new ShowInputPanelTask(this);

    private Runnable showKeyboardRunnable = new ShowKeyboardRunnable(this);

    private Runnable hideExpressionRunnable = new HideKeyboardRunnable(this);

    private int maxDecodeWidth = MAX_DECODE_WIDTH;

    private int maxDecodeHeight = MAX_DECODE_HEIGHT;

    /**
     * Paths chosen in the album or the picker. preparePictures turns each one into an upload
     * draft, and initPhotoAlbum hands this list to the adapter.
     */
    List<String> selectedPhotoPaths = new ArrayList<String>();

    /**
     * Read by fillPublishData on the photo path; the direct paths read anonymityCheckBox instead.
     */
    private boolean anonymous = false;

    private int maxTextLength = MAX_INPUT_LENGTH;

    /**
     * Drafts for one publish attempt, uploaded strictly in order. uploadIndex points at the draft
     * in flight and only advances when that draft's UploadFileCompletedEvent reports ready, so a
     * retry after a failure starts again at the failed draft.
     */
    private List<InputDraft> uploadItems = new ArrayList<InputDraft>();

    private int uploadIndex = 0;

    /**
     * Created in initPhotoAlbum and refilled by fillPublishData before each publish request; its
     * image_content list must already exist because fillPublishData clears it.
     */
    private PublishPostData publishData = null;

    private int publishErrorCode = 0;

    private int imageType = DEFAULT_IMAGE_TYPE;

    private int sourceType = FROM_POST_REPLY;

    IntentLauncher photoAlbumListener;

    private DeletablePhotoListener photoAdapterListener = new PhotoActionListener(
            this);

    /**
     * Cleared when trySendContent starts work. It is set again by dismissWaitingAndUnlock, and by
     * setPublishState when moving to any state other than UploadingFile or Posting.
     */
    private boolean canSend = true;

    private View unusedView = null;

    /**
     * Current stage of the photo-path send. It is changed only through setPublishState, so canSend
     * follows it.
     */
    private PostStatus publishState = PostStatus.Init;


    // endregion

    public LoveShareInputBoxView(Context context) {
        // Each constructor keeps the context used for toasts, dialogs, file paths and the
        // top-activity check; child views are looked up later, in onFinishInflate.
        super(context);
        this.context = context;
    }

    public LoveShareInputBoxView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
    }

    public LoveShareInputBoxView(Context context, AttributeSet attrs,
            int defStyle) {
        super(context, attrs, defStyle);
        this.context = context;
    }

    /**
     * 压缩图片保存错误
     */
    private void showPicCompressError() {
        // Deletes the files already written for this attempt before reporting. preparePictures
        // calls it after dismissWaitingAndUnlock.
        deleteTempPhotos();
        ToastManager
                .getInstance()
                .show(context,
                        R.string.coffeehouse_publish_bulletin_pic_compress_error);
        publishErrorCode = RESULT_ERROR;
    }

    private void initPhotoAlbum() {
        photoAdapter = new DeletablePhotoAlbumAdapter(getContext());
        photoAdapter.setItemListener(photoAdapterListener);
        // A fresh PublishPostData with an empty image list, so that fillPublishData can clear and
        // refill it on each attempt.
        publishData = new PublishPostData();
        publishData.image_content = new ArrayList<ImageInfo>();
        publishState = PostStatus.Init;
        publishErrorCode = RESULT_OK_FLAG;
        photoAdapter.setData(selectedPhotoPaths);
        photoAlbumView = (AddPhotoAlbumView) findViewById(R.id.photoAlbumView);
        photoAlbumView.setAdapter(photoAdapter);
        // Limits the album to one picture; onSelectPhotoClick compares the album count against
        // this limit before opening the picker.
        photoAlbumView.setMaxPicCount(1);
    }

    /**
     * 选择发送图片
     */
    private void onSelectPhotoClick() {
        // Hides the soft keyboard before the chooser dialog appears; skipped when initViews has
        // not yet run.
        if (inputMethodManager != null && inputEditText != null) {
            inputMethodManager.hideSoftInputFromWindow(
                    inputEditText.getWindowToken(), 0);
        }

        // Example: with one photo already in the album and a maximum of 1, the picker is not
        // opened, and the formatted tip shows the limit 1.
        if (photoAlbumView.getAdapterCount() >= photoAlbumView.getMaxPicCount()) {
            ToastManager
                    .getInstance()
                    .show(getContext(),
                            String.format(
                                    getContext()
                                            .getString(
                                                    R.string.album_photo_picker_exceed_max_select_photo_tip),
                                    photoAlbumView.getMaxPicCount()),
                            ToastType.ATTENTION);
        } else {
            openImagePicker();
        }
    }

    /**
     * 打开图片选择器
     */
    private void openImagePicker() {

        DialogHelper.showImageChoiceDialog(context,
                new InputClickListener(this));
    }

    /**
     * 清空状态,重新初始化
     */
    private void resetInput() {
        // selectedPhotoPaths is kept. Only the temporary re-encoded files and the publish state
        // are reset, and the reset re-enables canSend when the state was not already Init.
        deleteTempPhotos();
        setPublishState(PostStatus.Init);
    }

    /**
     * True when the host context's class is the class of the top activity in the most recent task;
     * used after an album selection to decide whether to bring the host back to the front.
     */
    private boolean isTopActivitySelf() {
        return context.getClass().getName()
                .equals(getTopActivityClassName(context));
    }

    private void deleteTempPhotos() {
        try {
            // Deletes the file of every draft, including a voice recording added as a draft.
            // Exceptions are printed and swallowed, so cleanup never throws to the caller.
            if (uploadItems.size() > 0) {
                for (int index = 0; index < uploadItems.size(); index++) {
                    InputDraft item = uploadItems.get(index);
                    FileUtil.deleteFile(item.path, true);
                }
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    // 创建图片文件
    private File createImageFile(Context context, int type) {
        // Files go to the course image download directory, which is created when it does not
        // exist.
        String tmpDirPath = StoragePaths.getCourseImageDownloadDir();
        File myDir = new File(tmpDirPath);
        if (!myDir.exists()) {
            myDir.mkdirs();
        }

        String extension = null;
        switch (type) {
        case TYPE_JPG:
            extension = ".jpg";
            break;
        default:
            extension = ".png";
            break;
        }

        String name = "img";
        StringBuilder builder = null;
        File tempImage = null;
        // The name is "img", a timestamp, 8 random characters and the extension, and the loop
        // draws again while a file of that name exists. Example: TYPE_JPG gives a name ending in
        // .jpg; type 2, or any other value, gives .png.
        do {
            builder = new StringBuilder();
            builder.append(name);
            builder.append(DateFormat.format("yyyy-MM-dd-hh-mm-ss", new Date()));
            builder.append(StringUtil.randomString(8));
            builder.append(extension);
            tempImage = new File(tmpDirPath, builder.toString());
        } while (tempImage.exists());
        // Returns null when the empty file cannot be created; saveBitmapToFile then fails in its
        // stream constructor and returns null.
        try {
            tempImage.createNewFile();
        } catch (IOException e) {
            tempImage = null;
        }
        return tempImage;
    }

    /**
     * Only the single most recent task is queried. The result is null when the list is null or
     * empty.
     */
    public static String getTopActivityClassName(Context context) {
        String topActivityClassName = null;
        ActivityManager activityManager = (ActivityManager) (context
                .getSystemService(android.content.Context.ACTIVITY_SERVICE));
        List<ActivityManager.RunningTaskInfo> runningTaskInfo = activityManager
                .getRunningTasks(1);
        if (runningTaskInfo != null && !runningTaskInfo.isEmpty()) {
            ComponentName topActivity = runningTaskInfo.get(0).topActivity;
            topActivityClassName = topActivity.getClassName();
        }
        return topActivityClassName;
    }

    void onPublishError(int errorCode) {
        // The state becomes PostFailed, so the next send tap republishes without re-uploading
        // files; the dialog closes and sending unlocks before any toast.
        setPublishState(PostStatus.PostFailed);
        dismissWaitingAndUnlock();
        publishErrorCode = errorCode;
        // Codes 61, 64 and 65 keep the server code in publishErrorCode; any other code is replaced
        // by RESULT_ERROR and gets no toast here.
        switch (errorCode) {
        case 61: // 数据已经删除
            ToastManager.getInstance().show(context, R.string.task_deleted_data_tip);
            // Code 61 also broadcasts a DeletePostEvent for the current post.
            EventBus.getDefault().post(DeletePostEvent.build(post));
            if (sourceType == FROM_COMMENT_REPLY) {
                AppNavigator.doNothing(context);
            }
            break;
        case 64: // 敏感词屏蔽
            // The forbidden-words message depends on the source: the answer wording for
            // FROM_COMMENT_REPLY, the post wording otherwise.
            if (sourceType == FROM_COMMENT_REPLY) {
                ToastManager
                        .getInstance()
                        .show(context,
                                R.string.coffeehouse_publish_bulletin_answer_error_contain_forbidden_words);
            } else {
                ToastManager
                        .getInstance()
                        .show(context,
                                R.string.coffeehouse_publish_bulletin_post_error_contain_forbidden_words);
            }
            break;
        case 65:// 发帖被禁言
            ToastManager
                    .getInstance()
                    .show(context,
                            R.string.coffeehouse_publish_bulletin_post_error_publish_post_forbidden);
            break;
        default:
            publishErrorCode = RESULT_ERROR;
            break;
        }
    }

    private void handlePickedUri(Uri uri) {

        String realPath = null;
        // Resolves the URI to a file path through the MediaStore DATA column, taken from the first
        // row only.
        Cursor cursor = context.getContentResolver().query(uri, null, null,
                null, null);
        if (cursor != null) {
            int columnIndex = cursor.getColumnIndex(MediaStore.Images.Media.DATA);
            if (cursor.moveToFirst() && columnIndex >= 0) {
                realPath = cursor.getString(columnIndex);
            }
            cursor.close();
            // A missing column, an empty cursor or the literal text "null" all count as not found.
            if (realPath == null || realPath.equals("null")) {
                ToastManager
                        .getInstance()
                        .show(context,
                                R.string.album_photo_picker_pic_can_not_found,
                                ToastType.ERROR);
            } else {
                // The file is compressed asynchronously into the app image directory, and
                // CapturedFileListener receives the result.
                ImageCompressor.compressAsync(context, new File(realPath),
                        FileUtil.getImageDir(context),
                        new CapturedFileListener(this));
            }
        } else {
            // With no cursor, the URI's path is treated as a file path directly, and its
            // compressed result goes to CroppedFileListener.
            File tempFile = new File(uri.getPath());
            if (!tempFile.exists()) {
                ToastManager
                        .getInstance()
                        .show(context,
                                R.string.album_photo_picker_pic_can_not_found,
                                ToastType.ERROR);
            } else {
                ImageCompressor.compressAsync(context, tempFile,
                        FileUtil.getImageDir(context),
                        new CroppedFileListener(this));
            }
        }
    }

    /**
     * 发送图片消息
     *
     * @param image 图片信息
     */
    private void sendImageMessage(ImageInfo image) {
        // Network and sign-in are checked first. Without a post, nothing is sent and no dialog
        // appears.
        if (!NetworkUtil.isNetworkAvailable(ZhiyuanApplication.getContext())) {
            ToastManager
                    .getInstance()
                    .show(getContext(), R.string.no_internet_available,
                            ToastType.ERROR);
        } else if (!SignInUser.getInstance().isSignIn()) {
            AppNavigator.openLogin(getContext());
        } else if (post != null) {
            showWaitingDialog();

            // 屏蔽发送按钮
            sendButton.setEnabled(false);

            PostPublishListener listener = new PostPublishListener(this);

            PostErrorListener errorListener = new PostErrorListener(this);

            // commentInfo becomes a local copy of what is being sent, filled from the signed-in
            // user and the current input, and marked as owned by this user.
            if (commentInfo != null) {
                commentInfo.image_content = new ArrayList<>();
                commentInfo.image_content.add(image);
                commentInfo.user_icon = SignInUser.getInstance().getUserIcon();
                commentInfo.user_name = SignInUser.getInstance().getUserName();
                commentInfo.sex = SignInUser.getInstance().getUserSex();
                commentInfo.text_content = inputEditText.getText().toString();
                commentInfo.anonymous = anonymityCheckBox.isChecked() ? 1 : 0;
                commentInfo.owner = true;
            }

            HashMap<String, String> param = new HashMap<String, String>();
            param.put("text_content", inputEditText.getText().toString());

            // A null image, as passed by sendEmptyImageComment, leaves out image_content;
            // otherwise the single image is sent as a one-element JSON array.
            if (image != null) {
                List<ImageInfo> imageList = new ArrayList<ImageInfo>();
                imageList.add(image);
                String imageString = new Gson()
                        .toJson(imageList);
                param.put("image_content", imageString);
            }

            // type carries inputMode, which is 2 when this method is reached from the send button.
            param.put("type", String.valueOf(inputMode));
            param.put("post_id", String.valueOf(post.post_id));
            param.put("user_id",
                    String.valueOf(SignInUser.getInstance().getUserId()));
            param.put("anonymous",
                    String.valueOf(anonymityCheckBox.isChecked() ? 1 : 0));

            String url = String.format(UrlConstants.postPublishUrl, SignInUser
                    .getInstance().getSessionId());

            GsonRequest request = new GsonRequest<PublishPostReplyData>(
                    1, url, PublishPostReplyData.class, param,
                    listener, errorListener);
            RequestManager.addRequest(request, this);
        }
    }

    void onPublishResult(PublishPostReplyData response) {

        // Cleanup and unlocking happen before the response is checked, so a null or unsuccessful
        // response still leaves the box ready for a new attempt.
        deleteTempPhotos();

        setPublishState(PostStatus.PostCompleted);

        dismissWaitingAndUnlock();

        // 清空状态,重新初始化
        resetInput();

        if (response != null && response.isSeccuss()) {

            // For comment replies, the local commentInfo receives the server's time, id, user id
            // and role. It is then added to the post and broadcast under PostInputBoxView's simple
            // name.
            if (sourceType == FROM_COMMENT_REPLY) {
                if (commentInfo != null) {
                    commentInfo.post_time = response.post_time;
                    commentInfo.comment_id = response.comment_id;
                    commentInfo.user_id = response.user_id;
                    commentInfo.role = response.role;
                }
                AppLifecycleUtil.addComment(post, commentInfo);

                EventBus.getDefault().post(
                        PostSendSuccessEvent.build(
                                PostInputBoxView.class
                                        .getSimpleName(), commentInfo));
            } else {
                // Otherwise a returned post is broadcast as a PublishPostEvent; a response without
                // a post broadcasts nothing.
                if (response.post != null) {
                    EventBus.getDefault().post(
                            PublishPostEvent.build(
                                    response.post));
                }
            }

        }
    }

    void setPublishState(PostStatus state) {
        // Setting the state it already has does nothing, and canSend is not touched either, which
        // is why callers also use dismissWaitingAndUnlock. Example: moving from Posting to
        // PostFailed sets canSend to true, while moving to UploadingFile leaves it false.
        if (publishState != state) {
            publishState = state;
            if (state != PostStatus.UploadingFile
                    && state != PostStatus.Posting) {
                canSend = true;
            }
        }
    }

    void onUploadFailed(InputDraft item) {
        // uploadIndex stays on the failed draft, so the next tap sees UploadFileFailed, retries
        // that file and continues from there.
        setPublishState(PostStatus.UploadFileFailed);
        ToastManager
                .getInstance()
                .show(context,
                        R.string.coffeehouse_publish_bulletin_upload_file_failed);
        dismissWaitingAndUnlock();
    }

    final InputDraft findUploadItem(String resourceID, String url) {
        // Matching is by path alone, and resourceID is not consulted; the result is null when no
        // draft has that path.
        InputDraft result = null;
        for (int index = 0; index < uploadItems.size(); index++) {
            InputDraft item = uploadItems.get(index);
            if (item.path.equals(url)) {
                result = item;
                break;
            }
        }

        return result;
    }

    /**
     * Compresses the image to fit within 300dp on each side. Its width and height are stored as
     * JSON meta, which onEvent(MessageSendResult) reads back once the upload ends. The meta is set
     * only when the width is positive.
     */
    private void sendCompressedImage(String path) {
        String tmpOut = ImageCompressor.compress(path,
                FileUtil.getImageDir(getContext()).getAbsolutePath(),
                DensityUtil.dip2px(getContext(), 300),
                DensityUtil.dip2px(getContext(), 300));

        Message message = new Message();
        message.setType(Message.Type.IMAGE);
        // Creation time is in seconds since the epoch.
        message.create_time = new Date().getTime() / 1000;
        message.localFilePath = tmpOut;

        // 获得图片宽/高
        Point point = ImageCompressor.getImageSize(tmpOut);
        if (point != null && point.x > 0) {
            JSONObject meta = new JSONObject();
            try {
                meta.put("imagewidth", point.x);
                meta.put("imageheight", point.y);
                message.msg_content_meta = meta.toString();
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        // This dialog stays up through the comment request that follows a successful upload; on a
        // failed upload, onEvent(MessageSendResult) closes it.
        showWaitingDialog();
        imageMessage = message;
        MessageUploader.getInstance(getContext()).uploadImage(message, tmpOut, SignInUser.getInstance().getSessionId());
    }

    private String getEventKey() {
        // The simple class name tags the album screen's result. onEvent(AlbumPhotoSelectEvent)
        // accepts only events carrying the same key, so every instance of this class shares the
        // key.
        return getClass().getSimpleName();
    }

    private void initViews() {
        defaultUserName = getContext().getString(R.string.defult_user_name);

        inputMethodManager = (InputMethodManager) getContext()
                .getSystemService(Context.INPUT_METHOD_SERVICE);

        expressionButton = (ImageView) findViewById(R.id.btn_show_expression);
        keyboardButton = (ImageView) findViewById(R.id.btn_set_mode_keyboard);
        inputEditText = (EditText) findViewById(R.id.et_sendmessage);
        sendButton = (TextView) findViewById(R.id.btn_send);
        anonymityCheckBox = (CheckBox) findViewById(R.id.input_support_anonymity_checkbox);
        selectImageButton = (ImageView) findViewById(R.id.btn_selected_image);
        contentDeleteView = findViewById(R.id.input_support_content_delete);
        anonymityLeftView = findViewById(R.id.iv_checkbox_left);
        expressionView = (ExpressionView) findViewById(R.id.input_expression_view);
        expressionView.setExpressionListener(expressionListener);

        selectImageButton.setOnClickListener(this);
        sendButton.setOnClickListener(this);
        expressionButton.setOnClickListener(this);
        keyboardButton.setOnClickListener(this);
        // The character count area also works as a clear-all button, which onClick handles.
        findViewById(R.id.input_support_content_count_container).setOnClickListener(this);
        sendButton.setEnabled(false);

        inputEditText.setOnTouchListener(touchListener);

        inputEditText.addTextChangedListener(new InputTextWatcher(this));
    }

    /**
     * 评论回复
     **/
    @SuppressWarnings({"unchecked", "rawtypes"})
    private void sendReply() {
        if (!NetworkUtil.isNetworkAvailable(ZhiyuanApplication.getContext())) {
            ToastManager
                    .getInstance()
                    .show(getContext(), R.string.no_internet_available,
                            ToastType.ERROR);
        } else if (!SignInUser.getInstance().isSignIn()) {
            AppNavigator.openLogin(getContext());
        } else if (commentInfo != null && post != null) {
            showWaitingDialog();

            // 屏蔽发送按钮
            sendButton.setEnabled(false);

            // info goes to ReplyPublishListener before its fields are set; the listener holds the
            // same instance, so it sees the fields filled in below.
            final PostReplyInfo info = new PostReplyInfo();

            ReplyPublishListener listener = new ReplyPublishListener(this, info);

            ReplyErrorListener errorListener = new ReplyErrorListener(this);

            info.anonymous = anonymityCheckBox.isChecked() ? 1 : 0;
            info.owner = true;
            info.user_name = SignInUser.getInstance().getUserName();
            info.reply_content = inputEditText.getText().toString();
            // When answering a particular reply, that reply's author details are copied so that
            // the new reply records whom it answers.
            if (replyToInfo != null) {
                info.replied_anonymous = replyToInfo.anonymous;
                info.replied_user_id = replyToInfo.user_id;
                info.replied_user_name = replyToInfo.user_name;
                info.replied_user_role = replyToInfo.role;
            }

            HashMap<String, String> params = new HashMap<String, String>();
            params.put("text_content", inputEditText.getText().toString());

            params.put("type", String.valueOf(inputMode));
            params.put("post_id", String.valueOf(post.post_id));
            params.put("comment_id", String.valueOf(commentInfo.comment_id));
            params.put("user_id", SignInUser.getInstance().getUserId());
            params.put("anonymous", String.valueOf(anonymityCheckBox
                    .isChecked() ? 1 : 0));

            // reply_id comes from commentInfo.replied_id when that is positive, but replyToInfo
            // overrides it because the second put replaces the first. Example: replied_id 7 and
            // replyToInfo.reply_id 12 send reply_id 12.
            if (commentInfo.replied_id > 0) {
                params.put("reply_id", String.valueOf(commentInfo.replied_id));
            }
            if (replyToInfo != null) {
                // 回复评论里面的一条回复
                params.put("reply_id", String.valueOf(replyToInfo.reply_id));
            }

            String url = String.format(UrlConstants.postPublishUrl, SignInUser
                    .getInstance().getSessionId());

            GsonRequest request = new GsonRequest<PublishPostReplyData>(
                    1, url, PublishPostReplyData.class, params,
                    listener, errorListener);

            RequestManager.addRequest(request, this);
        }
    }

    /**
     * 发送不带图片的评论
     */
    private void sendEmptyImageComment() {
        sendImageMessage(null);
    }

    private void showWaitingDialog() {
        // The first call creates a loading dialog that cannot be cancelled; later calls reshow the
        // same dialog when it is hidden.
        if (waitingDialog == null) {
            waitingDialog = LoadingDialog.getInstance(getContext())
                    .showLoading(true,
                            getResources().getString(
                                    R.string.api_common_request_tip));
            waitingDialog.setCanceledOnTouchOutside(false);
            waitingDialog.setCancelable(false);
        } else {
            if (!waitingDialog.isShowing()) {
                waitingDialog.show();
            }
        }
    }

    final void dismissWaitingDialog() {
        // Unlike dismissWaitingAndUnlock, this leaves canSend unchanged, and it also asks
        // LoadingDialog to dismiss its own loading view.
        if (waitingDialog != null && waitingDialog.isShowing()) {
            waitingDialog.dismiss();
        }
        LoadingDialog.getInstance(getContext()).dismissLoading();
    }

    private void showPhotoAlbum() {
        if (photoAlbumView != null
                && photoAlbumView.getVisibility() == View.GONE) {
            photoAlbumView.setVisibility(View.VISIBLE);
        }
    }

    final void hidePhotoAlbum() {
        if (photoAlbumView != null
                && photoAlbumView.getVisibility() == View.VISIBLE) {
            photoAlbumView.setVisibility(View.GONE);
        }
    }

    public final void delayShowKeyboardHide() {
        // Reposting after removeCallbacks makes calls within 200 ms collapse into one run of
        // hideExpressionRunnable, 200 ms after the last call.
        ZhiyuanApplication.getHandler().removeCallbacks(hideExpressionRunnable);
        ZhiyuanApplication.getHandler().postDelayed(hideExpressionRunnable, 200);
    }

    final void showKeyboardMode() {
        keyboardButton.setVisibility(View.GONE);
        expressionView.setVisibility(View.GONE);
        expressionButton.setVisibility(View.VISIBLE);
        inputEditText.requestFocus();
        // In mode 2 the image button is shown and the left spacer keeps its space as INVISIBLE. In
        // mode 3 both are GONE, and sendReply sends no picture.
        if (inputMode == 2) {
            selectImageButton.setVisibility(View.VISIBLE);
            anonymityLeftView.setVisibility(View.INVISIBLE);
        } else {
            selectImageButton.setVisibility(View.GONE);
            anonymityLeftView.setVisibility(View.GONE);
        }
        // Tells the host that the picker panel is closed.
        if (inputBoxListener != null) {
            this.inputBoxListener.setPickerVisible(false);
        }
    }

    /**
     * 尝试发送
     */
    private void trySendContent() {
        // Ignored while canSend is false or an upload or publish is running, so a double tap
        // starts only one attempt.
        if (canSend && publishState != PostStatus.Posting
                && publishState != PostStatus.UploadingFile) {

            if (!NetworkUtil.isNetworkAvailable(ZhiyuanApplication.getContext())) {
                ToastManager.getInstance().show(context, R.string.no_internet_available);
                return;
            }

            // Whitespace-only text counts as empty.
            if (inputEditText == null
                    || inputEditText.length() == 0
                    || inputEditText.getText().toString().trim().length() == 0) {
                ToastManager
                        .getInstance()
                        .show(context,
                                R.string.coffeehouse_publish_bulletin_content_cannot_empty);
                return;
            }

            // Length is measured on the raw text, before fillPublishData trims it.
            if (inputEditText.length() > maxTextLength) {
                ToastManager
                        .getInstance()
                        .show(context,
                                R.string.coffeehouse_publish_bulletin_content_meet_limit);
                return;
            }

            if (StringUtil.containsIllegalChars(inputEditText.getText().toString())) {
                ToastManager.getInstance().show(context, R.string.input_illegal_tip);
                return;
            } else {
                // Sending is locked before any asynchronous work starts.
                canSend = false;

                waitingDialog = LoadingDialog
                        .getInstance(context)
                        .showLoading(true,
                                getResources()
                                        .getString(
                                                R.string.coffeehouse_publish_waiting));
                // On a retry, a failed upload resumes from uploadIndex and a failed publish
                // resends the drafts already uploaded; any other state re-encodes the photos from
                // scratch.
                if (publishState == PostStatus.UploadFileFailed) {
                    uploadPicture();
                } else if (publishState == PostStatus.PostFailed) {
                    fillPublishData();
                    postContent();
                } else {
                    // 这里开始检索图片:处理图片
                    preparePictures();// 图片压缩
                }
            }
        }
    }

    private void uploadPicture() {
        setPublishState(PostStatus.UploadingFile);
        uploadCurrentFile();
    }

    private void postContent() {
        setPublishState(PostStatus.Posting);
        requestPublish();
    }

    /**
     * 增加表情
     *
     * @param emojiCode 表情code
     */
    final void setExpression(String emojiCode) {
        String oldContent = inputEditText.getText().toString();

        if (emojiCode != null) {

            // Insertion uses the selection end, so a selected range is kept and the code goes
            // after it.
            int selectionStart = inputEditText.getSelectionEnd();// 光标位置

            oldContent = oldContent.substring(0, selectionStart) + emojiCode
                    + oldContent.substring(selectionStart, oldContent.length());

            // Example: with 250 characters, the cursor at 0 and a 7-character code, the result is
            // 257 characters, cut to 255 by dropping the last 2 characters of text, and the cursor
            // lands at 7. With the cursor at 250, the cursor would be 257 and is capped at 255
            // below.
            if (oldContent.length() > MAX_INPUT_LENGTH) {
                inputEditText.setText(oldContent.substring(0,
                        MAX_INPUT_LENGTH));
            } else {
                inputEditText.setText(oldContent);
            }

            // 光标定位在表情之后
            int newSelectionPosition = selectionStart + emojiCode.length();

            if (newSelectionPosition > MAX_INPUT_LENGTH) {
                newSelectionPosition = MAX_INPUT_LENGTH;
            }
            inputEditText.setSelection(newSelectionPosition);
        }
    }

    private void uploadCurrentFile() {
        // uploadIndex must lie inside uploadItems. preparePictures calls this only with a
        // non-empty list, and onEvent(UploadFileCompletedEvent) checks the bound first.
        InputDraft item = uploadItems.get(uploadIndex);
        uploadFile(item.extension, item.path);
    }

    private void postAfterUpload() {
        // Same sequence as the no-draft branch of preparePictures, reached once the last draft's
        // upload completes.
        setPublishState(PostStatus.Posting);
        fillPublishData();
        requestPublish();
    }

    final void dismissWaitingAndUnlock() {
        // publishState is not touched, so the retry path that trySendContent picks next time is
        // kept.
        if (waitingDialog != null && waitingDialog.isShowing()) {
            waitingDialog.dismiss();
        }
        canSend = true;
    }

    @SuppressWarnings({"unchecked", "rawtypes"})
    private void requestPublish() {
        PublishReplyListener listener = new PublishReplyListener(this, context);
        SendErrorListener errorListener = new SendErrorListener(this);

        HashMap<String, String> params = new HashMap<String, String>();
        // Reads only publishData, so fillPublishData must run first; an empty image list sends no
        // image_content.
        params.put("text_content", publishData.text_content);

        if (publishData.image_content != null
                && publishData.image_content.size() > 0) {
            params.put("image_content",
                    new Gson().toJson(publishData.image_content));
        }
        if (publishData.audio_content != null) {
            params.put("audio_content",
                    new Gson().toJson(publishData.audio_content));
        }

        params.put("anonymous", String.valueOf(publishData.anonymous));
        params.put("type", String.valueOf(publishData.type));
        // Comment replies also send post_id and user_id, and commentInfo is rebuilt from what is
        // being sent; onPublishResult adds the server ids to it.
        if (sourceType == FROM_COMMENT_REPLY && post != null) {
            params.put("post_id", String.valueOf(post.getPostID()));
            params.put("user_id", String.valueOf(SignInUser.getInstance()
                    .getUserId()));
            commentInfo = new PostCommentInfo();
            commentInfo.image_content = publishData.image_content;
            commentInfo.user_icon = SignInUser.getInstance().getUserIcon();
            commentInfo.user_name = SignInUser.getInstance().getUserName();
            commentInfo.sex = SignInUser.getInstance().getUserSex();
            commentInfo.province = SignInUser.getInstance().getUserProvince();
            commentInfo.text_content = publishData.text_content;
            commentInfo.anonymous = publishData.anonymous;
            commentInfo.owner = true;
        }

        String url = String.format(UrlConstants.postPublishUrl, SignInUser
                .getInstance().getSessionId());
        GsonRequest request = new GsonRequest<PublishPostReplyData>(1,
                url, PublishPostReplyData.class, params, listener, errorListener);
        RequestManager.addRequest(request, this);
    }

    private void fillPublishData() {

        if (inputEditText != null && inputEditText.length() > 0) {
            publishData.text_content = inputEditText.getText().toString()
                    .trim();
        } else {
            publishData.text_content = "";
        }
        // type is 1 by default and 2 for FROM_COMMENT_REPLY, which the send button sets before
        // every photo-path send.
        publishData.type = 1;
        if (sourceType == FROM_COMMENT_REPLY) {
            publishData.type = 2;
        }
        if (anonymous) {
            publishData.anonymous = 1;
        } else {
            publishData.anonymous = 0;
        }

        // Rebuilt on every call, so a retry after PostFailed does not duplicate images. Drafts are
        // read in order; if several audio drafts existed the last would win, but preparePictures
        // adds at most one.
        publishData.image_content.clear();
        publishData.audio_content = null;

        if (uploadItems.size() > 0) {
            InputDraft item = null;
            for (int index = 0; index < uploadItems.size(); index++) {
                item = uploadItems.get(index);
                if (item.isImage()) {
                    publishData.image_content.add(item.image);
                } else if (item.isAudio()) {
                    publishData.audio_content = item.audio;
                }
            }
        }

    }

    private void preparePictures() {
        boolean result = true;
        boolean createFileState = true;
        // Each attempt starts with an empty draft list and an index of 0.
        uploadItems.clear();
        uploadIndex = 0;
        Bitmap bitmap = null;
        for (int index = 0; index < selectedPhotoPaths.size(); index++) {
            // A decode failure is recorded and the loop goes on; a save failure stops the loop at
            // once.
            bitmap = decodeBitmapSafe(selectedPhotoPaths.get(index));
            if (bitmap != null) {
                String path = saveBitmapToFile(bitmap, imageType);
                if (path == null) {
                    createFileState = false;
                    Logger.d("publish bulletion",
                            "faile to convert to png at no " + (index + 1)
                                    + " file");
                    break;
                } else {
                    InputDraft item = new InputDraft(this);
                    switch (imageType) {
                    case TYPE_JPG:
                        item.extension = "jpg";
                        break;
                    default:
                        item.extension = "png";
                        break;
                    }
                    item.path = path;
                    item.image = new ImageInfo();
                    // The draft records the size of the decoded bitmap, which can differ from the
                    // original photo after sampling.
                    item.image.width = bitmap.getWidth();
                    item.image.height = bitmap.getHeight();
                    uploadItems.add(item);
                }
            } else {
                result = false;
                Logger.d("publish bulletion", "faile to decode bitmap at no "
                        + (index + 1) + " file");
            }
        }

        // When both kinds of failure happen, the decode failure is reported.
        if (!result) {
            setPublishState(PostStatus.PictureHandleFailed);
            dismissWaitingAndUnlock();
            onPictureDecodeError();
        } else if (!createFileState) {
            setPublishState(PostStatus.PictureHandleFailed);
            dismissWaitingAndUnlock();
            showPicCompressError();
        } else {
            // 添加语音文件
            if (voiceRecorderView != null && voiceRecorderView.hasRecord()) {
                InputDraft item = new InputDraft(this);
                item.extension = "amr";
                item.path = voiceRecorderView.getVoiceRecordFilePath();
                item.audio = new PostAudioInfo();
                item.audio.audio_length = voiceRecorderView
                        .getVoiceRecordLength();
                uploadItems.add(item);
            }

            // With nothing to upload, the text is published straight away.
            if (uploadItems.size() > 0) {
                uploadCurrentFile();
            } else {
                setPublishState(PostStatus.Posting);
                fillPublishData();
                requestPublish();
            }
        }
    }

    private void onPictureDecodeError() {
        // Drafts saved before the photo that failed are deleted.
        deleteTempPhotos();

        ToastManager
                .getInstance()
                .show(context,
                        R.string.coffeehouse_publish_bulletin_pic_decord_error);

        publishErrorCode = RESULT_ERROR;
    }

    public Bitmap decodeSampledBitmap(String path, int reqWidth, int reqHeight)
            throws IOException {
        // 获取bitmap大小
        BufferedInputStream bis = new BufferedInputStream(
                new FileInputStream(new File(path)));
        BitmapFactory.Options options = new BitmapFactory.Options();
        // The first pass reads only the dimensions; the stream is then reopened because that pass
        // has consumed it.
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeStream(bis, null, options);
        bis.close();
        bis = new BufferedInputStream(new FileInputStream(new File(path)));

        // The sample size is worked out from those bounds and the requested width and height
        // before the real decode.
        options.inSampleSize = ImageCompressor.calculateInSampleSize(options,
                reqWidth, reqHeight);

        options.inJustDecodeBounds = false;
        Bitmap tmpBitmap = BitmapFactory.decodeStream(bis, null, options);
        bis.close();
        return tmpBitmap;
    }

    /**
     * Returns the absolute path of the written file, or null when creating or writing the file
     * throws.
     */
    public String saveBitmapToFile(Bitmap bitmap, int type) {
        String result = null;// 文件路径
        try {
            File outputFile = createImageFile(context, type);
            FileOutputStream fos = new FileOutputStream(outputFile);
            switch (type) {
            case TYPE_JPG:
                bitmap.compress(Bitmap.CompressFormat.JPEG, JPEG_QUALITY, fos);
                break;
            default:
                bitmap.compress(Bitmap.CompressFormat.PNG, JPEG_QUALITY, fos);
                break;
            }
            result = outputFile.getAbsolutePath();
        } catch (Exception ex) {
            if (ServerConfig.currentFlag) {
                ex.printStackTrace();
            }
        }
        return result;
    }

    /**
     * 清空数据
     */
    public void clearInput() {
        imagePath = null;
        // In mode 2, commentInfo is only a local copy of the last send, so it is dropped; in mode
        // 3 it still names the comment being answered and is kept.
        if (inputMode == 2) {
            commentInfo = null;
        }
        inputEditText.setText("");
        hidePhotoAlbum();
        selectedPhotoPaths.clear();
        refreshPhotoList();
        showKeyboardMode();
        delayShowKeyboardHide();
    }

    /**
     * 处理启动的acitivty结果
     */
    public void onActivityResult(Activity activity, int requestCode,
            int resultCode, Intent data) {
        if (resultCode == Activity.RESULT_OK) {
            // Request code 0 matches the camera intent started by startCamera.
            if (requestCode == 0) { // 拍照
                if (cameraFile != null && cameraFile.exists()) {
                    // The photo the camera wrote to cameraFile is compressed into a new jpg file,
                    // and PickedFileListener receives the result.
                    ImageCompressor.compressAsync(activity, cameraFile,
                            FileUtil.getImageFile(activity, "jpg"),
                            new PickedFileListener(this));
                }
            } else if (requestCode == 1) { // 从图库中拿图片
                if (data != null) {
                    Uri selectedImage = data.getData();
                    if (selectedImage != null) {
                        handlePickedUri(selectedImage);
                    }
                }
            } else if (requestCode == 2) {// 从相册页面拿图片,可以选择多张
                if (data != null) {
                    List<PhotoItem> photoItems = (List<PhotoItem>) data
                            .getSerializableExtra("photolist");
                    // photolist replaces the selection only when its size differs from the current
                    // one; a list of the same size, even with different photos, leaves the
                    // selection as it is.
                    if (photoItems.size() != selectedPhotoPaths.size()) {
                        selectedPhotoPaths.clear();
                        for (int index = 0; index < photoItems.size(); index++) {
                            PhotoItem photoItem = photoItems.get(index);
                            selectedPhotoPaths.add(photoItem.path);
                        }
                        refreshPhotoList();
                    }
                }
            }
        }
    }

    /**
     * 配置适配情书回复模式
     *
     * @param post               情书
     */
    public void setReplyPost(Post post) {
        // Switches to mode 2 and clears the hint; commentInfo is kept until clearInput or the next
        // send replaces it.
        this.post = post;
        this.inputMode = 2;
        inputEditText.setHint("");
        showKeyboardMode();
    }

    /**
     * 配置适配情书评论模式
     */
    public void setReplyComment(Post post, PostCommentInfo commentInfo) {
        // Both arguments are required; when either is null, the call changes nothing. The hint
        // names the commenter, or uses defaultUserName when the name is empty.
        if (post != null && commentInfo != null) {
            this.post = post;
            this.commentInfo = commentInfo;
            this.inputMode = 3;
            String userName = TextUtils.isEmpty(commentInfo.user_name) ? defaultUserName
                    : commentInfo.user_name;
            inputEditText.setHint("回复 " + userName);
            showKeyboardMode();
        }
    }

    /**
     * 添加回复到评论
     */
    public void setReplyToReply(PostCommentInfo commentInfo,
            PostReplyInfo replyInfo) {
        // post is left as it was set before, and sendReply needs it to be non-null. When replyInfo
        // is present, the hint names that reply's author; otherwise it names the comment's author.
        if (commentInfo != null) {
            this.commentInfo = commentInfo;
            this.replyToInfo = replyInfo;
            this.inputMode = 3;
            String userName = "";
            if (replyInfo != null) {
                userName = TextUtils.isEmpty(replyInfo.user_name) ? defaultUserName : replyInfo.user_name;
                inputEditText.setHint("回复 " + userName);
            
            } else {
                userName = TextUtils.isEmpty(commentInfo.user_name) ? defaultUserName
                        : commentInfo.user_name;
                 inputEditText.setHint("回复 " + userName);
            }
            
            
            showKeyboardMode();
        }
    }

    /**
     * 上传文件
     */
    public void uploadFile(String fileExt, String fileName) {
        // Nothing is sent when either argument is null.
        if (fileExt != null && fileName != null) {
            currentPicPath = fileExt;
            currentPicFile = fileName;

            Context context = this.context;

            UploadPictureListener listener = new UploadPictureListener(this,
                    context, fileName, fileExt);

            UploadErrorListener errorListener = new UploadErrorListener(this,
                    fileName, fileExt);
            String url = null;
            // Images go to the resource-from URL with the "pub" argument; other types, such as the
            // amr voice draft, go to the plain resource URL. Both listeners receive the path and
            // the extension.
            if (isImageType(fileExt)) {
                url = String.format(UrlConstants.resourceUploadFromUrl,
                        SignInUser.getInstance().getSessionId(), fileExt, "pub");
            } else {
                url = String.format(UrlConstants.resourceUploadUrl, SignInUser
                        .getInstance().getSessionId(), fileExt);
            }
            FileUploadRequest request = new FileUploadRequest(1, url,
                    listener, errorListener);

            request.addFile("file", new File(fileName));
            RequestManager.addRequest(request, this);
        }
    }

    public boolean isImageType(String fileExt) {
        // The comparison ignores case: "JPG" and "png" both count, while "jpeg" does not.
        return fileExt.equalsIgnoreCase("png")
                || fileExt.equalsIgnoreCase("jpg");
    }

    /**
     * Any exception, such as a missing file, yields null, which preparePictures counts as a decode
     * failure.
     */
    public Bitmap decodeBitmapSafe(String sourceImage) {
        Bitmap result = null;
        try {
            result = decodeSampledBitmap(sourceImage, maxDecodeWidth,
                    maxDecodeHeight);
        } catch (Exception ex) {
            // 不处理
        }

        return result;
    }

    public void prepareSendAndScroll() {
        // The keyboard hide runs at 200 ms and RefreshInputBoxTask at 300 ms, so the refresh comes
        // after the hide task.
        delayShowKeyboardHide();

        ZhiyuanApplication.getHandler().postDelayed(
                new RefreshInputBoxTask(this), 300);
    }

    public void showKeyboard() {
        // Focus is taken first so the keyboard attaches to the edit field; the runnable is then
        // reposted without delay, replacing any pending run.
        inputEditText.requestFocus();
        // 显示键盘
        ZhiyuanApplication.getHandler().removeCallbacks(showKeyboardRunnable);
        ZhiyuanApplication.getHandler().post(showKeyboardRunnable);
    }

    /**
     * 处理表情隐藏
     *
     * @return 是否隐藏
     */
    public boolean hideExpressionIfShown() {
        boolean result = false;
        if (expressionView.getVisibility() == View.VISIBLE) {
            showKeyboardMode();
            result = true;
        }
        return result;
    }

    /**
     * 刷新Item
     */
    protected void refreshPhotoList() {
        // The album is made visible when the adapter has items but is never hidden here;
        // clearInput hides it explicitly.
        photoAlbumView.notifyDataChanged();
        if (photoAdapter != null && photoAdapter.getCount() > 0) {
            showPhotoAlbum();
        }
    }

    /**
     * 启动摄像机
     */
    public void startCamera() {
        // Requires external storage, and the file's parent directories are created before the
        // camera writes to it. Without an IntentLauncher the file is still chosen, but no camera
        // starts.
        if (DeviceInfoUtil.hasSdcard()) {
            cameraFile = new File(AppUtils.createImageFilePath(context));
            cameraFile.getParentFile().mkdirs();
            if (photoAlbumListener != null) {
                photoAlbumListener.launchActivityForResult(new Intent(
                                MediaStore.ACTION_IMAGE_CAPTURE).putExtra(
                                MediaStore.EXTRA_OUTPUT, Uri.fromFile(cameraFile)),
                        0);
            }
        } else {
            ToastManager
                    .getInstance()
                    .show(context,
                            R.string.album_photo_picker_no_exist_sdcard,
                            ToastType.ERROR);
        }
    }

    /**
     * 打开相册选择图片
     */
    public void openAlbumPhotoWall() {
        Intent intent = new Intent(context, AlbumPhotoWallActivity.class);

        // A copy of the current selection preselects photos, at most one, and eventkey routes the
        // result back through onEvent(AlbumPhotoSelectEvent).
        List<String> photos = new ArrayList<String>();
        for (int index = 0; index < selectedPhotoPaths.size(); index++) {
            photos.add(selectedPhotoPaths.get(index));
        }

        intent.putExtra("photoselectlist", (Serializable) photos);
        intent.putExtra("maxselectphotonum", 1);

        intent.putExtra("eventkey", getEventKey());

        intent.addFlags(4194304);

        if (photoAlbumListener != null) {
            photoAlbumListener.launchActivity(intent);
        }
    }

    @Override
    public void onClick(View view) {

        // Every button requires sign-in; a user who is not signed in is sent to login instead.
        if (!SignInUser.getInstance().isSignIn()) {
            AppNavigator.openLogin(getContext());
            return;
        }
        switch (view.getId()) {
        case R.id.btn_show_expression:// 显示表情
            // The keyboard hide runs at 200 ms and the expression panel at 300 ms, so the panel
            // opens after the hide task.
            delayShowKeyboardHide();
            ZhiyuanApplication.getHandler().removeCallbacks(showExpressionRunnable);
            ZhiyuanApplication.getHandler().postDelayed(
                    showExpressionRunnable, 300);

            hidePhotoAlbum();

            break;
        case R.id.btn_set_mode_keyboard:// 显示键盘
            showKeyboardMode();
            showKeyboard();
            // The album comes back only when photos are selected.
            if (photoAdapter != null && photoAdapter.getCount() > 0) {
                showPhotoAlbum();
            }
            break;
        case R.id.btn_send:// 发送文字或图片消息


            // The photo send type marks the source as a comment reply and hands over to
            // trySendContent, which makes its own checks.
            if (sendType == InputType.photo) {
                sourceType = FROM_COMMENT_REPLY;
                trySendContent();
                break;
            }
            // The direct path checks length and illegal characters here.
            if (inputEditText.length() > MAX_INPUT_LENGTH) {
                ToastManager
                        .getInstance()
                        .show(getContext(), R.string.coffeehouse_max_input_title,
                                ToastType.ATTENTION);
                return;
            }

            if (StringUtil.containsIllegalChars(inputEditText.getText().toString())) {
                ToastManager.getInstance().show(getContext(), R.string.input_illegal_tip,
                        ToastType.ATTENTION);
                return;
            }
            if (inputMode == 2) {
                // Each post reply gets a new commentInfo, which sendImageMessage fills later.
                commentInfo = new PostCommentInfo();
                if (TextUtils.isEmpty(imagePath)) {
                    sendEmptyImageComment();
                } else {
                    // 发布图片
                    sendCompressedImage(imagePath);
                }
            } else if (this.inputMode == 3) {

                ZhiyuanApplication.getAnalytics().onEvent(
                        "AnswerCommentSend");
                // 回复
                sendReply();
            }
            break;
        case R.id.btn_selected_image:
            if (!SignInUser.getInstance().isSignIn()) {
                AppNavigator.openLogin(getContext());
                return;
            }
            prepareSendAndScroll();

            if (inputBoxListener != null) {
                inputBoxListener
                        .onStatusChanged(0);
            }
            onSelectPhotoClick();
            break;
        case R.id.input_support_content_count_container:
            // A confirmation dialog is shown before clearing, and ClearInputDialogListener handles
            // the answer; nothing happens when the text is empty.
            if (!TextUtils.isEmpty(inputEditText.getText().toString())) {
                delayShowKeyboardHide();
                DialogHelper
                        .showFourButtonDialog(getContext(),
                                "确定清空输入内容？", "",
                                getResources().getString(R.string.ok_text),
                                getResources().getString(R.string.cancel_text),
                                new ClearInputDialogListener(this));
            }
        default:
            break;
        }

    }

    @Override
    protected void onDetachedFromWindow() {
        // Unregisters from EventBus, pairing with the registration in onFinishInflate, and drops
        // the callback so the host is no longer referenced after detach.
        EventBus.getDefault().unregister(this);
        inputBoxListener = null;

        super.onDetachedFromWindow();
    }

    public void onEvent(AlbumPhotoSelectEvent event) {
        if (event != null && event.getEventKey() != null) {
            if (event.getEventKey().equals(getEventKey())) {
                // resetInput deletes earlier temporary files, and the new paths are then appended
                // to selectedPhotoPaths.
                resetInput();
                List<String> photos = event.photos;
                for (int index = 0; index < photos.size(); index++) {
                    String path = photos.get(index);
                    selectedPhotoPaths.add(path);
                }
                refreshPhotoList();

                // When another activity, such as the album screen, is still above the host, the
                // host class is relaunched with CLEAR_TOP, which returns to the existing instance
                // and closes the activities above it.
                if (!isTopActivitySelf()) {
                    Intent intent = new Intent(context,
                            context.getClass());
                    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    if (photoAlbumListener != null) {
                        photoAlbumListener.launchActivity(intent);
                    }
                }
            }
        }
    }

    /**
     * Only the upload of this box's own image message is taken. On a failed send, the dialog is
     * dismissed and the send button is re-enabled on a later loop pass. On a successful image
     * send, an ImageInfo is rebuilt from the message and posted as a comment. A malformed meta
     * string is caught and the comment is not sent.
     */
    public void onEvent(MessageSendResult event) {
        if (event != null && event.message != null && event.message == imageMessage) {
            if (!event.success) {
                dismissWaitingDialog();
                ToastManager
                        .getInstance()
                        .show(getContext(),
                                ErrorMessageResolver.getErrorMessage(null, getContext()),
                                ToastType.ERROR);
                // 发送失败
                ZhiyuanApplication.getHandler().post(new EnableSendButtonTask(this));
            } else if (event.success && event.message != null) {
                try {
                    switch (event.message.getType()) {
                    case IMAGE: // 图片
                        // 构建图片对象
                        JSONObject meta = new JSONObject(
                                event.message.msg_content_meta);

                        ImageInfo image = new ImageInfo();
                        image.url = event.message.msg_content;
                        // optInt yields 0 for a missing key, so absent sizes give 0 rather than an
                        // error.
                        image.height = (int) meta.optInt("imageheight");
                        image.width = meta.optInt("imagewidth");
                        sendImageMessage(image);
                        break;
                    default:
                        break;
                    }
                } catch (Exception ex) {
                    if (Logger.DEBUG) {
                        ex.printStackTrace();
                    }
                }
            }
        }
    }

    public void onEvent(UploadFileCompletedEvent event) {
        if (event != null) {
            InputDraft item = (InputDraft) event.data;
            // The publish page posts the same event for its own uploads.
            if (!uploadItems.contains(item)) {
                return;
            }
            // Example: with three drafts, each ready event moves uploadIndex from 0 to 1, 2 and 3,
            // and at 3 the text is published. A draft that is not ready stops the chain at its
            // index.
            if (item.ready) {
                uploadIndex++;

                if (uploadIndex < uploadItems.size()) {
                    uploadCurrentFile();
                } else {
                    postAfterUpload();
                }
            } else {
                onUploadFailed(item);
            }
        }
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        EventBus.getDefault().register(this);
        // initPhotoAlbum creates publishData and the adapter, which refreshPhotoList and
        // fillPublishData rely on.
        initPhotoAlbum();
        initViews();
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right,
            int bottom) {
        super.onLayout(changed, left, top, right, bottom);

        // Example: a first layout with bottom 1800 sets the maximum. A later bottom of 1100 is
        // smaller, so keyboardHiding turns true and ShowKeyboardTask is posted once; when the
        // bottom returns to 1800, keyboardHiding resets and HideKeyboardTask is posted.
        if (hasLaidOut == false) {
            hasLaidOut = true;
            maxLayoutBottom = bottom;
        } else {
            maxLayoutBottom = maxLayoutBottom < bottom ? bottom
                    : maxLayoutBottom;
        }
        if (hasLaidOut && maxLayoutBottom > bottom) {
            // 布局高度变小
            if (!keyboardHiding) {
                keyboardHiding = true;
                ZhiyuanApplication.getHandler().post(new ShowKeyboardTask(this));
            }

        } else if (hasLaidOut && keyboardHiding && maxLayoutBottom == bottom) {
            // 布局恢复到最大高度
            keyboardHiding = false;
            ZhiyuanApplication.getHandler().post(new HideKeyboardTask(this));
        }
    }

    public void setData(Post post) {
        // Like setReplyPost, but the hint and the button layout are left untouched.
        this.post = post;
        this.inputMode = 2;
    }

    public void setIPhotoAlbumListener(IntentLauncher launcher) {
        // Needed by startCamera, openAlbumPhotoWall and the return to the host after an album
        // selection; without it, those launches are skipped.
        this.photoAlbumListener = launcher;
    }

    public void setImagePath(String imagePath) {
        this.imagePath = imagePath;
    }

    public void setInputViewOnClickListener(InputBoxCallback inputboxListener) {
        // Cleared again in onDetachedFromWindow.
        this.inputBoxListener = inputboxListener;
    }

    public void setSendType(InputType type) {
        // Read when the send button is tapped, so it takes effect on the next send.
        this.sendType = type;
    }

}
