/*
 * Lets the user rate a teacher with stars and a short text and post it as a comment. onCreate
 * reads the teacher and consult ids, the name and the cover from the arguments, and onCreateView
 * binds the views and fills in the name and cover. A publish click checks the network and the
 * length, blocks further taps through canSubmit, shows a loading dialog and sends a form request
 * whose listeners call back into onPublishSuccess or onPublishError. Success posts an evaluated
 * event, opens the send-gift page and finishes the activity. Failure keeps the screen and marks
 * the state so the next tap retries, and both back paths ask before discarding.
 */
package com.lorrorex.zhiyuan.fragment.teacher;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.text.InputFilter;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.lesdge.cdgawb.R;
import com.lorrorex.zhiyuan.ZhiyuanApplication;
import com.lorrorex.zhiyuan.bean.TeacherEvaluate;
import com.lorrorex.zhiyuan.fragment.base.BaseFragment;
import com.lorrorex.zhiyuan.model.SignInUser;
import com.lorrorex.zhiyuan.model.contact.Teacher;
import com.lorrorex.zhiyuan.model.contact.TeacherEvaluatePostData;
import com.lorrorex.zhiyuan.model.contact.TeacherEvaluateReplyData;
import com.lorrorex.zhiyuan.network.GsonRequest;
import com.lorrorex.zhiyuan.network.RequestManager;
import com.lorrorex.zhiyuan.response.UrlConstants;
import com.lorrorex.zhiyuan.util.DialogHelper;
import com.lorrorex.zhiyuan.util.UniversalImageLoader;
import com.lorrorex.zhiyuan.util.NetworkUtil;
import com.lorrorex.zhiyuan.util.StringUtil;
import com.lorrorex.zhiyuan.util.ToastType;
import com.lorrorex.zhiyuan.view.AppNavigator;
import com.lorrorex.zhiyuan.view.shared.StarView;
import com.lorrorex.zhiyuan.view.widget.CustomDialog;
import com.lorrorex.zhiyuan.view.widget.LoadingDialog;

import de.greenrobot.event.EventBus;

import java.util.HashMap;

public class TeacherEvaluateFragment extends BaseFragment implements View.OnClickListener {

    /**
     * Error codes that onPublishError maps to their own toasts; any other code is reported as a
     * generic failure.
     */
    private static final int FORBIDDEN_WORDS_CODE = 64;

    private static final int NOT_ALLOWED_CODE = 65;

    private static final int UNKNOWN_ERROR_CODE = -1;

    private static final int CODE_OK = 0;

    private StarView starView;

    private ImageView coverImage;

    private TextView nameText;

    private EditText contentInput;

    private View publishButton;

    private View publishButtonContainer;

    private View backContainer;

    private int teacherId;

    private int consultId;

    private String teacherName;

    private String teacherCoverUrl;

    /**
     * Cleared when a request starts and set again only by setState for Init, PostFailed or
     * PostCompleted, so taps during Posting are ignored.
     */
    private boolean canSubmit = true;

    private String sourceType;

    /**
     * Used both as the input's LengthFilter and as the limit checked on publish and in
     * updateButtonState.
     */
    int maxLength = 60;

    TextView charCountText;

    private EvaluateState state = EvaluateState.Init;

    private TeacherEvaluatePostData postData;

    /**
     * Holds the last error kind, 65, 64 or -1 for any other code, and stays 0 until a publish
     * fails.
     */
    private int lastErrorCode = 0;

    private View rootView;

    Dialog progressDialog = null;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        state = EvaluateState.Init;
        lastErrorCode = 0;
        // -1 marks an id that was not passed; the same default applies when the arguments lack the
        // key.
        teacherId = -1;
        consultId = -1;
        if (getArguments() != null) {
            teacherId = getArguments().getInt("teacherId", -1);
            consultId = getArguments().getInt("consultId", -1);
            teacherCoverUrl = getArguments().getString("teacherCoverURL");
            teacherName = getArguments().getString("teacherName", "");
            sourceType = getArguments().getString("fromType", "");
        }

