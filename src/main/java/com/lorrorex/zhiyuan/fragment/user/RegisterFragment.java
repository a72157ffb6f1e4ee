/*
 * Phone-number registration. Validity checks on the phone field, the code field and the agreement
 * box drive the two buttons. One request sends the code and starts a 60-second countdown; a second
 * request submits the code and, on success, stores the profile, posts sign-in events and moves to
 * the supply-info screen. The countdown timer and the two flags are shared state between this
 * class and RegisterCountDownTimer.
 */
package com.lorrorex.zhiyuan.fragment.user;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;

import com.android.volley.Request;
import com.lesdge.cdgawb.R;
import com.lorrorex.zhiyuan.ZhiyuanApplication;
import com.lorrorex.zhiyuan.activity.user.RegisterSupplyInfoActivity;
import com.lorrorex.zhiyuan.activity.webkit.CustomWebViewActivity;
import com.lorrorex.zhiyuan.bean.RegisterSuccessEvent;
import com.lorrorex.zhiyuan.bean.SignInEvent;
import com.lorrorex.zhiyuan.fragment.base.BaseFragment;
import com.lorrorex.zhiyuan.model.GlobalData;
import com.lorrorex.zhiyuan.model.SignInUser;
import com.lorrorex.zhiyuan.model.contact.ContractBase;
import com.lorrorex.zhiyuan.model.contact.UserProfile;
import com.lorrorex.zhiyuan.network.GsonRequest;
import com.lorrorex.zhiyuan.network.RequestManager;
import com.lorrorex.zhiyuan.response.UrlConstants;
import com.lorrorex.zhiyuan.util.DialogHelper;
import com.lorrorex.zhiyuan.util.NetworkUtil;
import com.lorrorex.zhiyuan.util.StringUtil;
import com.lorrorex.zhiyuan.util.ToastType;
import com.lorrorex.zhiyuan.view.widget.HeadBar;
import com.lorrorex.zhiyuan.view.widget.OnHeadBarClickListener;

import de.greenrobot.event.EventBus;

/**
 * 手机号注册：输入手机号获取验证码，凭验证码注册并登录，成功后进入补充资料页。
 */
public class RegisterFragment extends BaseFragment implements View.OnClickListener {

    private HeadBar headBar;
    private EditText phoneInput;
    private EditText codeInput;
    private CheckBox agreementCheckBox;
    private Button submitButton;
    /**
     * Package-private so RegisterCountDownTimer can relabel and enable it.
     */
    Button resendButton;

    /**
     * Assigned each time a request starts; package-private so the request callbacks in this
     * package can reach it.
     */
    Dialog loadingDialog;

    /** 手机号格式正确时才允许获取验证码 */
    boolean resendEnabled = false;
    /** 倒计时结束（或尚未开始） */
    boolean countdownFinished = true;

    /**
     * The number captured when a request is sent, not the live field text, so edits made while the
     * request is in flight do not change what gets stored.
     */
    private String phone;

    /**
     * One timer for the fragment's life; start() after a successful send restarts the same
     * instance.
     */
    private RegisterCountDownTimer countDownTimer;

