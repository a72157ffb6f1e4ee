/*
 * Runs one chat room screen: it reads the screen arguments, builds the input area (text, emoji
 * panel, push-to-talk voice, photo capture or pick), and sends chat bodies through an IChatService
 * to groupTarget or privateTarget, depending on isGroupChat. Voice and image messages take two
 * steps: the file goes to MessageUploader and a local row is appended at once, then the
 * MessageSendResult event brings the uploaded URL, which is sent as a chat body and marked on that
 * local row by its file path. startChat and stopChat bracket a session through the chatActive
 * flag, and EventBus handlers ignore model events while it is false. Most UI work is queued on the
 * application main handler, and each task is removed before it is posted again, so at most one
 * copy is ever pending.
 */
package com.lorrorex.zhiyuan.fragment.chat;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Point;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.PowerManager;
import android.os.RemoteException;
import android.provider.MediaStore;
import android.support.annotation.Nullable;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lesdge.cdgawb.R;
import com.lorrorex.zhiyuan.ZhiyuanApplication;
import com.lorrorex.zhiyuan.adapter.chat.ChatMessageAdapter;
import com.lorrorex.zhiyuan.bean.MoveSelectionEvent;
import com.lorrorex.zhiyuan.bean.TeacherEvaluate;
import com.lorrorex.zhiyuan.bean.VoicePlayCompletedEvent;
import com.lorrorex.zhiyuan.chat.AmplitudeEvent;
import com.lorrorex.zhiyuan.chat.AudioRecorder;
import com.lorrorex.zhiyuan.chat.MessageSendResult;
import com.lorrorex.zhiyuan.chat.MessageUploader;
import com.lorrorex.zhiyuan.chat.VoicePlayer;
import com.lorrorex.zhiyuan.chat.data.ChatAudioInfo;
import com.lorrorex.zhiyuan.chat.data.ChatBodyInfo;
import com.lorrorex.zhiyuan.chat.data.ChatMessageCallback;
import com.lorrorex.zhiyuan.chat.service.IChatService;
import com.lorrorex.zhiyuan.fragment.base.BaseFragment;
import com.lorrorex.zhiyuan.model.ChatRoomHistoryMessageModel;
import com.lorrorex.zhiyuan.model.ChatRoomModel;
import com.lorrorex.zhiyuan.model.GlobalData;
import com.lorrorex.zhiyuan.model.SignInUser;
import com.lorrorex.zhiyuan.model.base.LoadDataCompletedEvent;
import com.lorrorex.zhiyuan.model.base.LoadDataErrorEvent;
import com.lorrorex.zhiyuan.model.contact.ContractBase;
import com.lorrorex.zhiyuan.model.contact.ImageInfo;
import com.lorrorex.zhiyuan.model.contact.Message;
import com.lorrorex.zhiyuan.model.contact.Message.Status;
import com.lorrorex.zhiyuan.model.contact.Message.Type;
import com.lorrorex.zhiyuan.model.contact.UserIcon;
import com.lorrorex.zhiyuan.model.contact.UserProfile;
import com.lorrorex.zhiyuan.network.GsonRequest;
import com.lorrorex.zhiyuan.network.RequestManager;
import com.lorrorex.zhiyuan.prefs.ServerConfig;
import com.lorrorex.zhiyuan.response.CommonResponseHandler;
import com.lorrorex.zhiyuan.response.UrlConstants;
import com.lorrorex.zhiyuan.util.AppUtils;
import com.lorrorex.zhiyuan.util.DensityUtil;
import com.lorrorex.zhiyuan.util.DeviceInfoUtil;
import com.lorrorex.zhiyuan.util.DialogHelper;
import com.lorrorex.zhiyuan.util.ImageCompressor;
import com.lorrorex.zhiyuan.util.Logger;
import com.lorrorex.zhiyuan.util.StringUtil;
import com.lorrorex.zhiyuan.util.ToastManager;
import com.lorrorex.zhiyuan.util.ToastType;
import com.lorrorex.zhiyuan.util.file.FileUtil;
import com.lorrorex.zhiyuan.view.AppNavigator;
import com.lorrorex.zhiyuan.view.widget.ActionCallback;
import com.lorrorex.zhiyuan.view.widget.CustomDialog;
import com.lorrorex.zhiyuan.view.widget.CustomListView;
import com.lorrorex.zhiyuan.view.widget.DialogListener;
import com.lorrorex.zhiyuan.view.widget.ExpressionView;
import com.lorrorex.zhiyuan.view.widget.LoadingDialog;
import com.lorrorex.zhiyuan.view.widget.MyEditView;
import com.lorrorex.zhiyuan.view.widget.SoftOperatorRelativaLayout;

import de.greenrobot.event.EventBus;

import java.io.File;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Both constructors install the input filter and the refresh handler. chatService comes from the
 * one-argument constructor or from setChatService, and it must be set before any send or before
 * stopChat removes its callback.
 */
public class ChatroomFragment extends BaseFragment implements View.OnClickListener {

    public static final int MAX_VALUE_DEFAULT_PAGE = 5;
    /**
     * what codes for the android.os.Message objects sent to handler: the send paths post
     * MSG_APPEND_MESSAGE with a ChatBodyInfo in obj, initViews posts MSG_COUNTDOWN_TICK with arg1
     * = littleTime, the events post MSG_SCROLL_TO_END, and stopChat removes any pending
     * MSG_COUNTDOWN_TICK.
     */
    private static final int MSG_APPEND_MESSAGE = 1;
    private static final int MSG_UPDATE_STATUS = 2;
    private static final int MSG_REMOVE_MESSAGE = 3;
    private static final int MSG_RETRY_SEND = 4;
    private static final int MSG_REFRESH_LIST = 5;
    private static final int MSG_SCROLL_TO_END = 6;
    public static final int VOICE_RECORD_TYPE = 3;
    private static final int MSG_HIDE_PANEL = 7;
    private static final int MSG_SHOW_PANEL = 8;
    private static final int MSG_UPDATE_COUNTDOWN = 9;
    private static final int MSG_COUNTDOWN_TICK = 10;
    public static final String CATCH_TEACHER = "catchTeacher";
    protected static final int DEFAULT_STATE = 0;
    public static final int STATE_IDLE = 0;
    public static final int NO_VALUE = -1;
    public static final int STATE_ACTIVE = 1;
    /**
     * Request codes passed to startActivityForResult by takePhoto and pickImage and matched again
     * in onActivityResult.
     */
    public static final int REQUEST_TAKE_PHOTO = 18;
    public static final int REQUEST_PICK_IMAGE = 19;
    /**
     * Appended to getEventKey for history loads, so that onEvent(LoadDataCompletedEvent) can tell
     * history pages apart with endsWith; the spelling must match on both sides.
     */
    private static final String HISTORY_TAG_SUFFIX = "HistroyTag";

    static final String TAG = ChatroomFragment.class.getSimpleName();

    ChatMessageAdapter messageAdapter;
    private SoftOperatorRelativaLayout contentContainer;
    String channelName;
    /**
     * Cancelled in stopChat when it is non-null.
     */
    private PendingMessageTimer pollTimer;
    private View headerBackContainer;
    private TextView titleText;
    private View headerContainer;
    private ImageView filterImage;
    private View bottomBar;
    View bottomLayout;
    View evaluateLayout;
    private TextView evaluateSubmitText;
    TextView countdownText;
    View countdownContainer;
    MyEditView messageInput;
    View keyboardModeButton;
    View expressionButton;
    View sendButton;
    ImageView moreButton;
    View moreCloseButton;
    View privateChatContainer;
    private TextView privateChatAvatar;
    View toEndContainer;
    View toEndNewMark;
    TextView messageCountText;
    private View rootView;
    private View portraitContent;
    View plusContainer;
    private View selectPicButton;
    private View takePhotoButton;
    /**
     * Set by takePhoto before the camera starts, because the camera writes into this file through
     * the output extra; onActivityResult reads it back to compress and send it.
     */
    private File cameraPhotoFile;

