/*
 * Lists the user's current consult orders from the shared ConsultsModel and ticks their
 * countdowns. refreshList checks sign-in, shows loading, sets this fragment's event key on the
 * model and reloads through onReload, which holds the timer off until a completed Refresh with
 * consults enables it. Load events are filtered by the class's simple name; a Refresh with data
 * starts a 500 ms Timer running MyOrderListRefreshTask, and updateElapsedTime passes elapsed whole
 * seconds to the adapter. Every onResume reloads the list, onPause stops the timer, and a
 * RefreshOrderListEvent from the detail page also reloads.
 */
package com.lorrorex.zhiyuan.fragment.user;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.lesdge.cdgawb.R;
import com.lorrorex.zhiyuan.ZhiyuanApplication;
import com.lorrorex.zhiyuan.adapter.consult.ConsultListAdapter;
import com.lorrorex.zhiyuan.bean.RefreshDataEvent;
import com.lorrorex.zhiyuan.bean.RefreshOrderListEvent;
import com.lorrorex.zhiyuan.fragment.RefreshLoadMoreListFragment;
import com.lorrorex.zhiyuan.model.ConsultsModel;
import com.lorrorex.zhiyuan.model.SignInUser;
import com.lorrorex.zhiyuan.model.base.LoadDataCompletedEvent;
import com.lorrorex.zhiyuan.model.base.LoadDataErrorEvent;
import com.lorrorex.zhiyuan.model.base.ModelBase;
import com.lorrorex.zhiyuan.model.contact.ConsultData;
import com.lorrorex.zhiyuan.response.CommonResponseHandler;
import com.lorrorex.zhiyuan.util.NetworkUtil;
import com.lorrorex.zhiyuan.util.ToastType;
import com.lorrorex.zhiyuan.view.error.ErrorType;

import java.util.Timer;

public class MyOrderListFragment extends RefreshLoadMoreListFragment<ConsultData> {

    private Context context;
    private static final int FIRST_PAGE = 1;
    private ConsultListAdapter adapter;
    private static final int TIMER_PERIOD_MS = 500;
    private Timer timer;

    /**
     * lastTickMillis is the last whole-second boundary passed to the adapter; both are reset when
     * a Refresh brings consults.
     */
    private long lastRefreshMillis, lastTickMillis;
    private boolean timerEnabled;

    protected ConsultsModel consultsModel;

    Handler handler = new OrderListHandler(this);

    final void updateElapsedTime() {
        // Elapsed 2,700 ms gives elapsedSec 2: the adapter counts down 2 seconds and
        // lastTickMillis moves forward 2,000 ms, keeping the 700 ms remainder; gaps under a second
        // change nothing.
        long now = System.currentTimeMillis();
        long elapsed = now - lastTickMillis;
        int elapsedSec = (int) elapsed / 1000;
        if (elapsedSec >= 1) {
            adapter.countDown(elapsedSec);
            lastTickMillis = now - elapsed % 1000;
        }
    }

    private void startTimer() {
        // Cancels the old timer before creating another so repeated resumes and loads never run
        // two; with timerEnabled false it only stops.
        if (timer != null) {
            timer.cancel();
            timer = null;
        }

        if (timerEnabled) {
            timer = new Timer();
            timer.scheduleAtFixedRate(new MyOrderListRefreshTask(this), 0, TIMER_PERIOD_MS);
        }
    }

    private void stopTimer() {
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
    }

