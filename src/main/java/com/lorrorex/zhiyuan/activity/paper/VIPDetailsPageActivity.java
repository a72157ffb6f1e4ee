/*
 * Shows a VIP service's details and price and starts its payment. The details come from a GET
 * request whose listeners store the data and post EventBus events keyed by getEventKey; the
 * onEvent handlers filter on that key before updating the views. Paying needs a network, a
 * signed-in user, loaded data and the agreement flag, and it passes along a coupon taken from the
 * intent or from a later UseCouponsEvent. Payment events whose id matches the product id close the
 * page.
 */
package com.lorrorex.zhiyuan.activity.paper;

import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.android.volley.Request;
import com.lesdge.cdgawb.R;
import com.lorrorex.zhiyuan.ZhiyuanApplication;
import com.lorrorex.zhiyuan.activity.base.BaseActivity;
import com.lorrorex.zhiyuan.bean.UseCouponsEvent;
import com.lorrorex.zhiyuan.fragment.pay.PayItemInfo;
import com.lorrorex.zhiyuan.fragment.pay.PayOrderInfo;
import com.lorrorex.zhiyuan.model.SignInUser;
import com.lorrorex.zhiyuan.model.base.LoadDataCompletedEvent;
import com.lorrorex.zhiyuan.model.base.LoadDataErrorEvent;
import com.lorrorex.zhiyuan.model.contact.Coupon;
import com.lorrorex.zhiyuan.model.contact.VIPServicesDetailsPageData;
import com.lorrorex.zhiyuan.network.GsonRequest;
import com.lorrorex.zhiyuan.network.RequestManager;
import com.lorrorex.zhiyuan.prefs.SettingPreferences;
import com.lorrorex.zhiyuan.response.UrlConstants;
import com.lorrorex.zhiyuan.util.NetworkUtil;
import com.lorrorex.zhiyuan.util.ToastManager;
import com.lorrorex.zhiyuan.util.ToastType;
import com.lorrorex.zhiyuan.view.AppNavigator;
import com.lorrorex.zhiyuan.view.error.ErrorType;
import com.lorrorex.zhiyuan.view.widget.HeadBar;
import com.lorrorex.zhiyuan.view.widget.OnHeadBarClickListener;

import de.greenrobot.event.EventBus;

public class VIPDetailsPageActivity extends BaseActivity implements View.OnClickListener {

    // 按钮-付款
    private FrameLayout payVipContainer;
    // 按钮-协议
    private LinearLayout agreeTreatyLayout;

    // 文本-协议
    private TextView reserveProtocolText;

    // 文本-勾选
    private TextView agreeTreatyCheck;

    // 价格符号
    private TextView priceSymbolText;

    // 真实价格
    private TextView realPriceText;

    // 数据
    VIPServicesDetailsPageData productData;

    // 更新价格
    private void refreshPrice() {
        // Does nothing until data has arrived. A price of zero or less hides both the amount and
        // the currency symbol, and INVISIBLE keeps their layout space.
        if (productData != null) {
            if (productData.real_price > 0) {
                realPriceText.setText(productData.real_price + "");
            } else {
                realPriceText.setVisibility(View.INVISIBLE);
                priceSymbolText.setVisibility(View.INVISIBLE);
            }
        }
    }

    private HeadBar headBar;

    /**
     * Created when the field is initialised, so the listener already exists when initViews
     * attaches it to the header bar.
     */
    private OnHeadBarClickListener headBarListener = new VIPDetailsBackListener(this);

    /**
     * 初始化UI
     */
    private void initViews() {
        // Must run after setContentView, because every lookup reads the inflated layout.
        realPriceText = (TextView) findViewById(R.id.vip_real_price);
        priceSymbolText = (TextView) findViewById(R.id.pay_vip_price_symbol);
        payVipContainer = (FrameLayout) findViewById(R.id.view_pay_vip);
        agreeTreatyCheck = (TextView) findViewById(R.id.view_agree_vip_treaty_check);
        agreeTreatyLayout = (LinearLayout) findViewById(R.id.view_agree_vip_treaty_ll);
        reserveProtocolText = (TextView) findViewById(R.id.view_reserve_protocol_tv);


        payVipContainer.setOnClickListener(this);
        agreeTreatyLayout.setOnClickListener(this);
        reserveProtocolText.setOnClickListener(this);

        headBar = (HeadBar) this.findViewById(R.id.header_container);
        headBar.setOnHeadBarClickListener(headBarListener);

    }

    /**
     * The data and error listeners post under this key and the onEvent filters compare against it,
     * so load events posted under any other key are skipped.
     */
    final String getEventKey() {
        return VIPDetailsPageActivity.class.getSimpleName();
    }

    // 优惠券
    private Coupon coupon;

    /**
     * 请求VIP详情服务
     */
    private void requestVipDetails() {

        // The loading view goes up before the request is queued; the completion or error handler
        // then replaces it.
        showErrorView(ErrorType.Loading);
        // Success and failure are delivered to VIPDetailsDataListener and VIPDetailsErrorListener,
        // which post the events handled further down.
        RequestManager.addRequest(new GsonRequest<VIPServicesDetailsPageData>(Request.Method.GET, UrlConstants.vipServiceUrl, VIPServicesDetailsPageData.class, null, new VIPDetailsDataListener(this), new VIPDetailsErrorListener(this)), this);
    }

