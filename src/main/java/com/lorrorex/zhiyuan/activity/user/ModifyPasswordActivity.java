/*
 * Lets a signed-in user change their password. The old and new passwords are entered in two fields
 * and submitted from the head bar. Separate watcher, title-listener and request-listener objects
 * are built with a reference to this activity and work through its package-visible fields and
 * final methods. submitPasswordChange sends a POST to the update URL built from the session id,
 * with both passwords hashed. The success callback path ends in onChangeSuccess, which toasts and
 * closes the screen, and the failure path ends in onChangeFailure, which only toasts.
 */
package com.lorrorex.zhiyuan.activity.user;

import android.graphics.Paint;
import android.os.Bundle;
import android.text.TextPaint;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.lesdge.cdgawb.R;
import com.lorrorex.zhiyuan.activity.base.BaseActivity;
import com.lorrorex.zhiyuan.model.SignInUser;
import com.lorrorex.zhiyuan.model.contact.ContractBase;
import com.lorrorex.zhiyuan.network.GsonRequest;
import com.lorrorex.zhiyuan.network.RequestManager;
import com.lorrorex.zhiyuan.response.UrlConstants;
import com.lorrorex.zhiyuan.util.AppUtils;
import com.lorrorex.zhiyuan.util.ToastType;
import com.lorrorex.zhiyuan.view.AppNavigator;
import com.lorrorex.zhiyuan.view.widget.HeadBar;
import com.lorrorex.zhiyuan.view.widget.OnHeadBarClickListener;

import java.util.HashMap;

/**
 * Description: 修改密码页
 */
public class ModifyPasswordActivity extends BaseActivity implements View.OnClickListener {
    HeadBar headBar;
    private EditText oldPasswordInput;
    private EditText newPasswordInput;
    private TextView forgetPasswordView;
    TextView modifyTip;
    TextView newPasswordTip;
    String oldPassword;
    String newPassword;
    /**
     * Both flags must be true before submitPasswordChange sends anything; this class only sets
     * them to false at the start.
     */
    boolean oldPasswordFilled = false;
    boolean newPasswordFilled = false;

    private OnHeadBarClickListener headBarListener = new ModifyPasswordTitleListener(this);
    private TextWatcher oldPasswordWatcher = new ModifyPasswordOldWatcher(this);
    private TextWatcher newPasswordWatcher = new ModifyPasswordNewWatcher(this);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_mylexue_modifypasswordactivity);

        headBar = (HeadBar) findViewById(R.id.mylexue_modifypassword_headbar);
        oldPasswordInput = (EditText) findViewById(R.id.mylexue_oldpassword_input);
        newPasswordInput = (EditText) findViewById(R.id.mylexue_newpassword_input);
        modifyTip = (TextView) findViewById(R.id.mylexue_modifypassword_tip);
        newPasswordTip = (TextView) findViewById(R.id.mylexue_newpassword_tip);
        forgetPasswordView = (TextView) findViewById(R.id.mylexue_modifypassword_forget_textview);
        TextPaint tp = forgetPasswordView.getPaint();
        // setFlags replaces the whole flag set, clearing anti-aliasing, so setAntiAlias must come
        // after it to turn smoothing back on.
        tp.setFlags(Paint.UNDERLINE_TEXT_FLAG);// 设置下划线
        tp.setAntiAlias(true);// 抗锯齿

        oldPasswordInput.addTextChangedListener(oldPasswordWatcher);
        newPasswordInput.addTextChangedListener(newPasswordWatcher);
        forgetPasswordView.setOnClickListener(this);
        headBar.setOnHeadBarClickListener(headBarListener);
        // The head bar's action text starts in the disabled colour because both fields start
        // empty.
        headBar.getRightTextView().setTextColor(getResources().getColor(R.color.header_disenable_color));
    }

    /**
     * Does nothing unless both fields are marked filled. Otherwise both passwords are hashed with
     * AppUtils.hashString and posted to the update URL formatted with the current session id, and
     * the result is parsed as ContractBase and passed to the two listeners.
     */
    final void submitPasswordChange() {
        if (oldPasswordFilled && newPasswordFilled) {
            PasswordChangeSuccessListener listener = new PasswordChangeSuccessListener(this);
            PasswordChangeErrorListener errorListener = new PasswordChangeErrorListener(this);

            HashMap<String, String> map = new HashMap<String, String>();
            map.put("old_password", AppUtils.hashString(oldPassword));
            map.put("new_password", AppUtils.hashString(newPassword));

            String updatePasswordUrl = String.format(UrlConstants.updatePasswordUrl, SignInUser.getInstance().getSessionId());
            // 1: POST
            GsonRequest<ContractBase> request = new GsonRequest<ContractBase>(1, updatePasswordUrl, ContractBase.class, map, listener,
                    errorListener);
            // The request is added with this activity passed along with it.
            RequestManager.addRequest(request, ModifyPasswordActivity.this);
        }
    }

    final void onChangeSuccess() {
        showToast(R.string.api_common_success_tip, ToastType.DONE);
        // finish() is called only on success, so after a failure the user stays on the form and
        // can retry.
        finish();
    }

    final void onChangeFailure() {
        showToast(R.string.api_common_failed_tip, ToastType.ERROR);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.mylexue_modifypassword_forget_textview:
                AppNavigator.openPasswordRecovery(this);
                break;
        }
    }
}
