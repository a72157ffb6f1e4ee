/*
 * Drives an input bar for answering a post or replying to an answer or a reply. The targets post,
 * comment and reply, and inputCallback, are package-visible for the helper classes.
 * onFinishInflate finds the views and attaches expression, touch and text-change helpers that each
 * hold this view. Moves between keyboard and expression panel go through runnables posted to the
 * application handler, which runs them in posting order, and delays let the keyboard go down
 * before the panel opens or the callback is told. onSubmitFinished ends a send by closing the
 * loading dialog and posting a redraw.
 */
package com.lorrorex.zhiyuan.view.qacommunity;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lesdge.cdgawb.R;
import com.lorrorex.zhiyuan.ZhiyuanApplication;
import com.lorrorex.zhiyuan.model.contact.Post;
import com.lorrorex.zhiyuan.model.contact.PostCommentInfo;
import com.lorrorex.zhiyuan.model.contact.PostReplyInfo;
import com.lorrorex.zhiyuan.util.DialogHelper;
import com.lorrorex.zhiyuan.view.widget.ExpressionView;
import com.lorrorex.zhiyuan.view.widget.LoadingDialog;

/**
 * 问答输入框: a text box with an expression panel, a character counter and a clear button, for
 * answering a post (post), or replying to an answer (comment) or to a reply (reply).
 */
public class PostInputBoxView extends LinearLayout implements View.OnClickListener {

    /**
     * Bounds both the counter and expression insertion. The counter shows what is left, for
     * example 10 characters typed shows 245.
     */
    private static final int MAX_INPUT_LENGTH = 255;

    EditText inputEditText;

    TextView sendButton;

    View expressionButton;

    View keyboardButton;

    /**
     * The expression panel.
     */
    View panel;

    View clearButton;

    View inputBackground;

    TextView counterText;

    /**
     * Fetched once here for the keyboard runnables to use.
     */
    InputMethodManager inputMethodManager;

    PostInputCallback inputCallback;

    Post post;

    PostCommentInfo comment;

    PostReplyInfo reply;

    public PostInputBoxView(Context context) {
        super(context);
    }

    public PostInputBoxView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        inputMethodManager = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        inputEditText = (EditText) findViewById(R.id.et_sendmessage);
        sendButton = (TextView) findViewById(R.id.btn_send);
        expressionButton = findViewById(R.id.btn_show_expression);
        keyboardButton = findViewById(R.id.btn_set_mode_keyboard);
        panel = findViewById(R.id.input_expression_view);
        clearButton = findViewById(R.id.input_support_content_delete);
        inputBackground = findViewById(R.id.input_support_container);
        counterText = (TextView) findViewById(R.id.input_support_content_count);

        ((ExpressionView) panel).setExpressionListener(new PostInputExpressionListener(this));
        inputEditText.setOnTouchListener(new PostInputTouchListener(this));
        inputEditText.addTextChangedListener(new PostInputTextWatcher(this));
        // Starts disabled because the box starts empty; refreshInputState turns it on once there
        // is text.
        sendButton.setEnabled(false);

        expressionButton.setOnClickListener(this);
        keyboardButton.setOnClickListener(this);
        clearButton.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_show_expression:
                // The keyboard goes down first; the panel opens once it is gone.
                ZhiyuanApplication.getHandler().post(new PostInputHideKeyboardRunnable(this));
                ZhiyuanApplication.getHandler().postDelayed(new PostInputShowPanelRunnable(this), 300);
                break;
            case R.id.btn_set_mode_keyboard:
                // The keyboard-hide runnable that hideInputPanel posts runs before the show posted
                // below, because undelayed posts on one handler run in order. Its hide callback,
                // delayed 200 ms, comes after the show callback.
                hideInputPanel();
                // Focus is given before the keyboard is asked for, so the keyboard attaches to
                // this field.
                inputEditText.requestFocus();
                ZhiyuanApplication.getHandler().post(new PostInputShowKeyboardRunnable(this));
                ZhiyuanApplication.getHandler().post(new PostInputShowCallbackRunnable(this));
                break;
            case R.id.input_support_content_delete:
                // Nothing is cleared here; the confirm answer goes to PostInputClearListener.
                DialogHelper.showTextDialog(getContext(), "确定清空输入内容？", "",
                        new PostInputClearListener(this));
                break;
            default:
                break;
        }
    }

    /**
     * Closes the expression panel and the keyboard; the callback hears of it once both are down.
     */
    final void hideInputPanel() {
        // The panel goes and the expression button comes back in place of the keyboard button.
        panel.setVisibility(View.GONE);
        expressionButton.setVisibility(View.VISIBLE);
        keyboardButton.setVisibility(View.GONE);
        ZhiyuanApplication.getHandler().post(new PostInputHideKeyboardRunnable(this));
        // The delay lets the undelayed keyboard hide above run first on the same handler.
        ZhiyuanApplication.getHandler().postDelayed(new PostInputHideCallbackRunnable(this), 200);
    }

    /**
     * Send is enabled for any text, and the clear button shows with it.
     */
    final void refreshInputState() {
        // Example: 10 characters enable send, show the clear button and set the counter to 245. An
        // empty box disables send and hides the clear button.
        boolean hasText = inputEditText.length() > 0;
        sendButton.setEnabled(hasText);
        clearButton.setVisibility(hasText ? View.VISIBLE : View.GONE);
        counterText.setText(String.valueOf(MAX_INPUT_LENGTH - inputEditText.length()));
    }

    /**
     * Ends a send: the waiting dialog goes away and the box is redrawn from its text.
     */
    final void onSubmitFinished() {
        LoadingDialog.getInstance(getContext()).dismissLoading();
        ZhiyuanApplication.getHandler().post(new PostInputRefreshRunnable(this));
    }

    /**
     * Inserts the expression at the cursor, keeping the text within 255 characters.
     */
    final void setExpression(String expression) {
        if (expression == null) {
            return;
        }
        String content = inputEditText.getText().toString();
        int selection = inputEditText.getSelectionEnd();
        // Example: text "abcd" with the cursor at 2 and expression "[x]" gives "ab[x]cd", with the
        // cursor moved to 5 below.
        content = content.substring(0, selection) + expression + content.substring(selection);
        // Example: 254 characters with the cursor at the end plus a 3-character expression makes
        // 257, which is cut to 255, possibly cutting into the expression.
        inputEditText.setText(content.length() > MAX_INPUT_LENGTH ? content.substring(0, MAX_INPUT_LENGTH) : content);
        int newSelection = selection + expression.length();
        // The cursor never passes the end of the new text: past 255 it can only be the cut case,
        // so it is held at 255.
        inputEditText.setSelection(newSelection > MAX_INPUT_LENGTH ? MAX_INPUT_LENGTH : newSelection);
    }
}
