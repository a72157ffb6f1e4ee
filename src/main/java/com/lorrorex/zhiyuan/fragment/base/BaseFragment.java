/*
 * Base fragment that keeps a reference to its host activity from attach to detach. Its toast and
 * message helpers do nothing while the fragment is detached, and it manages an optional error
 * overlay. addErrorView must run before showError or hideError can have any effect, because both
 * act only on the errorView it creates. A retry tapped on that view goes through
 * BaseFragmentErrorListener, which shows the loading state and then calls onReload. onCreate
 * fetches the analytics tracker, which onResume and onPause use to mark page start and end.
 */
package com.lorrorex.zhiyuan.fragment.base;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.lesdge.cdgawb.R;
import com.lorrorex.zhiyuan.ZhiyuanApplication;
import com.lorrorex.zhiyuan.analytics.AnalyticsTracker;
import com.lorrorex.zhiyuan.util.ToastManager;
import com.lorrorex.zhiyuan.util.ToastType;
import com.lorrorex.zhiyuan.view.error.BaseErrorView;
import com.lorrorex.zhiyuan.view.error.DefaultErrorView;
import com.lorrorex.zhiyuan.view.error.ErrorType;

public class BaseFragment extends Fragment {
    /**
     * Set in onAttach and cleared in onDetach, so it is null before attachment and after
     * detachment; helpers that need a Context read it through getHostActivity.
     */
    public Activity activity;

    /**
     * 错误界面，列表为空、网络错误等
     */
    protected BaseErrorView errorView;
    /**
     * 错误类型
     */
    protected ErrorType errorType;
    /**
     * 事件分析
     */
    protected AnalyticsTracker tracker;


    public BaseFragment() {
    }

    /**
     * 弹出Toast
     *
     * @param resId
     */
    public void showToast(int resId) {
        // The host is read once into a local so the null check and the call use the same
        // reference; outside the attach window no toast is shown.
        Activity act = getHostActivity();
        if (null != act) {
            ToastManager.getInstance().showToast(act, resId);
        }
    }

    /**
     * 设置错误提示图片和信息
     *
     * @param resImageId 图片资源id
     * @param resStringId 字符串资源id
     */
    protected void setEmptyData(int resImageId, int resStringId) {
        if (errorView != null) {
            errorView.setEmptyDataImageResId(resImageId);
            errorView.setEmptyDataResId(resStringId);
        }
    }


    /**
     * 显示Toast
     *
     * @param data
     */
    public void showToastText(String data) {
        if (null != getHostActivity()) {
            ToastManager.getInstance().showToast(getHostActivity(), data);
        }
    }

    /**
     * 显示消息体,自定义提示叉叉图片
     *
     * @param resId      消息提示的文本资源id
     * @param toastType  自定义提示图片
     */
    public void showToastWithType(int resId, ToastType toastType) {
        if (null != getHostActivity()) {
            ToastManager.getInstance().showMessage(getHostActivity(), resId, toastType);
        }
    }

    /**
     * 显示消息体
     *
     * @param data       消息提示的文本
     * @param toastType  自定义提示图片
     */
    public void showToastTextWithType(String data, ToastType toastType) {
        if (null != getHostActivity()) {
            ToastManager.getInstance().showMessage(getHostActivity(), data, toastType);
        }
    }

    /**
     * 显示Toast消息体
     *
     * @param resId
     */
    public void showMessage(int resId) {
        if (null != getHostActivity()) {
            ToastManager.getInstance().showMessage(getHostActivity(), resId);
        }
    }

    /**
     * 显示Toast消息体
     *
     * @param resId
     * @param toastType 自定义提示图片
     */
    public void showMessageWithType(int resId, ToastType toastType) {
        if (null != getHostActivity()) {
            ToastManager.getInstance().showMessage(getHostActivity(), resId, toastType);
        }
    }

    /**
     * 添加错误界面
     *
     * @param container
     */
    public void addErrorView(ViewGroup container){
        addErrorView(container,null);
    }


