/*
 * Signs a user in either with a phone number and password or through WeChat, QQ or Sina Weibo
 * authorisation via the Umeng social SDK. The password path is enabled only when both fields are
 * non-empty and the protocol box is checked; it sends the number and a hashed password, with its
 * own loading dialog passed to the success and failure listeners. The third-party path shows the
 * shared LoadingDialog, starts verification, and handleSignInResult stores the session and posts
 * the nickname and icon to the profile URL, after which onBindComplete copies them into
 * SignInUser. Request and SDK listeners are constructed with this fragment, and the
 * package-private final methods apply their outcomes to SignInUser, dialogs and navigation. A
 * delayed check on resume after third-party sign-in sends users without a stored mobile number to
 * registration.
 */
package com.lorrorex.zhiyuan.fragment.user;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.lesdge.cdgawb.R;
import com.lorrorex.zhiyuan.ZhiyuanApplication;
import com.lorrorex.zhiyuan.activity.main.MainActivity;
import com.lorrorex.zhiyuan.activity.user.RegisterAndLoginActivity;
import com.lorrorex.zhiyuan.activity.webkit.CustomWebViewActivity;
import com.lorrorex.zhiyuan.bean.RegisterSuccessEvent;
import com.lorrorex.zhiyuan.bean.SignInEvent;
import com.lorrorex.zhiyuan.fragment.base.BaseFragment;
import com.lorrorex.zhiyuan.model.GlobalData;
import com.lorrorex.zhiyuan.model.SignInUser;
import com.lorrorex.zhiyuan.model.contact.ContractBase;
import com.lorrorex.zhiyuan.model.contact.UserIcon;
import com.lorrorex.zhiyuan.model.contact.UserProfile;
import com.lorrorex.zhiyuan.network.GsonRequest;
import com.lorrorex.zhiyuan.network.RequestManager;
import com.lorrorex.zhiyuan.prefs.CommonPreferences;
import com.lorrorex.zhiyuan.prefs.ServerConfig;
import com.lorrorex.zhiyuan.response.UrlConstants;
import com.lorrorex.zhiyuan.util.AppUtils;
import com.lorrorex.zhiyuan.util.DialogHelper;
import com.lorrorex.zhiyuan.util.Logger;
import com.lorrorex.zhiyuan.util.NetworkUtil;
import com.lorrorex.zhiyuan.util.ToastType;
import com.lorrorex.zhiyuan.view.AppNavigator;
import com.lorrorex.zhiyuan.view.widget.DialogButton;
import com.lorrorex.zhiyuan.view.widget.DialogListener;
import com.lorrorex.zhiyuan.view.widget.HeadBar;
import com.lorrorex.zhiyuan.view.widget.OnHeadBarClickListener;
import com.lorrorex.zhiyuan.view.widget.LoadingDialog;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.controller.UMServiceFactory;
import com.umeng.socialize.controller.UMSocialService;
import com.umeng.socialize.sso.SinaSsoHandler;
import com.umeng.socialize.sso.UMQQSsoHandler;
import com.umeng.socialize.weixin.controller.UMWXHandler;

import de.greenrobot.event.EventBus;

import java.util.HashMap;
import java.util.Map;

import org.apache.http.util.TextUtils;

public class LoginFragment extends BaseFragment implements View.OnClickListener {
    static final String TAG = LoginFragment.class.getSimpleName();

    /** 是否是新用户 */
    public static final String KEY_IS_NEW_USER = "isNewUser";

    /**
     * Copies of the two inputs, refreshed on every text change; loginWithPassword sends these
     * rather than reading the EditTexts. phoneNumber stays null if nothing was ever typed.
     */
    String phoneNumber;
    String password;

    HeadBar headBar;

    /** 用户名 */
    EditText usernameInput;
    /** 密码 */
    EditText passwordInput;
    /** 登录按钮 */
    Button loginButton;

