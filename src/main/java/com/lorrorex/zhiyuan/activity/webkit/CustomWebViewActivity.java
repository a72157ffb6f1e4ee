/*
 * Shows a web page in a VideoEnabledWebView under a header bar, with an overlay for loading and
 * error states, an optional share action and an optional footer for paper-test results. onCreate
 * reads the intent flags, sets up the header, footer and WebView settings, installs client and
 * listener objects that are handed this activity, and then calls loadPage. Those helpers call back
 * into the package-private members (loadPage, showError, updateErrorView, share, clickListener).
 * The activity registers with EventBus in onCreate and unregisters in onDestroy, and onNewIntent
 * reloads the view with the URL from the new intent.
 */
package com.lorrorex.zhiyuan.activity.webkit;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.FrameLayout;

import com.lesdge.cdgawb.R;
import com.lorrorex.zhiyuan.ZhiyuanApplication;
import com.lorrorex.zhiyuan.activity.base.BaseActivity;
import com.lorrorex.zhiyuan.bean.BackOutEvent;
import com.lorrorex.zhiyuan.model.GlobalData;
import com.lorrorex.zhiyuan.model.SignInUser;
import com.lorrorex.zhiyuan.prefs.ServerConfig;
import com.lorrorex.zhiyuan.util.DialogHelper;
import com.lorrorex.zhiyuan.util.Logger;
import com.lorrorex.zhiyuan.util.NetworkUtil;
import com.lorrorex.zhiyuan.util.ToastType;
import com.lorrorex.zhiyuan.util.file.FileUtil;
import com.lorrorex.zhiyuan.util.file.StoragePaths;
import com.lorrorex.zhiyuan.view.AppNavigator;
import com.lorrorex.zhiyuan.view.error.DefaultErrorView;
import com.lorrorex.zhiyuan.view.error.ErrorType;
import com.lorrorex.zhiyuan.view.widget.CustomDialog;
import com.lorrorex.zhiyuan.view.widget.HeadBar;
import com.lorrorex.zhiyuan.view.widget.OnHeadBarClickListener;
import com.lorrorex.zhiyuan.view.widget.webview.CustomViewChromeClient;
import com.lorrorex.zhiyuan.view.widget.webview.FullscreenListener;
import com.lorrorex.zhiyuan.view.widget.webview.VideoEnabledWebView;
import com.umeng.socialize.media.UMImage;

import de.greenrobot.event.EventBus;

import java.io.File;
import java.io.IOException;

public class CustomWebViewActivity extends BaseActivity {
    public static final String TAG = "CustomWebViewActivity";

    public static final String EXTRA_WEBKIT_TITLE = "BUNDLE_CUSTOM_WEBKIT_TITLE";

    public static final String EXTRA_WEBKIT_URL = "BUNDLE_CUSTOM_WEBKIT_URL";



    /**
     * Boolean extra; when true, onCreate gives the header a right button (type 3).
     */
    public static final String EXTRA_NEED_SHARE = "BUNDLE_CUSTOM_NEED_SHARE";

    /**
     * Boolean extra that turns on the result footer, the share URL override and session id
     * appending in onCreate.
     */
    public static final String EXTRA_PAPER_TEST = "BUNDLE_CUSTOM_PAPER_TEST";

    /**
     * Used by share() in place of url, but only on the paper-test path and only when not empty.
     */
    public static final String EXTRA_SHARE_URL = "BUNDLE_CUSTOM_SHARE_URL";

    /**
     * Int extra; the value 2 shows professoional_test and hides vip_services_tv, and any other
     * value (default 0) does the reverse.
     */
    public static final String EXTRA_PAPERTEST_ID = "BUNDLE_CUSTOM_PAPERTEST_ID";

    HeadBar headBar;

    private VideoEnabledWebView webView;

    private ViewGroup fullVideoContainer;

    private CustomViewChromeClient chromeClient;

    private DefaultErrorView errorView;

    /**
     * Page address given to loadUrl; appendSessionId may rewrite it, and share() falls back to it.
     */
    private String url;

    private String shareUrl;

    private boolean unneedBackButton;

