/*
 * Shows a referral page in a plain WebView under a header bar, and can start a purchase check
 * through purchase(). onCreate inflates the layout and the error view, and then initData registers
 * with EventBus, reads the URL and title, adds the session id and either loads the page or shows
 * NoData. purchase() shows a blocking loading dialog and sends a GsonRequest; its listener
 * objects, built with this activity, lead back to handleOrderResponse or showNetworkError, both of
 * which close the dialog. EventBus payment events reload the page when their id matches orderId,
 * and a LoadDataErrorEvent keyed with this class's simple name shows an error view.
 */
package com.lorrorex.zhiyuan.activity.webkit;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebSettings;
import android.webkit.WebView;

import com.lesdge.cdgawb.R;
import com.lorrorex.zhiyuan.ZhiyuanApplication;
import com.lorrorex.zhiyuan.activity.base.BaseActivity;
import com.lorrorex.zhiyuan.fragment.pay.PayItemInfo;
import com.lorrorex.zhiyuan.fragment.pay.PayOrderInfo;
import com.lorrorex.zhiyuan.model.SignInUser;
import com.lorrorex.zhiyuan.model.base.LoadDataErrorEvent;
import com.lorrorex.zhiyuan.model.contact.ExistGoodsOrderData;
import com.lorrorex.zhiyuan.network.GsonRequest;
import com.lorrorex.zhiyuan.network.RequestManager;
import com.lorrorex.zhiyuan.prefs.ServerConfig;
import com.lorrorex.zhiyuan.response.CommonResponseHandler;
import com.lorrorex.zhiyuan.response.UrlConstants;
import com.lorrorex.zhiyuan.util.NetworkUtil;
import com.lorrorex.zhiyuan.util.ToastType;
import com.lorrorex.zhiyuan.util.file.StoragePaths;
import com.lorrorex.zhiyuan.view.error.ErrorType;
import com.lorrorex.zhiyuan.view.widget.HeadBar;
import com.lorrorex.zhiyuan.view.widget.OnHeadBarClickListener;
import com.lorrorex.zhiyuan.view.widget.LoadingDialog;

import de.greenrobot.event.EventBus;

import java.util.Map;

public class ReferralsWebViewActivity extends BaseActivity {
    public static final String EXTRA_URL = "referrals_web_view_url_key";

    public static final String EXTRA_TITLE = "referrals_web_view_title_key";



    private WebView webView;

    private HeadBar headBar;

    private String title;



    private String url;

    /**
     * Read by both payment onEvent handlers; while it is null neither matches, since equals(null)
     * returns false.
     */
    String orderId;
    /**
     * Created the first time purchase() runs and reused afterwards; it cannot be cancelled, so
     * only response handling dismisses it.
     */
    Dialog loadingDialog;

    /**
     * Empty hook that onCreate calls after the error view is set up and before initData.
     */
    @Override
    protected void onSetup() {

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_referrals_web_view_activity);
        headBar = (HeadBar) findViewById(R.id.activity_headbar);
        webView = (WebView) findViewById(R.id.activity_webview);
        // Uses the root content view as the parent for the error view that showErrorView later
        // displays.
        initErrorView(getContentView(), null);


