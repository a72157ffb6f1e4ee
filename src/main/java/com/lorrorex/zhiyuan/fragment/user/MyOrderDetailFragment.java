/*
 * Shows one order's details and lets the user pay for it while an unpaid order's payment window
 * counts down. onCreate copies the OrderDetailArgs bundle into fields and closes the activity when
 * the order key is missing. initViews wires the child ProductPayFragment and then either shows the
 * offline error or asks MyOrderDetailModel to load the order. The LoadDataCompletedEvent handler
 * binds the returned MyOrder, refreshes the pay fragment and enables a 500 ms Timer running
 * MyOrderDetailRefreshTask, while tickCountdown decrements time_left and marks the order expired.
 * The timer is stopped in onPause and restarted in onResume only once a load has enabled it, and a
 * matching PayOrderInfo reloads the order and posts RefreshOrderListEvent.
 */
package com.lorrorex.zhiyuan.fragment.user;

import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.lesdge.cdgawb.R;
import com.lorrorex.zhiyuan.ZhiyuanApplication;
import com.lorrorex.zhiyuan.bean.RefreshOrderListEvent;
import com.lorrorex.zhiyuan.bean.SignInEvent;
import com.lorrorex.zhiyuan.bean.SignOutEvent;
import com.lorrorex.zhiyuan.fragment.base.ModelBaseFragment;
import com.lorrorex.zhiyuan.fragment.pay.OrderDetailArgs;
import com.lorrorex.zhiyuan.fragment.pay.PayCallback;
import com.lorrorex.zhiyuan.fragment.pay.PayItemInfo;
import com.lorrorex.zhiyuan.fragment.pay.PayOrderInfo;
import com.lorrorex.zhiyuan.fragment.pay.ProductPayFragment;
import com.lorrorex.zhiyuan.model.MyOrderDetailModel;
import com.lorrorex.zhiyuan.model.SignInUser;
import com.lorrorex.zhiyuan.model.base.LoadDataCompletedEvent;
import com.lorrorex.zhiyuan.model.base.LoadDataErrorEvent;
import com.lorrorex.zhiyuan.model.contact.MyOrder;
import com.lorrorex.zhiyuan.model.contact.MyOrderDetail;
import com.lorrorex.zhiyuan.response.CommonResponseHandler;
import com.lorrorex.zhiyuan.util.AppUtils;
import com.lorrorex.zhiyuan.util.DateUtil;
import com.lorrorex.zhiyuan.util.UniversalImageLoader;
import com.lorrorex.zhiyuan.util.NetworkUtil;
import com.lorrorex.zhiyuan.view.AppNavigator;
import com.lorrorex.zhiyuan.view.error.DefaultErrorView;
import com.lorrorex.zhiyuan.view.error.ErrorType;

import de.greenrobot.event.EventBus;

import java.util.Timer;

public class MyOrderDetailFragment extends ModelBaseFragment implements View.OnClickListener {

    /**
     * Values of consultType that bindOrderInfo picks between: 1 shows the image-text label and
     * hides the phone line, 2 shows the phone label and the contact number.
     */
    private static final int TYPE_IMAGE_TEXT = 1;
    private static final int TYPE_PHONE = 2;

    OrderDetailArgs productData;

    /**
     * Copied from the arguments in onCreate; orderKey is the args' serverTradeNo and is used both
     * for model lookups and to filter load events.
     */
    private String teacherName, imageUrl, orderKey;

    /**
     * Values in seconds from OrderDetailArgs; bindOrderInfo multiplies the time ones by 1000L to
     * get milliseconds, and imageSize (the args' teacherSex) selects the default avatar.
     */
    private int productCode, payBeginOffset, consultEndOffset, consultDuration, consultType,
            imageSize, pageCount;

    private String contactPhone;

    private View leftTimeContainer;
    private TextView leftTimeText, teacherNameView, consultTypeView, phoneNumberView, consultStatusView, payBeginTimeView, consultTimeView, payMoneyView;
    private ImageView headerImageView;
    private Button confirmButton;

    private ProductPayFragment payFragment;

    private Timer countdownTimer;

    /**
     * lastTickMillis marks the last whole-second boundary that tickCountdown has consumed; both
     * are reset to the current time when a load completes.
     */
    private long startTimeMillis, lastTickMillis;

    /**
     * Gate for startTimer: loadOrder clears it and a completed load sets it again, so onResume
     * does not start a timer while a load is pending.
     */
    private boolean timerEnabled;

    /**
     * Null until a load returns an order_detail; the binding code and event handlers check it
     * first, and tickCountdown changes its time_left and order_status in place.
     */
    private MyOrder order;

    private PayCallback payListener = new MyOrderDetailPayListener(this);