    /** 忘记密码提示 */
    private TextView forgetPasswordTip;
    /** 用微信登录 */
    private ImageView weixinIcon;
    /** 用qq登录 */
    private ImageView qqIcon;

    private TextView weixinTitle;
    private TextView qqTitle;

    /** 注册协议（已阅读并同意） 的CheckBox */
    CheckBox protocolCheckBox;

    /**
     * Created at the end of initViews; used only to delay resumeRunnable and to cancel it in
     * onDestroyView.
     */
    private Handler handler;
    private boolean paused = false;
    /**
     * The Sina handler is set on this service's config, and the QQ and WeChat install checks look
     * their handlers up through it.
     */
    private UMSocialService socialService = UMServiceFactory.getUMSocialService("com.umeng.login");
    private OnHeadBarClickListener headBarListener = new LoginHeadBarListener(this);
    /**
     * Shared by both inputs: each change rereads both fields, so a number with an empty password
     * gives loginPending false and a disabled button, and even with both filled the protocol box
     * must also be checked.
     */
    private TextWatcher textWatcher = new TextWatcher() {

        @Override
        public void onTextChanged(final CharSequence s, final int start, final int before, final int count) {
            phoneNumber = usernameInput.getText().toString();
            password = passwordInput.getText().toString();
            loginPending = !TextUtils.isEmpty(phoneNumber) && !TextUtils.isEmpty(password);
            loginButton.setEnabled(loginPending && protocolCheckBox.isChecked());
        }

        @Override
        public void beforeTextChanged(final CharSequence s, final int start, final int count, final int after) {

        }

        @Override
        public void afterTextChanged(final Editable s) {

        }
    };
    /** 用户名（被第三方登录赋值） */
    String userName;

    String pendingNickName;
    /** 用户头像（被第三方登录赋值） */
    private UserIcon userIcon;
    /**
     * Also reset to false once a password request is queued, so further taps do nothing until a
     * field is edited and the watcher recomputes it.
     */
    boolean loginPending = false;
    /** 登陆来源 */
    String accountSource;
    /**
     * Both flags stay false when the install lookup throws, which greys out the icon and makes its
     * tap a no-op; Weibo has no such flag.
     */
    private boolean weixinInstalled = false;
    private boolean qqInstalled = false;
    /**
     * Set by fetchPlatformInfo; together with paused it lets onResume schedule resumeRunnable.
     */
    boolean oauthInProgress = false;

    /**
     * Used by the login-failed dialog: Ok retries through WeChat authorisation, any other button
     * opens registration.
     */
    DialogListener dialogOkListener = new DialogListener() {

        @Override
        public void onResult(DialogButton button) {
            if (button == DialogButton.Ok) {
                startOauthLogin(SHARE_MEDIA.WEIXIN);
            } else {
                goToRegister();
            }
        }
    };
    int loginAttempts = 0;

    private void initViews(final ViewGroup viewContainer) {
        headBar = (HeadBar) viewContainer.findViewById(R.id.login_headbar);
        usernameInput = (EditText) viewContainer.findViewById(R.id.login_username);
        passwordInput = (EditText) viewContainer.findViewById(R.id.login_password);
        loginButton = (Button) viewContainer.findViewById(R.id.login_button);
        forgetPasswordTip = (TextView) viewContainer.findViewById(R.id.login_forget_password_tip);

        weixinIcon = (ImageView) viewContainer.findViewById(R.id.login_type_weixin);
        qqIcon = (ImageView) viewContainer.findViewById(R.id.login_type_qq);

        weixinTitle = (TextView) viewContainer.findViewById(R.id.login_type_weixin_title);
        qqTitle = (TextView) viewContainer.findViewById(R.id.login_type_qq_title);

        protocolCheckBox = (CheckBox) viewContainer.findViewById(R.id.register_phone_protoclo_ckb);
        // Mirrors the text watcher's rule, so checking the box and filling the fields give the
        // same enabled state in either order.
        protocolCheckBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {

            @Override
            public void onCheckedChanged(final CompoundButton buttonView, final boolean isChecked) {
                if (!isChecked) {
                    loginButton.setEnabled(false);
                } else if (loginPending) {
                    loginButton.setEnabled(true);
                }
            }
        });

