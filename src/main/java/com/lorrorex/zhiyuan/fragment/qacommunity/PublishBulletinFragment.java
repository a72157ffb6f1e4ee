/*
 * Lets the user write a question or, in answer mode, a reply to a given question, with text,
 * expressions and up to nine photos (one when answering). Pressing publish checks the text and
 * re-decodes each selected photo at a reduced size into a temporary JPG. It queues those files as
 * InputDraft items and uploads them one at a time, advancing on each UploadFileCompletedEvent
 * whose draft is in the queue. After the last upload it posts the text plus image and audio
 * metadata. PostStatus and canSubmit block double submits and let a retry resume from the failed
 * step, either the upload or the post.
 */
package com.lorrorex.zhiyuan.fragment.qacommunity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.ActivityManager;
import android.app.Dialog;
import android.content.ComponentName;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.v4.app.FragmentActivity;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.format.DateFormat;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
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
import com.lorrorex.zhiyuan.bean.UploadFileFailedEvent;
import com.lorrorex.zhiyuan.fragment.base.BaseFragment;
import com.lorrorex.zhiyuan.model.SignInUser;
import com.lorrorex.zhiyuan.model.contact.ImageInfo;
import com.lorrorex.zhiyuan.model.contact.Post;
import com.lorrorex.zhiyuan.model.contact.PostAudioInfo;
import com.lorrorex.zhiyuan.model.contact.PostCommentInfo;
import com.lorrorex.zhiyuan.model.contact.PublishPostData;
import com.lorrorex.zhiyuan.model.contact.PublishPostReplyData;
import com.lorrorex.zhiyuan.network.FileUploadRequest;
import com.lorrorex.zhiyuan.network.GsonRequest;
import com.lorrorex.zhiyuan.network.RequestManager;
import com.lorrorex.zhiyuan.prefs.ServerConfig;
import com.lorrorex.zhiyuan.response.UrlConstants;
import com.lorrorex.zhiyuan.util.AppLifecycleUtil;
import com.lorrorex.zhiyuan.util.AppUtils;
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
import com.lorrorex.zhiyuan.view.loveshare.InputDraft;
import com.lorrorex.zhiyuan.view.loveshare.PostStatus;
import com.lorrorex.zhiyuan.view.qacommunity.PostInputBoxView;
import com.lorrorex.zhiyuan.view.widget.AddPhotoAlbumView;
import com.lorrorex.zhiyuan.view.widget.ActionCallback;
import de.hdodenhof.circleimageview.CircleImageView;
import com.lorrorex.zhiyuan.view.widget.CustomDialog;
import com.lorrorex.zhiyuan.view.widget.ExpressionView;
import com.lorrorex.zhiyuan.view.widget.HeadBar;
import com.lorrorex.zhiyuan.view.widget.OnHeadBarClickListener;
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
import java.util.Map;

/**
 * Registers with the default EventBus in onCreate and unregisters in onDestroy, so its onEvent
 * methods receive photo-selection and upload events only during that span.
 */
public class PublishBulletinFragment extends BaseFragment implements View.OnClickListener {

    //用户从哪进入
    public static final String KEY_FROM = "KEY_FROM";
    //默认
    public static final int FROM_DEFAULT = 0;
    /**
     * Compared with the host activity's intent extra KEY_FROM in onPostResult; when it matches and
     * a question is set, the question detail screen opens before the activity finishes.
     */
    public static final int FROM_OTHER = 1;
    //模式 提问 回答
    public static final int MODE_NONE = 0;
    /**
     * Default value of mode; question mode allows nine photos, hides the question header and posts
     * with type 1.
     */
    public static final int MODE_QUESTION = 1;
    /**
     * Answer mode shows the question being answered, limits photos to one, posts with type 2 and
     * adds post_id and user_id to the request.
     */
    public static final int MODE_ANSWER = 2;
    /**
     * Request code for the system gallery; the camera uses the literal 0, which onActivityResult
     * checks for directly.
     */
    private static final int REQUEST_GALLERY = 1;
    /**
     * Handled in onActivityResult, but openPhotoWall starts the photo wall with startActivity, so
     * its selections normally arrive through AlbumPhotoSelectEvent instead.
     */
    private static final int REQUEST_PHOTO_WALL = 2;
    private static final int GRAVITY_BOTTOM = Gravity.BOTTOM;
    /**
     * Any value other than this makes createImageFile, saveBitmap and convertPhotos use PNG.
     */
    private static final int FORMAT_JPG = 1;
    /**
     * Bounds passed through decodeBitmapSafe to calculateInSampleSize when photos are re-decoded
     * before upload.
     */
    private static final int DEFAULT_MAX_WIDTH = 1024;
    private static final int DEFAULT_MAX_HEIGHT = 1024;
    private static final int NO_POSITION = -1;
    /**
     * Start position of uploadIndex, restored each time convertPhotos rebuilds the upload queue.
     */
    private static final int INITIAL_INDEX = 0;
    private View rootView;
    private View expressionButton;

    private View clearContentButton;

