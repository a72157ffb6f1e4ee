/*
 * Shows whether the VIP unlock is bought and starts payment. onCreate registers on EventBus, takes
 * an optional Coupon from the intent and, for signed-in users, asks MyLockModel for the status
 * under this class's name as event key. MyLockEvent switches between the bought view with its
 * expiry date and the price with the buy button. The buy button checks the network and sign-in,
 * then opens payment with lockData and selectedCoupon. Results come back as PayOrderInfo, which
 * starts activation, or as PayItemInfo or MyLockPayFinishedEvent, and these post MyLockStateEvent
 * and close the screen.
 */
package com.lorrorex.zhiyuan.activity.paper;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.lesdge.cdgawb.R;
import com.lorrorex.zhiyuan.ZhiyuanApplication;
import com.lorrorex.zhiyuan.activity.base.BaseActivity;
import com.lorrorex.zhiyuan.bean.MyLockEvent;
import com.lorrorex.zhiyuan.bean.MyLockPayFinishedEvent;
import com.lorrorex.zhiyuan.bean.MyLockStateEvent;
import com.lorrorex.zhiyuan.bean.UseCouponsEvent;
import com.lorrorex.zhiyuan.fragment.pay.PayItemInfo;
import com.lorrorex.zhiyuan.fragment.pay.PayOrderInfo;
import com.lorrorex.zhiyuan.model.MyLockModel;
import com.lorrorex.zhiyuan.model.SignInUser;
import com.lorrorex.zhiyuan.model.contact.Coupon;
import com.lorrorex.zhiyuan.model.contact.MyLockData;
import com.lorrorex.zhiyuan.model.contact.MyLockPayFinishedData;
import com.lorrorex.zhiyuan.util.DateUtil;
import com.lorrorex.zhiyuan.util.NetworkUtil;
import com.lorrorex.zhiyuan.util.ToastManager;
import com.lorrorex.zhiyuan.util.ToastType;
import com.lorrorex.zhiyuan.view.AppNavigator;
import com.lorrorex.zhiyuan.view.error.ErrorType;
import com.lorrorex.zhiyuan.view.widget.HeadBar;
import com.lorrorex.zhiyuan.view.widget.OnHeadBarClickListener;

import de.greenrobot.event.EventBus;

/**
 * Vip解锁
 */
public class PurchaseUnlockActivity extends BaseActivity implements View.OnClickListener {

    private TextView realPriceView, dateView;

    private View vipBoughtView, dateLayout, unpaidButton;

    /**
     * Null until the first matching MyLockEvent; until then the buy click does nothing and the pay
     * events compare against an empty string.
     */
    private MyLockData lockData;

    /**
     * Set from the vip_details_page_data_key extra and replaced by each UseCouponsEvent.
     */
    private Coupon selectedCoupon;

    private OnHeadBarClickListener headBarClickListener = new PurchaseUnlockBackListener(this);

    private void initViews() {
        realPriceView = (TextView) findViewById(R.id.vip_real_price);
        dateView = (TextView) findViewById(R.id.date_tv);
        vipBoughtView = (View) findViewById(R.id.view_pay_vip_buy);
        dateLayout = (View) findViewById(R.id.date_layout);
        unpaidButton = (View) findViewById(R.id.view_pay_vip_nobuy);
        unpaidButton.setOnClickListener(PurchaseUnlockActivity.this);
        ((HeadBar) findViewById(R.id.header_container)).setOnHeadBarClickListener(headBarClickListener);
    }

    /**
     * Only signed-in users trigger a status request; otherwise the views stay as the layout
     * defines them.
     */
    private void loadVipStatus() {
        if (SignInUser.getInstance().isSignIn()) {
            MyLockModel.getInstance().loadVipFunction(getEventKey());
        }
    }

    /**
     * The fully qualified class name tags status and activation requests, and the event handlers
     * filter on it.
     */
    private String getEventKey() {
        return PurchaseUnlockActivity.class.getName();
    }

    @Override
    protected void reloadData() {
        loadVipStatus();
    }