    ChatroomView messageListener;
    private InputFilter inputFilter;
    private Handler uiHandler;
    private String teacherName;
    private String coverUrl;
    private int consultId;
    /**
     * From the "littleTime" argument; it is forwarded as arg1 of the first MSG_COUNTDOWN_TICK in
     * initViews.
     */
    private int littleTime;
    /**
     * From the "isHistory" argument. Any value above zero turns the screen into a read-only
     * history view: the countdown shows fixed text and the bottom bar is hidden.
     */
    private int historyFlag;
    InputMethodManager inputMethodManager;
    CustomDialog loadingDialog;
    private UserProfile userProfile;
    JoinRoomTask loadTask;
    private PowerManager powerManager;
    private PowerManager.WakeLock wakeLock;
    private Dialog dialog;
    private ImageView voiceToggleButton;
    View pressToSpeakLayout;
    private View recordingContainer;
    private CountDownTimer recordTimer;
    private long maxRecordDuration = 180000;
    private long tickInterval = 1000;
    LinearLayout micVolumeLayout;
    ImageView micImage;
    ImageView micReleaseCancelImage;
    TextView recordingHint;
    TextView pressToSpeakTip;
    /**
     * Integer ratio of the mic image height to one volume bar height, measured in initViews;
     * onEvent(AmplitudeEvent) scales the bar count with it.
     */
    private int volumeLevelScale;
    public ExpressionView expressionView;
    public FrameLayout expressionContainer;
    List<ChatBodyInfo> messageList;
    private int teacherId;
    String chatRoomId;
    CustomListView messageListView;
    /**
     * Put back to true by stopChat when the session ends.
     */
    boolean isIdle = true;
    /**
     * History pages still loading; the jump-to-end button waits for none.
     */
    int pendingLoadCount = 0;
    IChatService chatService;

    int newMessageCount = 0;
    private final int DEFAULT_MESSAGE_LENGTH = 200;
    /**
     * Reset to DEFAULT_MESSAGE_LENGTH by startChat. insertEmoji checks against it, and initViews
     * builds the LengthFilter from its value at that moment.
     */
    int maxInputLength = 200;
    boolean firstLoad = true;
    /**
     * Listeners and Runnables built once per fragment instance, each holding this fragment.
     * voicePlayDoneTask and updateListTask are two separate RefreshListRunnable instances, so
     * removeCallbacks on one never cancels the other.
     */
    DialogListener retryListener = new QuitDialogListener(this);
    private ActionCallback expressionListener = new ChatInputCallback(this);
    ChatMessageCallback messageCallback = new ChatMessageCallbackImpl(this);
    Handler handler = new ChatroomMessageHandler(this);
    private Runnable resetLayoutTask = new HideKeyboardRunnable(this);
    private View.OnTouchListener inputTouchListener = new ScrollOnTouchListener(this);
    Runnable updateListTask = new RefreshListRunnable(this);
    Runnable scrollToEndTask = new ScrollToBottomRunnable(this);
    private Runnable showExpressionTask = new ShowHistoryPanelRunnable(this);
    Runnable adjustLayoutTask = new ShowChatInputRunnable(this);
    private Runnable loadHistoryDoneTask = new LoadHistoryAndScrollRunnable(this);
    private Runnable voicePlayDoneTask = new RefreshListRunnable(this);
    DialogListener networkRetryListener = new FinishOnDialogListener(this);

    /**
     * A fragment with a non-default constructor triggers the ValidFragment lint, hence the
     * suppression. When Android recreates the fragment it uses the no-argument constructor, so
     * chatService is null again until setChatService runs.
     */
    @SuppressLint("ValidFragment")
    public ChatroomFragment(IChatService chatService) {
        inputFilter = new SymbolInputFilter(this);
        uiHandler = new RefreshMessageHandler(this);
        this.chatService = chatService;
    }

    /**
     * chatService stays null here; callers must call setChatService.
     */
    public ChatroomFragment() {
        inputFilter = new SymbolInputFilter(this);
        uiHandler = new RefreshMessageHandler(this);
    }

    /**
     * Seconds left in the 60-second recording window. cancelRecordTimer restores it to 60 so that
     * the next recording starts from a full count; the 60000 ms timer ticks once per 1000 ms to
     * match.
     */
    int recordSecondsLeft = 60;
    /**
     * Acts only when the signed-in role is 1. It brings back the text field, restores the voice
     * toggle icon and tip, hides push-to-talk and stops any recording without sending.
     * stopRecording does nothing when the recorder is idle, so calling this with no recording in
     * progress is harmless.
     */
    final void resetVoiceInput() {
        if (SignInUser.getInstance().getRole() == 1) {
            messageInput.setVisibility(View.VISIBLE);

            if (pressToSpeakLayout != null) {
                voiceToggleButton.setImageResource(R.drawable.post_voice_record_selector);
                pressToSpeakTip.setText(R.string.button_pushtotalk);
                pressToSpeakLayout.setVisibility(View.GONE);
                stopRecording(pressToSpeakLayout, false);
            }
        }
    }

    /**
     * When push-to-talk is already showing, or its layout is missing, this returns to text input
     * through resetVoiceInput, and that only has an effect for role 1. Otherwise it switches to
     * voice mode. The text field becomes INVISIBLE rather than GONE, so the bar keeps its layout.
     */
    private void toggleVoiceMode() {
        if (pressToSpeakLayout == null || pressToSpeakLayout.getVisibility() != View.GONE) {
            resetVoiceInput();
        } else {
            messageInput.setVisibility(View.INVISIBLE);
            pressToSpeakLayout.setVisibility(View.VISIBLE);
            voiceToggleButton.setImageResource(R.drawable.chat_keyboard_selector);
        }
    }

    private void showKeyboardInput() {
        showSoftInput2(messageInput);
    }


    /**
     * Skipped when there is no session id. It formats chatLogoutUrl with chat name, room id,
     * session id and role, and appends tid only for teachers. It is queued with method code 0 and
     * no parameter map under the activity tag; stopChat calls it while leaving a room.
     */
    final void requestChatInfo() {
        if (!TextUtils.isEmpty(SignInUser.getInstance().getSessionId())) {
            ContractResponseListener listener = new ContractResponseListener(this);
            SilentErrorListener errorListener = new SilentErrorListener(this);
            String url = String.format(UrlConstants.chatLogoutUrl, SignInUser.getInstance().getChatName(), chatRoomId, SignInUser.getInstance().getSessionId(), SignInUser.getInstance().getRole());
            if(SignInUser.getInstance().isTeacher()){
                url=url+"&tid="+SignInUser.getInstance().getTeacherId();
            }
            RequestManager.addRequest(new GsonRequest(0, url, ContractBase.class, null, listener, errorListener), activity);
        }
    }

    /**
     * Starts a session: it posts the teacher id and session id as tid and sid to
     * consultPasswordUrl with method code 1, and the ChatRoomModel reply goes to
     * ChatRoomResponseListener or ChatRoomErrorListener. It reads teacherId, so startChat sets
     * that first.
     */
    private void loadChatRoom() {
        ChatRoomResponseListener listener = new ChatRoomResponseListener(this);
        ChatRoomErrorListener errorListener = new ChatRoomErrorListener(this);
        HashMap<String, String> params = new HashMap<String, String>();
        params.put("tid", String.valueOf(teacherId));
        params.put("sid", SignInUser.getInstance().getSessionId());
        GsonRequest fetchChatRoomRequest = new GsonRequest(1, UrlConstants.consultPasswordUrl, ChatRoomModel.class, params, listener, errorListener);
        RequestManager.addRequest(fetchChatRoomRequest, this);
    }

