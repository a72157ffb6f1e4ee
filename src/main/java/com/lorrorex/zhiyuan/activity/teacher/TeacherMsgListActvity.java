/*
 * Shows a teacher's message list that is filled from the shared TeacherMsgsModel singleton and
 * kept up to date through EventBus events. onCreate registers for events, and initViews then
 * starts the first refresh. The LoadDataCompletedEvent and LoadDataErrorEvent handlers accept only
 * events that carry this screen's event key, then set the list footer and error view by load type.
 * Mark-read and delete requests are queued in RequestManager under this class, and a server-time
 * reply decides whether the selected message opens a chat.
 */
package com.lorrorex.zhiyuan.activity.teacher;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.lesdge.cdgawb.R;
import com.lorrorex.zhiyuan.ZhiyuanApplication;
import com.lorrorex.zhiyuan.activity.base.BaseActivity;
import com.lorrorex.zhiyuan.adapter.teacher.TeacherMsgAdapter;
import com.lorrorex.zhiyuan.bean.ServerTimeEvent;
import com.lorrorex.zhiyuan.bean.SignInEvent;
import com.lorrorex.zhiyuan.model.ServerTimeModel;
import com.lorrorex.zhiyuan.model.SignInUser;
import com.lorrorex.zhiyuan.model.TeacherMsgsModel;
import com.lorrorex.zhiyuan.model.base.LoadDataCompletedEvent;
import com.lorrorex.zhiyuan.model.base.LoadDataErrorEvent;
import com.lorrorex.zhiyuan.model.contact.ContractBase;
import com.lorrorex.zhiyuan.model.contact.TeacherMsgBean;
import com.lorrorex.zhiyuan.network.GsonRequest;
import com.lorrorex.zhiyuan.network.RequestManager;
import com.lorrorex.zhiyuan.response.CommonResponseHandler;
import com.lorrorex.zhiyuan.response.UrlConstants;
import com.lorrorex.zhiyuan.util.DateUtil;
import com.lorrorex.zhiyuan.util.NetworkUtil;
import com.lorrorex.zhiyuan.util.ToastManager;
import com.lorrorex.zhiyuan.util.ToastType;
import com.lorrorex.zhiyuan.view.AppNavigator;
import com.lorrorex.zhiyuan.view.error.ErrorType;
import com.lorrorex.zhiyuan.view.widget.HeadBar;
import com.lorrorex.zhiyuan.view.widget.SwipeCustomListView;

import de.greenrobot.event.EventBus;

/**
 * 消息中心列表界面
 *
 */
public class TeacherMsgListActvity extends BaseActivity {

    private HeadBar headBar;
    private SwipeCustomListView msgListView;
    /**
     * Set from the result's total count on each completed load that returns messages.
     */
    private int totalCount;
    private Dialog dialog;
    /**
     * Holds the list rows; on each completed load with data it receives the model's full current
     * message list.
     */
    TeacherMsgAdapter adapter;
    /**
     * The model gets this screen's event key before any load, because the event handlers below
     * drop events whose key differs.
     */
    private void initViews() {
        TeacherMsgsModel.getInstance().setEventKey(this.getEventKey());
        headBar = (HeadBar) findViewById(R.id.teacher_new_msgs_headbar);
        headBar.setOnHeadBarClickListener(new MsgListBackListener(this));
        msgListView = (SwipeCustomListView) findViewById(R.id.teacher_new_msgs_sub_lv);
        msgListView.setLoadMoreEnabled(true);
        msgListView.setLoadMoreListener(new MsgListLoadMoreListener(this));
        adapter = new TeacherMsgAdapter(this);
        msgListView.setAdapter(adapter);
        setupSwipeMenu(msgListView);
        msgListView.setOnItemClickListener(new MsgItemClickListener(this));
        // -1 is MATCH_PARENT for both sides; the top margin equal to the head bar height keeps the
        // error view from covering the head bar.
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(-1, -1);
        params.setMargins(0, (int) getResources().getDimension(
                R.dimen.view_shared_headbar_height), 0, 0);
        setupErrorView((ViewGroup) findViewById(R.id.content_container), params);
        errorView.setEmptyDataImageResId(R.drawable.emptystatus_message_img);
        errorView.setEmptyDataResId(R.string.msg_list_empty_toast);
        errorView.setErrorListener(new MsgListRetryListener(this));
        // With no network the network error state is shown and no refresh is started, so the list
        // stays empty until a retry or sign-in event.
        if(!NetworkUtil.isNetworkAvailable(ZhiyuanApplication.getContext())){
            showErrorState(ErrorType.NetworkNotAvailable);
        }
        else {
            this.loadData5();
        }
    }

