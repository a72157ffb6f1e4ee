/*
 * Screen that sets a new password once verification has passed. onCreateView wires the head bar, a
 * text watcher that gates the submit button, and the click listener; the button starts disabled
 * until the watcher accepts the input. Clicking submit checks the network, shows the shared
 * LoadingDialog, and posts the phone number held in GlobalData together with a hashed password.
 * The reply reaches onResetDone through ResetNewPasswordResponseListener, which closes the dialog
 * and either finishes the activity or shows a failure toast.
 */
package com.lorrorex.zhiyuan.fragment.user;

import android.os.Bundle;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;

import com.android.volley.Request;
import com.lesdge.cdgawb.R;
import com.lorrorex.zhiyuan.ZhiyuanApplication;
import com.lorrorex.zhiyuan.fragment.base.BaseFragment;
import com.lorrorex.zhiyuan.model.GlobalData;
import com.lorrorex.zhiyuan.model.contact.ContractBase;
import com.lorrorex.zhiyuan.network.GsonRequest;
import com.lorrorex.zhiyuan.network.RequestManager;
import com.lorrorex.zhiyuan.response.UrlConstants;
import com.lorrorex.zhiyuan.util.AppUtils;
import com.lorrorex.zhiyuan.util.NetworkUtil;
import com.lorrorex.zhiyuan.util.ToastType;
import com.lorrorex.zhiyuan.view.widget.HeadBar;
import com.lorrorex.zhiyuan.view.widget.OnHeadBarClickListener;
import com.lorrorex.zhiyuan.view.widget.LoadingDialog;

import java.util.HashMap;

/**
 * 忘记密码最后一步：验证码通过后设置新密码。
 */
public class ResetPasswordFragment extends BaseFragment implements View.OnClickListener {

    private HeadBar headBar;
    EditText passwordInput;
    Button submitButton;

    /**
     * The listeners are field initialisers that take the fragment, so they already exist when
     * onCreateView attaches them.
     */
    private OnHeadBarClickListener headBarListener = new ResetPasswordToolbarListener(this);
    private TextWatcher passwordWatcher = new ResetNewPasswordWatcher(this);

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        ViewGroup view = (ViewGroup) inflater.inflate(R.layout.fragment_user_resetpasswordactivity, container, false);
        headBar = (HeadBar) view.findViewById(R.id.register_verify_phone_headbar);
        passwordInput = (EditText) view.findViewById(R.id.reset_password_input);
        submitButton = (Button) view.findViewById(R.id.reset_button);
        headBar.setOnHeadBarClickListener(headBarListener);
        passwordInput.addTextChangedListener(passwordWatcher);
        submitButton.setOnClickListener(this);
        // It stays disabled until ResetNewPasswordWatcher sees a valid password, so an empty field
        // never enables it.
        submitButton.setEnabled(false);
        return view;
    }

    private void submit() {
        if (!NetworkUtil.isNetworkAvailable(ZhiyuanApplication.getContext())) {
            showMessageWithType(R.string.no_internet_available, ToastType.ERROR);
            return;
        }
        // The dialog is shown before the request is queued, and onResetDone dismisses it when a
        // response arrives.
        LoadingDialog.getInstance(getHostActivity()).show(true, getString(R.string.dialog_loading_info));
        HashMap<String, String> params = new HashMap<String, String>();
        // The phone number is read from the GlobalData singleton because this screen has no phone
        // input.
        params.put("telnum", GlobalData.getInstance().getRegisterPhoneNumber());
        // Only the hashed form of the typed password is sent.
        params.put("password", AppUtils.hashString(passwordInput.getText().toString()));
        // The session token is formatted into resetPasswordUrl.
        String url = String.format(UrlConstants.resetPasswordUrl, ZhiyuanApplication.getToken());
        GsonRequest<ContractBase> request = new GsonRequest<ContractBase>(Request.Method.POST, url,
                ContractBase.class, params, new ResetNewPasswordResponseListener(this), new BindRequestErrorListener(this));
        RequestManager.addRequest(request, this);
    }

    final void onResetDone(ContractBase response) {
        LoadingDialog.getInstance(getHostActivity()).dismiss();
        if (response != null && response.isSeccuss()) {
            showMessageWithType(R.string.api_common_success_tip, ToastType.DONE);
            // Success closes the whole host activity, not just this fragment.
            getHostActivity().finish();
        } else {
            showMessageWithType(R.string.api_common_failed_tip, ToastType.ERROR);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.reset_button:
                submit();
                break;
        }
    }
}