    @Override
    protected ViewGroup createContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return (ViewGroup) inflater.inflate(R.layout.fragment_consult_list_sub, null);
    }

    @Override
    protected void addErrorView(ViewGroup contentView, ViewGroup.LayoutParams params) {
        // The base error view is created first, then given the order-list empty image and a retry
        // listener.
        super.addErrorView(contentView, params);
        if (errorView != null) {
            errorView.setEmptyDataImageResId(R.drawable.emptystatus_order_img);
        }
        errorView.setErrorListener(new MyOrderListRetryListener(this));
    }

    @Override
    public void onReload() {

        // Without a signed-in user no reload is attempted; otherwise timerEnabled is cleared so
        // the timer is not restarted until a completed Refresh turns it back on.
        if (!SignInUser.getInstance().isSignIn()) {
            showError(ErrorType.NetworkNotAvailable);
        } else {
            super.onReload();
            timerEnabled = false;
        }
    }

    @Override
    protected int getListViewId() {
        return R.id.fragment_consult_list_sub_listview;
    }

    @Override
    protected BaseAdapter createAdapter() {
        // Returns the adapter built in setupAdapter, so it is null until that has run.
        return adapter;
    }

    @Override
    protected void setupAdapter() {

        // Kept across calls, so the same adapter and its consult data are reused when the list
        // view is set up again.
        if (adapter == null) {
            adapter = new ConsultListAdapter(getHostActivity());
        }

        listView.setPullLabels(getHostActivity().getString(R.string.pull_init_consult_label), getHostActivity().getString(R.string.pull_refresh_consult_label));

        listView.setAdapter(adapter);
    }

    @Override
    protected ModelBase<ConsultData> getModel() {
        return ConsultsModel.getInstance();
    }

    @Override
    protected void initViews() {
        ConsultsModel.getInstance().setEventKey(getEventKey());
    }

    @Override
    protected boolean shouldLoadFromCache() {
        return false;
    }

    @Override
    protected String getEventKey() {
        // The simple class name is the key tying model events and RefreshDataEvent to this list.
        return MyOrderListFragment.class.getSimpleName();
    }

    public void onEvent(RefreshDataEvent event) {
        if (event != null && getEventKey().equals(event.getEventKey())) {
            refreshList();
        }
    }

    public void onEvent(RefreshOrderListEvent event) {
        // Posted by MyOrderDetailFragment after a payment result for an order; reloads without any
        // key check.
        if (event != null) {
            refreshList();
        }
    }


    @Override
    public void onEvent(LoadDataCompletedEvent event) {
        if (event != null && getEventKey().equals(event.getEventKey())) {
            // A true from handleStatus is treated as a failed status and shows the offline error
            // instead of updating the list.
            if (getModel() != null
                    && getModel().getResult() != null
                    && CommonResponseHandler.handleStatus(getHostActivity(), getModel().getResult().getStatus(), getModel().getResult().getErrorInfo())) {
                showError(ErrorType.NetworkNotAvailable);
            } else {
                switch (event.getType()) {
                    case LoadMore:
                        // setHas gets 1 while the model reports more pages and 0 otherwise.
                        listView.setHas(getModel().hasMore() ? 1 : 0);
                        break;
                    case Refresh:
                        listView.completeRefresh();
                        // Only a Refresh with at least one consult hides the error and restarts
                        // the countdown from now; an empty one shows NoData.
                        if (getModel().getResult() != null && getModel().getResult().current_consults != null && getModel().getResult().current_consults.size() > 0) {
                            hideError();
                            timerEnabled = true;
                            lastTickMillis = lastRefreshMillis = System.currentTimeMillis();
                            startTimer();
                        } else {
                            showError(ErrorType.NoData);
                        }
                        break;
                }
                // The adapter is only given a non-empty list, so an empty result leaves it holding
                // the previous consults.
                if (getModel().getResult() != null && getModel().getResult().current_consults != null
                        && getModel().getResult().current_consults.size() > 0) {
                    adapter.setConsults(getModel().getResult().current_consults);
                }
            }
        }
    }

    @Override
    public void onEvent(LoadDataErrorEvent event) {
        if (event != null && event.getEventKey().equals(getEventKey())) {
            switch (event.getType()) {
                case LoadMore:
                    listView.setHas(getModel().hasMore() ? 1 : 0);
                    if (!NetworkUtil.isNetworkAvailable(ZhiyuanApplication.getAppContext())) {
                        showMessage(R.string.no_internet_available, ToastType.ERROR);
                    }
                    break;
                case Refresh:
                    listView.completeRefresh();
                    // When the model still holds data from an earlier load, a failed refresh keeps
                    // the list visible unless the device is offline, in which case the offline
                    // error is shown.
                    if (getModel() != null
                            && getModel().getResult() != null
                            && !getModel().isEmpty()) {
                        hideError();
                        if (!NetworkUtil.isNetworkAvailable(ZhiyuanApplication.getAppContext())) {
                            showError(ErrorType.NetworkNotAvailable);
                        }
                    } else {
                        if (!NetworkUtil.isNetworkAvailable(ZhiyuanApplication.getAppContext())) {
                            showError(ErrorType.NetworkNotAvailable);
                        } else {
                            showError(ErrorType.Error);
                        }
                    }
                    break;
            }
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        stopTimer();
    }

    @Override
    public void onResume() {
        super.onResume();
        // refreshList runs first and, when signed in, clears timerEnabled through onReload, so
        // startTimer here usually just cancels; the timer actually starts when the Refresh
        // completes.
        refreshList();
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
        startTimer();
    }

    @Override
    protected int getErrorTopMargin() {
        int topMargin = 0;
        return topMargin;
    }


    public void refreshList() {
        if (!SignInUser.getInstance().isSignIn()) {
            showError(ErrorType.NetworkNotAvailable);
        } else {
            showError(ErrorType.Loading);
            // The key is set on the shared model again just before reloading so the resulting
            // events match getEventKey.
            ConsultsModel.getInstance().setEventKey(getEventKey());
            onReload();
        }
    }

}
