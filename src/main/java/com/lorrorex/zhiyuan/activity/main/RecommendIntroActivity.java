/*
 * Shows the college recommendation explanation fetched from the server. loadExplain puts up the
 * Loading view and queues a request whose listeners receive this activity. The activity then
 * reacts to LoadDataCompletedEvent and LoadDataErrorEvent on the EventBus, keeping only events
 * whose key equals getEventKey, and reads the text from the static explainData.
 */
package com.lorrorex.zhiyuan.activity.main;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.ViewGroup;
import android.widget.TextView;

import com.lesdge.cdgawb.R;
import com.lorrorex.zhiyuan.ZhiyuanApplication;
import com.lorrorex.zhiyuan.activity.base.BaseActivity;
import com.lorrorex.zhiyuan.model.base.LoadDataCompletedEvent;
import com.lorrorex.zhiyuan.model.base.LoadDataErrorEvent;
import com.lorrorex.zhiyuan.model.contact.CollegeRecommendExplainData;
import com.lorrorex.zhiyuan.network.GsonRequest;
import com.lorrorex.zhiyuan.network.RequestManager;
import com.lorrorex.zhiyuan.response.UrlConstants;
import com.lorrorex.zhiyuan.util.NetworkUtil;
import com.lorrorex.zhiyuan.view.error.ErrorType;

import de.greenrobot.event.EventBus;

/**
 * @Description 志愿推荐说明页面
 */
public class RecommendIntroActivity extends BaseActivity {

    private TextView contentView;
    /**
     * Static and never assigned in this class; showExplain and the completion handler both read
     * it, so its value outlives any single instance of this screen.
     */
    static CollegeRecommendExplainData explainData;

    private void bindViews() {
        contentView = (TextView) findViewById(R.id.recommend_intro_contnet);
    }

    /**
     * Events are matched on the simple class name, so data events posted on the shared bus for
     * other screens are dropped.
     */
    final String getEventKey() {
        return RecommendIntroActivity.class.getSimpleName();
    }

    private void showExplain() {
        if (explainData != null && !TextUtils.isEmpty(explainData.explain)) {
            contentView.setText(explainData.explain);
        }
    }

    private void loadExplain() {
        showErrorView(ErrorType.Loading);

        GsonRequest request = new GsonRequest(0, UrlConstants.collegeSuggestExplainUrl, CollegeRecommendExplainData.class, null,
                new CollegeRecommendListener(this),
                new CollegeRecommendErrorListener(this));
        RequestManager.addRequest(request, this);
    }

    @Override
    protected void onReloadData() {
        loadExplain();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EventBus.getDefault().register(this);
        setContentView(R.layout.activity_recommend_intro);

        bindViews();
        setupErrorView((ViewGroup) findViewById(android.R.id.content), null);
        // hideLoading runs before loadExplain, which then shows the Loading view itself.
        hideLoading();
        loadExplain();
    }

    @Override
    protected void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    public void onEvent(LoadDataCompletedEvent event) {
        if (event == null || event.getEventKey() == null || !event.getEventKey().equals(getEventKey()))
            return;

        // With no text the NoData view is shown, and showExplain then leaves the text view
        // unchanged.
        if (explainData == null || TextUtils.isEmpty(explainData.explain)) {
            showErrorView(ErrorType.NoData);
        }

        hideLoading();
        showExplain();
    }

    public void onEvent(LoadDataErrorEvent event) {
        if (event == null || event.getEventKey() == null || !event.getEventKey().equals(getEventKey()))
            return;

        // Network availability decides between the offline view and the generic error view;
        // onReloadData retries through loadExplain.
        if (!NetworkUtil.isNetworkAvailable(ZhiyuanApplication.getContext())) {
            showErrorView(ErrorType.NetworkNotAvailable);
        } else {
            showErrorView(ErrorType.Error);
        }
    }
}