    /**
     * Back closes the whole host activity instead of popping this fragment; returning true reports
     * the press as handled.
     */
    @Override
    public boolean shouldInterceptBack() {
        finishActivity();
        return true;
    }

    private void initViews(ViewGroup layout) {
        leftTimeContainer = layout.findViewById(R.id.activity_order_detail_left_time_container);
        leftTimeText = (TextView) layout.findViewById(R.id.activity_order_detail_left_time);
        teacherNameView = (TextView) layout.findViewById(R.id.activity_order_detail_teacher_name);
        consultTypeView = (TextView) layout.findViewById(R.id.activity_order_detail_consult_type);
        phoneNumberView = (TextView) layout.findViewById(R.id.activity_order_detail_phone_number);
        consultStatusView = (TextView) layout.findViewById(R.id.activity_order_detail_consult_status);
        payBeginTimeView = (TextView) layout.findViewById(R.id.activity_order_detail_pay_begin_time);
        consultTimeView = (TextView) layout.findViewById(R.id.activity_order_detail_consult_time);
        headerImageView = (ImageView) layout.findViewById(R.id.activity_order_detail_header_img);
        payMoneyView = (TextView) layout.findViewById(R.id.pay_money_amount_text);
        errorView = (DefaultErrorView) layout.findViewById(R.id.myorderdetail_error_view);

        // The pay fragment is declared in the layout, so it is looked up through the child manager
        // after inflation; when present it gets the same args and the pay callback.
        payFragment = (ProductPayFragment) getChildFragmentManager().findFragmentById(R.id.frament_product_pay_frament);
        if (payFragment != null) {
            payFragment.setProductData(productData);
            payFragment.setListener(payListener);
        }

        confirmButton = (Button) layout.findViewById(R.id.buy_confirm_btn);
        confirmButton.setOnClickListener(this);

        errorView.setErrorListener(new MyOrderDetailRetryListener(this));

        // With no network, only the error view is shown and no load is started.
        if (!NetworkUtil.isNetworkAvailable(ZhiyuanApplication.getAppContext())) {
            showError(ErrorType.NetworkNotAvailable);
        } else {
            loadOrder();
        }
    }

    /**
     * Run after a load completes: clears the error overlay, rebinds every field from the current
     * order and lets the pay fragment redraw.
     */
    final void refreshOrder() {
        hideError();
        bindOrderInfo();
        if (payFragment != null) {
            payFragment.refreshView();
        }
    }

    /**
     * Skipped while the model already has a request running for this key, so repeated calls do not
     * stack requests; otherwise shows the loading state and clears timerEnabled (an already
     * running timer keeps going until onPause or the next startTimer).
     */
    final void loadOrder() {
        if (!MyOrderDetailModel.getInstance().isLoadingData(getOrderKey())) {
            showError(ErrorType.Loading);
            MyOrderDetailModel.getInstance().loadData(getOrderKey());
            timerEnabled = false;
        }
    }

    private MyOrderDetail getOrderDetail() {
        return MyOrderDetailModel.getInstance().getData(getOrderKey());
    }

    private static final int TIMER_PERIOD_MS = 500;

    Handler handler = new OrderDetailHandler(this);

    private void finishActivity() {
        getActivity().finish();
    }

    private void bindOrderInfo() {
        if (order != null) {
            teacherNameView.setText(teacherName);
            // Seconds are widened with 1000L before multiplying, because an int product overflows
            // for epoch-second values, e.g. 1,500,000,000 × 1000 is far above Integer.MAX_VALUE
            // (2,147,483,647).
            String timeText = String.format(getHostActivity().getString(R.string.consult_time), DateUtil.formatDate(consultDuration * 1000L),
                    DateUtil.formatTime(consultDuration * 1000L), DateUtil.formatTime(consultEndOffset * 1000L));
            consultTimeView.setText(timeText);
            payBeginTimeView.setText(DateUtil.formatDateTime(payBeginOffset * 1000L));
            // Any consultType other than 1 or 2 leaves the type label and phone line as they were.
            switch (consultType) {
                case TYPE_IMAGE_TEXT:
                    consultTypeView.setText("(图文咨询)");
                    phoneNumberView.setVisibility(View.GONE);
                    break;
                case TYPE_PHONE:
                    consultTypeView.setText("(电话咨询)");
                    phoneNumberView.setVisibility(View.VISIBLE);
                    phoneNumberView.setText("联系人电话：" + contactPhone);
                    break;
            }

            // The URL is kept in the view tag so rebinding with the same URL does not reload the
            // image; an untagged view or a changed URL triggers a load with the avatar
            // placeholders.
            if (headerImageView.getTag() == null || !headerImageView.getTag().equals(imageUrl)) {
                UniversalImageLoader.getInstance().display(headerImageView, imageUrl == null ? null : imageUrl, AppUtils.getNoAvatarRes(), AppUtils.getDefaultAvatarRes(imageSize));
                headerImageView.setTag(imageUrl);
            }

            updateStatusViews();
        }
    }