    /**
     * Each call creates a fresh DefaultErrorView, replaces the errorView field and routes retries
     * back to this fragment. With no params it builds full-size params of the container's own
     * type, with a top margin from getErrorTopMargin. For a container that is not a LinearLayout,
     * RelativeLayout or FrameLayout, the view is assigned to errorView but never added.
     */
    protected void addErrorView(ViewGroup container, ViewGroup.LayoutParams params) {
        errorView = new DefaultErrorView(container.getContext());
        errorView.setErrorListener(new BaseFragmentErrorListener(this));
        if (null==params) {
            if (container instanceof LinearLayout) {
                LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
                layoutParams.gravity = Gravity.CENTER;
                layoutParams.topMargin = getErrorTopMargin();
                // Index 0 makes the error view the first child of a LinearLayout, so it is laid
                // out before the existing content rather than after it.
                container.addView(errorView, 0, layoutParams);
            } else if (container instanceof RelativeLayout) {
                RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
                layoutParams.topMargin = getErrorTopMargin();
                // Appended last, so in relative and frame layouts it is drawn above the earlier
                // children.
                container.addView(errorView, layoutParams);
            } else if (container instanceof FrameLayout) {
                FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
                layoutParams.topMargin = getErrorTopMargin();
                container.addView(errorView, layoutParams);
            }
        }else{
            if (container instanceof LinearLayout) {
                // Caller-supplied params follow the same placement rule: first child in a
                // LinearLayout, last child elsewhere.
                container.addView(errorView, 0, params);
            } else {
                container.addView(errorView, params);
            }
        }
    }

    /**
     * 显示错误
     *
     * @param errorType
     */
    public void showError(ErrorType errorType) {
        // Silently ignored when no error view was added; the type is stored in the field before it
        // is applied, so subclasses can read the last state shown.
        if (errorView != null) {
            this.errorType = errorType;
            errorView.setVisibility(View.VISIBLE);
            errorView.setErrorType(this.errorType);
        }
    }

    public void hideKeyboard() {
        // peekDecorView returns null when the window has no decor view yet, and in that case the
        // keyboard call is skipped.
        View view = getHostActivity().getWindow().peekDecorView();
        if (null != view) {
            InputMethodManager manager = (InputMethodManager) getHostActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
            manager.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    /**
     * Returns false, meaning the fragment does not claim the back press; overriding this is the
     * way to change that.
     */
    public boolean shouldInterceptBack() {
        return false;
    }


    /**
     * 显示Toast消息体
     *
     * @param data
     */
    public void showMessageText(String data) {
        if (null != getHostActivity()) {
            ToastManager.getInstance().showMessage(getHostActivity(), data);
        }
    }

    /**
     * 显示消息体
     *
     * @param data       消息提示的文本
     * @param toastType  自定义提示图片
     */
    public void showMessageTextWithType(String data, ToastType toastType) {
        if (null != getHostActivity()) {
            ToastManager.getInstance().showMessage(getHostActivity(), data, toastType);
        }
    }

    /**
     * The overloads below only forward to the explicitly named WithType variants, so both
     * spellings behave the same.
     */
    public void showToast(int resId, ToastType toastType) {
        showToastWithType(resId, toastType);
    }

    public void showToastText(String data, ToastType toastType) {
        showToastTextWithType(data, toastType);
    }

    public void showMessage(int resId, ToastType toastType) {
        showMessageWithType(resId, toastType);
    }

    public void showMessageText(String data, ToastType toastType) {
        showMessageTextWithType(data, toastType);
    }

    public void hideErrorView() {
        hideError();
    }

    /**
     * Called by BaseFragmentErrorListener after the error view has been switched to Loading; the
     * empty default leaves the view in that state.
     */
    protected void onReload() {
    }

    /**
     * Top margin used when addErrorView builds its own params, equal to the shared head bar height
     * dimension in pixels.
     */
    protected int getErrorTopMargin() {
        return getResources().getDimensionPixelSize(R.dimen.view_shared_headbar_height);
    }

    public void hideError() {
        if (errorView != null) {
            errorView.setVisibility(View.GONE);
        }
    }


        /**
         * Returns null outside the attach window, which is why the helpers check it first.
         */
        public Activity getHostActivity() {
        return activity;
        }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        this.activity = activity;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Obtained here, so onResume and onPause rely on onCreate having run first.
        tracker = ZhiyuanApplication.getTracker();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Dropping the reference turns all later helper calls into no-ops instead of letting them
        // act on a detached activity.
        this.activity = null;
    }

    @Override
    public void onPause() {
        super.onPause();
        // Paired with pageStart in onResume under the same simple class name; for example, a
        // CustomWebViewFragment is reported as CustomWebViewFragment, so each subclass is tracked
        // as its own page.
        tracker.pageEnd(getClass().getSimpleName());
    }

    @Override
    public void onResume() {
        super.onResume();
        tracker.pageStart(getClass().getSimpleName());
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
    }

    @Override
    public void onStart() {
        super.onStart();
    }
}