    /**
     * Read from the "out_flag" extra; when true the header left text changes, back press asks for
     * confirmation, and the value is forwarded in the BackOutEvent posted by onEvent.
     */
    boolean outFlag;

    /**
     * Kept so share() does not open a second dialog while one is showing.
     */
    private Dialog shareDialog;
    boolean isHomeBanner = false;
    private boolean paperTest = false;

    /**
     * Set from the "skipFromPush" extra and cleared on the first back press, so a second back
     * press takes the normal path.
     */
    private Boolean skipFromPush = false;

    boolean pageError = false;

    /**
     * Only hides the overlay when error is false; with error true the overlay keeps whatever state
     * it already shows, such as the one set by showError.
     */
    final void updateErrorView(WebView webView, String url, boolean error) {
        if (!error) {
            errorView.setVisibility(View.GONE);
        }
    }

    /**
     * Checks the network first: offline, the overlay shows NetworkNotAvailable and nothing loads;
     * online, it shows Loading and then loads url.
     */
    final void loadPage() {
        if (!NetworkUtil.isNetworkAvailable(this)) {
            errorView.setVisibility(View.VISIBLE);
            errorView.setErrorType(ErrorType.NetworkNotAvailable);
        } else {
            errorView.setVisibility(View.VISIBLE);
            errorView.setErrorType(ErrorType.Loading);
            // Stopping first means a retry replaces any load still in progress.
            webView.stopLoading();
            webView.loadUrl(url);
        }
    }

    final void showError() {
        errorView.setVisibility(View.VISIBLE);
        errorView.setErrorType(ErrorType.Error1);
    }

    /**
     * Offline it only shows a toast; online it builds the share dialog, unless one is already
     * showing.
     */
    final void share() {
        if (!NetworkUtil.isNetworkAvailable(ZhiyuanApplication.getContext())) {
            showToast(R.string.no_internet_available, ToastType.ERROR);
        } else {
            if (shareDialog == null || !shareDialog.isShowing()) {
                Bitmap bitmap = BitmapFactory.decodeResource(getResources(), R.drawable.icon_share_app);
                UMImage shareBitmap = new UMImage(this, bitmap);
                // The same bitmap is also stored in GlobalData, where code outside this class can
                // read it.
                GlobalData.getInstance().setSharedBitmap(bitmap);

                String title = headBar.getTitle();
                String url = this.url;
                // Example: paperTest true and shareUrl non-empty shares shareUrl; paperTest false
                // shares url even when shareUrl is set.
                if (paperTest && !TextUtils.isEmpty(shareUrl)) {
                    url = shareUrl;
                }
                // An empty title becomes "", and an empty url becomes the fixed placeholder
                // address.
                shareDialog = DialogHelper.showSharedDialog(this, "示例应用",
                        TextUtils.isEmpty(title) ? "" : title
                        , TextUtils.isEmpty(url) ? "http://share.example" : url, shareBitmap, 3);

                shareDialog.show();
            }
        }
    }
    /**
     * These three helpers are built with this activity, so they can call its package-private
     * methods and fields.
     */
    private FullscreenListener fullscreenListener = new CustomFullscreenListener(this);

    View.OnClickListener clickListener = new CustomWebViewClickListener(this);

    private OnHeadBarClickListener headBarListener = new CustomHeadBarListener(this);

    /**
     * Deletes both WebView database files and two cache directories. Each step has its own try, so
     * a failure in one does not skip the others; IOExceptions are dropped.
     */
    private void clearWebCache() {
        try {
            deleteDatabase("webview.db");
            deleteDatabase("webviewCache.db");
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            FileUtil.delete(StoragePaths.getWebviewCacheDir(), false);
        } catch (IOException e) {
        }
        try {
            FileUtil.delete(getCacheDir().getAbsolutePath() + "/webviewCache", false);
        } catch (IOException e) {
        }
    }