        // One instance is kept for the fragment's life, so a retry resends through the same
        // object.
        postData = new TeacherEvaluatePostData();
    }

    @Override
    public boolean shouldInterceptBack() {
        hideKeyboard();
        showDiscardDialog();
        return true;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_teacher_evaluate_fragment, null);
        initViews(rootView);
        updateTeacherInfo();
        return rootView;
    }

    private void updateTeacherInfo() {
        if (rootView == null) {
            return;
        }
        nameText.setText(this.teacherName);
        // A null cover URL is passed to the image loader as null.
        UniversalImageLoader.getInstance().displayImage(coverImage, teacherCoverUrl == null ? null : teacherCoverUrl, 0);
    }

    private void initViews(View root) {
        starView = (StarView) root.findViewById(R.id.teacher_evaluate_star_container);
        coverImage = (ImageView) root.findViewById(R.id.teacher_cover_imageview);
        nameText = (TextView) root.findViewById(R.id.teacher_name_text);
        contentInput = (EditText) root.findViewById(R.id.publish_content_input);
        charCountText = (TextView) root.findViewById(R.id.text_input_char_num);
        publishButton = root.findViewById(R.id.header_publish_btn);
        publishButtonContainer = root.findViewById(R.id.header_publish_btn_container);
        backContainer = root.findViewById(R.id.header_back_container);

        backContainer.setOnClickListener(this);
        publishButton.setOnClickListener(this);
        publishButtonContainer.setOnClickListener(this);

        contentInput.setOnEditorActionListener(editorActionListener);
        contentInput.addTextChangedListener(textWatcher);
        // The special-character filter runs before the length filter, so text is cleaned first and
        // then cut to maxLength (60) characters.
        InputFilter specialFilter = StringUtil.createInputFilter();
        InputFilter lengthFilter = new InputFilter.LengthFilter(maxLength);
        contentInput.setFilters(new InputFilter[]{specialFilter, lengthFilter});

        starView.setClickable(true);
        // Ratings start at the full five stars.
        starView.setScore(5F);
    }

    /**
     * Posting changes the state but leaves canSubmit as it is (false, from onPublishClick), so
     * only the three settled states reopen submission.
     */
    void setState(EvaluateState newState) {
        if (this.state != newState) {
            this.state = newState;
        }
        switch (this.state) {
            case Init:
            case PostFailed:
            case PostCompleted:
                canSubmit = true;
                break;
        }
    }

    void onPublishSuccess(TeacherEvaluateReplyData response) {
        setState(EvaluateState.PostCompleted);
        showToast(R.string.teacher_evaluator_publish_content_post_success, ToastType.DONE);
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }

        // Returning to Init means a later publish goes through publishNew rather than the retry
        // path.
        resetState();
        // An open chat room switches its evaluate bar to the evaluated state.
        EventBus.getDefault().post(TeacherEvaluate.build(true));
        Teacher teacher = new Teacher();
        teacher.teacher_id = teacherId;
        // Only teacher_id is set on the new Teacher handed to the send-gift page.
        AppNavigator.openTeacherSendGift(getActivity(), teacher);
        // 关闭页面
        if (this != null && getActivity() != null && !getActivity().isFinishing())
            getActivity().finish();
    }

    private void showDiscardDialog() {
        Context c = getActivity();
        // The dialog cannot be cancelled by back or an outside touch, so the user must pick one of
        // its options; the listener receives this fragment.
        CustomDialog dialog = DialogHelper.showTextDialog(c, c.getString(R.string.teacher_evaluator_publish_discard_content_confirm), null, new EvaluateDialogListener(this));
        dialog.setCancelable(false);
        dialog.setCanceledOnTouchOutside(false);
    }

    final void onPublishError(int errorCode) {
        // PostFailed makes the next publish tap take the retry path in onPublishClick.
        setState(EvaluateState.PostFailed);
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
        switch (errorCode) {
            case NOT_ALLOWED_CODE:// 此用户被禁言
                showToast(R.string.teacher_evaluator_publish_content_error_not_allowed, ToastType.ERROR);
                lastErrorCode = NOT_ALLOWED_CODE;
                break;
            case FORBIDDEN_WORDS_CODE:// 包含敏感词
                showToast(R.string.teacher_evaluator_publish_content_error_contain_forbidden_words, ToastType.ERROR);
                lastErrorCode = FORBIDDEN_WORDS_CODE;
                break;
            default:
                showToast(R.string.teacher_evaluator_publish_content_post_failed, ToastType.ERROR);
                lastErrorCode = UNKNOWN_ERROR_CODE;
                break;
        }
    }

    private void onPublishClick() {
        if (canSubmit) {
            if (!NetworkUtil.isNetworkAvailable(ZhiyuanApplication.getContext())) {
                showMessage(R.string.no_internet_available, ToastType.ERROR);
                return;
            } else {
                int count = this.contentInput.length();
                // For example, with maxLength 60, a 61-character text is refused here with the
                // formatted tip, and nothing is sent.
                if (count > maxLength) {
                    String tip = String.format(getString(R.string.coffeehouse_publish_bulletin_content_meet_limit_format), maxLength);
                    showMessageText(tip, ToastType.ATTENTION);
                    return;
                }

                // Submission is blocked before the dialog and request start, and setState reopens
                // it once the request ends.
                canSubmit = false;
                String waitingText = getResources().getString(R.string.teacher_evaluator_publish_content_waiting);
                progressDialog = LoadingDialog.create(getHostActivity()).show(true, waitingText);
                // After a failure the post data is refilled from the current input and resent;
                // otherwise publishNew fills it and sends it. Both paths read the input at tap
                // time.
                if (state == EvaluateState.PostFailed) {
                    fillPostData();
                    retryPublish();
                    return;
                }
                publishNew();
            }
        }
    }

    private void fillPostData() {
        if (this.contentInput != null && this.contentInput.length() > 0) {
            // The text is trimmed, then passed through StringUtil.filterContent; empty input
            // yields an empty content string.
            String content = this.contentInput.getText().toString().trim();
            this.postData.content = content;
            this.postData.content = StringUtil.filterContent(this.postData.content);
        } else {
            this.postData.content = "";
        }
        this.postData.sid = SignInUser.getInstance().getSessionId();
        this.postData.teacher_id = this.teacherId;
        this.postData.consult_id = this.consultId;
        // The float score is truncated, so 4.5 stars becomes grade 4.
        this.postData.grade = (int) this.starView.getScore();
        this.postData.anonymous = 0;// 0正常，1匿名
    }

    private void publishNew() {
        setState(EvaluateState.Posting);
        fillPostData();
        sendRequest();
    }

    private void retryPublish() {
        setState(EvaluateState.Posting);
        // Resends postData as onPublishClick filled it just before.
        sendRequest();
    }

    private void sendRequest() {
        FragmentActivity activity = getActivity();
        EvaluateReplyListener successListener = new EvaluateReplyListener(this, activity);
        EvaluateErrorListener errorListener = new EvaluateErrorListener(this);

        // 创建request参数

        HashMap<String, String> paramsMap = new HashMap<String, String>();
        // The int fields are sent as decimal strings; consult_id is sent as -1 when no consult id
        // was passed.
        paramsMap.put("content", this.postData.content);
        paramsMap.put("sid", this.postData.sid);
        paramsMap.put("teacher_id", String.valueOf(this.postData.teacher_id));
        paramsMap.put("consult_id", String.valueOf(this.postData.consult_id));
        paramsMap.put("grade", String.valueOf(this.postData.grade));
        paramsMap.put("anonymous", String.valueOf(this.postData.anonymous));

        String url = String.format(UrlConstants.addTeacherCommentUrl);
        // 1 = POST
        GsonRequest<TeacherEvaluateReplyData> request = new GsonRequest<TeacherEvaluateReplyData>(1, url,
                TeacherEvaluateReplyData.class, paramsMap, successListener,
                errorListener);
        RequestManager.addRequest(request, this);
    }

    @Override
    public void hideKeyboard() {
        // peekDecorView returns null when the window has no decor yet, and in that case nothing is
        // done.
        View view = getHostActivity().getWindow().peekDecorView();
        if (view != null) {
            InputMethodManager inputmanger = (InputMethodManager) getHostActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
            inputmanger.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    private void resetState() {
        setState(EvaluateState.Init);
    }

    private TextView.OnEditorActionListener editorActionListener = new EvaluateEditorActionListener(this);

    private TextWatcher textWatcher = new ContentTextWatcher(this);

    final void updateButtonState() {
        // Without an input the publish button is disabled; otherwise only the counter's enabled
        // state follows whether the length exceeds maxLength.
        if (contentInput == null) {
            publishButton.setEnabled(false);
        } else {
            if (contentInput.length() > maxLength) {
                charCountText.setEnabled(false);
            } else {
                charCountText.setEnabled(true);
            }
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.header_back_container:
                // 返回
                showDiscardDialog();
                break;
            case R.id.header_publish_btn_container:
            case R.id.header_publish_btn:
                // The analytics event is recorded on every tap, even when onPublishClick then
                // refuses to submit.
                ZhiyuanApplication.getAnalytics().onEvent("pingjiapage_submit");
                onPublishClick();
                break;
        }
    }

}