    /**
     * Runs only while the activity is alive. It hides the shared loading dialog and shows at most
     * one error dialog by first checking whether loadingDialog is already showing. The dialog
     * cannot be cancelled, DialogKeyBlocker handles its keys, and its button goes to
     * networkRetryListener.
     */
    final void showNetworkError() {
        if (activity != null && !activity.isFinishing()) {
            LoadingDialog.getInstance(activity).hide();
            if (loadingDialog == null || !loadingDialog.isShowing()) {
                loadingDialog = DialogHelper.showNullSafeDialog(activity, "网络不给力，请检查网络", "", networkRetryListener);
                loadingDialog.setCancelable(false);
                loadingDialog.setOnKeyListener(new DialogKeyBlocker(this));
            }
        }
    }

    /**
     * Cancels any earlier timer first, so only one countdown runs at a time. The window is 60 s,
     * ticking every second.
     */
    private void startRecordTimer() {
        if (recordTimer != null) {
            recordTimer.cancel();
            recordTimer = null;
        }
        recordTimer = new RecordCountdownTimer(this, 60000L, 1000L);
        recordTimer.start();
    }

    /**
     * Called from stopRecording before the recorder stops, so no tick arrives after recording has
     * ended.
     */
    private void cancelRecordTimer() {
        if (recordTimer != null) {
            recordTimer.cancel();
            recordTimer = null;
        }
        recordSecondsLeft = 60;
    }

    //发送图片
    private void sendImageFromUri(Uri selectedImage) {

        // The cursor is closed in the finally block even if reading the column throws.
        Cursor cursor = activity.getContentResolver().query(selectedImage, null, null, null, null);
        if (cursor != null) {
            String picturePath = null;
            try {
                int columnIndex = cursor.getColumnIndex(MediaStore.Images.Media.DATA);
                // getColumnIndex returns -1 when the provider has no DATA column, and moveToFirst
                // fails on an empty result. In both cases picturePath stays null and the error
                // toast is shown.
                if (cursor.moveToFirst() && columnIndex >= 0) {
                    picturePath = cursor.getString(columnIndex);
                }
            } finally {
                cursor.close();
            }

            // Also rejects the literal string "null" that some providers return in place of a
            // path.
            if (picturePath == null || picturePath.equals("null")) {
                showMessageTextWithType("找不到图片", ToastType.ERROR);
            } else {
                File file = new File(picturePath);
                ImageCompressor.compressAsync(activity, file, FileUtil.getImageDir(activity), new PhotoPickCallback(this));
            }
        } else {
            // Without a cursor the Uri is taken as a plain file Uri, so a missing file shows the
            // same error toast.
            File file = new File(selectedImage.getPath());
            if (!file.exists()) {
                showMessageTextWithType("找不到图片", ToastType.ERROR);
            } else {
                ImageCompressor.compressAsync(activity, file, FileUtil.getImageDir(activity), new ImagePickCallback(this));
            }
        }
    }