    /**
     * Starts a refresh only when the model is idle, showing the loading state first; calls made
     * while a load is running are ignored.
     */
    final void loadData5() {
        if (!TeacherMsgsModel.getInstance().isLoading()) {
            showErrorState(ErrorType.Loading);
            TeacherMsgsModel.getInstance().loadDataRefresh();
        }
    }

    final void cancelAndFinish() {
        if (!TeacherMsgsModel.getInstance().isLoading()) {
            TeacherMsgsModel.getInstance().cancel();
        }
        finish();
    }

    /**
     * After the network check, builds the URL by formatting readMessageUrl with the message id and
     * the session id, so it needs a signed-in session; MarkReadResponseListener receives the bean
     * to update it when the reply arrives.
     */
    protected void markMsgRead(final TeacherMsgBean bean) {
        if(!NetworkUtil.isNetworkAvailable((Context) this)){
            ToastManager.getInstance().show(this, R.string.no_internet_available, ToastType.ERROR);
            return;
        }
        GsonRequest r = new GsonRequest(
                String.format(UrlConstants.readMessageUrl,bean.msg_id,SignInUser.getInstance().getSessionId()),
                ContractBase.class, new MarkReadResponseListener(this, bean),
                new MsgListErrorListener(this));
        RequestManager.addRequest(r, TeacherMsgListActvity.class);
    }

    @Override
    protected void showErrorState(ErrorType errorType) {
        super.showErrorState(errorType);
    }

    protected void setupSwipeMenu(final SwipeCustomListView listView) {
        if (listView != null) {
            listView.setMenuCreator(new MsgSwipeMenuBuilder(this));
            listView.setOnMenuItemClickListener(new DeleteMenuItemClickListener(this));
            listView.setOnSwipeListener(new MsgSwipeMenuListener(this));
        }
    }

    /**
     * Same flow as markMsgRead, using deleteMessageUrl, and failures go to DeleteMsgErrorListener
     * instead of the shared list error listener.
     */
    protected void deleteMsg(final TeacherMsgBean bean) {
        if(!NetworkUtil.isNetworkAvailable((Context) this)){
            ToastManager.getInstance().show(this, R.string.no_internet_available, ToastType.ERROR);
            return;
        }
        GsonRequest g = new GsonRequest(
                String.format(UrlConstants.deleteMessageUrl, bean.msg_id,SignInUser.getInstance().getSessionId()),
                ContractBase.class, new DeleteMsgResponseListener(this, bean),
                new DeleteMsgErrorListener(this));
        RequestManager.addRequest(g, TeacherMsgListActvity.class);
    }


    /**
     * It does not scroll; it scans for the first row whose msg_id matches and hides that row's
     * read badge. If nothing matches, pos stays 0 and row 0 is used; for ids [7, 9, 12] and msg_id
     * 9, pos is 1.
     */
    protected void scrollToMsg(int msg_id) {
            int pos = 0;
            for (int i = 0; i < adapter.getCount(); i++) {
                if (adapter.getMessage(i).msg_id == msg_id) {
                    pos = i;
                    break;
                }
            }
        adapter.hideReadBadge(msgListView, pos);
        }


