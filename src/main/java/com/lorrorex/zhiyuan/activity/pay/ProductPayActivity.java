/*
 * Hosts the order submission page. onCreate copies the launching intent's extras into an
 * OrderDetailArgs, attaches a ProductPayFragment that loads pay modes and submits payment, and
 * wires the head bar, confirm button and error view to small listener classes. The error view
 * stays up until showPayContent finds the data ready. In coupon mode it also waits for the coupon
 * list, which arrives over EventBus as a LoadDataCompletedEvent keyed by the class name. The
 * confirm button either checks the server for an existing order first or submits directly.
 */
package com.lorrorex.zhiyuan.activity.pay;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;

import com.lesdge.cdgawb.R;
import com.lorrorex.zhiyuan.ZhiyuanApplication;
import com.lorrorex.zhiyuan.activity.base.BaseActivity;
import com.lorrorex.zhiyuan.fragment.pay.OrderDetailArgs;
import com.lorrorex.zhiyuan.fragment.pay.PayCallback;
import com.lorrorex.zhiyuan.fragment.pay.ProductPayFragment;
import com.lorrorex.zhiyuan.model.MyCouponModel;
import com.lorrorex.zhiyuan.model.SignInUser;
import com.lorrorex.zhiyuan.model.base.LoadDataCompletedEvent;
import com.lorrorex.zhiyuan.model.base.ModelBase;
import com.lorrorex.zhiyuan.model.contact.Coupon;
import com.lorrorex.zhiyuan.model.contact.CouponData;
import com.lorrorex.zhiyuan.model.contact.ExistGoodsOrderData;
import com.lorrorex.zhiyuan.network.GsonRequest;
import com.lorrorex.zhiyuan.network.RequestManager;
import com.lorrorex.zhiyuan.response.CommonResponseHandler;
import com.lorrorex.zhiyuan.response.UrlConstants;
import com.lorrorex.zhiyuan.util.DialogHelper;
import com.lorrorex.zhiyuan.util.NetworkUtil;
import com.lorrorex.zhiyuan.util.ToastType;
import com.lorrorex.zhiyuan.view.AppNavigator;
import com.lorrorex.zhiyuan.view.error.DefaultErrorView;
import com.lorrorex.zhiyuan.view.error.ErrorType;
import com.lorrorex.zhiyuan.view.widget.CustomDialog;
import com.lorrorex.zhiyuan.view.widget.HeadBar;
import com.lorrorex.zhiyuan.view.widget.OnHeadBarClickListener;
import com.lorrorex.zhiyuan.view.widget.LoadingDialog;

import de.greenrobot.event.EventBus;

/**
 * 提交订单页
 */
public class ProductPayActivity extends BaseActivity implements View.OnClickListener {
    private HeadBar headBar;
    private View confirmButton;
    /**
     * Set in onCreate for VIP products or when a coupon is passed in; it makes loadData fetch
     * coupons and makes showPayContent wait for them.
     */
    private boolean couponMode = false;
    /**
     * Created once by checkExistOrder and reused; the existing-order listeners dismiss it.
     */
    Dialog loadingDialog;
    /**
     * Copied from the "web" extra; only the value "web" routes confirm through checkExistOrder.
     */
    private String paymentChannel = null;
    /**
     * Set by PayEventListener once the fragment has its pay data; one of the two gates in
     * showPayContent.
     */
    boolean payDataReady;
    /**
     * Reset before each coupon load and set once the matching coupon event has been handled.
     */
    private boolean couponLoaded;
    private CouponData couponData;
    /**
     * The coupon passed in the intent, applied to the fragment again whenever coupon data arrives.
     */
    private Coupon selectedCoupon;
    // 订单信息
    OrderDetailArgs orderInfo;
    // 支付支付列表ui
    ProductPayFragment payFragment;
    // 头部点击监听
    private OnHeadBarClickListener headBarListener = new HeadBarClickListener(this);
    // 订单监听
    private PayCallback payFragmentListener = new PayEventListener(this);

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    // 初始化控件并开始加载
    private void initViews() {
        headBar = (HeadBar) findViewById(R.id.header_container);
        headBar.setOnHeadBarClickListener(headBarListener);
        confirmButton = findViewById(R.id.buy_confirm_btn);
        // errorView must be set here, before loadData runs, because loadData sets its error type.
        errorView = (DefaultErrorView) findViewById(R.id.error_view);
        if (confirmButton != null) {
            confirmButton.setOnClickListener(this);
        }
        errorView.setErrorListener(new ErrorRetryListener(this));
        // Offline, the network error view is shown and nothing loads until the user retries
        // through ErrorRetryListener.
        if (!NetworkUtil.isNetworkAvailable(ZhiyuanApplication.getContext())) {
            showErrorView(ErrorType.NetworkNotAvailable);
        } else loadData();
    }