    /**
     * Hides the countdown and the pay button first, then shows both only for status 1 with
     * positive time_left, so an order that expires in tickCountdown loses its pay button on that
     * update.
     */
    private void updateStatusViews() {
        if (order != null) {
            payMoneyView.setText(String.valueOf(order.order_price));
            consultStatusView.setText(getStatusText());
            leftTimeContainer.setVisibility(View.GONE);
            confirmButton.setVisibility(View.GONE);
            if (order.order_status == 1 && order.time_left > 0) {
                leftTimeContainer.setVisibility(View.VISIBLE);
                leftTimeText.setText(getLeftTimeText());
                confirmButton.setVisibility(View.VISIBLE);

            }
        }
    }

    /**
     * Maps order_status to a label: 1 splits on whether time_left is positive, 2 to 4 count as
     * paid, 5 is unpaid and expired, and any other value is unknown.
     */
    private String getStatusText() {
        String statusText;
        switch (order.order_status) {
            case 1:
                statusText = (order.time_left > 0 ? "未支付" : "未支付已过期");
                break;
            case 2:
            case 3:
            case 4:
                statusText = "已支付";
                break;
            case 5:
                statusText = "未支付已过期";
                break;
            default:
                statusText = "未知";
        }
        return statusText;
    }


    /**
     * Empty except for status 1 with positive time_left, where the remaining seconds go through
     * DateUtil.formatCountdown.
     */
    private String getLeftTimeText() {
        String leftTime = "";
        switch (order.order_status) {
            case 1:
                if (order.time_left > 0) {
                    leftTime = DateUtil.formatCountdown(order.time_left);
                }
                break;
        }
        return leftTime;
    }

    /**
     * 刷新倒计时
     */
    final void tickCountdown() {
        if (order != null) {
            // Works in whole seconds: lastTickMillis 10,000 and now 12,700 give elapsed 2,700 and
            // elapsedSec 2, so time_left drops by 2 and lastTickMillis becomes 12,000, carrying
            // the 700 ms remainder into the next tick.
            long now = System.currentTimeMillis();
            long elapsed = now - lastTickMillis;
            // The cast applies to elapsed before the division; below one full second nothing
            // changes and lastTickMillis stays put.
            int elapsedSec = (int) elapsed / 1000;
            if (elapsedSec >= 1) {

                boolean shouldRefresh = true;

                switch (order.order_status) {
                    case 1:
                        // Reaching zero or below moves the order to status 5, which shows as
                        // expired and hides the pay button; later ticks then fall into the default
                        // branch.
                        order.time_left -= elapsedSec;
                        if (order.time_left <= 0) {
                            order.order_status = 5;
                        }
                        break;

                    default:
                        // Orders outside status 1 have nothing counting down, so the views are
                        // left alone, although lastTickMillis still advances below.
                        shouldRefresh = false;
                        break;
                }

                if (shouldRefresh) updateStatusViews();
                lastTickMillis = now - elapsed % 1000;
            }
        }
    }

    private void startTimer() {
        // Cancels any previous timer first so a completed load and onResume never leave two timers
        // running; a new one is made only when timerEnabled, firing at once and then every 500 ms.
        if (countdownTimer != null) {
            countdownTimer.cancel();
            countdownTimer = null;
        }

        if (timerEnabled) {
            countdownTimer = new Timer();
            countdownTimer.scheduleAtFixedRate(new MyOrderDetailRefreshTask(this), 0, TIMER_PERIOD_MS);
        }
    }

    private void stopTimer() {
        if (countdownTimer != null) {
            countdownTimer.cancel();
            countdownTimer = null;
        }
    }

    protected String getOrderKey() {
        return orderKey;
    }

    public void setOrder(MyOrder order) {
        // A null order is ignored and the previously bound order stays.
        if (order != null) {
            this.order = order;
            bindOrderInfo();
        }
    }

