/*
 * Hosts a web page inside a fragment, with a head bar, a loading/error overlay, a fullscreen video
 * container and a share dialog. onCreateView looks up the views, makes sure the WebView cache
 * directory exists, takes the URL from the arguments and calls setupWebView, which configures the
 * WebView, attaches the helper clients and starts loadUrl. The overlay errorView2 is shared state:
 * loadUrl shows it as loading or no-network, showLoadError switches it to an error, and
 * onPageLoaded hides it after a successful load. Before loading, appendSessionId adds the
 * signed-in session id to URLs on the app server. Pause, resume and destroy are forwarded to the
 * WebView.
 */
package com.lorrorex.zhiyuan.fragment.base;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentActivity;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebSettings;
import android.webkit.WebView;

import com.lesdge.cdgawb.R;
import com.lorrorex.zhiyuan.ZhiyuanApplication;
import com.lorrorex.zhiyuan.activity.paper.ProfessionalTestReportActivity;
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
import com.lorrorex.zhiyuan.view.widget.HeadBar;
import com.lorrorex.zhiyuan.view.widget.OnHeadBarClickListener;
import com.lorrorex.zhiyuan.view.widget.webview.CustomViewChromeClient;
import com.lorrorex.zhiyuan.view.widget.webview.FullscreenListener;
import com.umeng.socialize.media.UMImage;

import java.io.File;
import java.io.IOException;

/**
 * 自定义WebView页面
 */
public class CustomWebViewFragment extends BaseFragment {
    /**
     * Bundle and intent keys; within this class only EXTRA_WEBKIT_URL is read, from the fragment
     * arguments and from a new intent.
     */
    public static final String EXTRA_NEED_SHARE = "BUNDLE_CUSTOM_NEED_SHARE";
    public static final String EXTRA_WEBKIT_URL = "BUNDLE_CUSTOM_WEBKIT_URL";
    public static final String EXTRA_WEBKIT_TITLE = "BUNDLE_CUSTOM_WEBKIT_TITLE";
    public static final String EXTRA_PAPERTEST_ID = "BUNDLE_CUSTOM_PAPERTEST_ID";
    public static final String EXTRA_SHARE_URL = "BUNDLE_CUSTOM_SHARE_URL";

    public static final String EXTRA_PAPER_TEST = "BUNDLE_CUSTOM_PAPER_TEST";

    /**
     * Set only through attachReportActivity, and only for a ProfessionalTestReportActivity;
     * otherwise it stays null.
     */
    FragmentActivity reportActivity;

    // WebView
    private WebView webView;
    /**
     * Given to the chrome client to hold fullscreen custom views such as video.
     */
    private ViewGroup fullVideoContainer;
    /**
     * Created in setupWebView, so handleBack must not run before the view has been created.
     */
    private CustomViewChromeClient chromeClient;
    private DefaultErrorView errorView2;
    /**
     * Changed in place by appendSessionId, so a second call on the same value would add a second
     * sid parameter.
     */
    private String url;
    // 是否显示成绩界面
    private boolean isPaperTest = false;
    /**
     * When isPaperTest is set, share prefers this URL over url.
     */
    private String paperTestUrl;
    private boolean isLeftBackButton;
    private View rootView;

    HeadBar headBar;

    private Dialog shareDialog;
    /**
     * handleBack resets it to false after redirecting, so the redirect happens at most once per
     * setting.
     */
    private Boolean closeOnBack = false;

    // 加载是否失败
    boolean pageError = false;

    /**
     * 头栏监听
     */
    private OnHeadBarClickListener headBarListener = new HeadBarActionListener(this);

    /**
     * Full screen state changes
     */
    private FullscreenListener fullscreenListener = new FullscreenChangeListener(this);

    /**
     * One listener shared by the three paper test buttons wired in onCreateView.
     */
    View.OnClickListener buttonClickListener = new ResultButtonClickListener(this);

    /**
     * Page loaded
     *
     * @param view
     * @param url
     * @param failed
     */
    final void onPageLoaded(WebView view, String url, boolean failed) {
        // A failed load leaves the overlay in whatever state it already had; showLoadError is what
        // switches it to the error view.
        if (!failed) {
            errorView2.setVisibility(View.GONE);
        }
    }