    @Override
    protected void reloadData() {
        requestVipDetails();
    }

    @Override
    public void onBackPressed() {
        finish();
        super.onBackPressed();
    }


    // 同意协议
    private boolean agreeTreaty = true;

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.view_pay_vip:
                // The checks run in order: connectivity, then sign-in, then loaded data, then
                // agreement; without a network, only a toast is shown.
                if (!NetworkUtil.isNetworkAvailable(ZhiyuanApplication.getContext())) {
                    showToast(R.string.no_internet_available, ToastType.ERROR);
                } else {

                    // 验证登录
                    if (SignInUser.getInstance().isSignIn()) {

                        // 订单

                        if (productData != null) {
                            // agreeTreaty starts true, so payment opens unless the agreement row
                            // has been toggled off. The order is for quantity 1 at real_price with
                            // the current coupon, which may be null.
                            if (agreeTreaty) {
                                AppNavigator.openProductPayWithVipCoupon(this, String.valueOf(productData.product_id), productData.name, 1, productData.real_price, null, coupon);

                            } else {
                                ToastManager.getInstance().showToast(this, getString(R.string.agree_vip_protocol_tip), ToastType.DONE);
                            }
                        }
                    } else {
                        // A signed-out user is sent to login, and this page finishes, so it is
                        // gone from the back stack after signing in.
                        AppNavigator.openLogin(this);
                        finish();
                    }
                }
                break;
            case R.id.view_agree_vip_treaty_ll:
                // The background is picked from the value before the flip, so each tap alternates
                // the two drawables in step with the flag.
                if (agreeTreaty) {

                    agreeTreatyCheck.setBackgroundResource(R.drawable.orange_edge_btn_selector);
                } else {

                    agreeTreatyCheck.setBackgroundResource(R.drawable.appointment_protocol_sesect);
                }

                agreeTreaty = !agreeTreaty;
                break;
            case R.id.view_reserve_protocol_tv:

                // The agreement text is a page bundled in the app's assets and is shown in the
                // in-app web page.
                AppNavigator.openWebPage(this, "", "file:///android_asset/reserve_protocal.html");
                break;
        }

    }

    /**
     * Registering happens before reloadData runs, so the completed or error event cannot be posted
     * before this subscriber exists.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // 订阅事件
        EventBus.getDefault().register(this);
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_vipdetails_page);
        // The coupon extra may be absent, which leaves coupon null until a UseCouponsEvent
        // arrives.
        coupon = (Coupon) getIntent().getSerializableExtra("vip_details_page_data_key");

        initViews();

        reloadData();
    }

    @Override
    protected void onDestroy() {
        coupon = null;
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    @Override
    protected void onResume() {
        super.onResume();

    }

    public void onEvent(UseCouponsEvent event) {
        // Replaces any coupon from the intent, so the next payment uses the most recently chosen
        // one.
        coupon = event.getCoupon();
    }

    /**
     * 处理PayItemInfo
     */
    public void onEvent(PayItemInfo info) {
        if (info == null || info.productName == null) {
            return;
        }

        // Matches when the event's productName equals this product's id as text; for example, id
        // 12 matches "12". The header is then hidden and loading shown while the page finishes.
        if (info.productName.equals(productData == null ? "" : String.valueOf(productData
                .product_id))) {
            findViewById(R.id.header_container).setVisibility(View.GONE);
            showErrorView(ErrorType.Loading);
            finish();
        }
    }


    public void onEvent(PayOrderInfo orderInfo) {
        if (orderInfo == null) {
            return;
        }

        // An order matching the product id saves its orderType as the VIP service id in
        // preferences; the app then opens the main screen, and this page closes.
        if (orderInfo.orderId
                .equals(productData == null ? "" : String.valueOf(productData.product_id))) {
            SettingPreferences.getInstance(this).setVipServiceId(orderInfo.orderType);
            findViewById(R.id.header_container).setVisibility(View.GONE);
            showErrorView(ErrorType.Loading);
            AppNavigator.openMainActivity(this);
            finish();
        }
    }

    public void onEvent(LoadDataCompletedEvent event) {
        if (event == null || event.getEventKey() == null
                || !event.getEventKey().equals(getEventKey())) {
            return;
        }

        // A load that completes with no data shows the no-data view; refreshPrice then does
        // nothing, because it also checks for null.
        if (productData == null) {
            showErrorView(ErrorType.NoData);
        }

        hideLoading();

        // 刷新支付金额
        refreshPrice();
    }

    public void onEvent(LoadDataErrorEvent event) {
        if (event == null || event.getEventKey() == null
                || !event.getEventKey().equals(getEventKey())) {
            return;
        }

        // Connectivity is checked when the error arrives, and the result decides between the
        // no-network view and the generic error view.
        if (!NetworkUtil.isNetworkAvailable(ZhiyuanApplication.getContext())) {
            showErrorView(ErrorType.NetworkNotAvailable);
        } else {
            showErrorView(ErrorType.Error);
        }
    }

}
