/*
 * Gives every screen shared behaviour: page tracking in onResume and onPause, toasts through
 * ToastManager, and an error view placed into a chosen container. The show and hide methods do
 * nothing until setupErrorView has created the error view. A retry tap on that view goes through
 * BaseActivityErrorListener, which shows Loading and calls reloadData; reloadData then calls
 * onReloadData for subclasses to fill in. The many similar names are aliases that end in the same
 * few methods.
 */
package com.lorrorex.zhiyuan.activity.base;

import android.content.Context;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.lorrorex.zhiyuan.ZhiyuanApplication;
import com.lorrorex.zhiyuan.analytics.AnalyticsTracker;
import com.lorrorex.zhiyuan.util.ToastManager;
import com.lorrorex.zhiyuan.util.ToastType;
import com.lorrorex.zhiyuan.view.error.BaseErrorView;
import com.lorrorex.zhiyuan.view.error.DefaultErrorView;
import com.lorrorex.zhiyuan.view.error.ErrorType;

/**
 * 所有页面的基类：提示、错误界面（加载中、无数据、网络错误）与重新加载、页面统计
 */
public class BaseActivity extends AppCompatActivity {

    /**
     * 错误界面，列表为空、网络错误等
     */
    protected BaseErrorView errorView;
    /**
     * 事件分析
     */
    protected AnalyticsTracker tracker;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Read in onCreate, so the Application must already have built it; a null tracker turns
        // page tracking off.
        tracker = ZhiyuanApplication.getTracker();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Skipped when the tracker is null, so screens still run without analytics.
        if (tracker != null) {
            tracker.onPageResume(this);
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (tracker != null) {
            tracker.onPagePause(this);
        }
    }

    /**
     * 显示提示
     */
    public void showToast(String text, ToastType toastType) {
        // Every showToast variant below ends here, in the ToastManager singleton.
        ToastManager.getInstance().show(this, text, toastType);
    }

    public void showToast(int resId, ToastType toastType) {
        showToast(getString(resId), toastType);
    }

    public void showToastText(String text, ToastType toastType) {
        showToast(text, toastType);
    }

    public void showTextToast(String text, ToastType toastType) {
        showToast(text, toastType);
    }

    public void showToastMessage(int resId, ToastType toastType) {
        showToast(resId, toastType);
    }

    /**
     * 在 container 中加入错误界面，点击重试时调用 reloadData()
     *
     * @param container 容器
     * @param params    布局参数，为 null 时铺满容器
     */
    protected void setupErrorView(ViewGroup container, ViewGroup.LayoutParams params) {
        // Built with the container's Context; its retry goes through BaseActivityErrorListener to
        // reloadData.
        errorView = new DefaultErrorView(container.getContext());
        errorView.setErrorListener(new BaseActivityErrorListener(this));
        // Without params the view fills the container, and the params class matches the container
        // type so that container reads its fields, such as gravity for LinearLayout.
        if (params == null) {
            if (container instanceof LinearLayout) {
                LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
                layoutParams.gravity = Gravity.CENTER;
                // Index 0 makes it the first child of a LinearLayout, ahead of the content; the
                // other containers get it as their last child, drawn above the content.
                container.addView(errorView, 0, layoutParams);
            } else if (container instanceof RelativeLayout) {
                container.addView(errorView, new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            } else if (container instanceof FrameLayout) {
                container.addView(errorView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            } else {
                container.addView(errorView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            }
        } else if (container instanceof LinearLayout) {
            // Given params are used as they are, again at index 0 when the container is a
            // LinearLayout.
            container.addView(errorView, 0, params);
        } else {
            container.addView(errorView, params);
        }
    }

    protected void addErrorView(ViewGroup container, ViewGroup.LayoutParams params) {
        setupErrorView(container, params);
    }

    protected void attachErrorView(ViewGroup container, ViewGroup.LayoutParams params) {
        setupErrorView(container, params);
    }

    protected void initErrorView(ViewGroup container, ViewGroup.LayoutParams params) {
        setupErrorView(container, params);
    }

    /**
     * 显示错误界面
     */
    public void showErrorView(ErrorType errorType) {
        // Does nothing until setupErrorView has run.
        if (errorView != null) {
            errorView.setVisibility(View.VISIBLE);
            errorView.setErrorType(errorType);
        }
    }

    protected void showErrorState(ErrorType errorType) {
        showErrorView(errorType);
    }

    public void showError(ErrorType errorType) {
        showErrorView(errorType);
    }

    /**
     * 隐藏错误界面
     */
    protected void hideErrorView() {
        if (errorView != null) {
            errorView.setVisibility(View.GONE);
        }
    }

    public void hideError() {
        hideErrorView();
    }

    protected void hideErrorState() {
        hideErrorView();
    }

    /**
     * 隐藏错误界面，显示内容
     */
    protected void showContent() {
        hideErrorView();
    }

    /**
     * 错误界面正显示加载中时隐藏它，其他状态不变
     */
    public void hideLoading() {
        // Only the Loading state is hidden; a NoData or error state that is already showing stays
        // visible.
        if (errorView != null && errorView.getErrorType() == ErrorType.Loading) {
            hideErrorView();
        }
    }

    /**
     * 错误界面点击重试时调用
     */
    protected void reloadData() {
        // RefreshLoadMoreListActivity overrides this to load from the network; here it only hands
        // over to onReloadData.
        onReloadData();
    }

    /**
     * Empty by default, so on a plain BaseActivity a retry only switches the view to Loading.
     */
    protected void onReloadData() {
    }

    /**
     * Lets a subclass set up its views after setContentView.
     */
    protected void onSetup() {
    }

    public void hideKeyboard() {
        // peekDecorView does not create the decor view, so before setContentView this does
        // nothing.
        View view = getWindow().peekDecorView();
        if (view != null) {
            InputMethodManager manager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
            // Flag 0 hides the keyboard however it was opened.
            manager.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }
}