        headBar.setOnHeadBarClickListener(headBarListener);
        loginButton.setOnClickListener(this);
        forgetPasswordTip.setOnClickListener(this);
        usernameInput.addTextChangedListener(textWatcher);
        passwordInput.addTextChangedListener(textWatcher);

        viewContainer.findViewById(R.id.register_phone_protocol_tv).setOnClickListener(this);

        viewContainer.findViewById(R.id.login_type_weixin_container).setOnClickListener(this);
        viewContainer.findViewById(R.id.login_type_qq_container).setOnClickListener(this);
        viewContainer.findViewById(R.id.login_type_weibo_container).setOnClickListener(this);

        // Registered here and unregistered in onDestroyView, so onEvent(RegisterSuccessEvent) is
        // delivered only while the view exists.
        EventBus.getDefault().register(this);

        // The WeChat and QQ handlers are registered before the install checks below, which look
        // handlers up by id.
        UMWXHandler wxHandler = new UMWXHandler(getHostActivity(), ServerConfig.weixinAppId,
                ServerConfig.weixinAppSecret);
        wxHandler.setRefreshTokenAvailable(false);
        wxHandler.addToSocialSDK();

        UMQQSsoHandler qqSsoHandler = new UMQQSsoHandler(getHostActivity(), ServerConfig.qqAppId,
                ServerConfig.qqAppKey);
        qqSsoHandler.setTargetUrl(ServerConfig.homeUrl);
        qqSsoHandler.addToSocialSDK();

        socialService.getConfig().setSsoHandler(new SinaSsoHandler());

        // 5658: QQ, 10086: 微信
        try {
            // Any exception, such as a null handler for the id, is caught and leaves the flag
            // false.
            qqInstalled = socialService.getConfig().getSsoHandler(5658).isClientInstalled();
        } catch (final Exception e) {
            if (Logger.debugEnabled) {
                e.printStackTrace();
            }
        }

        try {
            weixinInstalled = socialService.getConfig().getSsoHandler(10086).isClientInstalled();
        } catch (final Exception e) {
            if (Logger.debugEnabled) {
                e.printStackTrace();
            }
        }