    @Override
    public void onBackPressed() {
        finish();
        super.onBackPressed();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {

            // The checks run in order: a missing network shows a toast, a missing sign-in opens
            // login and closes this screen, and only loaded lockData starts payment.
            case R.id.view_pay_vip_nobuy:
                if (!NetworkUtil.isNetworkAvailable(ZhiyuanApplication.getInstance())) {
                    showToast(R.string.no_internet_available, ToastType.ERROR);
                    return;
                }
                if (!SignInUser.getInstance().isSignIn()) {
                    AppNavigator.openLogin(this);
                    finish();
                    return;
                }
                if (lockData != null) {
                    // The product id is passed as a string, along with the name, real price and
                    // the currently selected coupon.
                    AppNavigator.openProductPayWithVipCoupon(this, "" + lockData.product_id, lockData.name, 1, lockData.real_price, null, selectedCoupon);
                }
                break;
            default:
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_purchaseunlock);
        EventBus.getDefault().register(this);
        selectedCoupon = (Coupon) getIntent().getSerializableExtra("vip_details_page_data_key");
        initViews();
        reloadData();
    }

    @Override
    protected void onDestroy() {
        selectedCoupon = null;
        EventBus.getDefault().unregister(this);

        super.onDestroy();
    }

    /**
     * isbuy 1 shows the bought state with its expiry date, and 0 shows the price and buy button;
     * any other value leaves the views unchanged.
     */
    public void onEvent(MyLockEvent event) {
        if (event != null && event.data != null && event.getEventKey().equals(getEventKey())) {
            lockData = event.data;
            if (lockData.isbuy == 1) {// 已经购买了
                vipBoughtView.setVisibility(View.VISIBLE);
                unpaidButton.setVisibility(View.GONE);
                vipBoughtView.setEnabled(true);
                dateLayout.setVisibility(View.VISIBLE);
                dateView.setText("有效期到：" + DateUtil.format(lockData.valid_time));
            } else if (lockData.isbuy == 0) {
                vipBoughtView.setVisibility(View.GONE);
                unpaidButton.setVisibility(View.VISIBLE);
                dateLayout.setVisibility(View.INVISIBLE);
                realPriceView.setText("" + lockData.real_price);
            }
        }
    }

    /**
     * Closes the screen in both outcomes: success posts MyLockStateEvent.build(false), while
     * failure shows a message and posts build(true).
     */
    public void onEvent(MyLockPayFinishedEvent event) {
        if (event != null && event.getEventKey().equals(getEventKey())) {
            MyLockPayFinishedData data = event.data;
            // A null data payload is handled as a failure.
            if (event.data != null && data.isSeccuss()) {
                EventBus.getDefault().post(MyLockStateEvent.build(false));
                finish();
            } else {
                ToastManager.getInstance().showMessage(PurchaseUnlockActivity.this, "功能全解锁服务激活失败,请联系客服!");
                EventBus.getDefault().post(MyLockStateEvent.build(true));
                finish();
            }
        }
    }

    /**
     * A coupon picked elsewhere replaces the intent's coupon for the next buy click.
     */
    public void onEvent(UseCouponsEvent event) {
        selectedCoupon = event.getCoupon();
    }

    /**
     * Matches when productName equals lockData's product id as a string; it then shows loading,
     * posts MyLockStateEvent.build(true) and closes.
     */
    public void onEvent(PayItemInfo payItemInfo) {
        if (payItemInfo != null && payItemInfo.productName != null
                && payItemInfo.productName.equals(lockData == null ? "" : String.valueOf(lockData.product_id))) {
            showError(ErrorType.Loading);
            EventBus.getDefault().post(MyLockStateEvent.build(true));
            finish();
        }
    }

    /**
     * 支付订单通知activity激活vip状态
     */
    public void onEvent(PayOrderInfo orderInfo) {
        // Matches when orderId equals lockData's product id as a string; it then asks the model to
        // activate with the order type and extra, and shows loading until MyLockPayFinishedEvent
        // arrives.
        if (orderInfo != null && orderInfo.orderId.equals(lockData == null ? "" : String.valueOf(lockData.product_id))) {
            MyLockModel.getInstance().loadActiveFun(orderInfo.orderType, orderInfo.extra, getEventKey());
            showError(ErrorType.Loading);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
    }
}