    final void loadUrl() {
        // Without a network nothing is loaded and the overlay shows the no-network state instead.
        if (!NetworkUtil.isNetworkAvailable(getHostActivity())) {
            // 显示网络未连接
            errorView2.setVisibility(View.VISIBLE);
            errorView2.setErrorType(ErrorType.NetworkNotAvailable);
        } else {
            // The loading overlay stays visible until onPageLoaded reports a successful load;
            // stopLoading cancels any load already in progress so two loads do not overlap.
            errorView2.setVisibility(View.VISIBLE);
            errorView2.setErrorType(ErrorType.Loading);
            webView.stopLoading();
            webView.loadUrl(url);
        }
    }

    final void showLoadError() {
        // 显示加载失败
        errorView2.setVisibility(View.VISIBLE);
        errorView2.setErrorType(ErrorType.Error);
    }

    final void share() {
        // Returns with an error toast before any bitmap or dialog is created.
        if (!NetworkUtil.isNetworkAvailable(ZhiyuanApplication.getAppContext())) {
            showToastWithType(R.string.no_internet_available, ToastType.ERROR);
            return;
        }

        // Prevents a second share dialog while one is showing; the field keeps the last dialog
        // created.
        if (null != shareDialog && shareDialog.isShowing()) {
            // 分享窗口已经显示，不做处理
        } else {
            Bitmap localBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.icon_share_app);
            // 分享的图标
            UMImage umImage = new UMImage(getHostActivity(), localBitmap);
            // The same bitmap is also stored in GlobalData, where other code can read it.
            GlobalData.getInstance().setSharedBitmap(localBitmap);
            // 分享的标题
            String shareTitle = headBar.getTitle();

            String appUrl = url;
            // Example: with isPaperTest true and paperTestUrl non-empty, that URL is shared; an
            // empty paperTestUrl falls back to the page url.
            if (isPaperTest && !TextUtils.isEmpty(paperTestUrl)) {
                appUrl = paperTestUrl;
            }


            // 分享的网址
            String shareUrl = appUrl;
            // An empty title becomes an empty string and an empty URL falls back to a fixed
            // default link, so the dialog never receives null text.
            shareDialog = DialogHelper.showSharedDialog(getHostActivity(), "示例应用", TextUtils.isEmpty(shareTitle)?"":shareTitle, TextUtils.isEmpty(shareUrl) ? "http://portal.example" : shareUrl, umImage, 3);
            shareDialog.show();
        }
    }

    /**
     * 清除网页缓存
     */
    private void clearWebCache() {
        // Each cleanup step has its own try block, so a failure in one step does not skip the
        // others; IO errors from the file deletions are ignored.
        try {
            getHostActivity().deleteDatabase("webview.db");
            getHostActivity().deleteDatabase("webviewCache.db");
        } catch (Exception e) {
            e.printStackTrace();
        }

        try {
            //清理Webview缓存数据库
            FileUtil.deleteFiles(StoragePaths.getWebviewCacheDir(), false);
        } catch (IOException e) {
        }

        try {
            //WebView 缓存文件
            FileUtil.deleteFiles(getHostActivity().getCacheDir().getAbsolutePath() + "/webviewCache", false);
        } catch (IOException e) {
        }
    }

    /**
     * 附加session
     */
    private void appendSessionId() {
        /**
         * 如果url为空则返回
         */
        if (TextUtils.isEmpty(url)) {
            return;
        }

        /**
         * 只给本应用服务器的网址附加session，其他网址原样加载
         */
        if (url.startsWith(ServerConfig.serverUrl) && SignInUser.getInstance().isSignIn()) {
            /**
             * 通过判断是否有?来进行拼合session
             */
            if (!url.contains("?")) {
                // Example: "…/page" becomes "…/page?sid=X" and "…/page?a=1" becomes
                // "…/page?a=1&sid=X"; URLs on other hosts, or any URL while signed out, are left
                // unchanged.
                url += "?sid=" + SignInUser.getInstance().getSessionId();
            } else {
                url += "&sid=" + SignInUser.getInstance().getSessionId();
            }
        }
    }

    public void handleBack() {
        // Back first leaves a fullscreen custom view; closeOnBack is consulted only when no such
        // view is showing.
        if (chromeClient.isCustomViewShowing()) {
            chromeClient.onHideCustomView();
        } else {
            if (closeOnBack) {
                closeOnBack = false;
                AppNavigator.redirectOnLaunch(getHostActivity());
                getHostActivity().overridePendingTransition(android.R.anim.slide_in_left, android.R.anim.slide_out_right);
            }
        }
    }

    public void reloadFromIntent(Intent intent) {
        // Replaces the URL from the new intent and re-adds the session id, then loads directly,
        // without loadUrl's network check or loading overlay.
        url = intent.getStringExtra(CustomWebViewFragment.EXTRA_WEBKIT_URL);
        appendSessionId();
        Logger.d("GetuiSdkDemo", "--webView---onNewIntent------");
        webView.stopLoading();
        webView.loadUrl(url);
    }

    public void attachReportActivity(FragmentActivity activity) {
        if (activity instanceof ProfessionalTestReportActivity) {
            reportActivity = activity;
        }
    }

    public void hideHost() {
        getHostActivity().onDetachedFromWindow();
        getHostActivity().setVisible(false);
    }

    public void setupWebView(String webUrl) {
        WebSettings settings = webView.getSettings();

        // 设置WebView属性，运行执行js脚本
        settings.setJavaScriptEnabled(true);

        settings.setJavaScriptCanOpenWindowsAutomatically(true);
        settings.setCacheMode(WebSettings.LOAD_DEFAULT);

        settings.setDomStorageEnabled(true);
        settings.setDatabaseEnabled(true);
        // The database and app cache both use the cache directory that onCreateView creates before
        // calling this method.
        settings.setDatabasePath(StoragePaths.getWebviewCacheDir());

        /**
         * 设置缓存
         */
        settings.setAppCachePath(StoragePaths.getWebviewCacheDir());
        settings.setAppCacheEnabled(true);


        // 显示网页
        webView.setWebViewClient(new CustomWebViewClient(this));
        // The chrome client receives the WebView, the fullscreen container and the head bar, and
        // reports fullscreen changes to fullscreenListener.
        chromeClient = new CustomWebChromeClient(this, webView, fullVideoContainer, headBar);
        chromeClient.setFullscreenListener(fullscreenListener);
        // 设置setWebChromeClient对象
        webView.setWebChromeClient(chromeClient);

        headBar.setOnHeadBarClickListener(headBarListener);

        /**
         * 开始加载Url
         */
        loadUrl();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,  @Nullable Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.activity_coustom_webviewfragment, null);
        Bundle arguments = getArguments();

        headBar = (HeadBar) rootView.findViewById(R.id.custom_webview_headbar);
        // The left button type is 0 or 1, chosen by isLeftBackButton.
        if (isLeftBackButton) {
            headBar.setLeftButtonType(0);
        } else {
            headBar.setLeftButtonType(1);
        }

        webView = (WebView) rootView.findViewById(R.id.custom_webview);
        // Renders the WebView with a software layer instead of hardware acceleration.
        webView.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
        fullVideoContainer = (ViewGroup) rootView.findViewById(R.id.custom_full_video_view);
        errorView2 = (DefaultErrorView) rootView.findViewById(R.id.custom_webview_error_view);

        // In paper test mode, the footer buttons share one click listener and the session id is
        // appended to the current url.
        if (isPaperTest) {
            rootView.findViewById(R.id.paper_test_result_footer).setVisibility(View.GONE);
            rootView.findViewById(R.id.test_again).setOnClickListener(buttonClickListener);
            rootView.findViewById(R.id.share_button).setOnClickListener(buttonClickListener);
            rootView.findViewById(R.id.professoional_test).setOnClickListener(buttonClickListener);
            appendSessionId();
        }
        errorView2.setErrorListener(new CustomWebViewErrorListener(this));


        // The directory must exist before setupWebView points the database and app cache paths at
        // it.
        File file = new File(StoragePaths.getWebviewCacheDir());
        if (!file.exists()) {
            file.mkdirs();
        }

        // Without arguments the url field keeps its existing value, which may be null, and loading
        // proceeds with it.
        if (arguments != null) {
            url = arguments.getString(EXTRA_WEBKIT_URL);
            setupWebView(url);
        }else{
            setupWebView(url);
        }

        // The head bar is hidden after setup, although its listener and button type are still
        // configured.
        headBar.setVisibility(View.GONE);

        return rootView;
    }

    @Override
    public void onDestroy() {
        // The null check covers a fragment whose view was never created.
        if (webView != null) {
            webView.getSettings().setBuiltInZoomControls(true);
            webView.setVisibility(View.GONE);
            webView.destroy();
        }
        super.onDestroy();
    }

    @Override
    public void onPause() {
        if (webView != null) {
            webView.onPause();
        }
        super.onPause();
    }

    @Override
    public void onResume() {
        // The WebView resumes after the fragment and, in onPause, pauses before it, mirroring the
        // lifecycle order.
        super.onResume();
        if (webView != null) {
            webView.onResume();
        }
    }

}