        // A missing client gets the normal icon at alpha 127 of 255 and a translucent grey title;
        // API 16 and later use setImageAlpha, older devices the older setAlpha, whose failures are
        // ignored.
        if (!qqInstalled) {
            qqIcon.setImageResource(R.drawable.share_btn_qq_normal);
            if (Build.VERSION.SDK_INT >= 16) {
                qqIcon.setImageAlpha(127);
            } else {
                try {
                    qqIcon.setAlpha(127);
                } catch (final Exception e) {
                }
            }
            qqTitle.setTextColor(Color.parseColor("#7f6a6a6a"));
        }
        if (!weixinInstalled) {
            weixinIcon.setImageResource(R.drawable.share_btn_weixin_normal);
            if (Build.VERSION.SDK_INT >= 16) {
                weixinIcon.setImageAlpha(127);
            } else {
                try {
                    weixinIcon.setAlpha(127);
                } catch (final Exception e) {
                }
            }
            weixinTitle.setTextColor(Color.parseColor("#7f6a6a6a"));
        }
        // The watcher has not run yet, so the button starts disabled until both fields and the
        // checkbox allow it.
        loginButton.setEnabled(false);
        // Created on the thread running initViews, the main thread, so resumeRunnable is delivered
        // there.
        handler = new Handler();
    }

    /**
     * Stores the profile and broadcasts sign-in before closing the dialog; when the other-device
     * flag is set, MainActivity is started and the flag cleared, and the host activity is finished
     * in either case if still attached.
     */
    final void onSignInSuccess(final UserProfile profile) {
        SignInUser.getInstance().setUserProfile(profile);
        EventBus.getDefault().post(new SignInEvent());
        LoadingDialog.getInstance(getHostActivity()).dismiss();
        if (GlobalData.getInstance().isSignInOtherDevice()) {
            //如果是其他设备登录，成功后跳转到主页面
            startActivity(new Intent(getHostActivity(), MainActivity.class));
            GlobalData.getInstance().setSignInOtherDevice(false);
        }

        if (getHostActivity() != null) {
            getHostActivity().finish();
        }
    }

    /**
     * Without network only a toast appears; otherwise the shared LoadingDialog opens and Umeng
     * verification starts, with ThirdPartyAuthListener receiving the outcome.
     */
    private void startOauthLogin(final SHARE_MEDIA platform) {
        if (!NetworkUtil.isNetworkAvailable(ZhiyuanApplication.getContext())) {
            showToast(R.string.no_internet_available, ToastType.ERROR);
        } else {
            LoadingDialog.getInstance(getHostActivity()).show(true, "处理中...");
            socialService.doOauthVerify(getHostActivity(), platform, new ThirdPartyAuthListener(this));
        }
    }

    /**
     * @param sessionId 注意login接口 需要SignInUser.getInstance().setSessionId(sessionId);
     */
    final void handleSignInResult(final String sessionId, final String userNickName, final String userIconUrl) {
        // Set before the early return, so the flag is recorded even when the nickname is empty and
        // nothing else happens.
        CommonPreferences.getInstance(getHostActivity()).setFillInProfileTask(true);
        // An empty nickname ends here without storing the session, posting an event or sending a
        // request.
        if (TextUtils.isEmpty(userNickName) || TextUtils.isEmpty(userNickName)) {
            //TODO 获取的登陆信息有误,需要添加提示
            return;
        }
        userName = userNickName;
        // Must run before the URL is built, because setProfileUrl is formatted with
        // getSessionId().
        SignInUser.getInstance().setSessionId(sessionId);
        // Stores whatever was typed in the username field, or null if it was never edited.
        SignInUser.getInstance().setUserMobile(phoneNumber);
        EventBus.getDefault().post(new SignInEvent());

        final LoginResponseListener responseListenter = new LoginResponseListener(this);
        final LoginErrorListener errorListener = new LoginErrorListener(this);
        // A new icon is created even without a URL; onBindComplete then stores this non-null icon,
        // so an empty iconUrl gives params with only "name" and an icon whose url is unset.
        userIcon = new UserIcon();
        final Map<String, String> params = new HashMap<String, String>();
        params.put("name", userNickName);
        if (!TextUtils.isEmpty(userIconUrl)) {
            userIcon.url = userIconUrl;
            params.put("user_icon", new Gson().toJson(userIcon));
        }
        final String url = String.format(UrlConstants.setProfileUrl, SignInUser.getInstance().getSessionId());
        final GsonRequest<ContractBase> request = new GsonRequest<ContractBase>(1, url,
                ContractBase.class, params, responseListenter, errorListener);
        RequestManager.add(request, this);
    }

    private void onLoginButtonClick() {
        if (!loginPending) {
            return;
        }

        loginWithPassword();
    }

    /**
     * Marks authorisation as in progress before the SDK call, so leaving for the platform's app
     * and coming back makes onResume schedule resumeRunnable.
     */
    final void fetchPlatformInfo(final SHARE_MEDIA platform) {
        oauthInProgress = true;
        socialService.getPlatformInfo(getHostActivity(), platform, new ThirdPartyDataListener(this, platform));
    }

    /**
     * 手机号密码登录
     */
    private void loginWithPassword() {
        if (!NetworkUtil.isNetworkAvailable(ZhiyuanApplication.getContext())) {
            showToast(R.string.no_internet_available, ToastType.ERROR);
        } else {

            // This dialog, not the shared LoadingDialog, is handed to both listeners so either
            // outcome can close it.
            final Dialog loginDialog = DialogHelper.showLoadingDialog(getHostActivity(), false);

            final LoginSuccessListener responseListenter = new LoginSuccessListener(this, loginDialog);
            final LoginFailureListener errorListener = new LoginFailureListener(this, loginDialog);
            final Map<String, String> params = new HashMap<String, String>();
            params.put("telnum", phoneNumber);
            // The password is sent only in the form AppUtils.hashString produces.
            params.put("password", AppUtils.hashString(password));
            final String url = String.format(UrlConstants.loginUrl, ZhiyuanApplication.getClientInfo());
            final GsonRequest<UserProfile> request = new GsonRequest<UserProfile>(1, url, UserProfile.class, params,
                    responseListenter, errorListener);
            RequestManager.add(request, this);
            // Cleared after queuing so repeated taps cannot send duplicate requests; editing a
            // field recomputes it.
            loginPending = false;
        }
    }

    /**
     * Closes the shared LoadingDialog and offers WeChat sign-in on Ok or registration otherwise,
     * through dialogOkListener.
     */
    final void showLoginFailed() {
        LoadingDialog.getInstance(getHostActivity()).dismiss();
        DialogHelper.showThreeButtonDialog(getHostActivity(),
                getResources().getString(R.string.dialog_login_failed_tip), "",
                getResources().getString(R.string.ok_text), dialogOkListener);
    }

    final void goToRegister() {
        if (getHostActivity() != null) {
            // Writes new_user=true to the preferences file named by KEY_IS_NEW_USER; commit writes
            // synchronously, so the value is stored before the registration activity starts.
            getHostActivity().getSharedPreferences(KEY_IS_NEW_USER, Context.MODE_PRIVATE).edit()
                    .putBoolean("new_user", true).commit();
            final Intent intent = new Intent(getHostActivity(), RegisterAndLoginActivity.class);
            intent.putExtra("skipTag", 1002);
            intent.putExtra("typeKey", 14);
            startActivity(intent);
        }
    }

    /**
     * The icon is stored only when set and the user name only when non-empty, but screen name and
     * account source are always overwritten, possibly with null. If the host is alive it opens
     * registration when no mobile number is stored and then finishes the host.
     */
    final void onBindComplete() {
        // 更新用户名和头像
        if (userIcon != null) {
            SignInUser.getInstance().setUserIcon(userIcon);
        }
        if (!TextUtils.isEmpty(userName)) {
            SignInUser.getInstance().setUserName(userName);
        }
        SignInUser.getInstance().setScreenName(userName);
        SignInUser.getInstance().setAccountSrc(accountSource);
        LoadingDialog.getInstance(getHostActivity()).dismiss();

        EventBus.getDefault().post(new SignInEvent());
        if (getHostActivity() != null && !getHostActivity().isFinishing()) {

            final String phone = SignInUser.getInstance().getUserMobile();
            Logger.d("zhangsan", "BindPhoneFragement userMobile 1--->" + phone);
            if (TextUtils.isEmpty(phone)) {
                goToRegister();
            }
            getHostActivity().finish();
        }

    }

    /**
     * Guarded because the host may already be detached when a late callback arrives.
     */
    final void dismissProgress() {
        if (getHostActivity() != null) {
            LoadingDialog.getInstance(getHostActivity()).dismiss();
        }
    }

    /**
     * When the back-to-main flag is set, it is cleared and main is opened with the my-lorrorex page
     * requested. The return value still comes from super.
     */
    @Override
    public boolean shouldInterceptBack() {
        if (GlobalData.getInstance().isBackToMainActivity()) {
            GlobalData.getInstance().setBackToMainActivity(false);
            GlobalData.getInstance().setShowMyLorrorexFragment(true);
            AppNavigator.openMain(getHostActivity());
        }
        return super.shouldInterceptBack();
    }

    @Override
    public void onClick(final View v) {
        // WeChat and QQ taps do nothing when the client is missing, while Weibo always proceeds;
        // each analytics event is logged after startOauthLogin even when it only showed the
        // no-network toast.
        switch (v.getId()) {
            case R.id.register_phone_protocol_tv:
                final Intent intent = new Intent(getHostActivity(), CustomWebViewActivity.class);
                intent.putExtra("BUNDLE_CUSTOM_WEBKIT_TITLE",
                        getResources().getString(R.string.view_shared_headbar_user_protocol_title));
                // The protocol text is served from the app's bundled assets.
                intent.putExtra("BUNDLE_CUSTOM_WEBKIT_URL", "file:///android_asset/protocal.html");
                startActivity(intent);
                break;
            case R.id.login_forget_password_tip:
                AppNavigator.openPasswordRecovery(getHostActivity());
                break;
            case R.id.login_button:
                onLoginButtonClick();
                break;
            case R.id.login_type_weixin_container:
                if (weixinInstalled) {
                    startOauthLogin(SHARE_MEDIA.WEIXIN);

                    ZhiyuanApplication.getAnalytics().onEvent("WeixinAccount");
                }
                break;
            case R.id.login_type_qq_container:
                if (qqInstalled) {
                    startOauthLogin(SHARE_MEDIA.QQ);
                    ZhiyuanApplication.getAnalytics().onEvent("QQAcoount");
                }
                break;
            case R.id.login_type_weibo_container:
                startOauthLogin(SHARE_MEDIA.SINA);
                ZhiyuanApplication.getAnalytics().onEvent("WeiboAccount");
                break;
            default:
                break;
        }
    }

    @Override
    public View onCreateView(final LayoutInflater inflater, final ViewGroup viewContainer,
            final Bundle savedInstanceState) {
        // Inflated without attaching, since the fragment returns the view and the framework adds
        // it to the container.
        final ViewGroup fragmentView = (ViewGroup) inflater.inflate(R.layout.fragment_user_loginfragment, viewContainer,
                false);
        initViews(fragmentView);
        return fragmentView;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onDestroyView() {
        // Cancels a pending resumeRunnable so it cannot run after the view is gone, then
        // unregisters from EventBus as paired with initViews.
        if (handler != null) {
            handler.removeCallbacks(resumeRunnable);
        }
        EventBus.getDefault().unregister(this);
        super.onDestroyView();
    }

    /**
     * EventBus delivers RegisterSuccessEvent here by its onEvent name; a successful registration
     * closes the login screen.
     */
    public void onEvent(final RegisterSuccessEvent event) {
        //在此处处理注册成功后的逻辑
        if (getHostActivity() != null && !getHostActivity().isFinishing()) {
            getHostActivity().finish();
        }
    }

    @Override
    public void onPause() {
        // Read and cleared by onResume to tell a return from another screen apart from the first
        // resume.
        paused = true;
        super.onPause();
    }

    /**
     * Only a resume that follows a pause while a third-party sign-in is in progress schedules
     * resumeRunnable, 1500 ms later. The first resume after creation does nothing. Pending runs are
     * removed first, so at most one is queued.
     */
    @Override
    public void onResume() {
        super.onResume();
        if (paused && oauthInProgress && handler != null) {
            handler.removeCallbacks(resumeRunnable);
            handler.postDelayed(resumeRunnable, 1500);
        }
        // Cleared on each resume, so a later resume without a new pause does not reschedule.
        paused = false;
    }

    /**
     * Runs 1.5 s after the user returns from a third-party sign-in. It opens registration when no
     * mobile number is stored, then always finishes the host activity.
     */
    private Runnable resumeRunnable = new Runnable() {

        @Override
        public void run() {
            final String phone = SignInUser.getInstance().getUserMobile();
            Logger.d("zhangsan", "BindPhoneFragement userMobile 2--->" + phone);
            if (TextUtils.isEmpty(phone)) {
                goToRegister();
            }
            getHostActivity().finish();
        }
    };
}