    @Override
    public void onClick(View v) {
        // The confirm button only delegates: it logs an analytics event and asks the pay fragment
        // to submit; without a pay fragment nothing happens.
        switch (v.getId()) {
            case R.id.buy_confirm_btn:
                if (payFragment != null) {
                    ZhiyuanApplication.getAnalytics().onEvent("myorderpage_pay");
                    payFragment.onSubmitClick();
                }
                break;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // With no arguments every field stays at its default, and the blank-key check below closes
        // the activity.
        if (getArguments() != null) {
            productData = (OrderDetailArgs) getArguments().getSerializable("productData");

            orderKey = productData.serverTradeNo;
            teacherName = productData.productName;
            imageSize = productData.teacherSex;
            imageUrl = productData.productCoverUrl;

            consultDuration = productData.startTime;
            consultEndOffset = productData.endTime;
            payBeginOffset = productData.timePayBegin;

            contactPhone = productData.phoneNumber;
            consultType = productData.consultType;
        }

        // A missing or blank order key cannot be loaded or matched against events, so the host
        // activity is finished.
        if (orderKey == null || orderKey.trim().equals("")) {
            finishActivity();
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        ViewGroup layout = (ViewGroup) inflater.inflate(R.layout.fragment_myorder_detail, container, false);

        initViews(layout);

        return layout;
    }

    public void onEvent(SignInEvent event) {
        // Any sign-in event that leaves no signed-in user puts the page in the offline error state
        // and opens the login screen; the SignOutEvent handler below does the same.
        if (event != null && !SignInUser.getInstance().isSignIn()) {
            showError(ErrorType.NetworkNotAvailable);
            AppNavigator.openLogin(ZhiyuanApplication.getAppContext());
        }
    }

    public void onEvent(SignOutEvent event) {
        if (event != null && !SignInUser.getInstance().isSignIn()) {
            showError(ErrorType.NetworkNotAvailable);
            AppNavigator.openLogin(ZhiyuanApplication.getAppContext());
        }
    }

    /**
     * 获取支付信息返回处理，实现类UI显示无改变。
     */
    public void onEvent(PayItemInfo info) {
        if (info != null && order != null) {
            if (("productOrder".equals(info.getProductId()) && String.valueOf(order.order_id).equals(info.getProductName()))) {

            } else if ("productGoods".equals(info.getProductId()) && order.products != null
                    && order.products.size() > 0 && String.valueOf(order.products.get(0).product_id).equals(info.getProductName())) {

            }
        }
    }

    /**
     * 支付返回处理，展示订单详情。
     */
    public void onEvent(PayOrderInfo info) {
        if (info != null && order != null) {
            // A productOrder result for this order_id reloads the detail and posts
            // RefreshOrderListEvent, which MyOrderListFragment answers by refreshing its list; a
            // productGoods result for the first product closes the activity instead.
            if ("productOrder".equals(info.getProductName()) && String.valueOf(order.order_id).equals(info.getOrderId())) {
                loadOrder();
                EventBus.getDefault().post(new RefreshOrderListEvent());
            } else if ("productGoods".equals(info.getProductName()) && order.products != null
                    && order.products.size() > 0 && String.valueOf(order.products.get(0).product_id).equals(info.getOrderId())) {
                getActivity().finish();
            }
        }
    }

    public void onEvent(LoadDataCompletedEvent event) {
        // Only events keyed by this order are handled. A true from handleStatus is treated as a
        // failed status and shows the offline error; otherwise a returned order_detail replaces
        // and binds the order, an empty reply keeps a previously loaded order, and with neither
        // the NoData view is shown.
        if (event != null && getOrderKey().equals(event.getEventKey())) {
            MyOrderDetail orderDetail = getOrderDetail();
            if (orderDetail != null) {
                if (CommonResponseHandler.handleStatus(getHostActivity(), orderDetail.getStatus(), orderDetail.getErrorInfo())) {
                    showError(ErrorType.NetworkNotAvailable);
                } else {
                    MyOrder detail = orderDetail.order_detail;
                    if (detail != null) {
                        setOrder(detail);
                        if (payFragment != null) {
                            payFragment.retryLoad();
                        }
                        refreshOrder();
                    } else if (order != null) {
                        refreshOrder();
                    } else {
                        errorView.setErrorType(ErrorType.NoData);
                    }
                    // The countdown restarts from now in every non-failed branch, NoData included;
                    // tickCountdown does nothing while order is null.
                    timerEnabled = true;
                    lastTickMillis = startTimeMillis = System.currentTimeMillis();
                    startTimer();
                }
            } else {
                errorView.setErrorType(ErrorType.NoData);
            }
        }
    }

    public void onEvent(LoadDataErrorEvent event) {
        if (event != null && getOrderKey().equals(event.getEventKey())) {
            // A lost connection is told apart from other failures by checking the network when the
            // error arrives.
            if (!NetworkUtil.isNetworkAvailable(ZhiyuanApplication.getAppContext())) {
                errorView.setErrorType(ErrorType.NetworkNotAvailable);
            } else {
                errorView.setErrorType(ErrorType.Error);
            }
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // lastTickMillis is not reset on resume, so the first tick after onResume subtracts the
        // whole paused time from time_left.
        stopTimer();
    }

    @Override
    public void onResume() {
        super.onResume();
        startTimer();
    }

}
