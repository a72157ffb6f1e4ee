/*
 * Shows a loading screen, asks the shared ProfessionPaperModel to load data under the "career"
 * key, and waits for the model's EventBus events. On completion it takes the first paper's URL and
 * title, puts the title in the head bar and, only when a network is available, loads the URL into
 * a JavaScript-enabled WebView; with no data it shows the no-data view. On failure it shows a
 * network or generic error view, and reloadData repeats the same load. Registration in onCreate is
 * paired with unregistering in onDestroy, which runs after the WebView is destroyed.
 */
package com.lorrorex.zhiyuan.activity.college;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebSettings;
import android.webkit.WebView;

import com.lesdge.cdgawb.R;
import com.lorrorex.zhiyuan.ZhiyuanApplication;
import com.lorrorex.zhiyuan.activity.base.BaseActivity;
import com.lorrorex.zhiyuan.model.ProfessionPaperModel;
import com.lorrorex.zhiyuan.model.base.LoadDataCompletedEvent;
import com.lorrorex.zhiyuan.model.base.LoadDataErrorEvent;
import com.lorrorex.zhiyuan.model.contact.PaperData;
import com.lorrorex.zhiyuan.util.NetworkUtil;
import com.lorrorex.zhiyuan.view.error.ErrorType;
import com.lorrorex.zhiyuan.view.widget.HeadBar;
import com.lorrorex.zhiyuan.view.widget.OnHeadBarClickListener;

import de.greenrobot.event.EventBus;

/**
 * 更多专业的Activity
 */
public class ProfessionAllActivity extends BaseActivity {

    private HeadBar headBar;
    private WebView webView;
    /**
     * Created during field initialisation with this activity, so Back in the head bar finishes
     * this activity.
     */
    private OnHeadBarClickListener headBarListener = new ProfessionAllHeadBarListener(this);
    private String paperUrl;
    private PaperData paperData;
    private String paperTitle;
    /**
     * Index of the paper that is shown: only the first entry of the loaded list is used.
     */
    public static final int DEFAULT_VALUE = 0;

    public static final String CAREER_KEY = "career";


    /**
     * Registration comes before loadData so that an event raised while loading is not missed.
     */
    private void registerAndLoad() {
        //注册eventbus，当数据加载完成后，会通过eventbus将事件传出来
        EventBus.getDefault().register(this);
        //加载数据
        ProfessionPaperModel.getInstance().loadData(CAREER_KEY);
    }

    /**
     * Same value passed to loadData and reloadData, so only events for this load get past the key
     * check in both handlers.
     */
    private String getEventKey() {
        return CAREER_KEY;
    }

    private ViewGroup getContentView() {
        //返回Activity中的根结点
        return (ViewGroup) findViewById(android.R.id.content);
    }

    @Override
    protected void reloadData() {
        //重新加载数据,在loading出错的时候，点击loading界面会执行这个回调方法
        showErrorView(ErrorType.Loading);
        ProfessionPaperModel.getInstance().loadData(CAREER_KEY);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_college_professionall_activity);
        headBar = (HeadBar) findViewById(R.id.activity_college_professionall_headbar);
        webView = (WebView) findViewById(R.id.activity_college_professionall_webview);
        //显示Loading界面
        setupErrorView(getContentView(), null);
        // The error view, attached to the content root above, is hidden first and then switched to
        // the loading state before any request starts.
        hideErrorView();
        showErrorView(ErrorType.Loading);
        //调用本类的注册和加载方法
        registerAndLoad();
        headBar.setOnHeadBarClickListener(headBarListener);
        headBar.setTitle(getString(R.string.lookcollege_all_major));
        WebSettings webSettings = webView.getSettings();
        webSettings.setJavaScriptEnabled(true);
        webSettings.setAllowFileAccess(true);
        // Link navigation stays inside this WebView instead of being handed to another app.
        webView.setWebViewClient(new ProfessionAllWebViewClient(this));
        webView.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
    }

    @Override
    protected void onDestroy() {
        //重写onDestroy方法,取消注册事件
        if (webView != null) {
            // The WebView is hidden and destroyed before the activity itself; the null check
            // covers the case where onCreate never assigned it.
            webView.setVisibility(View.GONE);
            webView.destroy();
        }
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    /**
     * 启动之后获取数据
     */
    public void onEvent(LoadDataCompletedEvent event) {

        //判断事件是否为null
        if (event == null || event.getEventKey() == null) {
            return;
        }
        //在这里可以处理加载数据完成的事件，实现从model层到view层的更新.收到消息后执行该段代码
        if (event.getEventKey().equals(getEventKey())) {
            hideErrorView();
            // The event only signals completion; the data is read back from the model under the
            // same key.
            paperData = ProfessionPaperModel.getInstance().getData(getEventKey());
            if (paperData != null) {
               paperUrl = paperData.papers.get(DEFAULT_VALUE).paper_url;
               paperTitle = paperData.papers.get(DEFAULT_VALUE).paper_title;
               headBar.setTitle(paperTitle);
               // Without a network the title still changes but no page is loaded, so the WebView
               // stays empty.
               if (NetworkUtil.isNetworkAvailable((Context) this)) {
                    webView.loadUrl(paperUrl);
               }
            }
            //没有数据时显示无数据界面
            if (paperData == null) {
                showErrorView(ErrorType.NoData);
            }
        }
    }

    /**
     * 数据加载失败
     */
    public void onEvent(LoadDataErrorEvent event) {
        //判断事件是否为null
        if (event == null || event.getEventKey() == null) {
            return;
        }
        if (event.getEventKey().equals(getEventKey())) {
            // Error type depends on connectivity at the moment the event arrives: offline gives
            // NetworkNotAvailable, otherwise Error.
            if (!NetworkUtil.isNetworkAvailable(ZhiyuanApplication.getContext())) {
                showErrorView(ErrorType.NetworkNotAvailable);
            }else{
                showErrorView(ErrorType.Error);
            }
        }
    }
}
