/*
 * Takes a phone number, enables the next button only for a number that StringUtil.isPhoneNumber
 * accepts, and on click asks the server for a verification code. isRegister chooses between the
 * registration endpoint, built with the application token, and the bind endpoint, built with the
 * session id. Replies go to BindTelnumResponseListener, and failures go to
 * BindRequestErrorListener. onCodeSent stores the number in GlobalData for the later steps, opens
 * RegisterAndLoginActivity on the code step, and finishes the current activity.
 */
package com.lorrorex.zhiyuan.fragment.user;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;

import com.android.volley.Request;
import com.lesdge.cdgawb.R;
import com.lorrorex.zhiyuan.ZhiyuanApplication;
import com.lorrorex.zhiyuan.activity.user.RegisterAndLoginActivity;
import com.lorrorex.zhiyuan.fragment.base.BaseFragment;
import com.lorrorex.zhiyuan.model.GlobalData;
import com.lorrorex.zhiyuan.model.SignInUser;
import com.lorrorex.zhiyuan.model.contact.UserProfile;
import com.lorrorex.zhiyuan.network.GsonRequest;
import com.lorrorex.zhiyuan.network.RequestManager;
import com.lorrorex.zhiyuan.response.UrlConstants;
import com.lorrorex.zhiyuan.util.NetworkUtil;
import com.lorrorex.zhiyuan.util.StringUtil;
import com.lorrorex.zhiyuan.util.ToastType;
import com.lorrorex.zhiyuan.view.widget.HeadBar;
import com.lorrorex.zhiyuan.view.widget.OnHeadBarClickListener;
import com.lorrorex.zhiyuan.view.widget.LoadingDialog;

/**
 * 绑定手机号第一步：输入手机号获取验证码。以注册身份打开（skipTag 为 REGISTER_PAGE）时走注册接口，
 * 已登录用户走绑定接口。之后依次进入验证码页（typeKey 15）和设置密码页（typeKey 16）。
 */
public class BindPhoneFragment extends BaseFragment implements View.OnClickListener {

    private HeadBar headBar;
    EditText phoneInput;
    Button nextButton;
    /**
     * Captured when the request is sent, so edits made while it is in flight do not change the
     * number passed on.
     */
    String phone;
    int skipTag;

    private OnHeadBarClickListener headBarListener = new BindPhoneToolbarListener(this);
    private TextWatcher phoneWatcher = new BindPhoneTextWatcher(this);

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            skipTag = getArguments().getInt("skipTag", 0);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        ViewGroup view = (ViewGroup) inflater.inflate(R.layout.fragment_user_bindphonefragment, container, false);
        headBar = (HeadBar) view.findViewById(R.id.register_phone_headbar);
        phoneInput = (EditText) view.findViewById(R.id.register_phone_number);
        nextButton = (Button) view.findViewById(R.id.register_button);
        headBar.setOnHeadBarClickListener(headBarListener);
        phoneInput.addTextChangedListener(phoneWatcher);
        nextButton.setOnClickListener(this);
        // Disabled until the watcher sees a valid number, because the field starts empty.
        nextButton.setEnabled(false);
        return view;
    }

    final boolean isRegister() {
        // A signed-out user with skipTag 0 still takes the registration path; only a signed-in
        // user with some other skipTag binds.
        return skipTag == RegisterAndLoginActivity.REGISTER_PAGE || !SignInUser.getInstance().isSignIn();
    }

    final void refreshNextState() {
        String text = phoneInput.getText().toString();
        // TextUtils.isEmpty rejects the empty field before isPhoneNumber runs.
        nextButton.setEnabled(!TextUtils.isEmpty(text) && StringUtil.isPhoneNumber(text));
    }

    private void sendVerifyCode() {
        if (!NetworkUtil.isNetworkAvailable(ZhiyuanApplication.getContext())) {
            showMessageWithType(R.string.no_internet_available, ToastType.ERROR);
            return;
        }
        phone = phoneInput.getText().toString();
        LoadingDialog.getInstance(getHostActivity()).show(true, getString(R.string.dialog_loading_info));
        String url = isRegister()
                ? String.format(UrlConstants.registerV2TelnumUrl, phone, ZhiyuanApplication.getToken())
                : String.format(UrlConstants.bindTelnumUrl, phone, SignInUser.getInstance().getSessionId());
        // A GET with null params: the phone number and the credential travel only in the URL.
        GsonRequest<UserProfile> request = new GsonRequest<UserProfile>(Request.Method.GET, url,
                UserProfile.class, null, new BindTelnumResponseListener(this), new BindRequestErrorListener(this));
        RequestManager.addRequest(request, this);
    }

    /**
     * 验证码已发出：记下手机号，进入验证码页
     */
    final void onCodeSent() {
        GlobalData.getInstance().setRegisterPhoneNumber(phone);
        Intent intent = new Intent(getHostActivity(), RegisterAndLoginActivity.class);
        intent.putExtra("typeKey", 15);
        // A registering flow passes REGISTER_PAGE on even when this page got skipTag 0, because
        // BindPhoneVerifyFragment.isRegister checks skipTag alone and would otherwise use the bind
        // endpoints.
        intent.putExtra("skipTag", isRegister() ? RegisterAndLoginActivity.REGISTER_PAGE : skipTag);
        startActivity(intent);
        // Finishing here takes the phone step off the back stack, so Back from the code step does
        // not return to it.
        getHostActivity().finish();
    }

    @Override
    public void onClick(View v) {
        // Only the next button is handled; any other id does nothing.
        switch (v.getId()) {
            case R.id.register_button:
                sendVerifyCode();
                break;
        }
    }
}