    /**
     * Returns the class's simple name, the key that events must carry to be handled here.
     */
    protected String getEventKey() {
        return TeacherMsgListActvity.class.getSimpleName();
    }

    /**
     * The message that showConsultDialog and the ServerTimeEvent handler act on; both return early
     * while it is null.
     */
    TeacherMsgBean currentMsg;

    /**
     * The result comes back as a ServerTimeEvent, handled by onEvent(ServerTimeEvent).
     */
    protected void loadServerTime() {
        ServerTimeModel.getInstance().loadData();
    }


    /**
     * Opens the order detail screen rather than a dialog. begin_time and end_time are multiplied
     * by 1000L to turn seconds into milliseconds for DateUtil, e.g. 1500 becomes 1500000.
     */
    protected void showConsultDialog() {
        if (currentMsg == null) {
            return;
        }
        else {
            ZhiyuanApplication.getAnalytics().onEvent("xiaoxicenter_pay");
            String time = String.format(getString(R.string.consult_time),
                    DateUtil.formatDate(currentMsg.begin_time * 1000L),
                    DateUtil.formatTime(currentMsg.begin_time * 1000L),
                    DateUtil.formatTime(currentMsg.end_time * 1000L));

            AppNavigator.openOrderDetailById(this, currentMsg == null ? "" : currentMsg.teacher_name,
                    currentMsg == null ? "" : currentMsg.teacher_icon.url, currentMsg == null ? "" : time, currentMsg.order_id);


            }
    }