    private HeadBar headBar;
    /**
     * Created once by initExpressionPopup and reused for every later show.
     */
    PopupWindow expressionPopup;
    private ExpressionView expressionView;
    private DeletablePhotoAlbumAdapter photoAdapter;
    private int maxDecodeWidth = DEFAULT_MAX_WIDTH;
    private int maxDecodeHeight = DEFAULT_MAX_HEIGHT;
    /**
     * File paths of the chosen photos, handed to photoAdapter in initViews; onReload refreshes the
     * album view after this list changes.
     */
    List<String> selectedPhotos = new ArrayList<String>();
    private Dialog loadingDialog = null;
    private boolean anonymous = false;
    /**
     * Enforced in insertExpression by truncation, in updateSubmitState, and in onPublishClick,
     * which refuses longer text.
     */
    int maxTextLength = 255;
    /**
     * Upload queue built by convertPhotos: one draft per converted photo in selection order, then
     * an optional audio draft last.
     */
    private List<InputDraft> uploadItems = new ArrayList<InputDraft>();
    /**
     * Position of the draft being uploaded; it is not reset on upload failure, so a retry resumes
     * at the failed item.
     */
    private int uploadIndex = INITIAL_INDEX;
    /**
     * Created in onCreate with an empty image list, so fillPostData can clear and refill it
     * without a null check.
     */
    private PublishPostData postData = null;
    private File cameraFile;
    /**
     * Set to -1 after local picture failures and unknown server errors, and to the server code for
     * 61, 64 or 65.
     */
    private int lastErrorCode = 0;
    private int imageFormat = FORMAT_JPG;
    int mode = MODE_QUESTION;
    private Post question;
    EditText contentInput;
    private AddPhotoAlbumView photoAlbumView;
    /**
     * Cleared when a publish starts; set back by dismissLoading and by setState whenever the new
     * state is neither uploading nor posting.
     */
    private boolean canSubmit = true;
    private PostStatus state = PostStatus.Init;
    private VoiceRecorderView voiceRecorderView;
    private View addPhotoContainer = null;
    TextView charCountView;
    View clearInputView;

    //回答问题时的回复信息，
    private PostCommentInfo pendingComment;

    /**
     * Type and path of the most recent uploadFile call.
     */
    String fileType;
    String filePath;

    /**
     * Android recreates fragments through the no-argument constructor, in which case mode keeps
     * its default of MODE_QUESTION.
     */
    @SuppressLint("ValidFragment")
    public PublishBulletinFragment(int mode) {
        this.mode = mode;
    }

    public PublishBulletinFragment() {
    }

    private OnHeadBarClickListener headBarListener = new PublishHeadBarListener(this);

    private DeletablePhotoListener photoListener = new PublishPhotoListener(this);

    /**
     * Routes clicks from the clear button, expression button, back header and add-photo area.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {

            case R.id.btn_clear_publish_content:
                clearInputContent();// 清空文本
                break;
            case R.id.btn_show_expression:
                toggleExpressionPanel();
                break;
            case R.id.header_back_container:// 退出
                confirmDiscard();
                break;
            case R.id.add_photo_container:
                // Once the album holds its maximum count (9, or 1 when answering), the picker is
                // not opened and a toast shows the limit.
                if (photoAlbumView.getAdapterCount() >= photoAlbumView.getMaxPicCount()) {
                    ToastManager.getInstance().show(getContext(), String.format(
                            getContext().getString(R.string.album_photo_picker_exceed_max_select_photo_tip),
                            photoAlbumView.getMaxPicCount()), ToastType.ATTENTION);
                } else {
                    pickPhoto();
                }
                break;

        }
    }

    private TextView.OnEditorActionListener editorActionListener = new ContentEditorActionListener(this);

    private TextWatcher textWatcher = new ContentTextWatcher(this);

    private ActionCallback actionCallback = new ExpressionCallback(this);

    /**
     * Hides the soft keyboard, then shows the expression popup anchored at the bottom of the
     * fragment's root view.
     */
    private void toggleExpressionPanel() {
        hideKeyboard();
        showExpressionPanel(getView());
    }

    /**
     * Only asks for confirmation when there is text; the dialog cannot be dismissed by back or an
     * outside touch, and the clearing itself happens in ClearInputDialogListener.
     */
    private void clearInputContent() {
        if (contentInput.length() > 0) {
            Context context = getActivity();
            CustomDialog dialog = DialogHelper.showTextDialog(
                    context,
                    context.getString(R.string.coffeehouse_publish_bulletin_clear_input),
                    null, new ClearInputDialogListener(this));
            dialog.setCancelable(false);
            dialog.setCanceledOnTouchOutside(false);
        }

    }

    private void pickPhoto() {
        // 调用拉起照片的对话框
        showPhotoOptionsDialog();
    }

    private void showPhotoOptionsDialog() {
        DialogHelper.showImageChoiceDialog(activity, new PhotoOptionsListener(this));
    }

    /**
     * Precondition: uploadIndex must be below uploadItems.size(), or get throws; callers check
     * this or reset the index first.
     */
    private void uploadCurrentItem() {
        InputDraft currentItem = uploadItems.get(uploadIndex);
        uploadFile(currentItem.extension, currentItem.path);
    }

    /**
     * Builds the form for the publish request from postData, which fillPostData must fill first.
     * The success and error listeners lead to onPostResult and onPostError.
     */
    private void postContent() {
        final FragmentActivity activity = getActivity();
        PostSuccessListener successListener = new PostSuccessListener(this,
                activity);
        PostErrorListener errorListener = new PostErrorListener(this);
        Map<String, String> params = new HashMap<String, String>();
        params.put("text_content", postData.text_content);
        // Images are sent as a JSON array only when there is at least one, and audio as a JSON
        // object only when it is set; otherwise the keys are omitted.
        if (postData.image_content != null && postData.image_content.size() > 0) {
            params.put(
                    "image_content",
                    new Gson().toJson(postData.image_content));
        }
        if (postData.audio_content != null) {
            params.put(
                    "audio_content",
                    new Gson().toJson(postData.audio_content));
        }
        params.put("anonymous", String.valueOf(postData.anonymous));
        //1帖子 2回复
        params.put("type", String.valueOf(postData.type));


        if (mode == MODE_ANSWER && question != null) {//如果是回答问题
            params.put("post_id", String.valueOf(question.getPostID()));//问题ID
            params.put("user_id", String.valueOf(SignInUser.getInstance().getUserId()));//回答人id
            // The comment copy is built from the signed-in user and the same text and images being
            // posted, so the question detail can show the answer without reloading.
            pendingComment = new PostCommentInfo();
            pendingComment.image_content = postData.image_content;
            pendingComment.user_icon = SignInUser.getInstance().getUserIcon();
            pendingComment.user_name = SignInUser.getInstance().getUserName();
            pendingComment.sex = SignInUser.getInstance().getUserSex();
            pendingComment.province = SignInUser.getInstance().getUserProvince();
            pendingComment.text_content = postData.text_content;
            pendingComment.anonymous = postData.anonymous;
            pendingComment.owner = true;
        }

        // The session id is formatted into the URL; the request goes out with method code 1.
        String url = String.format(UrlConstants.postPublishUrl,
                SignInUser.getInstance().getSessionId());
        GsonRequest request = new GsonRequest(
                1, url, PublishPostReplyData.class, params,
                successListener, errorListener);
        RequestManager.addRequest(request, this);
    }

