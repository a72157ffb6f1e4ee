/*
 * Shows the phone number saved in GlobalData, takes a code, and lets the user ask for a new code
 * when canResend allows it. A VerifyCountDownTimer for sixty seconds with one-second ticks starts
 * with the view. canResend starts false, gates resendCode, and is cleared again by
 * restartCountDown. isRegister depends on skipTag alone and picks registration URLs with the
 * application token or bind URLs with the session id, for both resend and verify. onCodeVerified
 * stores the new session when registering and moves to the password step with the same skipTag.
 */
package com.lorrorex.zhiyuan.fragment.user;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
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
import com.lorrorex.zhiyuan.activity.user.RegisterAndLoginActivity;
import com.lorrorex.zhiyuan.bean.SignInEvent;
import com.lorrorex.zhiyuan.fragment.base.BaseFragment;
import com.lorrorex.zhiyuan.model.GlobalData;
import com.lorrorex.zhiyuan.model.SignInUser;
import com.lorrorex.zhiyuan.model.contact.UserProfile;
import com.lorrorex.zhiyuan.network.GsonRequest;
import com.lorrorex.zhiyuan.network.RequestManager;
import com.lorrorex.zhiyuan.response.UrlConstants;
import com.lorrorex.zhiyuan.util.NetworkUtil;
import com.lorrorex.zhiyuan.util.ToastType;
import com.lorrorex.zhiyuan.view.widget.HeadBar;
import com.lorrorex.zhiyuan.view.widget.OnHeadBarClickListener;
import com.lorrorex.zhiyuan.view.widget.LoadingDialog;

import de.greenrobot.event.EventBus;

/**
 * 绑定手机号第二步：输入验证码（可重发）。注册时凭验证码登录，绑定时验证验证码，之后进入设置密码页。
 */
public class BindPhoneVerifyFragment extends BaseFragment implements View.OnClickListener {

    private HeadBar headBar;
    EditText codeInput;
    TextView resendView;
    private TextView phoneView;
    Button nextButton;

    /**
     * While this is false, taps on the resend tip are ignored; restartCountDown sets it back to
     * false.
     */
    boolean canResend = false;
    int skipTag;

    /**
     * Created in onCreateView and cancelled in onDetach; restartCountDown restarts this same
     * instance.
     */
    private VerifyCountDownTimer countDownTimer;

    private OnHeadBarClickListener headBarListener = new BindPhoneVerifyToolbarListener(this);
    private TextWatcher codeWatcher = new BindVerifyCodeWatcher(this);

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            skipTag = getArguments().getInt("skipTag", 0);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        ViewGroup view = (ViewGroup) inflater.inflate(R.layout.fragment_user_bindphoneverifyfragment, container, false);
        headBar = (HeadBar) view.findViewById(R.id.register_verify_phone_headbar);
        phoneView = (TextView) view.findViewById(R.id.register_phone_number);
        codeInput = (EditText) view.findViewById(R.id.register_verify_code_input);
        resendView = (TextView) view.findViewById(R.id.register_verify_code_tip);
        nextButton = (Button) view.findViewById(R.id.register_button);

        // The number comes from GlobalData, not from this fragment's arguments.
        phoneView.setText(GlobalData.getInstance().getRegisterPhoneNumber());
        headBar.setOnHeadBarClickListener(headBarListener);
        codeInput.addTextChangedListener(codeWatcher);
        resendView.setOnClickListener(this);
        nextButton.setOnClickListener(this);
        nextButton.setEnabled(false);

        // 60 * 1000 ms in total with a 1000 ms interval: sixty seconds with one-second ticks.
        countDownTimer = new VerifyCountDownTimer(this, 60 * 1000, 1000);
        countDownTimer.start();
        return view;
    }

    final boolean isRegister() {
        // Unlike BindPhoneFragment.isRegister, sign-in state is not checked here; that screen
        // passes REGISTER_PAGE explicitly when registering.
        return skipTag == RegisterAndLoginActivity.REGISTER_PAGE;
    }

    private void resendCode() {
        // The stored number is used, so the resend always goes to the phone shown on screen.
        String phone = GlobalData.getInstance().getRegisterPhoneNumber();
        String url = isRegister()
                ? String.format(UrlConstants.registerV2TelnumUrl, phone, ZhiyuanApplication.getToken())
                : String.format(UrlConstants.bindTelnumUrl, phone, SignInUser.getInstance().getSessionId());
        // Unlike verifyCode, no loading dialog opens and no network check runs;
        // BindResendResponseListener handles the reply.
        GsonRequest<UserProfile> request = new GsonRequest<UserProfile>(Request.Method.GET, url,
                UserProfile.class, null, new BindResendResponseListener(this), new BindRequestErrorListener(this));
        RequestManager.addRequest(request, this);
    }

    final void restartCountDown() {
        // canResend is cleared before the restart, so a second tap during the new countdown is
        // ignored; the tip goes back to the grey used while waiting.
        canResend = false;
        resendView.setTextColor(Color.parseColor("#787878"));
        countDownTimer.start();
    }

    private void verifyCode() {
        if (!NetworkUtil.isNetworkAvailable(ZhiyuanApplication.getContext())) {
            showMessageWithType(R.string.no_internet_available, ToastType.ERROR);
            return;
        }
        // The code is put into the URL exactly as typed.
        String code = codeInput.getText().toString();
        LoadingDialog.getInstance(getHostActivity()).show(true, getString(R.string.dialog_loading_info));
        String url = isRegister()
                ? String.format(UrlConstants.registerV2LoginUrl, code, ZhiyuanApplication.getToken())
                : String.format(UrlConstants.bindVerifyUrl, code, SignInUser.getInstance().getSessionId());
        GsonRequest<UserProfile> request = new GsonRequest<UserProfile>(Request.Method.GET, url,
                UserProfile.class, null, new BindVerifyResponseListener(this), new BindRequestErrorListener(this));
        RequestManager.addRequest(request, this);
    }

    /**
     * 验证通过：注册时保存登录信息，然后进入设置密码页
     */
    final void onCodeVerified(UserProfile profile) {
        // When registering, the profile is stored only if it carries a non-empty session_id;
        // without one, the flow still goes on to the password step with no session saved.
        if (isRegister() && profile != null && !TextUtils.isEmpty(profile.session_id)) {
            SignInUser.getInstance().setUserProfile(profile);
            EventBus.getDefault().post(new SignInEvent());
        }
        // The mobile number is recorded before navigating, for both registration and bind.
        SignInUser.getInstance().setUserMobile(GlobalData.getInstance().getRegisterPhoneNumber());
        Intent intent = new Intent(getHostActivity(), RegisterAndLoginActivity.class);
        intent.putExtra("typeKey", 16);
        // skipTag is passed on unchanged, so BindPasswordFragment picks the matching registration
        // or bind URL.
        intent.putExtra("skipTag", skipTag);
        startActivity(intent);
        getHostActivity().finish();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.register_verify_code_tip:
                if (canResend) {
                    resendCode();
                }
                break;
            case R.id.register_button:
                verifyCode();
                break;
        }
    }

    @Override
    public void onDetach() {
        // countDownTimer is assigned in onCreateView, so that must have run before detach;
        // cancelling stops ticks from reaching a detached fragment.
        countDownTimer.cancel();
        super.onDetach();
    }
}
