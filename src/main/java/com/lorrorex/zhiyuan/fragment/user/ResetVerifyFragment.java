/*
 * Screen where the user enters the verification code received during a password reset. The
 * countdown starts as soon as the views are built, and canResend starts false. Within this class
 * canResend is only ever set to false, by restartCountDown, which also resets the resend text and
 * the header's right text colours. verifyCode and resendCode each issue a GET whose outcome goes
 * to separate success and error listener classes given this fragment. Those classes, the timer and
 * the header and code watchers call back into the package-visible fields and final methods here.
 * onClick resends only while canResend is true.
 */
package com.lorrorex.zhiyuan.fragment.user;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Bundle;
import android.text.TextPaint;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.android.volley.Request;
import com.android.volley.Response;
import com.lesdge.cdgawb.R;
import com.lorrorex.zhiyuan.ZhiyuanApplication;
import com.lorrorex.zhiyuan.activity.user.RegisterAndLoginActivity;
import com.lorrorex.zhiyuan.fragment.base.BaseFragment;
import com.lorrorex.zhiyuan.model.GlobalData;
import com.lorrorex.zhiyuan.model.contact.ContractBase;
import com.lorrorex.zhiyuan.network.GsonRequest;
import com.lorrorex.zhiyuan.network.RequestManager;
import com.lorrorex.zhiyuan.response.UrlConstants;
import com.lorrorex.zhiyuan.util.DialogHelper;
import com.lorrorex.zhiyuan.util.NetworkUtil;
import com.lorrorex.zhiyuan.util.ToastType;
import com.lorrorex.zhiyuan.view.widget.HeadBar;
import com.lorrorex.zhiyuan.view.widget.OnHeadBarClickListener;

public class ResetVerifyFragment extends BaseFragment implements View.OnClickListener {
    HeadBar headBar;
    private EditText verifyCodeInput;
    TextView resendView, errorTipView;
    private String phoneNumber;
    private VerifyCodeCountDownTimer countDownTimer;
    private long countDownMillis = 60 * 1000;
    private long intervalMillis = 1000;

    boolean canResend = false;
    boolean sending = false;
    private OnHeadBarClickListener headBarListener = new ResetVerifyHeadBarListener(this);
    private TextWatcher codeWatcher = new ResetVerifyCodeWatcher(this);

    /**
     * Only delegates to BaseFragment, so back handling is the same as the base class.
     */
    @Override
    public boolean shouldInterceptBack() {
        return super.shouldInterceptBack();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        ViewGroup view = (ViewGroup) inflater.inflate(R.layout.fragment_user_resetverifyfragment, container, false);
        initViews(view);
        return view;
    }

    /**
     * With no network available, it shows an error toast and returns before reading input or
     * building a request.
     */
    final void verifyCode(){
        if (!NetworkUtil.isNetworkAvailable(ZhiyuanApplication.getContext())) {
            showToast(R.string.no_internet_available, ToastType.ERROR);
            return;
        }
        phoneNumber = verifyCodeInput.getEditableText().toString();//register_verify_code_input
        Response.Listener<ContractBase> successListener = new VerifyCodeSuccessListener(this);
        Response.ErrorListener errorListener = new VerifyCodeErrorListener(this);
        // The entered value and the app token fill the URL's format arguments, in that order.
        String url = String.format(UrlConstants.resetPasswordVerifyUrl, phoneNumber, ZhiyuanApplication.getToken());
        GsonRequest<ContractBase> request = new GsonRequest<ContractBase>(Request.Method.GET,
                url,
                ContractBase.class,
                null,
                successListener,
                errorListener);
        RequestManager.add(request, this);
    }

    /**
     * The countdown starts immediately, so the resend link stays inactive from the moment the
     * screen appears.
     */
    private void initViews(ViewGroup rootView) {
        headBar = (HeadBar) rootView.findViewById(R.id.register_verify_phone_headbar);
        verifyCodeInput = (EditText) rootView.findViewById(R.id.register_verify_code_input);
        resendView = (TextView) rootView.findViewById(R.id.register_verify_code_tip);
        errorTipView = (TextView) rootView.findViewById(R.id.verify_error_tip);
        countDownTimer = new VerifyCodeCountDownTimer(this, countDownMillis, intervalMillis);
        countDownTimer.start();
        headBar.setTitle(getString(R.string.user_reset_password));

        // Paint.setFlags replaces every existing flag with the underline flag alone, which is why
        // anti-aliasing is switched back on right after.
        TextPaint paint = resendView.getPaint();
        paint.setFlags(Paint.UNDERLINE_TEXT_FLAG);
        paint.setAntiAlias(true);

        // The header's right text starts in the disabled colour, and restartCountDown sets that
        // same colour again.
        headBar.getRightTextView().setTextColor(getResources().getColor(R.color.header_disenable_color));
        verifyCodeInput.addTextChangedListener(codeWatcher);

        headBar.setOnHeadBarClickListener(headBarListener);
        resendView.setOnClickListener(this);
    }

    /**
     * Opens the combined register and login activity with typeKey 12. It then finishes the host,
     * so this screen does not stay on the back stack.
     */
    final void openRegisterAndLogin() {
        Intent intent = new Intent(getHostActivity(), RegisterAndLoginActivity.class);
        intent.putExtra("typeKey", 12);
        startActivity(intent);
        getHostActivity().finish();
    }

    final void showVerifyFailedDialog() {
        DialogHelper.showNullSafeDialog(getHostActivity(), getString(R.string.dialog_verify_fiald_tip), "", null);
    }

    /**
     * Clears any earlier error tip, then asks for a new code for the phone number held in
     * GlobalData rather than for anything typed on this screen.
     */
    private void resendCode() {

        errorTipView.setText("");
        Response.Listener<ContractBase> successListener = new ResendCodeSuccessListener(this);
        Response.ErrorListener errorListener = new ResendCodeErrorListener(this);
        String url = String.format(UrlConstants.resetPasswordTelnumUrl, GlobalData.getInstance().getRegisterPhoneNumber(), ZhiyuanApplication.getToken());
        GsonRequest<ContractBase> request = new GsonRequest<ContractBase>(Request.Method.GET,
                url,
                ContractBase.class,
                null,
                successListener,
                errorListener);
        RequestManager.add(request,this);
    }

    final void showResendError() {
        errorTipView.setText(R.string.dialog_send_code_error_tip);
    }

    /**
     * Starts the timer again with its full span and turns resending off. It also sets the resend
     * text and the header's right text back to their inactive colours.
     */
    final void restartCountDown() {
        countDownTimer.start();
        canResend = false;
        resendView.setTextColor(Color.parseColor("#787878"));
        headBar.getRightTextView().setTextColor(getResources().getColor(R.color.header_disenable_color));
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.register_verify_code_tip:
                // Taps are ignored while canResend is false, so repeated taps during a countdown
                // send nothing.
                if (canResend) {
                    resendCode();
                }
                break;
        }
    }

    @Override
    public void onDetach() {
        // Stops timer callbacks after detach. The timer exists only if initViews has run.
        countDownTimer.cancel();
        super.onDetach();
    }
}
