/*
 * Second register step: collects a verification code and a password, posts them with the
 * registered phone number, and on success signs the user in and closes the screen. Separate
 * watchers keep the codeValid and passwordValid flags and the submit button state up to date; a
 * click submits only when both flags are true.
 */
package com.lorrorex.zhiyuan.fragment.user;

import android.os.Bundle;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.android.volley.Request;
import com.lesdge.cdgawb.R;
import com.lorrorex.zhiyuan.ZhiyuanApplication;
import com.lorrorex.zhiyuan.bean.RegisterSuccessEvent;
import com.lorrorex.zhiyuan.bean.SignInEvent;
import com.lorrorex.zhiyuan.fragment.base.BaseFragment;
import com.lorrorex.zhiyuan.model.GlobalData;
import com.lorrorex.zhiyuan.model.SignInUser;
import com.lorrorex.zhiyuan.model.contact.UserProfile;
import com.lorrorex.zhiyuan.network.GsonRequest;
import com.lorrorex.zhiyuan.network.RequestManager;
import com.lorrorex.zhiyuan.response.UrlConstants;
import com.lorrorex.zhiyuan.util.AppUtils;
import com.lorrorex.zhiyuan.util.NetworkUtil;
import com.lorrorex.zhiyuan.util.ToastType;
import com.lorrorex.zhiyuan.view.widget.HeadBar;
import com.lorrorex.zhiyuan.view.widget.OnHeadBarClickListener;

import de.greenrobot.event.EventBus;

import java.util.HashMap;

/**
 * 验证手机：输入发到注册手机号的验证码并设置密码，完成注册并登录。
 */
public class RegisterVerifyFragment extends BaseFragment implements View.OnClickListener {

    private HeadBar headBar;
    private EditText codeInput;
    private EditText passwordInput;
    private Button submitButton;

    /**
     * Package-private, so other classes in this package can reach these tip views.
     */
    TextView codeTip;
    TextView passwordTip;

    /**
     * Not read from passwordInput in this class; submit hashes whatever value is here when it
     * runs.
     */
    String password;
    /**
     * Both flags start false and are only checked at click time, together with the button's own
     * enabled state.
     */
    boolean passwordValid = false;
    boolean codeValid = false;

    private OnHeadBarClickListener headBarListener = new RegisterVerifyToolbarListener(this);
    private TextWatcher codeWatcher = new VerifyCodeTextWatcher(this);
    private TextWatcher passwordWatcher = new PasswordTextWatcher(this);

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        ViewGroup view = (ViewGroup) inflater.inflate(R.layout.fragment_user_registerverifyfragment, container, false);
        headBar = (HeadBar) view.findViewById(R.id.register_verify_phone_headbar);
        codeInput = (EditText) view.findViewById(R.id.register_verify_code_input);
        codeTip = (TextView) view.findViewById(R.id.verify_error_tip);
        passwordInput = (EditText) view.findViewById(R.id.register_setting_password_input);
        passwordTip = (TextView) view.findViewById(R.id.register_setting_passward_tip);
        submitButton = (Button) view.findViewById(R.id.register_button);

        headBar.setOnHeadBarClickListener(headBarListener);
        codeInput.addTextChangedListener(codeWatcher);
        passwordInput.addTextChangedListener(passwordWatcher);
        submitButton.setOnClickListener(this);
        // The button starts disabled until the watchers enable it.
        updateSubmitEnabled(false);
        return view;
    }

    final void updateSubmitEnabled(boolean enabled) {
        submitButton.setEnabled(enabled);
    }

    private void submit() {
        if (!NetworkUtil.isNetworkAvailable(ZhiyuanApplication.getContext())) {
            showMessageWithType(R.string.no_internet_available, ToastType.ERROR);
            return;
        }
        HashMap<String, String> params = new HashMap<String, String>();
        // The number comes from GlobalData, so an earlier step must have stored it; this screen
        // has no phone field.
        params.put("telnum", GlobalData.getInstance().getRegisterPhoneNumber());
        params.put("verify_code", codeInput.getText().toString());
        // Only the hashed password goes into the request; the plain value stays in the field and
        // the password field.
        params.put("password", AppUtils.hashString(password));
        // The token goes into the URL; the phone, code and hashed password travel as POST
        // parameters.
        String url = String.format(UrlConstants.registerPasswordUrl, ZhiyuanApplication.getToken());
        GsonRequest<UserProfile> request = new GsonRequest<UserProfile>(Request.Method.POST, url,
                UserProfile.class, params, new RegisterVerifyResponseListener(this), new RegisterVerifyErrorListener(this));
        RequestManager.addRequest(request, this);
    }

    /**
     * 注册成功：保存登录信息并通知，关闭本页
     */
    static void onRegisterSuccess(RegisterVerifyFragment fragment, UserProfile profile) {
        SignInUser.getInstance().setUserProfile(profile);
        // Unlike RegisterFragment, the registered number always overwrites the profile's mobile.
        SignInUser.getInstance().setUserMobile(GlobalData.getInstance().getRegisterPhoneNumber());
        EventBus.getDefault().post(new SignInEvent());
        EventBus.getDefault().post(new RegisterSuccessEvent());
        if (fragment.getHostActivity() != null && !fragment.getHostActivity().isFinishing()) {
            fragment.getHostActivity().finish();
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.register_button:
                // The flags are checked again at click time, so submit runs only when both
                // watchers have reported valid input.
                if (passwordValid && codeValid) {
                    submit();
                }
                break;
        }
    }
}