    //停止录音
    void stopRecording(View view, boolean shouldSend) {
        if (view != null && !AudioRecorder.getInstance().isIdle()) {
            cancelRecordTimer();
            long duration = AudioRecorder.getInstance().stop();
            view.setPressed(false);
            recordingContainer.setVisibility(View.INVISIBLE);
            if (shouldSend) {
                try {
                    // duration is in milliseconds. For example, 2500 sends a voice file with
                    // length 2 s, 800 shows the too-short toast, and exactly 0 is taken to mean
                    // the recorder had no permission. Exactly 1000 also counts as too short.
                    if (duration > 1000) {
                        sendVoiceFile(AudioRecorder.getInstance().getOutputPath(), duration, false);

                    } else if (duration == 0) {
                        showToastTextWithType("无录音权限", ToastType.ERROR);
                    } else {
                        showToastTextWithType("录音时间太短", ToastType.ERROR);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    showToastTextWithType("发送失败，请检测服务器是否连接", ToastType.ERROR);
                }
            }
        }
    }


    /**
     * Forces the soft keyboard open for editText and then schedules a scroll to the end 300 ms
     * later, after the keyboard has resized the layout. Removing the old callback first keeps a
     * single scroll pending.
     */
    private void showSoftInput2(EditText editText) {
        ((InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE))
                .showSoftInput(editText, InputMethodManager.SHOW_FORCED);
        // scroll to bottom after soft keyboard shown
        ZhiyuanApplication.getMainHandler().removeCallbacks(scrollToEndTask);
        ZhiyuanApplication.getMainHandler().postDelayed(scrollToEndTask, 300);
    }


    /**
     * Group messages go as chat messages to groupTarget and are echoed to messageListener.
     * Private messages go as room messages to privateTarget, with no local echo. A
     * RemoteException is only logged, and only when ServerConfig.currentFlag is set.
     */
    private void sendAudioMessage(ChatAudioInfo chatAudioInfo) {
        final ChatBodyInfo chatBodyInfo = ChatBodyInfo.createAudioMsg(chatAudioInfo, isGroupChat, userProfile == null ? "" : userProfile.name);
        try {
            if (isGroupChat) {
                chatService.sendMessage(groupTarget, chatBodyInfo.toString(), "chat");
                if (messageListener != null) {
                    messageListener.onMessageReceived(chatBodyInfo);
                }
            } else {
                chatService.sendMessage(privateTarget, chatBodyInfo.toString(), "groupchat");
            }
        } catch (RemoteException e) {
            if (ServerConfig.currentFlag) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Called from onEvent(MessageSendResult) once an image upload succeeds, so userIcon already
     * carries the remote URL. Routing matches sendAudioMessage: the group branch also echoes to
     * messageListener, and the private branch does not.
     */
    private void sendImageMessage(UserIcon userIcon) {
        final ChatBodyInfo chatBodyInfo = ChatBodyInfo.crreateImageMsg(userIcon, isGroupChat, userProfile == null ? "" : userProfile.name);
        try {
            if (isGroupChat) {
                chatService.sendMessage(groupTarget, chatBodyInfo.toString(), "chat");
                if (messageListener != null) {
                    messageListener.onMessageReceived(chatBodyInfo);
                }
            } else {
                chatService.sendMessage(privateTarget, chatBodyInfo.toString(), "groupchat");
            }
        } catch (RemoteException e) {
            if (ServerConfig.currentFlag) {
                e.printStackTrace();
            }
        }
    }


    /**
     * The gift body is always built with false and an empty sender name, whatever isGroupChat
     * holds, but it is still routed by isGroupChat like the other send methods.
     */
    private void sendGiftMessage(String type, int count, ImageInfo imageInfo, String giftName) {
        final ChatBodyInfo chatBodyInfo = ChatBodyInfo.createSendGiftMsg(type, false, "", count, imageInfo, giftName);

        try {
            if (isGroupChat) {
                chatService.sendMessage(groupTarget, chatBodyInfo.toString(), "chat");
                if (messageListener != null) {
                    messageListener.onMessageReceived(chatBodyInfo);
                }
            } else {
                chatService.sendMessage(privateTarget, chatBodyInfo.toString(), "groupchat");
            }
        } catch (RemoteException e) {
            if (ServerConfig.currentFlag) {
                e.printStackTrace();
            }
        }
    }

    //发送文件
    private void sendVoiceFile(String voiceFilePath, long duration, boolean autoPlay) {
        if (!TextUtils.isEmpty(voiceFilePath)) {
            Message message = new Message();
            message.setType(Type.VOICE);
            // Seconds since the epoch, not milliseconds.
            message.create_time = new Date().getTime() / 1000;
            message.localFilePath = voiceFilePath;
            // The duration in whole seconds is carried in the direction field, truncated: 2500 ms
            // gives 2. onEvent(MessageSendResult) reads it back as the audio length.
            message.direction = (int) (duration / 1000);


            MessageUploader.getInstance(activity).uploadTypedMessage(message, voiceFilePath, SignInUser.getInstance().getSessionId());

            ChatAudioInfo audio = new ChatAudioInfo();
            audio.length = duration / 1000;
            audio.localFilePath = voiceFilePath;

            final ChatBodyInfo chatBodyInfo = ChatBodyInfo.createAudioMsg(audio, isGroupChat, userProfile == null ? "" : userProfile.name);

            android.os.Message msg = new android.os.Message();
            msg.what = MSG_APPEND_MESSAGE;
            msg.obj = chatBodyInfo;
            scrollOnNew = true;
            handler.sendMessage(msg);
        }
    }

    /**
     * Always sent to privateTarget as a room message. The recipient is user_id, or chat_name when
     * user_id is empty.
     */
    private void sendGrantMessage(String content, UserProfile user, int role) {
        ChatBodyInfo grante = ChatBodyInfo.createGranteMsg(content, TextUtils.isEmpty(user.user_id) ? user.chat_name : user.user_id);
        grante.role = role;
        try {
            chatService.sendMessage(privateTarget, grante.toString(), "groupchat");
        } catch (RemoteException e) {
            if (ServerConfig.currentFlag) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Returns true only when the recorder started. Voice playback is stopped before recording
     * starts. If anything throws, the recorder is stopped, the button is released and the
     * recording overlay is hidden again, so the UI does not stay in recording state.
     */
    boolean startRecording(View view) {
        boolean isRecording = false;

        if (!DeviceInfoUtil.hasSdcard()) {
            showToastTextWithType("发送语音需要sdcard支持！", ToastType.ERROR);
        } else {
            try {
                view.setPressed(true);
                VoicePlayer.getInstance().stop();
                recordingContainer.setVisibility(View.VISIBLE);
                AudioRecorder.getInstance().start(AppUtils.createAudioFilePath(activity.getApplicationContext()));
                startRecordTimer();

                isRecording = true;

            } catch (Exception e) {
                e.printStackTrace();
                AudioRecorder.getInstance().stop();
                view.setPressed(false);
                recordingContainer.setVisibility(View.INVISIBLE);
                showToastWithType(R.string.recoding_fail, ToastType.ERROR);
            }
        }

        return isRecording;
    }

    /**
     * In group mode the text is sent, appended locally through MSG_APPEND_MESSAGE and passed to
     * messageListener. In private mode it is only sent. Unlike the other send methods, this
     * catches any Exception, not only RemoteException.
     */
    private void sendTextMessage(String msg) {
        final ChatBodyInfo chatBodyInfo = ChatBodyInfo.createTxtMsg(msg, isGroupChat, userProfile == null ? "" : userProfile.name);

        try {
            if (isGroupChat) {
                chatService.sendMessage(groupTarget, chatBodyInfo.toString(), "chat");

                android.os.Message message = new android.os.Message();
                message.what = MSG_APPEND_MESSAGE;
                message.obj = chatBodyInfo;
                handler.sendMessage(message);

                if (messageListener != null) {
                    messageListener.onMessageReceived(chatBodyInfo);
                }
            } else {
                chatService.sendMessage(privateTarget, chatBodyInfo.toString(), "groupchat");
            }
        } catch (Exception e) {
            if (ServerConfig.currentFlag) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Runs on the calling thread. It compresses the image to bounds of 300 dp converted to pixels
     * in the image directory, records the real width and height as JSON meta when the size can be
     * read, and hands the result to MessageUploader. The chat body itself is sent later, from
     * onEvent(MessageSendResult).
     */
    void sendImageFile(String imagePath) {
        String targetFileName = ImageCompressor.compress(imagePath, FileUtil.getImageDir(activity).getAbsolutePath(), DensityUtil.dip2px(activity, 300), DensityUtil.dip2px(activity, 300));

        Message message = new Message();
        message.setType(Type.IMAGE);
        message.create_time = new Date().getTime() / 1000;
        message.localFilePath = targetFileName;
        Point size = ImageCompressor.getImageSize(targetFileName);
        // A null or zero-width size leaves msg_content_meta unset, and that also suppresses the
        // local preview row below.
        if (size != null && size.x > 0) {
            JSONObject metaObject = new JSONObject();
            try {
                metaObject.put("imagewidth", size.x);
                metaObject.put("imageheight", size.y);
                message.msg_content_meta = metaObject.toString();
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        MessageUploader.getInstance(activity).uploadImage(message, targetFileName, SignInUser.getInstance().getSessionId());
        try {
            // The local preview row needs both a compressed file name and the meta JSON. Without
            // them the upload still goes ahead, but no row is appended. userIcon.url copies
            // msg_content as it stands right after uploadImage returns.
            if (!TextUtils.isEmpty(targetFileName) && !TextUtils.isEmpty(message.msg_content_meta)) {
                JSONObject meta = new JSONObject(message.msg_content_meta);
                UserIcon userIcon = new UserIcon();
                userIcon.url = message.msg_content;
                userIcon.height = meta.optInt("imageheight");
                userIcon.width = meta.optInt("imagewidth");
                userIcon.localFilePath = targetFileName;


                final ChatBodyInfo chatBodyInfo = ChatBodyInfo.crreateImageMsg(userIcon, isGroupChat, userProfile == null ? "" : userProfile.name);

                android.os.Message msg = new android.os.Message();
                msg.what = MSG_APPEND_MESSAGE;
                msg.obj = chatBodyInfo;
                scrollOnNew = true;

                handler.sendMessage(msg);
            }
        } catch (JSONException e) {

        }
    }

    /**
     * Inserts at the cursor, then moves the cursor past the inserted text. It is refused when the
     * result would exceed maxInputLength: with 198 characters, a 2-character emoji fits at 200,
     * while a 3-character one is ignored. setText still passes through the field's input filters.
     */
    final void insertEmoji(String emoji) {
        Editable editable = messageInput.getText();
        String originalText = editable.toString();

        if (originalText.length() + emoji.length() <= maxInputLength) {

            if (emoji != null) {
                int start = messageInput.getSelectionEnd();
                messageInput.setText(originalText.substring(0, start) + emoji + originalText.substring(start, originalText.length()));
                messageInput.setSelection(start + emoji.length());
            }

            // The scroll is scheduled only while auto-scroll is on and the list has rows, and any
            // earlier pending scroll is replaced.
            if (scrollOnNew && messageAdapter.getCount() > 0) {
                ZhiyuanApplication.getMainHandler().removeCallbacks(scrollToEndTask);
                ZhiyuanApplication.getMainHandler().postDelayed(scrollToEndTask, 300);
            }
        }
    }

    /**
     * True when CommonResponseHandler reports an error for the status of the last history result.
     * It is false when the model or its result is missing, so a load with no result is treated as
     * success.
     */
    private boolean checkHistoryError() {
        boolean hasError = false;
        if (ChatRoomHistoryMessageModel.getInstance() != null && ChatRoomHistoryMessageModel.getInstance().getResult() != null) {
            hasError = CommonResponseHandler.handleStatus(getHostActivity(), ChatRoomHistoryMessageModel.getInstance().getResult().getStatus(), ChatRoomHistoryMessageModel.getInstance().getResult().getErrorInfo(), retryListener);
        }
        return hasError;
    }

    /**
     * The history model is a shared singleton, so room id, role filter 0 and event key are set
     * again before each page request; the key suffix is what lets onEvent route the completion
     * back here. setRefreshing then updates the list header from hasMore, whether or not a page
     * was requested.
     */
    final void loadMoreHistory() {
        if (ChatRoomHistoryMessageModel.getInstance().hasMore()) {
            messageListView.setRefresh(0);
            ChatRoomHistoryMessageModel.getInstance().setChatRoomId(chatRoomId);
            ChatRoomHistoryMessageModel.getInstance().setFilterRole(0);
            ChatRoomHistoryMessageModel.getInstance().setEventKey(getEventKey() + HISTORY_TAG_SUFFIX);
            ChatRoomHistoryMessageModel.getInstance().loadDataMore();
        }
        messageListView.setRefreshing(ChatRoomHistoryMessageModel.getInstance().hasMore(), "刷啊刷啊~~", "刷到底儿了");
    }

    /**
     * Needs rootView, so it runs from onCreateView after the arguments are read; teacherName,
     * historyFlag and littleTime must already be set. The ExpressionView is kept across view
     * recreation and only gets its listener again. All views are looked up before any of them is
     * configured.
     */
    private void initViews() {
        if (rootView != null) {
            messageList = new ArrayList<ChatBodyInfo>();
            contentContainer = (SoftOperatorRelativaLayout) rootView.findViewById(R.id.chatroom_content_container);
            headerContainer = rootView.findViewById(R.id.chatroom_header_container);
            expressionContainer = (FrameLayout) rootView.findViewById(R.id.expression_container);
            if (expressionView == null) {
                expressionView = new ExpressionView(getActivity());
            }
            expressionView.setExpressionListener(expressionListener);
            headerBackContainer = rootView.findViewById(R.id.chatroom_header_back_container);
            titleText = (TextView) rootView.findViewById(R.id.chatroom_headbar_title);
            filterImage = (ImageView) rootView.findViewById(R.id.chatroom_header_filter_msg_image);
            messageListView = (CustomListView) rootView.findViewById(R.id.chatroom_message_listview);
            voiceToggleButton = (ImageView) rootView.findViewById(R.id.btn_keyboard_or_voice);
            pressToSpeakLayout = rootView.findViewById(R.id.press_to_speak_layout);
            pressToSpeakLayout.setOnTouchListener(new VoiceTalkTouchListener(this));
            recordingContainer = rootView.findViewById(R.id.recording_container);
            pressToSpeakTip = (TextView) rootView.findViewById(R.id.btn_press_to_speak_tip);
            messageInput = (MyEditView) rootView.findViewById(R.id.et_sendmessage);
            privateChatContainer = rootView.findViewById(R.id.private_chat_container);
            privateChatAvatar = (TextView) rootView.findViewById(R.id.private_chat_avacor);
            keyboardModeButton = rootView.findViewById(R.id.btn_set_mode_keyboard);
            expressionButton = rootView.findViewById(R.id.btn_show_expression);
            sendButton = rootView.findViewById(R.id.btn_send);
            moreButton = (ImageView) rootView.findViewById(R.id.btn_more);
            moreCloseButton = rootView.findViewById(R.id.btn_more_close);
            messageCountText = (TextView) rootView.findViewById(R.id.message_text_num);
            micImage = (ImageView) rootView.findViewById(R.id.mic_image);
            micVolumeLayout = (LinearLayout) rootView.findViewById(R.id.mic_volume);
            micReleaseCancelImage = (ImageView) rootView.findViewById(R.id.mic_image_release_cancel);
            recordingHint = (TextView) rootView.findViewById(R.id.recording_hint);
            plusContainer = rootView.findViewById(R.id.chatroom_chatting_plus_container);
            selectPicButton = rootView.findViewById(R.id.chatroom_select_pic);
            takePhotoButton = rootView.findViewById(R.id.chatroom_take_photo);
            // Must come after voiceToggleButton, takePhotoButton and selectPicButton are looked
            // up, because it changes their visibility.
            updateInputMode();

            selectPicButton.setOnClickListener(this);
            takePhotoButton.setOnClickListener(this);

            // The footer is added before setAdapter because older ListView versions reject
            // addFooterView once an adapter is set.
            messageListView.addFooterView(LayoutInflater.from(activity).inflate(R.layout.view_empty_foot_view, null));
            messageAdapter = new ChatMessageAdapter(getHostActivity());
            messageListView.setAdapter(messageAdapter);

            if (teacherName != null) {
                titleText.setText(teacherName);
            } else {
                titleText.setText("聊课室");
            }
            bottomBar = rootView.findViewById(R.id.bar_bottom);
            bottomLayout = rootView.findViewById(R.id.rl_bottom);
            evaluateLayout = rootView.findViewById(R.id.chatroom_layout_evaluate);
            evaluateLayout.setVisibility(View.GONE);
            evaluateSubmitText = (TextView) rootView.findViewById(R.id.chatroom_layout_evaluate_submit);
            countdownContainer = rootView.findViewById(R.id.message_countdown);
            countdownText = (TextView) rootView.findViewById(R.id.message_countdown_text);
            evaluateLayout.setOnClickListener(this);
            // A history view shows fixed countdown text and hides the bottom bar. A live session
            // posts MSG_COUNTDOWN_TICK carrying littleTime to handler and keeps the bar.
            if (historyFlag > 0) {
                countdownContainer.setVisibility(View.VISIBLE);
                countdownText.setText(R.string.consult_startend_text);
                bottomBar.setVisibility(View.GONE);
            } else {
                android.os.Message msg = new android.os.Message();
                msg.what = MSG_COUNTDOWN_TICK;
                msg.arg1 = littleTime;
                handler.sendMessage(msg);
                bottomBar.setVisibility(View.VISIBLE);
            }
            inputMethodManager = (InputMethodManager) activity
                    .getSystemService(Context.INPUT_METHOD_SERVICE);
            // The window starts with the keyboard hidden, even though the text field requests
            // focus below.
            activity.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
            toEndContainer = rootView.findViewById(R.id.message_totheend_container);
            toEndNewMark = rootView.findViewById(R.id.message_totheend_new);
            portraitContent = rootView.findViewById(R.id.chatroom_content_portrait);

            bottomLayout.setOnClickListener(this);
            moreButton.setOnClickListener(this);
            moreCloseButton.setOnClickListener(this);
            toEndContainer.setOnClickListener(this);
            messageInput.setFocusable(true);
            messageInput.requestFocus();
            messageInput.setOnTouchListener(inputTouchListener);
            sendButton.setOnClickListener(this);
            filterImage.setOnClickListener(this);
            voiceToggleButton.setOnClickListener(this);
            expressionButton.setOnClickListener(this);
            keyboardModeButton.setOnClickListener(this);
            rootView.findViewById(R.id.private_chat_close).setOnClickListener(this);
            rootView.findViewById(R.id.chatroom_header_filter_msg_container).setOnClickListener(this);

            messageListView.setOnRefreshListener(new ListRefreshListener(this));
            messageListView.setDelegateOnScrollListener(new ChatListScrollListener(this));
            messageListView.setOnTouchListener(new ChatTouchListener(this));
            headerBackContainer.setOnClickListener(new BackClickListener(this));
            messageInput.addTextChangedListener(new InputTextWatcher(this));
            // The symbol filter runs first, then a cap of maxInputLength characters, which is 200
            // by default.
            messageInput.setFilters(new InputFilter[]{inputFilter, new InputFilter.LengthFilter(maxInputLength)});
            View view = View.inflate(activity,
                    R.layout.view_volume_flag, null);
            // measure(0, 0) measures with an UNSPECIFIED spec, so both views report their natural
            // heights before layout. For example, a 120 px mic image and a 10 px bar give
            // volumeLevelScale = 12.
            view.measure(0, 0);
            micImage.measure(0, 0);

            volumeLevelScale = (int) ((float) micImage.getMeasuredHeight() / (float) view
                    .getMeasuredHeight());

        }
    }

    /**
     * Teachers get the voice toggle. Everyone else has it hidden and gets both photo buttons,
     * while the teacher branch leaves those buttons at their layout state. The hint is cleared in
     * both cases.
     */
    private void updateInputMode() {
        if (rootView != null) {
            if (SignInUser.getInstance().isTeacher()) {
                voiceToggleButton.setVisibility(View.VISIBLE);
            } else {
                voiceToggleButton.setVisibility(View.GONE);
                takePhotoButton.setVisibility(View.VISIBLE);
                selectPicButton.setVisibility(View.VISIBLE);

            }
            messageInput.setHint("");

        }
    }

    /**
     * Closes the keyboard and panels first, then rotates the more button.
     * PanelHideAnimationListener handles what follows, and a second tap during an animation is
     * ignored through isAnimating.
     */
    private void animateMoreOpen() {
        resetLayout();
        if (!isAnimating) {
            Animation rotateAnimation = AnimationUtils.loadAnimation(activity, R.anim.rotate_chat_more_btn_positive);
            rotateAnimation.setAnimationListener(new PanelHideAnimationListener(this));
            moreButton.startAnimation(rotateAnimation);
        }
    }

    /**
     * When the close button is not showing, the panel is already closed, so this restores the idle
     * bar: the more button comes back unless the send button is showing, then text mode returns,
     * voice mode is reset and the attachment panel is hidden. Otherwise it animates the close
     * button back and leaves the rest to PanelShowAnimationListener.
     */
    final void hideMorePanel() {
        if (moreCloseButton.getVisibility() != View.VISIBLE) {
            if (sendButton.getVisibility() != View.VISIBLE) {
                moreButton.setVisibility(View.VISIBLE);
            }

            moreCloseButton.setVisibility(View.GONE);
            showTextInputMode();
            resetVoiceInput();
            hideAttachPanel();

        } else {
            if (!isAnimating) {
                Animation rotateAnimation = AnimationUtils.loadAnimation(activity, R.anim.rotate_chat_more_btn_back);
                rotateAnimation.setAnimationListener(new PanelShowAnimationListener(this));
                moreCloseButton.startAnimation(rotateAnimation);
            }
        }
    }

    /**
     * Changes visibility only between VISIBLE and GONE, so repeated calls do nothing; an INVISIBLE
     * panel is left alone.
     */
    final void hideAttachPanel() {
        if (plusContainer != null && plusContainer.getVisibility() == View.VISIBLE) {
            plusContainer.setVisibility(View.GONE);
        }
    }

    final void showAttachPanel() {
        if (plusContainer != null && plusContainer.getVisibility() == View.GONE) {
            plusContainer.setVisibility(View.VISIBLE);
        }
    }

    private void hideExpressionPanel() {
        expressionView.setVisibility(View.GONE);
    }

    /**
     * Hides the private-chat bar and sets isGroupChat to false, so later sends take the
     * privateTarget branch of each send method.
     */
    private void cancelPrivateChat() {
        messageInput.setHint("快点输入来一发！");
        privateChatContainer.setVisibility(View.GONE);
        isGroupChat = false;
    }

    /**
     * Blocks a new rotation of the more or close button while one is running.
     */
    boolean isAnimating = false;
    /**
     * Starts empty. stopChat also passes it to removeCallback.
     */
    String privateTarget = "";
    private String groupTarget = "";

    /**
     * Ignored while a session is active, until stopChat clears chatActive. teacherId is read from
     * GlobalData before anything else because getEventKey and loadChatRoom depend on it. It clears
     * old rows, takes the wake lock again if it was released, and requests the room.
     */
    public void startChat() {
        if (!chatActive) {
            maxInputLength = DEFAULT_MESSAGE_LENGTH;
            teacherId = GlobalData.getInstance().getTeacherId();
            chatActive = true;
            isPrivateMode = false;
            GlobalData.getInstance().setCanQuitChatroom(true);
            if (messageAdapter != null) {
                messageAdapter.clearMessages();
            }
            if (wakeLock != null) {
                if (!wakeLock.isHeld()) {
                    wakeLock.acquire();
                }
            }
            loadChatRoom();
            updateInputMode();
        }
    }

    /**
     * Needed after the no-argument constructor, including when the system recreates the fragment.
     */
    public void setChatService(IChatService chatService) {
        this.chatService = chatService;
    }

    public void setMessageListener(ChatroomView messageListener) {
        this.messageListener = messageListener;
    }

    /**
     * The keyboard is hidden only when the window soft-input mode is not SOFT_INPUT_STATE_HIDDEN.
     * Any exception is swallowed, including the one thrown when the fragment has no activity.
     */
    public void hideKeyboard(final boolean isShowPanel) {
        try {
            if (getActivity().getWindow().getAttributes().softInputMode != WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN) {
                inputMethodManager.hideSoftInputFromWindow(messageInput.getWindowToken(), 0);
            }
        } catch (Exception localException) {
        }
    }

    /**
     * Set by startChat and cleared by stopChat. Both guard on it, and the load-event handlers drop
     * events while it is false.
     */
    boolean chatActive = false;
    /**
     * Whether appended rows and emoji inserts scroll the list to the end; the send paths set it to
     * true, and stopChat restores true.
     */
    boolean scrollOnNew = true;
    boolean isPrivateMode = false;
    boolean isGroupChat = false;
    boolean isDirty = false;

    /**
     * Runs only for an active session, so the calls from onDestroyView and onDestroy tear down
     * once. Pending countdown ticks are removed first so the countdown stops. It resets the input
     * UI and clears rows, releases the wake lock, stops voice playback, cancels loadTask and
     * removes the service callback. It then sends the logout-style request and starts
     * LeaveRoomTask. It touches views, so it relies on running while they still exist.
     */
    public void stopChat() {
        if (chatActive) {
            handler.removeMessages(MSG_COUNTDOWN_TICK);
            chatActive = false;
            resetLayout();
            if (expressionView != null && expressionView.getVisibility() == View.VISIBLE) {
                showTextInputMode();
            }
            moreButton.setVisibility(View.VISIBLE);

            moreCloseButton.setVisibility(View.GONE);
            messageAdapter.clearMessages();
            messageListView.setFooterTextToPullMore();
            filterImage.setImageResource(R.drawable.chatroom_onlyteacher_no);

            if (wakeLock != null) {
                if (wakeLock.isHeld()) {
                    wakeLock.release();
                }
            }

            if (dialog != null && dialog.isShowing()) {
                dialog.dismiss();
            }
            scrollOnNew = true;
            VoicePlayer.getInstance().stop();
            toEndContainer.setVisibility(View.GONE);
            messageInput.setText("");
            GlobalData.getInstance().setCanQuitChatroom(true);
            isGroupChat = false;
            privateChatContainer.setVisibility(View.GONE);
            isPrivateMode = false;
            toEndNewMark.setVisibility(View.GONE);
            resetVoiceInput();
            if (loadTask != null) {
                loadTask.cancel(true);
            }
            try {
                if (chatService != null) {
                    chatService.removeCallback(privateTarget);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            // Sends only when a session id exists.
            requestChatInfo();

            new LeaveRoomTask(this).execute();

            if (loadingDialog != null && loadingDialog.isShowing()) {
                loadingDialog.dismiss();
            }
            if (pollTimer != null) {
                pollTimer.cancel();
            }

            isIdle = true;
        }
    }

    public void setHeaderVisibility(int visibility) {
        if (headerContainer != null) {
            headerContainer.setVisibility(visibility);
        }
    }

    /**
     * The class name followed by teacherId: teacher 42 gives "ChatroomFragment42", and history
     * loads use "ChatroomFragment42HistroyTag". teacherId is set in startChat, so keys made before
     * then end in 0.
     */
    public String getEventKey() {
        return ChatroomFragment.class.getSimpleName() + teacherId;
    }

    public void setExpressionVisibility(int visibility) {
        expressionView.setVisibility(visibility);
    }

    /**
     * Needs external storage. canQuitChatroom is false while the camera runs, and onActivityResult
     * sets it back. Parent directories are created first, because the camera writes straight to
     * cameraPhotoFile through the output extra as a file Uri.
     */
    public void takePhoto() {
        if (!DeviceInfoUtil.hasSdcard()) {
            showToastTextWithType("SD卡不存在，不能拍照", ToastType.ERROR);
        } else {
            GlobalData.getInstance().setCanQuitChatroom(false);
            cameraPhotoFile = new File(AppUtils.createImageFilePath(activity));
            cameraPhotoFile.getParentFile().mkdirs();
            startActivityForResult(new Intent("android.media.action.IMAGE_CAPTURE").putExtra("output", Uri.fromFile(cameraPhotoFile)), REQUEST_TAKE_PHOTO);
        }
    }

    public void pickImage() {
        GlobalData.getInstance().setCanQuitChatroom(false);
        try {
            Intent pickImageIntent = null;
            if (Build.VERSION.SDK_INT < 19) {
                pickImageIntent = new Intent(Intent.ACTION_GET_CONTENT);
                pickImageIntent.setType("image/*");

            } else {
                pickImageIntent = new Intent(Intent.ACTION_PICK, android.provider.MediaStore.Images.Media.EXTERNAL_CONTENT_URI);

            }

            startActivityForResult(pickImageIntent, REQUEST_PICK_IMAGE);
        } catch (Exception exception) {
            showToastTextWithType("操作失败", ToastType.ERROR);
        }

    }

    /**
     * The dialog is kept in the dialog field so that stopChat and onDestroyView can dismiss it.
     */
    public void showExitDialog() {
        expressionView.setVisibility(View.GONE);
        resetLayout();
        dialog = DialogHelper.showImageChoiceDialog(activity, new ChatroomSelectorClickListener(this));
    }

    /**
     * The send button is INVISIBLE rather than GONE when the text is empty, so the bar layout does
     * not shift as typing starts.
     */
    public void showTextInputMode() {
        keyboardModeButton.setVisibility(View.GONE);
        expressionView.setVisibility(View.GONE);
        messageInput.setVisibility(View.VISIBLE);
        expressionButton.setVisibility(View.VISIBLE);
        messageInput.requestFocus();
        if (TextUtils.isEmpty(messageInput.getText())) {
            sendButton.setVisibility(View.INVISIBLE);
        } else {
            sendButton.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Removing the old callback before posting means several calls in a row run
     * HideKeyboardRunnable only once, on the next main-loop turn.
     */
    public void resetLayout() {
        ZhiyuanApplication.getMainHandler().removeCallbacks(resetLayoutTask);
        ZhiyuanApplication.getMainHandler().post(resetLayoutTask);
    }

    /**
     * Reports GONE before the ExpressionView exists.
     */
    public int getExpressionVisibility() {
        return expressionView == null ? View.GONE : expressionView.getVisibility();
    }

    /**
     * Only RESULT_OK is handled. A photo is sent only if the camera actually wrote the file, and a
     * picked image only when the result carries a Uri. canQuitChatroom is set back to true on
     * every result, cancelled ones too.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == REQUEST_TAKE_PHOTO) {
                if (cameraPhotoFile != null && cameraPhotoFile.exists()) {
                    ImageCompressor.compressAsync(activity, cameraPhotoFile, FileUtil.getImageDir(activity), new FilePickCallback(this));
                }
            } else if (requestCode == REQUEST_PICK_IMAGE) {
                if (data != null) {
                    Uri image = data.getData();
                    if (image != null) {
                        sendImageFromUri(image);
                    }
                }
            }
        }

        GlobalData.getInstance().setCanQuitChatroom(true);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.chatroom_select_pic: {
                hideMorePanel();
                pickImage();
                break;
            }
            case R.id.chatroom_take_photo: {
                hideMorePanel();
                takePhoto();
                break;
            }
            case R.id.chatroom_layout_evaluate:
                GlobalData.getInstance().setCanQuitChatroom(true);
                AppNavigator.openTeacherEvaluateWithSource(getHostActivity(), teacherId, consultId, teacherName, coverUrl, "chatroom");
                break;
            // Swaps the bottom input bar for the evaluation layout.
            case R.id.message_countdown: {
                bottomLayout.setVisibility(View.GONE);
                evaluateLayout.setVisibility(View.VISIBLE);
                break;
            }
            // Scrolls to the end after 300 ms, replacing any scroll already pending.
            case R.id.message_totheend_container: {
                ZhiyuanApplication.getMainHandler().removeCallbacks(scrollToEndTask);
                ZhiyuanApplication.getMainHandler().postDelayed(scrollToEndTask, 300);
            }
            break;
            // The panel's single ExpressionView is detached from its container with removeAllViews
            // and then added back; a View can have only one parent. It is shown 300 ms later,
            // after the keyboard-hiding task queued by resetLayout has run.
            case R.id.btn_show_expression: {
                hideMorePanel();
                resetLayout();
                expressionContainer.removeAllViews();
                expressionContainer.addView(expressionView);
                expressionView.setLandscape(false);
                ZhiyuanApplication.getMainHandler().removeCallbacks(showExpressionTask);
                ZhiyuanApplication.getMainHandler().postDelayed(showExpressionTask, 300);
                break;
            }
            // Forces text mode first, so toggleVoiceMode always starts from a visible text field.
            case R.id.btn_keyboard_or_voice: {
                resetLayout();
                showTextInputMode();
                toggleVoiceMode();
                break;
            }
            case R.id.btn_set_mode_keyboard: {
                hideMorePanel();
                showKeyboardInput();
                break;
            }
            case R.id.private_chat_close: {
                cancelPrivateChat();
                break;
            }
            case R.id.btn_more:
                animateMoreOpen();
                break;
            case R.id.btn_more_close:
                hideMorePanel();
                break;
            // Text that StringUtil marks as illegal only shows a warning toast and stays in the
            // field. Otherwise it is sent, the field is cleared and the send button hidden.
            case R.id.btn_send: // 发送文字
                if (StringUtil.isIllegalInput(messageInput.getText().toString())) {
                    ToastManager.getInstance().showToast(activity, R.string.input_illegal_tip, ToastType.ATTENTION);
                } else {
                    sendTextMessage(messageInput.getText().toString());
                    messageInput.setText("");
                    sendButton.setVisibility(View.INVISIBLE);
                }
                break;
        }
    }


    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    /**
     * Arguments are read before initViews because that method uses teacherName, historyFlag and
     * littleTime; missing keys fall back to empty strings or 0. A screen-dim wake lock keeps the
     * screen on for the chat. The EventBus registration here pairs with the unregister in
     * onDestroyView.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        rootView = (ViewGroup) inflater.inflate(R.layout.fragment_chatroom_chatroomfragment, container, false);
        Bundle data = getArguments();
        if (data != null) {
            teacherName = data.getString("teacherName", "");
            coverUrl = data.getString("coverUrl", "");
            consultId = data.getInt("consultID", 0);
            littleTime = data.getInt("littleTime", 0);
            historyFlag = data.getInt("isHistory", 0);
        }
        initViews();
        powerManager = (PowerManager) getActivity().getSystemService(Context.POWER_SERVICE);
        wakeLock = this.powerManager.newWakeLock(PowerManager.SCREEN_DIM_WAKE_LOCK, TAG);
        if (!wakeLock.isHeld()) {
            wakeLock.acquire();
        }

        EventBus.getDefault().register(this);

        return rootView;
    }

    @Override
    public void onDestroy() {
        // Does nothing when onDestroyView has already ended the session, because chatActive is
        // false by then.
        stopChat();
        super.onDestroy();
    }

    @Override
    public void onDestroyView() {
        // Ends the session while the views still exist, then clears the shared chat room info and
        // unregisters from EventBus.
        stopChat();
        GlobalData.getInstance().setChatRoomInfo(null);
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
        EventBus.getDefault().unregister(this);
        super.onDestroyView();
    }

    public void onEvent(MoveSelectionEvent event) {
        if (event != null) {
            handler.sendEmptyMessage(MSG_SCROLL_TO_END);
        }
    }

    /**
     * Once the teacher has been evaluated, the countdown and input bar give way to the evaluation
     * layout, showing its submit text in the normal title color.
     */
    public void onEvent(TeacherEvaluate event) {
        if (event.isEvaluate) {
            countdownContainer.setVisibility(View.GONE);
            bottomLayout.setVisibility(View.GONE);
            evaluateLayout.setVisibility(View.VISIBLE);
            evaluateSubmitText.setVisibility(View.VISIBLE);
            evaluateSubmitText.setText(getResources().getText(R.string.chatroom_layout_evaluate_submit_str_stop));
            evaluateSubmitText.setTextColor(getResources().getColor(R.color.page_info_title_bar_normal_text_color));
        }
    }

    /**
     * Refreshes the list through uiHandler, keeping at most one refresh pending.
     */
    public void onEvent(VoicePlayCompletedEvent event) {
        if (event != null) {
            uiHandler.removeCallbacks(voicePlayDoneTask);
            uiHandler.post(voicePlayDoneTask);
        }
    }

    /**
     * Second step of a media send, after MessageUploader finishes. On success the uploaded URL is
     * sent as a chat body and the local row, found by its file path, gets status 1. On failure the
     * message is set to FAIL and the row gets status 2. Exceptions are printed only in debug
     * builds.
     */
    public void onEvent(MessageSendResult event) {
        if (event != null && event.message != null) {
            if (event.success && event.message != null) {
                try {
                    switch (event.message.getType()) {
                        case IMAGE:
                            // Image meta with missing JSON throws here; the outer catch swallows
                            // it and nothing is sent.
                            JSONObject imageMeta = new JSONObject(event.message.msg_content_meta);
                            UserIcon userIcon = new UserIcon();
                            userIcon.url = event.message.msg_content;
                            userIcon.height = imageMeta.optInt("imageheight");
                            userIcon.width = imageMeta.optInt("imagewidth");
                            sendImageMessage(userIcon);
                            handler.sendEmptyMessage(MSG_SCROLL_TO_END);

                            try {
                                messageAdapter.updateMediaStatus(event.message.localFilePath, 1);
                            } catch (Exception e) {
                                if (Logger.DEBUG) {
                                    e.printStackTrace();
                                }
                            }
                            break;
                        case VOICE:
                            ChatAudioInfo info = new ChatAudioInfo();
                            info.url = event.message.msg_content;
                            // direction holds the whole seconds stored by sendVoiceFile.
                            info.length = event.message.direction;
                            info.status = 1;

                            sendAudioMessage(info);
                            // The local path is set only after sendAudioMessage has serialized and
                            // sent the body. The copy and the lookup that follow use the original
                            // local path to find and update the matching row.
                            info.localFilePath = event.message.localFilePath;
                            handler.sendEmptyMessage(MSG_SCROLL_TO_END);
                            try {
                                FileUtil.copyFile(event.message.localFilePath, info.getLocalFilePath(), true);
                                ChatBodyInfo body = messageAdapter.findUnreadMediaByPath(event.message.localFilePath);
                                if (body != null) {
                                    body.msg_audio = info;
                                    messageAdapter.notifyDataSetChanged();
                                }
                            } catch (Exception e) {
                                if (Logger.DEBUG) {
                                    e.printStackTrace();
                                }
                            }
                            break;
                        default:
                            break;
                    }
                } catch (Exception e) {
                    if (Logger.DEBUG) {
                        e.printStackTrace();
                    }
                }
            } else {
                event.message.status = Status.FAIL;
                try {
                    messageAdapter.updateMediaStatus(event.message.localFilePath, 2);
                } catch (Exception e) {
                    if (Logger.DEBUG) {
                        e.printStackTrace();
                    }
                }
            }
        }
    }

    /**
     * Redraws the level meter only while it is visible. There is one base bar, plus one bar for
     * each integer below decibel / 35 × volumeLevelScale. With decibel 50 and a scale of 12 the
     * bound is 17.14, which gives 18 extra bars; with decibel 70 it is exactly 24, which gives 24.
     */
    public void onEvent(AmplitudeEvent event) {
        if (event != null
                && micVolumeLayout.getVisibility() == View.VISIBLE) {
            micVolumeLayout.removeAllViews();
            micVolumeLayout.addView(View.inflate(activity,
                    R.layout.view_volume_flag, null));
            for (int i = 0; i < (event.decibel / 35f
                    * volumeLevelScale); i++) {
                micVolumeLayout.addView(View.inflate(
                        activity,
                        R.layout.view_volume_flag, null));
            }
        }
    }

    private final int historyLimit = 100;

    /**
     * Matched with contains, so both the plain key and the history-suffixed key arrive here.
     * Events are dropped when no session is active or when the result carries an error status.
     * Only history pages post loadHistoryDoneTask, and at most one copy is ever pending.
     */
    public void onEvent(LoadDataCompletedEvent event) {
        if (event != null && event.getEventKey().contains(getEventKey())) {
            if (!chatActive) {
                return;
            }
            if (checkHistoryError()) {
                return;
            }
            if (event.getEventKey().endsWith(HISTORY_TAG_SUFFIX)) {
                ZhiyuanApplication.getMainHandler().removeCallbacks(loadHistoryDoneTask);
                ZhiyuanApplication.getMainHandler().post(loadHistoryDoneTask);
            }
        }
    }

    /**
     * Matches only the plain key by equality, so a failed history page, whose key carries the
     * suffix, does not reach this branch.
     */
    public void onEvent(LoadDataErrorEvent event) {
        if (event != null && getEventKey().equals(event.getEventKey()) && chatActive) {
            messageListView.setFooterTextToPullMore();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    /**
     * A back press while the keyboard is open only closes it through resetLayout and is consumed.
     * Otherwise the base fragment decides.
     */
    @Override
    public boolean shouldInterceptBack() {
        boolean result;
        if (contentContainer != null && contentContainer.isKeyboardOpen()) {
            resetLayout();
            result = true;
        } else {
            result = super.shouldInterceptBack();
        }
        return result;
    }
}