        onSetup();
        initData();
        headBar.setOnHeadBarClickListener(headBarListener);
        WebSettings webSettings = webView.getSettings();
        webSettings.setJavaScriptEnabled(true);
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
        webSettings.setCacheMode(WebSettings.LOAD_DEFAULT);
        webSettings.setDomStorageEnabled(true);
        webSettings.setDatabaseEnabled(true);
        webSettings.setDatabasePath(StoragePaths.getWebviewCacheDir());
        webSettings.setAppCachePath(StoragePaths.getWebviewCacheDir());
        webSettings.setAppCacheEnabled(true);
        webView.setWebViewClient(new ReferralsWebViewClient(this));
        webView.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
    }


    private OnHeadBarClickListener headBarListener = new ReferralsToolbarListener(this);


    /**
     * Same rule as the web view screen: it adds "?sid=" or "&sid=" plus the session id only for
     * URLs under ServerConfig.serverUrl while the user is signed in.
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

    private void initData() {
        // Registered here and unregistered in onDestroy.
        EventBus.getDefault().register(this);

        url = getIntent().getStringExtra(EXTRA_URL);
        title = getIntent().getStringExtra(EXTRA_TITLE);
        appendSessionId();
        //如果onCreate传过来的url为Null，或者是空的
        if (url == null || TextUtils.isEmpty(url.trim())) {
            showErrorView(ErrorType.NoData);
        } else {
            webView.loadUrl(url);
        }
        // A null or empty title falls back to the referrals_web_view_url string.
        if (title == null || TextUtils.isEmpty(title)) {
            headBar.setTitle(getString(R.string.referrals_web_view_url));
        } else {
            headBar.setTitle(title);
        }

    }

    /**
     * Shows the loading dialog if it is not already up, then asks the server whether productId is
     * already bought. Example: hasBoughtUrl is filled with the session id first and productId
     * second. The order listener keeps params for its follow-up step, and the request is tagged
     * with this activity.
     */
    void purchase(String productId, Map<String, String> params) {
        if (loadingDialog == null) {
            loadingDialog = LoadingDialog.getInstance(this).createDialog(true, "正在购买...");
            loadingDialog.setCanceledOnTouchOutside(false);
            loadingDialog.setCancelable(false);
        }
        if (!loadingDialog.isShowing()) {
            loadingDialog.show();
        }

        ReferralsOrderListener listener = new ReferralsOrderListener(this, params);
        ReferralsErrorListener errorListener = new ReferralsErrorListener(this);

        String url = String.format(UrlConstants.hasBoughtUrl, SignInUser.getInstance().getSessionId(), productId);

        RequestManager.addRequest(new GsonRequest(url, ExistGoodsOrderData.class, listener, errorListener), this);
    }

    /**
     * A null response is treated like a network failure. Otherwise the dialog closes, and a status
     * that CommonResponseHandler does not handle ends in the no-internet toast.
     */
    void handleOrderResponse(ExistGoodsOrderData data) {
        if (data == null) {
            showNetworkError();
            return;
        }
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
        int status = data.status;
        String errorInfo = data.error_info;

        if (!CommonResponseHandler.handleStatus(this, status, errorInfo)) {
            showToastMessage(R.string.no_internet_available, ToastType.ERROR);
        }

    }



    /**
     * Closes the loading dialog before the toast, so the screen is not left blocked.
     */
    final void showNetworkError() {
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
        showToastMessage(R.string.no_internet_available, ToastType.ERROR);
    }



    private ViewGroup getContentView() {
        return (ViewGroup) findViewById(android.R.id.content);
    }

    @Override
    protected void onDestroy() {
        if (webView != null) {
            webView.setVisibility(View.GONE);
            webView.destroy();
        }
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    /**
     * The key that LoadDataErrorEvent must carry to reach this screen.
     */
    private String getTag() {
        return ReferralsWebViewActivity.class.getSimpleName();
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();

        setVisible(false);
    }

    /**
     * Reloads the page when an item event's productName equals orderId.
     */
    public void onEvent(PayItemInfo itemInfo) {
        if (itemInfo != null) {
            if (itemInfo.productName.equals(orderId) && webView != null) {
                webView.reload();
            }

        }
    }

    public void onEvent(PayOrderInfo evt) {
        if (evt != null) {
            if (evt.orderId.equals(orderId) && webView != null) {
                webView.reload();
            }
        }
    }

    /**
     * Only events keyed with getTag() are handled; others are ignored. It shows
     * NetworkNotAvailable when offline and the general Error type otherwise.
     */
    public void onEvent(LoadDataErrorEvent evt) {
        if (evt != null) {
            if (evt.getEventKey() != null && evt.getEventKey().equals(getTag())) {
                if (!NetworkUtil.isNetworkAvailable(ZhiyuanApplication.getContext())) {
                    showErrorView(ErrorType.NetworkNotAvailable);
                } else {
                    showErrorView(ErrorType.Error);
                }
            }
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        // Unlike initData, this path neither checks for an empty URL nor changes the title; it
        // only rewrites url and reloads.
        setIntent(intent);
        url = intent.getStringExtra(ReferralsWebViewActivity.EXTRA_URL);
        appendSessionId();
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