    @Override
    public void onBackPressed() {
        // The back key goes through the same discard confirmation as the head bar instead of
        // finishing directly.
        confirmDiscard();
    }

    /**
     * 放弃确认弹窗
     */
    final void confirmDiscard() {
        // Consultations get their own discard wording. Back and outside touches cannot dismiss the
        // dialog, so the user must pick a button, and only Ok closes the page.
        CustomDialog dialog = DialogHelper.showFourButtonDialog(this,
                getString(orderInfo.productType.equals("productConsultation")?R.string.product_pay_consultation_discard_confirm:R.string.product_pay_discard_confirm), null,
                getString(R.string.product_pay_discard_confirm_cancel),
                getString(R.string.product_pay_discard_confirm_ok),
                new DiscardConfirmListener(this));
        dialog.setCancelable(false);
        dialog.setCanceledOnTouchOutside(false);
    }

    private void checkExistOrder(String productID) {
        //正在提交中
        if (loadingDialog == null) {
            // Built on the first confirm and reused after that; it cannot be cancelled, so the
            // page stays blocked while the check is pending.
            loadingDialog = LoadingDialog.getInstance(this).createDialog(true, "正在购买...");
            loadingDialog.setCanceledOnTouchOutside(false);
            loadingDialog.setCancelable(false);
        }
        if (!loadingDialog.isShowing()) {
            loadingDialog.show();
        }
        // 检查是否已存在订单
        ExistOrderResponseListener responseListener = new ExistOrderResponseListener(this);
        ExistOrderErrorListener errorListener = new ExistOrderErrorListener(this);
        // The hasBought URL template is filled with the session ID, then the product ID, and the
        // result goes to ExistOrderResponseListener or ExistOrderErrorListener.
        String url = String.format(UrlConstants.hasBoughtUrl, SignInUser.getInstance().getSessionId(), productID);
        RequestManager.addRequest(new GsonRequest(url, ExistGoodsOrderData.class, responseListener, errorListener), this);
    }

    final void showNetworkError() {
        // Hides the loading dialog before the toast, so the page is usable again after a failed
        // check.
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
        showToast(R.string.no_internet_available, ToastType.ERROR);
    }

    void showOrderError(ExistGoodsOrderData data) {
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
        // A null response, or a status for which CommonResponseHandler.handleStatus returns false,
        // falls back to the no-network toast.
        if (data == null || !CommonResponseHandler.handleStatus(this, data.status, data.error_info)) {
            showToast(R.string.no_internet_available, ToastType.ERROR);
        }
    }

    /**
     * 界面开始加载
     */
    final void loadData() {
        // Offline this does nothing, so a retry without network leaves the current view as it is.
        if (NetworkUtil.isNetworkAvailable(ZhiyuanApplication.getContext())) {
            // 用户没登陆
            if (!SignInUser.getInstance().isSignIn()) {
                AppNavigator.openLogin(this);
                finish();
            } else {
                // In coupon mode the coupons load first and the fragment reload follows in
                // onEvent; otherwise the fragment reloads its pay data directly.
                errorView.setErrorType(ErrorType.Loading);
                if (couponMode) {
                    couponLoaded = false;
                    MyCouponModel.getInstance().setEventKey(getEventKey());
                    MyCouponModel.getInstance().loadDataRefresh();
                } else {
                    if (null != payFragment) {
                        payFragment.retryLoad();
                    }
                }
            }
        }
    }

    /**
     * 拿到调数据事件
     */
    public void onEvent(LoadDataCompletedEvent event) {
        // Only events keyed with this class's simple name are handled, matching the key set on
        // MyCouponModel in loadData.
        if (null != event && null != event.getEventKey() &&
                getEventKey().equals(event.getEventKey())) {
            if (null != getCouponModel() && null != getCouponModel().getResult()) {
                // When handleStatus returns true, the network error view is shown and the coupon
                // result is not used.
                if (CommonResponseHandler.handleStatus(this, getCouponModel().getResult().getStatus(),
                        getCouponModel().getResult().getErrorInfo())) {
                    showErrorView(ErrorType.NetworkNotAvailable);
                } else {
                    couponData = getCouponModel().getResult();
                    if (null != couponData) {
                        // The fragment gets coupon data only when the total count is above zero,
                        // and the passed-in coupon is then applied again. With zero coupons,
                        // loading still goes on.
                        if (couponData.getTotalCount() > 0) {
                            if (null != payFragment) {
                                payFragment.setCouponData(couponData);
                                if (null != selectedCoupon) {
                                    payFragment.setCoupon(selectedCoupon);
                                }
                            }
                        }
                    }
                    // The fragment's pay data reloads after the coupons; couponLoaded then lets
                    // showPayContent reveal the page once payDataReady is also set.
                    if (payFragment != null) {
                        payFragment.retryLoad();
                    }
                    couponLoaded = true;
                    showPayContent(true);
                }
            }
        }
    }