    /**
     * Deletes the file behind every queued draft, including the audio draft's recording path. It
     * does not clear uploadItems, so a later call tries the same paths again, and any exception is
     * only printed.
     */
    final void deleteTempFiles() {
        if (uploadItems.size() > 0) {
            try {
                int len = uploadItems.size();
                for (int i = 0; i < len; i++) {
                    InputDraft item = uploadItems.get(i);
                    FileUtil.deleteFile(item.path, true);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Creates an empty, uniquely named file in the course image download directory. It loops until
     * a name is free and returns null if createNewFile throws.
     */
    private File createImageFile(Context context, int format) {
        final String downloadDir = StoragePaths.getCourseImageDownloadDir();
        File storeDir = new File(downloadDir);
        if (!storeDir.exists()) {
            storeDir.mkdirs();
        }
        String extName = ".png";
        switch (format) {
            case FORMAT_JPG: {
                extName = ".jpg";
                break;
            }
        }
        while (true) {
            // The name is "img", a 12-hour timestamp, 8 random characters and the extension, e.g.
            // img2024-01-05-03-07-09 followed by the random part and ".jpg"; the random part keeps
            // names from the same second apart.
            String imageFile = "img"
                    + DateFormat.format("yyyy-MM-dd-hh-mm-ss", new Date())
                    + StringUtil.randomString(8) + extName;
            File ret = new File(downloadDir, imageFile);
            if (!ret.exists()) {
                try {
                    ret.createNewFile();
                    return ret;
                } catch (IOException e) {
                    return null;
                }
            }
        }

    }

    /**
     * Sized to the full screen width and its content height; it is focusable and closes on outside
     * touches.
     */
    private void initExpressionPopup(View anchor) {
        if (expressionPopup == null) {
            DisplayMetrics metrics = new DisplayMetrics();
            getActivity().getWindowManager().getDefaultDisplay().getMetrics(metrics);
            expressionPopup = new PopupWindow(null, metrics.widthPixels, ViewGroup.LayoutParams.WRAP_CONTENT);
            expressionPopup.setFocusable(true);
            expressionPopup.setOutsideTouchable(true);
            // 半透明黑色背景
            ColorDrawable background = new ColorDrawable(0x78000000);
            expressionPopup.setBackgroundDrawable(background);
        }
    }

    /**
     * Question mode uses a literal title, answer mode a string resource, and any other mode an
     * empty title.
     */
    private String getTitleForMode(int mode) {
        String title;
        switch (mode) {
            case MODE_QUESTION:
                title = "我来提问";
                break;
            case MODE_ANSWER:
                title = getString(R.string.qa_i_answer);
                break;
            default:
                title = "";
                break;
        }
        return title;
    }

    /**
     * The ExpressionView is built once and keeps its callback. The dismiss listener and touch
     * interceptor are set again on every show.
     */
    private void showExpressionPanel(View anchor) {
        if (expressionView == null) {
            expressionView = new ExpressionView(getActivity());
            expressionView.setExpressionListener(actionCallback);
        }
        initExpressionPopup(anchor);
        expressionPopup.setContentView(expressionView);
        expressionPopup.showAtLocation(anchor, GRAVITY_BOTTOM, 0, 0);
        expressionPopup.update();
        expressionPopup.setOnDismissListener(new ExpressionDismissListener(this));
        expressionPopup.setTouchInterceptor(new ExpressionTouchInterceptor(this));
    }

    /**
     * Inserts the expression text at the cursor and caps the result at maxTextLength. Example:
     * "abc" with the cursor at 1 and "[x]" gives "a[x]bc" with the cursor at 4. With 250
     * characters, the cursor at the end and a 7-character name, the text is cut to 255 and the
     * cursor clamped from 257 to 255. setText also fires the text watcher.
     */
    final void insertExpression(String name) {
        if (name != null) {
            String currentContent = contentInput.getText().toString();
            int selection = contentInput.getSelectionEnd();
            String preContent = currentContent.substring(0, selection);
            String postContent = currentContent.substring(selection,
                    currentContent.length());
            String newContent = preContent + name + postContent;
            if (newContent.length() > maxTextLength) {
                contentInput.setText(newContent.substring(0, maxTextLength));
            } else {
                contentInput.setText(newContent);
            }
            int newSel = selection + name.length();
            if (newSel > maxTextLength) {
                newSel = maxTextLength;
            }
            contentInput.setSelection(newSel);
        }
    }

    /**
     * Back is never passed through: it hides the keyboard, opens the discard dialog and returns
     * true.
     */
    @Override
    public boolean shouldInterceptBack() {
        hideKeyboard();
        confirmDiscard();
        return true;
    }

    /**
     * The adapter and postData are created here, before onCreateView, because initViews binds the
     * adapter and publishing writes into postData.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EventBus.getDefault().register(this);

        photoAdapter = new DeletablePhotoAlbumAdapter(activity);
        photoAdapter.setItemListener(photoListener);
        postData = new PublishPostData();
        postData.image_content = new ArrayList<>();
        state = PostStatus.Init;
        lastErrorCode = 0;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflated without a parent, so layout params on the layout's root element are not applied
        // from a container.
        rootView = inflater.inflate(
                R.layout.fragment_publish_bulletin_fragment, null);
        initViews(rootView);
        checkRootView();
        return rootView;
    }

    private void checkRootView() {
        if (rootView == null) {
            return;
        }
    }

    /**
     * Publish starts disabled because the input starts empty. setPost must be called before this
     * runs for the question header to be filled.
     */
    private void initViews(View rootView) {
        headBar = (HeadBar) rootView.findViewById(R.id.publish_header);
        headBar.setOnHeadBarClickListener(headBarListener);
        headBar.setTitle(getTitleForMode(mode));
        photoAdapter.setData(selectedPhotos);
        photoAlbumView = (AddPhotoAlbumView) rootView.findViewById(R.id.photoAlbumView);
        photoAlbumView.setAdapter(photoAdapter);
        addPhotoContainer = (View) rootView.findViewById(R.id.add_photo_container);
        addPhotoContainer.setOnClickListener(this);

        contentInput = ((EditText) rootView
                .findViewById(R.id.publish_content_input));
        expressionButton = rootView.findViewById(R.id.btn_show_expression);

        clearContentButton = rootView.findViewById(R.id.btn_clear_publish_content);
        charCountView = (TextView) rootView.findViewById(R.id.text_input_char_num);
        clearInputView = rootView.findViewById(R.id.text_input_clear_view);
        expressionButton.setOnClickListener(this);
        clearContentButton.setOnClickListener(this);

        contentInput.setOnEditorActionListener(editorActionListener);
        contentInput.addTextChangedListener(textWatcher);

        setRightTextEnabled(false);
        clearContentButton.setBackgroundResource(R.drawable.btn_grey_stroke);

        if (mode == MODE_ANSWER) {
            rootView.findViewById(R.id.question_detail_container).setVisibility(View.VISIBLE);
            rootView.findViewById(R.id.divider).setVisibility(View.VISIBLE);
            if (question != null) {
                ((TextView) rootView.findViewById(R.id.question_content)).setText(TextUtils.isEmpty(question.text_content) ? "" : question.text_content);
                ((TextView) rootView.findViewById(R.id.user_name)).setText(TextUtils.isEmpty(question.user_name) ? "" : question.user_name);
                final CircleImageView userHeadIcon = (CircleImageView) rootView.findViewById(R.id.user_head_icon);
                // The final argument is true only when the question's sex field equals 1.
                AppLifecycleUtil.loadAvatar(userHeadIcon, question.user_icon, question.sex == 1);
            }
            contentInput.setHint(R.string.qacommunity_please_answer_question_hint);
            // Matches the maximum passed to the photo wall in openPhotoWall: 1 when answering, 9
            // otherwise.
            photoAlbumView.setMaxPicCount(1);
        } else {
            contentInput.setHint("请输入问题255字之内");
            rootView.findViewById(R.id.question_detail_container).setVisibility(View.GONE);
            photoAlbumView.setMaxPicCount(9);
        }
    }

    /**
     * Empty input disables publish. Up to 255 characters, publish is enabled only if the trimmed
     * text is non-empty, so "   " keeps it disabled. Above 255 the button is left as it was, and
     * onPublishClick rejects the text.
     */
    final void updateSubmitState() {
        if (contentInput == null || contentInput.length() == 0) {
            setRightTextEnabled(false);
        } else if (contentInput.length() <= maxTextLength) {
            boolean canEnable = (contentInput.getText().toString().trim()
                    .length() > 0);
            setRightTextEnabled(canEnable ? true : false);
        }
    }

    @Override
    protected void onReload() {
        photoAlbumView.refresh();
    }

    private String getClassSimpleName() {
        return this.getClass().getSimpleName();
    }

    /**
     * Compares the host activity's class name with the top activity reported for the most recent
     * task; getActivity() must be non-null.
     */
    private boolean isCurrentActivityTop() {
        String topClassName = getTopActivityClassName(getActivity());
        String curClassName = getActivity().getClass().getName();
        if (curClassName.equals(topClassName)) {
            return true;
        }
        return false;
    }

    /**
     * Returns the class name of the top activity in the most recent task. Returns null when the
     * task list is null or empty.
     */
    public static String getTopActivityClassName(Context context) {
        // getRunningTasks(1) asks only for the most recent task.
        ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningTaskInfo> tasks = am.getRunningTasks(1);
        if (tasks != null && !tasks.isEmpty()) {
            ComponentName cn = tasks.get(0).topActivity;
            return cn.getClassName();
        } else {
            return null;
        }
    }

    /**
     * Setting the same state again does nothing. Entering any state other than UploadingFile or
     * Posting re-enables submitting, e.g. Posting to PostFailed sets canSubmit to true.
     */
    private void setState(PostStatus state) {
        if (this.state != state) {
            this.state = state;
        } else {
            return;
        }
        if (state != PostStatus.UploadingFile && state != PostStatus.Posting) {
            canSubmit = true;
        }
    }

    /**
     * Deletes queued temp files, then returns to Init, so the next publish converts the photos
     * again from scratch.
     */
    private void resetState() {
        deleteTempFiles();
        setState(PostStatus.Init);
    }

    /**
     * For a content URI, reads the MediaStore DATA column to get a file path. A missing path or
     * the literal text "null" shows a not-found toast. When the query yields no cursor, the URI
     * path is used as a file path instead. Either way the image is compressed into a new temp
     * image file, and the result goes to the listener.
     */
    private void handleImageUri(final Uri uri) {
        final ContentResolver cr = activity.getContentResolver();
        Cursor cursor = cr.query(uri, null, null, null, null);
        if (cursor != null) {
            String filePath = null;
            try {
                final int index = cursor
                        .getColumnIndex(MediaStore.Images.Media.DATA);
                if (cursor.moveToFirst() && index >= 0) {
                    filePath = cursor.getString(index);
                }
            } finally {
                cursor.close();
            }
            if (filePath != null && !filePath.equals("null")) {
                ImageCompressor.compress(activity, new File(filePath),
                        FileUtil.createTempImageFile(activity),
                        new GalleryImageCompressListener(this));
            } else {
                showMessageWithType(R.string.album_photo_picker_pic_can_not_found,
                        ToastType.ERROR);
            }
        } else {
            final String filePath = uri.getPath();
            File imageFile = new File(filePath);
            if (!imageFile.exists()) {
                showMessageWithType(R.string.album_photo_picker_pic_can_not_found,
                        ToastType.ERROR);
            } else {
                ImageCompressor.compress(activity, imageFile,
                        FileUtil.createTempImageFile(activity), new FileImageCompressListener(this));
            }
        }
    }

    /**
     * Without an SD card only a toast appears. Otherwise the target file is kept in cameraFile and
     * the camera is launched with request code 0, which onActivityResult matches.
     */
    public void openCamera() {
        if (!DeviceInfoUtil.isSdCardAvailable()) {
            showToastWithType(R.string.album_photo_picker_no_exist_sdcard,
                    ToastType.ERROR);
        } else {
            final String path = AppUtils.createImageFilePath(activity);
            cameraFile = new File(path);
            cameraFile.getParentFile().mkdirs();
            Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
            intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(cameraFile));
            startActivityForResult(intent, 0);
        }
    }

    /**
     * Below API 19 it asks for any image content; from 19 on it picks from external media images.
     */
    public void openGallery() {
        Intent intent = null;
        if (Build.VERSION.SDK_INT < 19) {
            intent = new Intent(Intent.ACTION_GET_CONTENT);
            intent.setType("image/*");
        } else {
            intent = new Intent(Intent.ACTION_PICK,
                    MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        }

        startActivityForResult(intent, REQUEST_GALLERY);
    }

    /**
     * Passes a copy of the current selection, the maximum count (1 when answering, else 9) and
     * this class's simple name. onEvent(AlbumPhotoSelectEvent) accepts only events carrying that
     * key.
     */
    public void openPhotoWall() {
        Intent intent = new Intent(getActivity(), AlbumPhotoWallActivity.class);
        List<String> list = new ArrayList<String>();
        int len = selectedPhotos.size();
        for (int i = 0; i < len; i++) {
            list.add(selectedPhotos.get(i));
        }
        intent.putExtra("photoselectlist", (Serializable) list);
        intent.putExtra("maxselectphotonum", mode == MODE_ANSWER ? 1 : 9);
        intent.putExtra("eventkey", getClassSimpleName());
        intent.addFlags(Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT);
        startActivity(intent);
    }

    @Override
    public void hideKeyboard() {
        // peekDecorView returns null if the window has no decor view yet, in which case nothing is
        // hidden.
        Window window = getHostActivity().getWindow();
        View decorView = window.peekDecorView(); // 当前窗口的 DecorView
        if (decorView != null) {
            InputMethodManager imm = (InputMethodManager) getHostActivity()
                    .getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(decorView.getWindowToken(), 0);
        }
    }

    /**
     * toggleSoftInput flips the keyboard's visibility, so calling this while the keyboard is
     * showing hides it.
     */
    protected void showKeyboard() {
        Window window = getHostActivity().getWindow();
        View decorView = window.peekDecorView(); // 当前窗口的 DecorView
        if (decorView != null) {
            InputMethodManager imm = (InputMethodManager) getHostActivity()
                    .getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }

    /**
     * Only RESULT_OK results are handled; canceled picks change nothing.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == 0) {// 拍照

                // cameraFile is kept only in memory, so compression is skipped when it is null or
                // the camera wrote no file.
                if (cameraFile != null && cameraFile.exists()) {
                    File imageFile = FileUtil.createTempFile(activity, "jpg");
                    ImageCompressor.compress(activity, cameraFile, imageFile,
                            new CameraImageCompressListener(this));
                }
            } else if (requestCode == REQUEST_GALLERY) {// 相册
                if (data == null) {
                    return;
                }
                final Uri uri = data.getData();
                if (uri != null) {
                    handleImageUri(uri);
                }
            } else if (requestCode == REQUEST_PHOTO_WALL) { // 相册回调
                if (data != null) {
                    List<PhotoItem> photolist = (List<PhotoItem>) data.getSerializableExtra("photolist");
                    // The selection is rebuilt only when the returned count differs from the
                    // current one, followed by an album refresh.
                    if (photolist.size() != selectedPhotos.size()) {
                        selectedPhotos.clear();
                        for (int i = 0; i < photolist.size(); i++) {
                            PhotoItem item = photolist.get(i);
                            selectedPhotos.add(item.path);
                        }
                        onReload();
                    }
                }
            }
        }
    }

    /**
     * Decodes in two passes. The first reads only the bounds to choose a sample size for the
     * requested box, and the second decodes at that size. The stream is reopened in between
     * because the first pass consumed it.
     */
    public Bitmap decodeSampledBitmap(String path, int requestWidth,
                                      int requestHeight) throws IOException {
        BufferedInputStream bis = new BufferedInputStream(
                new FileInputStream(new File(path)));
        // First decode with inJustDecodeBounds=true to check dimensions
        final BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeStream(bis, null, options);
        bis.close();
        bis = new BufferedInputStream(new FileInputStream(new File(path)));

        // Calculate inSampleSize
        options.inSampleSize = ImageCompressor.calculateInSampleSize(options, requestWidth,
                requestHeight);

        // Decode bitmap with inSampleSize set
        options.inJustDecodeBounds = false;
        Bitmap sampledBitmap = BitmapFactory.decodeStream(bis, null, options);
        bis.close();
        return sampledBitmap;
    }

    /**
     * Writes the bitmap to a new file from createImageFile as JPEG at quality 80, or PNG, which
     * ignores the quality. It returns the absolute path, or null on any exception, including a
     * null file from createImageFile.
     */
    public String saveBitmap(Bitmap bitmap, int format) {
        try {
            File imageFile = createImageFile(getActivity(), format);

            FileOutputStream os = new FileOutputStream(imageFile);
            switch (format) {
                case FORMAT_JPG: {
                    bitmap.compress(Bitmap.CompressFormat.JPEG, 80, os);
                    break;
                }
                default: {
                    bitmap.compress(Bitmap.CompressFormat.PNG, 80, os);
                    break;
                }
            }
            return imageFile.getAbsolutePath();
        } catch (Exception e) {
            if (ServerConfig.currentFlag) {
                e.printStackTrace();
            }
            return null;
        }
    }

    /**
     * Rebuilds the upload queue from selectedPhotos. A photo that fails to decode is skipped and
     * the loop goes on. A save failure stops the loop. The decode failure is reported first when
     * both happen. Example: of three photos, if the second can't be decoded, two drafts are
     * queued, the decode error is shown and their temp files are deleted. Width and height come
     * from the sampled bitmap, not the original.
     */
    private void convertPhotos() {
        uploadItems.clear();
        uploadIndex = INITIAL_INDEX;
        boolean allDone = true;
        boolean decodeTotalOk = true;
        for (int i = 0; i < selectedPhotos.size(); i++) {
            String imagePath = selectedPhotos.get(i);
            Bitmap bitmap = decodeBitmapSafe(imagePath);
            if (bitmap != null) {
                String fullPath = saveBitmap(bitmap, imageFormat);
                if (fullPath != null) {
                    InputDraft item = new InputDraft(this);
                    switch (imageFormat) {
                        case FORMAT_JPG: {
                            item.extension = "jpg";
                            break;
                        }
                        default: {
                            item.extension = "png";
                        }
                    }
                    item.path = fullPath;
                    item.image = new ImageInfo();
                    item.image.width = (int) bitmap.getWidth();
                    item.image.height = (int) bitmap.getHeight();
                    uploadItems.add(item);
                } else {
                    Logger.d("publish bulletion", "faile to convert to png at no " + (i + 1) + " file");
                    allDone = false;
                    break;
                }
            } else {
                Logger.d("publish bulletion", "faile to decode bitmap at no " + (1 + i) + " file");
                decodeTotalOk = false;
            }
        }

        if (!decodeTotalOk) {
            setState(PostStatus.PictureHandleFailed);
            onPictureDecodeError();
        } else if (!allDone) {
            setState(PostStatus.PictureHandleFailed);
            onPictureCompressError();
        } else {
            // The recording, if any, is queued after all images, so it is uploaded last.
            if (voiceRecorderView != null && voiceRecorderView.hasRecord()) {
                InputDraft item = new InputDraft(this);
                item.extension = "amr";
                item.path = voiceRecorderView.getVoiceRecordFilePath();
                item.audio = new PostAudioInfo();
                item.audio.audio_length = voiceRecorderView
                        .getVoiceRecordLength();
                uploadItems.add(item);
            }
            // With nothing to upload, the text is posted right away; otherwise the first queued
            // draft is uploaded and onEvent(UploadFileCompletedEvent) drives the rest.
            if (uploadItems.size() > 0) {
                // start uploading
                uploadCurrentItem();
            } else {
                // Post simple content right now
                setState(PostStatus.Posting);
                fillPostData();
                postContent();
            }
        }
    }

    /**
     * Used to retry after UploadFileFailed. It resumes at the current uploadIndex, so drafts
     * already uploaded are not sent again.
     */
    private void startUploading() {
        setState(PostStatus.UploadingFile);
        uploadCurrentItem();
    }

    private void postAfterUpload() {
        setState(PostStatus.Posting);
        postContent();
    }

    /**
     * Ignores the click while a submit is running. It then needs a network, non-blank text of at
     * most 255 characters and input that StringUtil accepts. Each failed check shows a toast and
     * leaves the state unchanged.
     */
    final void onPublishClick() {
        if (!canSubmit || state == PostStatus.Posting
                || state == PostStatus.UploadingFile) {
            // 防止重复点击
            return;
        }
        if (!NetworkUtil.isNetworkAvailable(ZhiyuanApplication.getAppContext())) {
            showMessageWithType(R.string.no_internet_available, ToastType.ERROR);
            return;
        }
        if (contentInput == null || contentInput.length() == 0
                || contentInput.getText().toString().trim().length() == 0) {
            showMessageWithType(R.string.coffeehouse_publish_bulletin_content_cannot_empty, ToastType.ATTENTION);
            return;
        }

        if (contentInput.length() > maxTextLength) {
            showMessageWithType(R.string.coffeehouse_publish_bulletin_content_meet_limit, ToastType.ATTENTION);
            return;
        }
        if (StringUtil.isIllegalInput(contentInput.getText().toString())) {
            showMessageWithType(R.string.input_illegal_tip, ToastType.ATTENTION);
            return;
        }
        // Set before the loading dialog opens, so a second tap during processing returns at the
        // first check.
        canSubmit = false;
        loadingDialog = LoadingDialog.getInstance(getHostActivity()).show(true, getResources().getString(R.string.coffeehouse_publish_waiting));
        // A failed upload resumes the upload queue, and a failed post reposts with the drafts
        // already uploaded. Any other state converts the photos from the start.
        if (state == PostStatus.UploadFileFailed) {
            startUploading();
        } else if (state == PostStatus.PostFailed) {
            fillPostData();
            postAfterUpload();
        } else {
            convertPhotos();
        }
    }

    /**
     * Called when the last queued draft has uploaded.
     */
    private void submitPost() {
        setState(PostStatus.Posting);
        fillPostData();
        postContent();
    }

    /**
     * Copies the trimmed text, the post type (1 for a question, 2 for an answer) and the anonymous
     * flag as 1 or 0 into postData. It then rebuilds the image list from the image drafts in queue
     * order. If several audio drafts were queued, the last one would win.
     */
    private void fillPostData() {
        if (contentInput != null && contentInput.length() > 0) {
            String rawText = contentInput.getText().toString().trim();
            postData.text_content = rawText;
        } else {
            postData.text_content = "";
        }
        //1帖子，2回复
        postData.type = POST_TYPE_NORMAL;
        if (mode == MODE_ANSWER) {
            postData.type = POST_TYPE_COMMENT;
        }
        //1 是匿名
        if (anonymous) {
            postData.anonymous = 1;
        } else {
            postData.anonymous = 0;
        }

        postData.image_content.clear();
        postData.audio_content = null;
        if (uploadItems.size() > 0) {
            for (int i = 0; i < uploadItems.size(); i++) {
                InputDraft uploadItem = uploadItems.get(i);
                if (uploadItem.isImage()) {
                    postData.image_content.add(uploadItem.image);
                } else if (uploadItem.isAudio()) {
                    postData.audio_content = uploadItem.audio;
                }
            }

        }
    }

    /**
     * Any exception while decoding becomes null, which convertPhotos counts as a decode failure.
     */
    public Bitmap decodeBitmapSafe(String path) {
        Bitmap result = null;
        try {
            result = decodeSampledBitmap(path, maxDecodeWidth, maxDecodeHeight);
        } catch (Exception e) {

        }
        return result;
    }

    /**
     * Discards the partial queue's temp files, reports the error and closes the loading dialog,
     * which re-enables publishing.
     */
    private void onPictureDecodeError() {
        deleteTempFiles();
        showToastWithType(R.string.coffeehouse_publish_bulletin_pic_decord_error, ToastType.ERROR);
        lastErrorCode = -1;
        dismissLoading();
    }

    private void onPictureCompressError() {
        deleteTempFiles();
        showToastWithType(R.string.coffeehouse_publish_bulletin_pic_compress_error,
                ToastType.ERROR);
        lastErrorCode = -1;
        dismissLoading();
    }

    /**
     * The item argument is not used. The state becomes UploadFileFailed and temp files are kept,
     * so the next publish click resumes uploading at the same index.
     */
    void onUploadFailed(InputDraft item) {
        setState(PostStatus.UploadFileFailed);
        showToastWithType(R.string.coffeehouse_publish_bulletin_upload_file_failed, ToastType.ERROR);
        dismissLoading();
    }

    /**
     * Re-enables submitting even if no dialog was shown.
     */
    final void dismissLoading() {
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
        canSubmit = true;
    }

    /**
     * Deletes temp files and returns to Init before anything else. The activity finishes whether
     * or not the server reported success. Only on success is the new answer passed to the question
     * detail, or the new question announced through PublishPostEvent.
     */
    void onPostResult(PublishPostReplyData data) {
        deleteTempFiles();
        setState(PostStatus.PostCompleted);
        dismissLoading();
        resetState();
        if (data != null && data.isSeccuss()) {
            if (mode == MODE_ANSWER) {
                // 告诉问题详情页，添加这一条回复
                if (pendingComment != null) {
                    pendingComment.post_time = data.post_time;// 发送时间
                    pendingComment.comment_id = data.comment_id;
                    pendingComment.user_id = data.user_id;
                    pendingComment.role = data.role;
                }
                // The event is keyed with PostInputBoxView's simple name, so listeners filtering
                // on that key receive the new answer.
                AppLifecycleUtil.addComment(question, pendingComment);
                EventBus.getDefault().post(
                        PostSendSuccessEvent.build(
                                PostInputBoxView.class.getSimpleName(),
                                pendingComment));
            } else {
                if (data.post != null) {
                    EventBus.getDefault()
                            .post(PublishPostEvent.build(data.post));
                }
            }
        }
        //来源为 FROM_OTHER 时，发布成功后打开问题详情页
        if (getActivity().getIntent().getIntExtra(KEY_FROM, 0) == FROM_OTHER && question != null) {
            AppNavigator.openQuestionDetail(getActivity(), question);

        }
        getActivity().finish();
    }

    /**
     * State becomes PostFailed, so the next publish click reposts without uploading again. For 61
     * the activity also finishes after a DeletePostEvent for the question. Codes other than 61, 64
     * and 65 show no toast and store -1.
     */
    void onPostError(int responseCode) {
        setState(PostStatus.PostFailed);
        dismissLoading();
        lastErrorCode = responseCode;
        switch (responseCode) {
            case 61:// 帖子已删除
                ToastManager.getInstance().show(this.getActivity(), R.string.task_deleted_data_tip,
                        ToastType.ERROR);
                EventBus.getDefault().post(DeletePostEvent.build(question));// 帖子已删除
                if (mode == MODE_ANSWER) {
                    AppNavigator.doNothing(this.getActivity());
                }
                getActivity().finish();
                break;
            case 64:// 内容含违禁词
                if (mode == MODE_ANSWER) {
                    showToastWithType(R.string.coffeehouse_publish_bulletin_answer_error_contain_forbidden_words, ToastType.ERROR);
                } else {
                    showToastWithType(R.string.coffeehouse_publish_bulletin_post_error_contain_forbidden_words, ToastType.ERROR);
                }
                break;
            case 65:// 禁止发帖
                showToastWithType(R.string.coffeehouse_publish_bulletin_post_error_publish_post_forbidden, ToastType.ERROR);
                break;
            default:
                lastErrorCode = -1;
                break;
        }
    }

    private void setRightTextEnabled(boolean enabled) {
        headBar.setRightTextEnable(enabled);
    }

    /**
     * Ignores events without this class's key. It resets any queued upload, appends the chosen
     * paths to the current selection and refreshes the album. If the host activity is not on top,
     * it brings it back with CLEAR_TOP.
     */
    public void onEvent(AlbumPhotoSelectEvent event) {
        if (null == event || event.getEventKey() == null
                || !event.getEventKey().equals(getClassSimpleName())) {
            return;
        }
        resetState();
        List<String> src = event.photos;
        for (int i = 0; i < src.size(); i++) {
            String itemPath = src.get(i);
            selectedPhotos.add(itemPath);
        }
        onReload();
        if (this.isCurrentActivityTop() == false) {
            Intent intent = new Intent(getActivity(), getActivity().getClass());
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(intent);
        }

    }

    /**
     * Only drafts from this fragment's own queue count. Example with two images and one recording:
     * completions move the index 0 to 1 and 1 to 2, each starting the next upload, and the third
     * reaches 3, which equals the size, so the post is sent. A draft that is not ready counts as a
     * failure.
     */
    public void onEvent(UploadFileCompletedEvent event) {
        if (event == null) {
            return;
        }
        InputDraft item = (InputDraft) event.data;
        // The reply input box posts the same event for its own uploads.
        if (!uploadItems.contains(item)) {
            return;
        }
        if (item.ready) {
            uploadIndex++;
            if (uploadIndex < uploadItems.size()) {
                uploadCurrentItem();
            } else {
                submitPost();
            }
        } else {
            onUploadFailed(item);
        }
    }

    /**
     * Any failure event is taken as this fragment's upload failure, since the event is not matched
     * against the queue.
     */
    public void onEvent(UploadFileFailedEvent event) {
        if (event == null) {
            return;
        }
        onUploadFailed(null);
    }

    /**
     * Matches only on a draft's path equal to fileId and returns null when none matches.
     */
    InputDraft findUploadItem(String type, String fileId) {
        for (int i = 0; i < uploadItems.size(); i++) {
            InputDraft item = uploadItems.get(i);
            if (item.path.equals(fileId)) {
                return item;
            }
        }
        return null;
    }

    /**
     * True when there is a recording, any typed text or any selected photo.
     */
    private boolean hasDraftContent() {
        return (voiceRecorderView != null && voiceRecorderView.hasRecord())
                || (contentInput != null && contentInput.length() > 0)
                || (selectedPhotos != null && selectedPhotos.size() > 0);
    }

    /**
     * The tracker event is logged each time the dialog opens, before the user chooses. The dialog
     * cannot be dismissed by back or an outside touch, and DiscardDialogListener handles the two
     * choices.
     */
    final void confirmDiscard() {
        Context context = getActivity();
        int contentId = mode == MODE_ANSWER ? R.string.answer_publish_discard_content_confirm : R.string.question_publish_discard_content_confirm;
        String btnText = mode == MODE_ANSWER ? "放弃回答" : "放弃提问";
        if (mode == MODE_ANSWER) {
            ZhiyuanApplication.getEventTracker().onEvent("AnswerQuit");
        } else {
            ZhiyuanApplication.getEventTracker().onEvent("QuestionQuit");
        }
        CustomDialog dialog = DialogHelper.showFourButtonDialog(context,
                context.getString(contentId), null, "继续", btnText,
                new DiscardDialogListener(this));
        dialog.setCancelable(false);
        dialog.setCanceledOnTouchOutside(false);

    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    /**
     * Must be called before onCreateView for the question header, and before publishing for
     * post_id and the answer broadcast.
     */
    public void setPost(Post post) {
        this.question = post;
    }

    /**
     * Values stored in postData.type; they are sent as the "type" form field.
     */
    private static final int POST_TYPE_NORMAL = 1;// 帖子
    private static final int POST_TYPE_COMMENT = 2;// 回复

    /**
     * 向服务器传输文件
     *
     * @param type     文件类型
     * @param filePath 文件路径
     */
    public void uploadFile(String type, String filePath) {
        // A null type or path returns without sending a request and without changing state.
        if (type == null || filePath == null) {
            return;
        }
        fileType = type;
        this.filePath = filePath;
        FragmentActivity activity = getActivity();
        UploadSuccessListener successListener = new UploadSuccessListener(this, activity, filePath, type);
        UploadErrorListener errorListener = new UploadErrorListener(this, filePath, type);
        String url;
        // Images use the upload URL that takes the extra "pub" argument; other types, such as the
        // amr recording, use the plain upload URL.
        if (isImageType(type)) {
            url = String.format(UrlConstants.resourceUploadFromUrl, SignInUser.getInstance().getSessionId(), type, "pub");
        } else {
            url = String.format(UrlConstants.resourceUploadUrl, SignInUser.getInstance().getSessionId(), type);
        }
        FileUploadRequest request = new FileUploadRequest(1, url, successListener, errorListener);
        request.addFile("file", new File(filePath));
        RequestManager.addRequest(request, this);
    }

    /**
     * Case-insensitive, so "JPG" counts as an image, but "jpeg" does not.
     */
    public boolean isImageType(String type) {
        return type.equalsIgnoreCase("png") || type.equalsIgnoreCase("jpg");
    }

}
