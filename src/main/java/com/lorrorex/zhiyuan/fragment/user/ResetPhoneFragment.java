/*
 * Lets the user reset a password by phone: a verification code is requested for the entered
 * number, then the code and the new password are posted. The submit button starts disabled, and
 * refreshSubmitState enables it only when phoneValid, passwordValid and verifyCodeValid are all
 * true. Listener objects built with this fragment handle text changes, header taps, both button
 * clicks and the request results. They work through the package-visible fields and final methods
 * here. A countdown timer is created in initViews and cancelled in onDetach, and startCountDown
 * uses it to stop further code sends through canSendCode.
 */
package com.lorrorex.zhiyuan.fragment.user;

import android.app.Dialog;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;

import com.android.volley.Request;
import com.android.volley.Response;
import com.lesdge.cdgawb.R;
import com.lorrorex.zhiyuan.ZhiyuanApplication;
import com.lorrorex.zhiyuan.fragment.base.BaseFragment;
import com.lorrorex.zhiyuan.model.contact.ContractBase;
import com.lorrorex.zhiyuan.network.GsonRequest;
import com.lorrorex.zhiyuan.network.RequestManager;
import com.lorrorex.zhiyuan.response.UrlConstants;
import com.lorrorex.zhiyuan.util.AppUtils;
import com.lorrorex.zhiyuan.util.DialogHelper;
import com.lorrorex.zhiyuan.util.StringUtil;
import com.lorrorex.zhiyuan.util.ToastManager;
import com.lorrorex.zhiyuan.util.ToastType;
import com.lorrorex.zhiyuan.view.widget.EditTextWithSeePassword;
import com.lorrorex.zhiyuan.view.widget.HeadBar;
import com.lorrorex.zhiyuan.view.widget.OnHeadBarClickListener;

import java.util.HashMap;

import org.apache.http.util.TextUtils;

public class ResetPhoneFragment extends BaseFragment{
    private HeadBar headBar;
    EditText phoneInput;
    private EditTextWithSeePassword passwordInput;
    private Button submitButton;

    Button sendCodeButton;
    private EditText verifyCodeInput;
    Dialog progressDialog;
    String phone, password;

    private PhoneCountDownTimer countDownTimer;
    /**
     * 60 * 1000 ms in total with 1000 ms between ticks gives 60 one-second ticks before the timer
     * finishes.
     */
    private long countDownMillis = 60 * 1000;
    private long intervalMillis = 1000;

    /**
     * canSendCode starts true, and within this class only startCountDown changes it, setting it to
     * false. The three validity flags start false, which keeps submit disabled.
     */
    boolean canSendCode = true, phoneValid = false, passwordValid = false, verifyCodeValid = false;