    /**
     * onEvent reads the coupon result through this overridable accessor.
     */
    protected ModelBase<CouponData> getCouponModel() {
        return MyCouponModel.getInstance();
    }

    /**
     * Fixed key that ties coupon load events to this activity class.
     */
    private String getEventKey() {
        return ProductPayActivity.class.getSimpleName();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.buy_confirm_btn:
                //检查是否存在订单
                if (paymentChannel != null && paymentChannel.equals("web")) {
                    checkExistOrder(orderInfo.productId);
                } else {
                    if (payFragment != null) {
                        // Other channels log the same events as the existing-order path and submit
                        // right away.
                        if (orderInfo.productType.equals("productConsultation") && orderInfo.consultType == 2) {
                            //统计事件
                            ZhiyuanApplication.getAnalytics().onEvent("confirmpay2");
                        } else {
                            //统计事件
                            ZhiyuanApplication.getAnalytics().onEvent("confirmpay");
                        }
                        payFragment.onSubmitClick();
                    }
                }
                break;
        }
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registered here and unregistered in onDestroy, so onEvent receives coupon results while
        // the page exists.
        EventBus.getDefault().register(this);
        setContentView(R.layout.activity_product_pay_activity);
        couponLoaded = false;
        payDataReady = false;
        couponMode = false;
        orderInfo = new OrderDetailArgs();
        Intent value = getIntent();
        if (value != null) {
            orderInfo.serverTradeNo = value.getStringExtra("orderID");
            // Missing extras take defaults: teacherID and addressID -1, productNum 1, prices 0,
            // consultType and acceptliveticket 0.
            orderInfo.teacherId = value.getIntExtra("teacherID", -1);
            orderInfo.productId = value.getStringExtra("productID");
            orderInfo.productName = (value.getStringExtra("productName"));
            orderInfo.productType = (value.getStringExtra("productType"));
            orderInfo.productNum = (value.getIntExtra("productNum", 1));
            orderInfo.unitPrice = (value.getIntExtra("productPrice", 0));
            orderInfo.productCoverUrl = (value.getStringExtra("productCoverURL"));
            orderInfo.phoneNumber = (value.getStringExtra("phoneNumber"));

            // The productType extra is required here, since equals is called on it;
            // "productZhiyuanVip" turns on coupon mode, and so does a passed-in coupon below.
            if (orderInfo.productType.equals("productZhiyuanVip")) {
                couponMode = true;
            }

            orderInfo.coupon = (Coupon) value.getSerializableExtra("useCoupon");
            if (orderInfo.coupon != null) {
                couponMode = true;
                selectedCoupon = orderInfo.coupon;
            } else {
                selectedCoupon = null;
            }

            orderInfo.consultType = value.getIntExtra("consultType", 0);
            orderInfo.web = value.getStringExtra("web");
            paymentChannel = orderInfo.web;
            orderInfo.addressId = value.getIntExtra("addressID", -1);
            orderInfo.ticketType = value.getIntExtra("acceptliveticket", 0);
            orderInfo.ticketName = value.getStringExtra("liveTicketName");
            orderInfo.ticketPrice = value.getIntExtra("liveTicketPrice", 0);
        }
        // The fragment gets the order and listener before initViews, because initViews may call
        // loadData, which calls payFragment.retryLoad.
        payFragment = new ProductPayFragment();
        payFragment.setProductData(orderInfo);
        payFragment.setListener(payFragmentListener);
        initViews();
        // confirmButton is looked up only in initViews, so it is handed to the fragment
        // afterwards.
        payFragment.setSubmitButton(confirmButton);
        getSupportFragmentManager().beginTransaction().replace(R.id.content_frame, payFragment).commitAllowingStateLoss();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }


    /**
     * Hides the error view once the data is ready: coupon mode needs both couponLoaded and
     * payDataReady, other modes only payDataReady. A true viewUpdated also refreshes the fragment.
     * For example, a pay-mode success that arrives before the coupons returns here early, and the
     * later coupon event calls this again.
     */
    void showPayContent(boolean viewUpdated) {
        if (couponMode) {
            if (!couponLoaded || !payDataReady) {
                return;
            }
            errorView.setVisibility(View.GONE);
            if (payFragment != null && viewUpdated) {
                payFragment.refreshView();
            }
        } else {
            if (!payDataReady) {
                return;
            }
            errorView.setVisibility(View.GONE);
            if (payFragment != null && viewUpdated) {
                payFragment.refreshView();
            }
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        switch (keyCode) {
            case KeyEvent.KEYCODE_BACK:
                // The fragment is told about the back key, but the event still goes on to the
                // default handling.
                payFragment.shouldInterceptBack();
                break;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onResume() {
        super.onResume();
        updateOnResume();
    }

    /**
     * Back on this page (for example from the coupon list), the pay content is redrawn from the
     * data already loaded. Before the data is ready this does nothing.
     */
    private void updateOnResume() {
        showPayContent(true);
    }


}