    @Override
    public void onBackPressed() {
        // Back presses go through cancelAndFinish instead of the default finish.
        cancelAndFinish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Registering before initViews means events from the first load can reach this activity's
        // handlers.
        EventBus.getDefault().register(this);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_teacher_msgs_layout);
        initViews();
    }

    @Override
    protected void onDestroy() {
        // The model is a shared singleton, so it is reset here to leave no state behind for the
        // next opening of this screen.
        TeacherMsgsModel.getInstance().reset();
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    /**
     * Compares the server time with the selected message's window, in the same units as its
     * fields. With begin 1000, end 4600, server 2000: before_time 1000 and after_time 2600, so
     * needEvaluate is 0. With server 5000: after_time is -400, so needEvaluate is 1. If begin_time
     * or server_time is 0, both times stay -1.
     */
    public void onEvent(ServerTimeEvent event) {
        if (event == null || event.data == null || currentMsg == null) {
            return;
        }
        long before_time = -1;
        long after_time = -1;
        long begin_time = currentMsg.begin_time;
        long end_time = currentMsg.end_time;
        long server_time = event.data.server_time;
        if (begin_time != 0 && server_time != 0 && before_time != 0) {
            before_time = server_time - begin_time;
            after_time = end_time - server_time;
        }

        // Type 3 opens the chat once the start time has passed and otherwise shows the not-started
        // toast.
        if (currentMsg != null && currentMsg.msg_type == 3) {
            if (before_time >= 0) {
                int needEvaluate = after_time <= 0 ? 1 : 0;
                ZhiyuanApplication.getAnalytics().onEvent("xiaoxicenter_ask");
                AppNavigator.openChatWithTeacher(this, currentMsg.teacher_id, currentMsg.teacher_name,
                        currentMsg.teacher_icon == null ? null : currentMsg.teacher_icon.url, currentMsg.consult_id, after_time,needEvaluate);
            } else {
                ToastManager.getInstance().show(this, getResources().getString(R.string.consult_notstart_text), ToastType.DONE);
            }
        }
        // Type 4 always opens the chat with the evaluate flag set to 1, whatever the time
        // difference.
        if (currentMsg != null && currentMsg.msg_type == 4) {
            ZhiyuanApplication.getAnalytics().onEvent("xiaoxicenter_evaluation");
            AppNavigator.openChatWithTeacher(this, currentMsg.teacher_id, currentMsg.teacher_name,
                    currentMsg.teacher_icon == null ? null : currentMsg.teacher_icon.url, currentMsg.consult_id,
                    after_time,1);
        }

    }
    /**
     * Any non-null sign-in event starts a refresh, which loadData5 skips if a load is already
     * running.
     */
    public void onEvent(SignInEvent event) {
        if (event != null) {
            this.loadData5();
        }
    }

    public void onEvent(LoadDataCompletedEvent event) {
        if (event == null || !this.getEventKey().equals(event.getEventKey())) {
            return;
        }
        // When CommonResponseHandler.handleStatus returns true for the result's status and error
        // info, the network error state is shown and the list is left unchanged.
        if (TeacherMsgsModel.getInstance() != null
                && TeacherMsgsModel.getInstance().getResult() != null
                && CommonResponseHandler.handleStatus(this, TeacherMsgsModel.getInstance()
                        .getResult().getStatus(), TeacherMsgsModel.getInstance().getResult().getErrorInfo()))
        {
                showErrorState(ErrorType.NetworkNotAvailable);
                return;
        }
        switch (event.getType()) {
            case LoadMore:
                // Load-more only updates the footer's has-more flag, 1 or 0, from the model.
                this.msgListView.setHas(TeacherMsgsModel.getInstance().hasMore() ? 1 : 0);
                break;
            case Refresh:
                // A refresh resets the footer, then picks the content or the empty state by
                // whether msg_lst has entries.
                this.msgListView.showFooterMore();
                if (TeacherMsgsModel.getInstance().getResult() != null
                        && TeacherMsgsModel.getInstance().getResult().getMsg_lst() != null
                        && TeacherMsgsModel.getInstance().getResult().getMsg_lst().size() > 0) {
                    this.hideErrorView();
                } else {
                    showErrorState(ErrorType.NoData);
                }
                break;
        }
        // Runs for both load types: a non-empty list replaces the adapter's data and totalCount,
        // otherwise the empty-data state is shown.
        if (TeacherMsgsModel.getInstance().getResult() != null
                && TeacherMsgsModel.getInstance().getResult().getMsg_lst() != null
                && TeacherMsgsModel.getInstance().getResult().getMsg_lst().size() > 0) {
            hideErrorView();
            totalCount = TeacherMsgsModel.getInstance().getResult().getTotalCount();
            this.adapter.setMessages(TeacherMsgsModel.getInstance().getResult().getMsg_lst());
        } else {
            showErrorState(ErrorType.NoData);
        }
    }

    /**
     * Errors from other screens' keys are ignored here, like completion events.
     */
    public void onEvent(LoadDataErrorEvent event) {
        if (event == null || !event.getEventKey().equals(this.getEventKey())) {
            return;
        }
        switch (event.getType()) {
            case LoadMore:
                // A failed load-more keeps the current rows, updates the has-more flag and shows a
                // toast only when the network is down.
                this.msgListView.setHas(TeacherMsgsModel.getInstance().hasMore() ? 1 : 0);
                if(!NetworkUtil.isNetworkAvailable(ZhiyuanApplication.getContext())){
                    showToast(R.string.no_internet_available, ToastType.ERROR);
                }
                break;
            case Refresh:
                this.msgListView.showFooterMore();
                // With no result or an empty model, the whole screen shows the network state or
                // the general error state.
                if (TeacherMsgsModel.getInstance() == null
                        || TeacherMsgsModel.getInstance().getResult() == null
                        || TeacherMsgsModel.getInstance().isEmpty()) {
                    if(!NetworkUtil.isNetworkAvailable(ZhiyuanApplication.getContext())){
                        showErrorState(ErrorType.NetworkNotAvailable);
                        return;
                    }
                    showErrorState(ErrorType.Error);
                } else {
                    // Rows already loaded stay visible after a failed refresh, and the network
                    // state is shown only when the network is down.
                    this.hideErrorView();
                    if(!NetworkUtil.isNetworkAvailable(ZhiyuanApplication.getContext())){
                        showErrorState(ErrorType.NetworkNotAvailable);
                    }
                }
                break;
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
    }
}