    /**
     * Field initializers run before onCreateView, so every listener already exists when initViews
     * attaches it.
     */
    private View.OnClickListener clickListener = new ResetPhoneClickListener(this);
    private TextWatcher phoneWatcher = new PhoneTextWatcher(this);
    private TextWatcher codeWatcher = new CodeTextWatcher(this);
    private TextWatcher passwordWatcher = new ResetPhonePasswordWatcher(this);
    private OnHeadBarClickListener headBarListener = new ResetPhoneHeadBarListener(this);

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        ViewGroup view = (ViewGroup) inflater.inflate(R.layout.fragment_user_resetphonefragment, container, false);
        initViews(view);
        return view;
    }

    /**
     * Example: a valid phone and password with verifyCodeValid still false leaves the button
     * disabled.
     */
    final void refreshSubmitState(){
        if (phoneValid && passwordValid && verifyCodeValid){
            setSubmitEnabled(true);
        }else {
            setSubmitEnabled(false);
        }
    }

    /**
     * onDetach cancels the countDownTimer created here, and both buttons only become clickable
     * once this has attached the shared click listener.
     */
    private void initViews(ViewGroup rootView) {
        headBar = (HeadBar) rootView.findViewById(R.id.register_phone_headbar);
        phoneInput = (EditText) rootView.findViewById(R.id.reset_phone_number);
        passwordInput = (EditTextWithSeePassword) rootView.findViewById(R.id.reset_password_input);
        submitButton = (Button) rootView.findViewById(R.id.reset_button);

        verifyCodeInput = (EditText) rootView.findViewById(R.id.reset_verify_code_input);
        sendCodeButton = (Button) rootView.findViewById(R.id.reset_send_verify_code);
        phoneInput.addTextChangedListener(phoneWatcher);
        passwordInput.addTextChangedListener(passwordWatcher);
        verifyCodeInput.addTextChangedListener(codeWatcher);

        headBar.setOnHeadBarClickListener(headBarListener);
        // Disabled up front to match the all-false validity flags before the user has typed
        // anything.
        setSubmitEnabled(false);
        // Built once per view creation from the 60 s total and 1 s interval fields.
        countDownTimer = new PhoneCountDownTimer(this, countDownMillis, intervalMillis);
        Drawable invisibleDrawable = getResources().getDrawable(R.drawable.register_password_invisible_icon);
        Drawable visibleDrawable = getResources().getDrawable(R.drawable.register_password_visible_icon);
        passwordInput.setPasswordIcons(invisibleDrawable, visibleDrawable);
        submitButton.setOnClickListener(clickListener);
        sendCodeButton.setOnClickListener(clickListener);

    }

    private void setSubmitEnabled(boolean is){
        if (is){
            submitButton.setEnabled(true);
        }else {
            submitButton.setEnabled(false);
        }
    }

    /**
     * Does nothing while canSendCode is false. Otherwise it validates the number and shows a
     * loading dialog, keeping it in progressDialog. It then issues a GET with the phone and app
     * token formatted into the URL, registered with RequestManager under this fragment.
     */
    final void sendVerifyCode(){
        if (canSendCode){
            phone = phoneInput.getText().toString();
            // Empty input is rejected before the format check. Either failure shows an attention
            // toast and sends no request.
            if (TextUtils.isEmpty(phone) || !StringUtil.isPhoneNumber(phone)  ){
                ToastManager.getInstance().showToast(activity, "手机号格式错误", ToastType.ATTENTION);
                return;
            }
            progressDialog = DialogHelper.showLoadingDialog(activity, false);
            Response.Listener<ContractBase> successListener = new ResetPhoneSuccessListener(this);
            Response.ErrorListener errorListener = new ResetPhoneErrorListener(this);
            String url =  String.format(UrlConstants.resetPasswordTelnumUrl, phone, ZhiyuanApplication.getToken());
            GsonRequest<ContractBase> request = new GsonRequest<>(Request.Method.GET,
                    url, ContractBase.class, null, successListener, errorListener);
            RequestManager.add(request, this);
        }
    }

    /**
     * Validates in the order phone, password, code, and stops at the first failure with its own
     * toast, so only one message appears. Example: a 5-character password fails even if
     * isValidPassword accepts it.
     */
    final void submitResetPassword(){
        phone = phoneInput.getText().toString();
        String code = verifyCodeInput.getEditableText().toString();
        password = passwordInput.getEditableText().toString();

        if (TextUtils.isEmpty(phone) || !StringUtil.isPhoneNumber(phone)  ){
            ToastManager.getInstance().showToast(activity, "手机号格式错误", ToastType.ATTENTION);
            return;
        }
        // Length must be 6 to 18 inclusive: 6 and 18 pass, 5 and 19 fail.
        if (TextUtils.isEmpty(password) || !StringUtil.isValidPassword(password) || password.length()< 6 ||password.length() >18){
            ToastManager.getInstance().showToast(activity, "密码格式错误", ToastType.ATTENTION);
            return;
        }
        // The code must be exactly 4 characters, and its content is not checked here.
        if (TextUtils.isEmpty(code) || code.length() != 4){
            ToastManager.getInstance().showToast(activity, "验证码错误", ToastType.ATTENTION);
            return;
        }
        progressDialog = DialogHelper.showLoadingDialog(activity, false);
        Response.Listener<ContractBase> successListener = new ResetPasswordSuccessListener(this);
        Response.ErrorListener errorListener = new ResetPasswordErrorListener(this);
        HashMap<String, String> params = new HashMap<>();
        // Only the hashed password is sent. The request carries these two form fields plus the
        // token in the URL, and the phone number is not part of it.
        params.put("password", AppUtils.hashString(password));
        params.put("verify_code", code);
        String url = String.format(UrlConstants.registerV2ResetPasswordUrl, ZhiyuanApplication.getToken());
        GsonRequest<ContractBase> request = new GsonRequest<>(Request.Method.POST,
                url ,
                ContractBase.class,
                params,
                successListener,
                errorListener);
        // Registered under this fragment, like the send-code request.
        RequestManager.add(request, this);
    }

    /**
     * Starts the countdown and makes later sendVerifyCode calls return without sending.
     */
    final void startCountDown(){
        countDownTimer.start();
        canSendCode = false;
    }

    /**
     * After the success message, closes the host activity unless it is absent or already
     * finishing.
     */
    final void onResetSuccess(){
        showMessage(R.string.api_common_success_tip, ToastType.DONE);
        if (getActivity() != null && !getActivity().isFinishing()){
            getActivity().finish();
        }
    }
    final void onResetFailure(){
        showMessage(R.string.api_common_failed_tip, ToastType.ERROR);
    }

    @Override
    public void onDetach() {
        // Stops timer callbacks once the fragment leaves its activity. The timer exists only if
        // initViews has run.
        countDownTimer.cancel();
        super.onDetach();
    }
}
