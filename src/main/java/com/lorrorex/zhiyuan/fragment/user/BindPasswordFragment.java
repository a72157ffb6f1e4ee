/*
 * Takes the new password, checks it as it is typed, and posts it hashed to the server.
 * BindPasswordTextWatcher sets canSubmit and recolours the head bar's right text after each edit.
 * submit sends a POST to either the register-bind or the bind-password URL, depending on skipTag.
 * On success, BindPasswordResponseListener calls onBindSuccess, which records the phone from
 * GlobalData, posts sign-in events and closes the activity. skipTag comes from the fragment
 * arguments and defaults to 0.
 */
package com.lorrorex.zhiyuan.fragment.user;

import android.os.Bundle;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.android.volley.Request;
import com.lesdge.cdgawb.R;
import com.lorrorex.zhiyuan.ZhiyuanApplication;
import com.lorrorex.zhiyuan.activity.user.RegisterAndLoginActivity;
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
import com.lorrorex.zhiyuan.view.widget.LoadingDialog;

import de.greenrobot.event.EventBus;

import java.util.HashMap;

/**
 * 绑定手机号第三步：设置登录密码（6-18位），提交后完成注册/绑定。
 */
public class BindPasswordFragment extends BaseFragment {

    HeadBar headBar;
    EditText passwordInput;
    TextView tipView;

    String password;
    /**
     * Written by BindPasswordTextWatcher after every edit; it is true only for a password that
     * passes isValidPassword and is 6 to 18 characters long.
     */
    boolean canSubmit = false;
    int skipTag;

    private OnHeadBarClickListener headBarListener = new BindPasswordToolbarListener(this);
    private TextWatcher passwordWatcher = new BindPasswordTextWatcher(this);

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            skipTag = getArguments().getInt("skipTag", 0);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        ViewGroup view = (ViewGroup) inflater.inflate(R.layout.fragment_user_bindpasswordfragment, container, false);
        headBar = (HeadBar) view.findViewById(R.id.register_verify_phone_headbar);
        passwordInput = (EditText) view.findViewById(R.id.register_setting_password_input);
        tipView = (TextView) view.findViewById(R.id.register_setting_passward_tip);
        headBar.setOnHeadBarClickListener(headBarListener);
        passwordInput.addTextChangedListener(passwordWatcher);
        // Starts in the disabled colour because the field is empty; the watcher changes it once
        // the input is valid.
        headBar.getRightTextView().setTextColor(getResources().getColor(R.color.header_disenable_color));
        return view;
    }

    final void submit() {
        // Connectivity is checked before the loading dialog opens, so going offline leaves no
        // dialog showing.
        if (!NetworkUtil.isNetworkAvailable(ZhiyuanApplication.getContext())) {
            showMessageWithType(R.string.no_internet_available, ToastType.ERROR);
            return;
        }
        LoadingDialog.getInstance(getHostActivity()).show(true, getString(R.string.dialog_loading_info));
        HashMap<String, String> params = new HashMap<String, String>();
        // The only parameter sent is the AppUtils.hashString value, not the typed text.
        params.put("password", AppUtils.hashString(password));
        // Both URL templates take the session id; REGISTER_PAGE selects the registration variant,
        // and any other skipTag, including the default 0, selects the plain bind.
        String url = String.format(skipTag == RegisterAndLoginActivity.REGISTER_PAGE
                ? UrlConstants.registerV2BindUrl : UrlConstants.bindPasswordUrl, SignInUser.getInstance().getSessionId());
        GsonRequest<UserProfile> request = new GsonRequest<UserProfile>(Request.Method.POST, url,
                UserProfile.class, params, new BindPasswordResponseListener(this), new BindRequestErrorListener(this));
        // The request is tagged with this fragment; the response listener dismisses the loading
        // dialog.
        RequestManager.addRequest(request, this);
    }

    /**
     * 密码设置成功：手机号记入用户信息，通知登录状态变化并关闭本页
     */
    final void onBindSuccess() {
        // The number saved to GlobalData by BindPhoneFragment.onCodeSent becomes the user's
        // mobile.
        SignInUser.getInstance().setUserMobile(GlobalData.getInstance().getRegisterPhoneNumber());
        EventBus.getDefault().post(new SignInEvent());
        // Registration gets an extra RegisterSuccessEvent on top of the SignInEvent that every
        // success posts.
        if (skipTag == RegisterAndLoginActivity.REGISTER_PAGE) {
            EventBus.getDefault().post(new RegisterSuccessEvent());
        }
        showMessageWithType(R.string.api_common_success_tip, ToastType.DONE);
        getHostActivity().finish();
    }
}