    /**
     * Adds sid only for URLs starting with ServerConfig.serverUrl while the user is signed in.
     * Example: serverUrl + "/p" becomes serverUrl + "/p?sid=" + session id, and serverUrl +
     * "/p?a=1" gets "&sid=" instead. Each call appends again, so it runs once per new url value.
     */
    private void appendSessionId() {
        if (!TextUtils.isEmpty(url) &&  url.startsWith(ServerConfig.serverUrl) && SignInUser.getInstance().isSignIn()) {
            if(!url.contains("?")) {
                url = url + "?sid=" + SignInUser.getInstance().getSessionId();
            } else {
                url = url + "&sid=" + SignInUser.getInstance().getSessionId();
            }
        }
    }

    /**
     * 返回事件
     */
    @Override
    public void onBackPressed() {
        // A fullscreen video is closed first, and the page stays open.
        if (chromeClient.isCustomViewShowing()) {
            chromeClient.onHideCustomView();
        } else {
            if (skipFromPush) {
                skipFromPush = false;
                // A push-launched page redirects through AppNavigator instead of finishing, with a
                // slide-in-left, slide-out-right transition.
                AppNavigator.redirectOnLaunch(this);
                overridePendingTransition(android.R.anim.slide_in_left, android.R.anim.slide_out_right);
            } else {
                // Records a tracking event and then asks for confirmation. The dialog cannot be
                // cancelled by back or by an outside touch, so a button choice is required, and
                // BackOutDialogListener handles it.
                if (outFlag) {
                    ZhiyuanApplication.getEventTracker().onEvent("vip-3step-2-return");
                    CustomDialog dialog = DialogHelper.showFourButtonDialog(this,
                            "VIP服务未完成，是否退出？", null, getString(R.string.ok_text), getString(R.string.cancel_text), new BackOutDialogListener(this));

                    dialog.setCancelable(false);
                    dialog.setCanceledOnTouchOutside(false);
                } else {
                    super.onBackPressed();
                }
            }
        }
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {

        // Registered before super.onCreate, so BackOutEvents posted from then on reach onEvent;
        // onDestroy unregisters it.
        EventBus.getDefault().register(this);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_coustom_webviewactivity);

        Intent intent = getIntent();
        if (intent != null) {
            skipFromPush = intent.getBooleanExtra("skipFromPush", false);
            unneedBackButton = intent.getBooleanExtra("unneed_back_button", false);
            outFlag = intent.getBooleanExtra("out_flag", false);
            isHomeBanner = intent.getBooleanExtra("is_HomeBanner", false);
        }
        headBar = (HeadBar) findViewById(R.id.custom_webview_headbar);

        // When outFlag is set, type 4 replaces the type 5 set just before it.
        if (unneedBackButton) {
            headBar.setLeftButtonType(0);
        } else {
            headBar.setLeftButtonType(5);
            if (outFlag) {
                headBar.setLeftButtonType(4);
                headBar.setLeftText("退出");
            } else {
                headBar.setLeftText("返回");
            }
        }
        webView = (VideoEnabledWebView) findViewById(R.id.custom_webview);
        fullVideoContainer = (ViewGroup) findViewById(R.id.custom_full_video_view);
        errorView = (DefaultErrorView) findViewById(R.id.custom_webview_error_view);

        if (getIntent().getBooleanExtra(EXTRA_NEED_SHARE, false)) {
            headBar.setRightButtonType(3);
        }

        url = getIntent().getStringExtra(EXTRA_WEBKIT_URL);
         paperTest = getIntent().getBooleanExtra(EXTRA_PAPER_TEST, false);
        // Paper-test mode: shows the footer, routes its four buttons to clickListener, and appends
        // the session id to url.
        if (paperTest) {
            findViewById(R.id.paper_test_result_footer).setVisibility(View.VISIBLE);
            findViewById(R.id.test_again_layout).setOnClickListener(clickListener);
            findViewById(R.id.share_linear_layout).setOnClickListener(clickListener);
            findViewById(R.id.professoional_test).setOnClickListener(clickListener);
            findViewById(R.id.vip_services_linear_layout).setOnClickListener(clickListener);
            shareUrl = getIntent().getStringExtra(EXTRA_SHARE_URL);
            appendSessionId();

            if (getIntent().getIntExtra(EXTRA_PAPERTEST_ID, 0) == 2) {
                findViewById(R.id.vip_services_tv).setVisibility(View.GONE);
                findViewById(R.id.professoional_test).setVisibility(View.VISIBLE);
            } else {
                findViewById(R.id.vip_services_tv).setVisibility(View.VISIBLE);
                findViewById(R.id.professoional_test).setVisibility(View.GONE);
            }

            // The bottom margin equals the footer height, so the footer does not cover the end of
            // the page.
            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            params.setMargins(0, 0, 0, (int) getResources().getDimension(R.dimen.coustom_webview_footer_height));
            webView.setLayoutParams(params);
        }

        errorView.setErrorListener(new CustomErrorRetryListener(this));
        // The directory is created before the database and app cache paths below are pointed at
        // it.
        File cacheDir = new File(StoragePaths.getWebviewCacheDir());
        if (!cacheDir.exists()) {
            cacheDir.mkdirs();
        }
        String title = getIntent().getStringExtra(EXTRA_WEBKIT_TITLE);



        WebSettings webSettings = webView.getSettings();
        webSettings.setJavaScriptEnabled(true);
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
        webSettings.setCacheMode(WebSettings.LOAD_DEFAULT);
        webSettings.setDomStorageEnabled(true);
        webSettings.setDatabaseEnabled(true);
        webSettings.setDatabasePath(StoragePaths.getWebviewCacheDir());
        webSettings.setAppCachePath(StoragePaths.getWebviewCacheDir());
        webSettings.setAppCacheEnabled(true);

        headBar.setTitle(title);
        webView.setWebViewClient(new CustomWebViewClient(this));
        // The chrome client receives the web view, the fullscreen video container and the header
        // bar, which it needs to swap in fullscreen content.
        chromeClient = new CustomWebChromeClient(this, webView, fullVideoContainer, headBar, webView);
        chromeClient.setFullscreenListener(fullscreenListener);

        webView.setWebChromeClient(chromeClient);
        headBar.setOnHeadBarClickListener(headBarListener);
        // Runs last, so the first load already uses the settings and clients installed above.
        loadPage();
    }