    private OnHeadBarClickListener headBarListener = new RegisterToolbarListener(this);
    /**
     * One watcher serves both fields, since any edit can change both buttons' state.
     */
    private TextWatcher inputWatcher = new RegisterInputWatcher(this);

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        ViewGroup view = (ViewGroup) inflater.inflate(R.layout.fragment_user_registerfragment, container, false);
        initViews(view);
        return view;
    }

    private void initViews(ViewGroup rootView) {
        headBar = (HeadBar) rootView.findViewById(R.id.register_phone_headbar);
        phoneInput = (EditText) rootView.findViewById(R.id.register_phone_number);
        codeInput = (EditText) rootView.findViewById(R.id.register_verify_code_input);
        resendButton = (Button) rootView.findViewById(R.id.register_send_verify_code);
        agreementCheckBox = (CheckBox) rootView.findViewById(R.id.register_phone_protoclo_ckb);
        submitButton = (Button) rootView.findViewById(R.id.register_button);

        headBar.setOnHeadBarClickListener(headBarListener);
        phoneInput.addTextChangedListener(inputWatcher);
        codeInput.addTextChangedListener(inputWatcher);
        agreementCheckBox.setOnCheckedChangeListener(new RegisterAgreementCheckListener(this));
        resendButton.setOnClickListener(this);
        submitButton.setOnClickListener(this);
        rootView.findViewById(R.id.register_phone_protocol_tv).setOnClickListener(this);

        // 60 s in 1 s steps; the countdown shows seconds remaining on the resend button.
        countDownTimer = new RegisterCountDownTimer(this, 60 * 1000, 1000);
        // Runs once with empty fields, so both buttons start disabled.
        refreshButtonState();
    }

    /**
     * 获取验证码：手机号有效且倒计时结束；注册：另需4位验证码并同意协议
     */
    final void refreshButtonState() {
        String phoneText = phoneInput.getText().toString();
        String code = codeInput.getText().toString();
        // Example: a number that StringUtil.isPhoneNumber accepts plus code "1234" and a ticked
        // agreement box enable submit. The resend button also needs countdownFinished, so it stays
        // off during the countdown even when the number is valid.
        resendEnabled = !TextUtils.isEmpty(phoneText) && StringUtil.isPhoneNumber(phoneText);
        resendButton.setEnabled(resendEnabled && countdownFinished);
        submitButton.setEnabled(resendEnabled && code.length() == 4 && agreementCheckBox.isChecked());
    }

    private void sendVerifyCode() {
        // With no network, no dialog is shown and no request is made, so there is nothing to
        // close.
        if (!NetworkUtil.isNetworkAvailable(ZhiyuanApplication.getContext())) {
            showNetworkError();
            return;
        }
        phone = phoneInput.getText().toString();
        loadingDialog = DialogHelper.showLoadingDialog(getHostActivity(), false);
        // The phone number and the app token are placed into the URL template in that order.
        String url = String.format(UrlConstants.registerV2TelnumUrl, phone, ZhiyuanApplication.getToken());
        GsonRequest<ContractBase> request = new GsonRequest<ContractBase>(Request.Method.GET, url,
                ContractBase.class, null, new RegisterResponseListener(this), new RegisterNetworkErrorListener(this));
        // Passing this fragment as the second argument ties the request to it in RequestManager.
        RequestManager.addRequest(request, this);
    }

    private void submitRegister() {
        if (!NetworkUtil.isNetworkAvailable(ZhiyuanApplication.getContext())) {
            showNetworkError();
            return;
        }
        phone = phoneInput.getText().toString();
        // The number is stored before the request, so onRegisterSuccess can fill in the mobile
        // from GlobalData if the returned profile lacks one.
        GlobalData.getInstance().setRegisterPhoneNumber(phone);
        loadingDialog = DialogHelper.showLoadingDialog(getHostActivity(), false);
        // The code and the app token are placed into the login URL template in that order; the
        // phone number is not part of this URL.
        String url = String.format(UrlConstants.registerV2LoginUrl, codeInput.getText().toString(),
                ZhiyuanApplication.getToken());
        GsonRequest<UserProfile> request = new GsonRequest<UserProfile>(Request.Method.GET, url,
                UserProfile.class, null, new RegisterProfileListener(this), new RegisterErrorListener(this));
        RequestManager.addRequest(request, this);
    }

    /**
     * 验证码已发出，开始60秒倒计时
     */
    final void onRegisterRequestSuccess() {
        // Stores the number captured in sendVerifyCode, which may differ from the current field
        // text if it was edited meanwhile.
        GlobalData.getInstance().setRegisterPhoneNumber(phone);
        // Cleared before start() so the resend button stays disabled from this point on, not only
        // from the first tick.
        countdownFinished = false;
        countDownTimer.start();
        showMessageWithType(R.string.register_verify_code_sent, ToastType.DONE);
    }

    final void showNetworkError() {
        showMessageWithType(R.string.no_internet_available, ToastType.ERROR);
    }

    /**
     * 注册成功：保存登录信息，通知登录成功，进入补充资料页并关闭本页
     */
    static void onRegisterSuccess(RegisterFragment fragment, UserProfile profile) {
        SignInUser.getInstance().setUserProfile(profile);
        // A mobile number already in the stored profile wins; the registered number is only a
        // fallback.
        if (TextUtils.isEmpty(SignInUser.getInstance().getUserMobile())) {
            SignInUser.getInstance().setUserMobile(GlobalData.getInstance().getRegisterPhoneNumber());
        }
        // SignInEvent is posted before RegisterSuccessEvent.
        EventBus.getDefault().post(new SignInEvent());
        EventBus.getDefault().post(new RegisterSuccessEvent());
        // The next screen is opened only while the host activity is alive; otherwise startActivity
        // would have no activity to start from.
        if (fragment.getHostActivity() != null && !fragment.getHostActivity().isFinishing()) {
            fragment.startActivity(new Intent(fragment.getHostActivity(), RegisterSupplyInfoActivity.class));
            fragment.getHostActivity().finish();
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.register_send_verify_code:
                // The flags are re-checked here, so a click that slips past a disabled button
                // still cannot send during the countdown or with an invalid number.
                if (resendEnabled && countdownFinished) {
                    sendVerifyCode();
                }
                break;
            case R.id.register_button:
                submitRegister();
                break;
            case R.id.register_phone_protocol_tv:
                Intent intent = new Intent(getHostActivity(), CustomWebViewActivity.class);
                intent.putExtra("BUNDLE_CUSTOM_WEBKIT_TITLE",
                        getResources().getString(R.string.view_shared_headbar_user_protocol_title));
                // A bundled local page, passed to the web view screen together with the title.
                intent.putExtra("BUNDLE_CUSTOM_WEBKIT_URL", "file:///android_asset/protocal.html");
                startActivity(intent);
                break;
        }
    }

    @Override
    public void onDetach() {
        // Cancelled before the fragment detaches so no later tick or finish touches its buttons.
        countDownTimer.cancel();
        super.onDetach();
    }
}