    @Override
    protected void onDestroy() {
        EventBus.getDefault().unregister(this);

        if (webView != null) {
            // Hidden and then destroyed; the null check covers a teardown before the view was
            // found.
            webView.getSettings().setBuiltInZoomControls(true);
            webView.setVisibility(View.GONE);
            webView.destroy();
        }
        super.onDestroy();
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();

        setVisible(false);
    }

    /**
     * For an out event tagged "CustomWebViewActivity", it posts an event for
     * "UserProfileClassInfoActivity" that carries this outFlag, and then finishes, so exits chain
     * from one screen to the next.
     */
    public void onEvent(BackOutEvent event) {
        if (event != null) {
            if (event.isOut && event.tag.equals("CustomWebViewActivity")) {
                EventBus.getDefault().post(BackOutEvent.build(outFlag, "UserProfileClassInfoActivity"));
                finish();
            }
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        // Replaces the stored intent so later getIntent() calls see the new extras. Only the URL
        // is reloaded here; the header and footer are left as they were.
        setIntent(intent);
        url = intent.getStringExtra(EXTRA_WEBKIT_URL);
        appendSessionId();
        Logger.d("GetuiSdkDemo", "--webView---onNewIntent------");
        webView.stopLoading();
        webView.loadUrl(url);
        super.onNewIntent(intent);
    }

    /**
     * Called when the system is about to start resuming a previous activity.
     * This is typically used to commit unsaved changes to persistent data, stop
     * animations and other things that may be consuming CPU, and so on. It
     * should do whatever it does very quickly, because the next activity will
     * not be resumed until it returns. Followed either by onResume() if the
     * activity returns back to the front, or by onStop() if it becomes
     * invisible to the user.
     */
    @Override
    protected void onPause() {
        // Pauses the WebView together with the activity, and onResume resumes it after
        // super.onResume.
        if (webView != null) {
            webView.onPause();
        }

        super.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();

        if (webView != null) {
            webView.onResume();
        }
    }
}
