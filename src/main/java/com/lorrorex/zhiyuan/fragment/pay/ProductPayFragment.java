/*
 * Runs a checkout screen for one purchase. The order details passed in decide whether it pays for
 * a product directly or for an existing server order. It then fetches and renders the matching
 * data as balance, live-ticket, coupon and Alipay/WeChat choices: pay info for gift, VIP and goods
 * products, or a buy order for anything else. On submit it either asks the server to finish the
 * order from account balance or tickets, or requests a prepared third-party payment and launches a
 * pay handler; the handler's result comes back as a PayResultInfo event and is then confirmed,
 * cancelled or reported as failed to the server. buyMode picks the branch, payInfo and buyData
 * hold the server data, payMode tracks the chosen channel, and submitting guards against a second
 * submit until resetSubmitState clears it. Progress and failures go to the optional PayCallback
 * and to other screens over EventBus.
 */
package com.lorrorex.zhiyuan.fragment.pay;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lesdge.cdgawb.R;
import com.lorrorex.zhiyuan.ZhiyuanApplication;
import com.lorrorex.zhiyuan.bean.GetPayModeListCompleteEvent;
import com.lorrorex.zhiyuan.bean.UseCouponsEvent;
import com.lorrorex.zhiyuan.bean.UserProfileEvent;
import com.lorrorex.zhiyuan.fragment.base.BaseFragment;
import com.lorrorex.zhiyuan.fragment.pay.alipay.AlipayOrderInfo;
import com.lorrorex.zhiyuan.fragment.pay.wxpay.WxPayHandler;
import com.lorrorex.zhiyuan.fragment.pay.wxpay.WxPayOrderInfo;
import com.lorrorex.zhiyuan.model.SignInUser;
import com.lorrorex.zhiyuan.model.contact.ContractBase;
import com.lorrorex.zhiyuan.model.contact.Coupon;
import com.lorrorex.zhiyuan.model.contact.CouponData;
import com.lorrorex.zhiyuan.model.contact.PayBuyData;
import com.lorrorex.zhiyuan.model.contact.PayConfirmData;
import com.lorrorex.zhiyuan.model.contact.PayEntryPlatItem;
import com.lorrorex.zhiyuan.model.contact.PayFinishData;
import com.lorrorex.zhiyuan.model.contact.PayInfoData;
import com.lorrorex.zhiyuan.model.contact.PayPrepareData;
import com.lorrorex.zhiyuan.network.GsonRequest;
import com.lorrorex.zhiyuan.network.RequestManager;
import com.lorrorex.zhiyuan.response.UrlConstants;
import com.lorrorex.zhiyuan.util.AppUtils;
import com.lorrorex.zhiyuan.util.DeviceInfoUtil;
import com.lorrorex.zhiyuan.util.Logger;
import com.lorrorex.zhiyuan.util.NetworkUtil;
import com.lorrorex.zhiyuan.util.ToastManager;
import com.lorrorex.zhiyuan.util.ToastType;
import com.lorrorex.zhiyuan.view.AppNavigator;
import com.lorrorex.zhiyuan.view.error.ErrorType;
import com.lorrorex.zhiyuan.view.pay.CustomCheckBox;
import com.lorrorex.zhiyuan.view.pay.PayAmountCallback;
import com.lorrorex.zhiyuan.view.pay.PayChannelCheckListener;
import com.lorrorex.zhiyuan.view.pay.RechargePayMoneyModeItemView;
import com.lorrorex.zhiyuan.view.widget.LoadingDialog;

import de.greenrobot.event.EventBus;

import java.text.DecimalFormat;
import java.util.HashMap;
import java.util.List;

public class ProductPayFragment extends BaseFragment implements View.OnClickListener {

	private View summaryContainer;

	private TextView descriptionText;

	private TextView productNameText;

	private LinearLayout payModeContainer;

	private TextView amountText;

	private TextView balanceText;

	private CustomCheckBox balanceCheckBox;

	private TextView otherMoneyText;

	private View ticketContainer;

	private View separatorText;

	private TextView ticketPriceText;

	private TextView ticketCountText;

	private CustomCheckBox ticketCheckBox;

	private View couponContainer;

	private TextView couponUseText;

	private TextView couponNameText;

	private View payTotalContainer;

	private TextView payTotalText;

	private View submitButton;

	private RechargePayMoneyModeItemView aliPayItem;

	private RechargePayMoneyModeItemView wxPayItem;

	/**
	 * True from the end of submitPay until resetSubmitState runs; while set, submitPay returns
	 * early, so a second tap cannot queue a second order or payment.
	 */
	private boolean submitting;

	private PayHandler payHandler;

	/**
	 * Account means the order is settled by balance or ticket without a third-party app. The code
	 * is compared with the mode carried by PayResultInfo, so results for any other mode are
	 * ignored.
	 */
	private PayMode payMode = PayMode.AliPay;

	/**
	 * Set by setProductData: true only when ticketType is non-zero and ticketPrice is positive.
	 */
	private boolean ticketEnabled = false;

	/**
	 * True when the live-ticket count in buyData is at least ticketPrice; recomputed whenever
	 * buyData arrives or refreshOrderView renders it.
	 */
	private boolean ticketSufficient = false;

	/**
	 * Set by payOrder when the ticket path is taken, so that onPayFinished deducts ticketPrice
	 * from the cached ticket count only for ticket payments.
	 */
	private boolean ticketUsed = false;

	private PayCallback listener;

	/**
	 * Server order returned by the buy request; it holds the server trade number used by the
	 * finish and prepare calls. It stays null until that request succeeds.
	 */
	PayBuyData buyData;

	/**
	 * Balance, description and pay platforms loaded for gift, VIP and goods products; those types
	 * create their order only at submit time.
	 */
	PayInfoData payInfo;

	PayBuyMode buyMode = PayBuyMode.BUY_MODE_PRODUCT_ID;

	/**
	 * Set only when the fragment was created with arguments; it gates the error views, so a
	 * fragment configured through setters shows none.
	 */
	private boolean hasArguments = false;

	/**
	 * Set once onCreateView has bound the views; showMessage drops toasts before that.
	 */
	private boolean viewReady = false;

	private String productId;

	private String productName;

	private String productSubtitle;

	int productNum;

	int unitPrice;

	String productType;

	private int teacherId;

	private int addressId;

	private int orderSource;

	private String serverTradeNo;

	private String content;

	private String mobile;

	private int ticketType;

	private String ticketName;

	int ticketPrice;

	/**
	 * -1 means no coupon. The id is sent to the server only while couponData is also non-null.
	 */
	private int couponId = -1;

	/**
	 * Trade number from the last prepare response; onEvent(PayResultInfo) falls back to it when
	 * the pay result carries no order id.
	 */
	private String tradeNo;

	boolean wxInstalled;

	private CouponData couponData = null;

	Coupon coupon = null;

	OrderDetailArgs productData;

	/**
	 * Always two decimals and no forced integer digit: 12.5 formats as "12.50", 0.5 as ".50".
	 */
	private static final DecimalFormat priceFormat = new DecimalFormat(".00");

	private PayChannelCheckListener balanceCheckListener = new PayChannelCheckHandler(this);

	private PayChannelCheckListener ticketCheckListener = new TicketCheckListener(this);

	private PayAmountCallback payModeCheckListener = new PayAmountListener(this);

	/**
	 * Registered in onCreate and unregistered in onDestroy; it receives package added and removed
	 * broadcasts.
	 */
	private BroadcastReceiver packageReceiver = new WeChatInstallReceiver(this);;

	public void retryLoad() {
		onReload();
	}

	public void setSubmitButton(View view) {
		submitButton = view;
	}

	/**
	 * A null argument is ignored, leaving all earlier state in place.
	 */
	public void setProductData(OrderDetailArgs orderDetailData) {
		if (orderDetailData != null) {
			this.productData = orderDetailData;
			this.productId = orderDetailData.productId;
			this.productName = orderDetailData.productName;
			this.productSubtitle = orderDetailData.productSubtitle;
			this.productNum = orderDetailData.productNum;
			this.unitPrice = orderDetailData.unitPrice;
			this.productType = orderDetailData.productType;
			this.teacherId = orderDetailData.teacherId;
			this.addressId = orderDetailData.addressId;
			this.serverTradeNo = orderDetailData.serverTradeNo;
			this.orderSource = orderDetailData.orderSource;
			this.content = orderDetailData.content;
			this.mobile = orderDetailData.phoneNumber;

			this.ticketType = orderDetailData.ticketType;
			this.ticketName = orderDetailData.ticketName;
			this.ticketPrice = orderDetailData.ticketPrice;

			// Either condition turns tickets off: ticketType 3 with ticketPrice 0 gives false, and
			// ticketType 3 with ticketPrice 10 gives true.
			if (ticketType == 0 || ticketPrice <= 0) {
				ticketEnabled = false;
			}
			else {
				ticketEnabled = true;
			}

			// A non-empty productId, or one of the three product types, selects PRODUCT_ID.
			// Failing that, a non-empty serverTradeNo selects ORDER_ID. With neither, the mode is
			// INVALID and onReload shows NotFound.
			if (!TextUtils.isEmpty(this.productId)
					|| (!TextUtils.isEmpty(this.productType) && (this.productType.equals("productGift")
							|| this.productType.equals("productZhiyuanVip") || this.productType
								.equals("productGoods")))) {
				buyMode = PayBuyMode.BUY_MODE_PRODUCT_ID;
			}
			else {
				if (!TextUtils.isEmpty(this.serverTradeNo)) {
					buyMode = PayBuyMode.BUY_MODE_ORDER_ID;
				}
				else {
					buyMode = PayBuyMode.BUY_MODE_INVALID;
				}
			}
		}
	}

	public void setListener(PayCallback callback) {
		listener = callback;
	}

	public void setCoupon(Coupon coupon) {
		// The coupon arrives either from a UseCouponsEvent or from the caller. refreshView then
		// recomputes the amounts, so productData and the bound views must already exist.
		this.coupon = coupon;
		if (coupon != null) {
			this.couponId = coupon.coupon_id;
		}
		else {
			this.couponId = -1;
		}
		refreshView();
	}

	public void setCouponData(CouponData mData) {
		this.couponData = mData;

		// Only the first coupon in the list is auto-selected, and only when its status is 1. This
		// touches views, so it must run after onCreateView.
		if (couponData != null && couponData.getCoupons() != null && couponData.getCoupons().size() > 0
				&& ((Coupon) couponData.getCoupons().get(0)).status == 1) {
			this.coupon = (Coupon) couponData.getCoupons().get(0);
			this.couponId = coupon.coupon_id;
			couponContainer.setVisibility(View.VISIBLE);
			payTotalContainer.setVisibility(View.VISIBLE);
			couponUseText.setText(coupon.description);
		}
		else {
			// couponData is cleared as well, so requestBuyOrder sends no coupon_id and
			// onCouponClick does nothing.
			this.couponId = -1;
			couponData = null;
			coupon = null;

			couponContainer.setVisibility(View.GONE);
			payTotalContainer.setVisibility(View.GONE);
		}
	}

	@Override
	public void showError(ErrorType error) {
		if (hasArguments) {
			super.showError(error);
		}
	}

	public void refreshView() {
		// Shows the ticket row, then picks the summary visibility, then renders one of the two
		// views. In INVALID mode only the visibility changes.
		if (ticketEnabled) {
			ticketContainer.setVisibility(View.VISIBLE);
		}
		else {
			ticketContainer.setVisibility(View.GONE);
		}

		// The summary shows for any non-gift product type outside ORDER_ID mode. In every other
		// case it shows only when productData.web is "web", which is why productData must be
		// non-null here.
		if (!TextUtils.isEmpty(productType) && !productType.equals("productGift")
				&& buyMode != PayBuyMode.BUY_MODE_ORDER_ID) {
			summaryContainer.setVisibility(View.VISIBLE);
		}
		else {
			if (productData.web != null && productData.web.equals("web")) {
				summaryContainer.setVisibility(View.VISIBLE);
			}
			else {
				summaryContainer.setVisibility(View.GONE);
			}
		}

		if (buyMode == PayBuyMode.BUY_MODE_PRODUCT_ID) {
			// Gift, VIP and goods render from payInfo; every other product, and every ORDER_ID
			// purchase, renders from buyData.
			if (!TextUtils.isEmpty(productType) && (productType.equals("productGift")
					|| productType.equals("productZhiyuanVip")
					|| productType.equals("productGoods"))) {
				refreshProductView();
			}
			else {
				refreshOrderView();
			}
		}
		else if (buyMode == PayBuyMode.BUY_MODE_ORDER_ID) {
			refreshOrderView();
		}
	}

	@Override
	public void showMessage(int resId, ToastType type) {
		if (viewReady) {
			ToastManager.getInstance().show(getActivity(), resId, type);
		}
	}

	@Override
	public void addErrorView(ViewGroup errorContainer) {
		if (hasArguments) {
			super.addErrorView(errorContainer);
		}
	}

	@Override
	protected void onReload() {
		// Shows loading, then starts the request that fits the mode. Gift, VIP and goods only load
		// pay info here, because their order is created at submit. Other products, and existing
		// orders, fetch the buy order now.
		if (productData != null) {
			showError(ErrorType.Loading);
			if (buyMode == PayBuyMode.BUY_MODE_PRODUCT_ID) {
				if (!TextUtils.isEmpty(productType) && (productType.equals("productGift")
						|| productType.equals("productZhiyuanVip") || productType
						.equals("productGoods"))) {
					loadPayInfo();
				}
				else {
					requestBuyOrder();
				}
			}
			else if (buyMode == PayBuyMode.BUY_MODE_ORDER_ID) {
				requestBuyOrder();
			}
			else {
				showError(ErrorType.NotFound);
			}
		}
	}

	public void onSubmitClick() {
		submitPay();
	}

	@Override
	protected int getErrorTopMargin() {
		return 0;
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.pay_product_coupon_info_container:
			onCouponClick();
			break;
		case R.id.headbar_left_btn_container:
			getActivity().finish();
			break;
		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		// Registers before super.onCreate so the fragment is subscribed to UseCouponsEvent and
		// PayResultInfo from the start. registerPackageReceiver calls getActivity, so the fragment
		// must already be attached.
		EventBus.getDefault().register(this);

		super.onCreate(savedInstanceState);

		if (getArguments() != null) {
			hasArguments = true;
			viewReady = false;
			loadArguments(getArguments());
		}

		registerPackageReceiver();
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		// Inflated without a parent, so the layout's root layout parameters are not applied from a
		// container.
		View v = inflater.inflate(R.layout.fragment_pay_payfragment, null);
		bindViews(v);
		viewReady = true;
		return v;
	}

	@Override
	public void onDestroy() {
		EventBus.getDefault().unregister(this);

		unregisterPackageReceiver();

		super.onDestroy();
	}

	public void onEvent(UseCouponsEvent event) {
		// A null event is skipped; otherwise the coupon it carries, possibly null, replaces the
		// current one.
		if (event != null) {
			setCoupon(event.coupon);
		}
	}

	public void onEvent(PayResultInfo response) {
		Logger.d("ProductPayFragment", "OnPayResponseEvent: enter third payty pay callback");
		// Ignores the event when it has no status or when its mode code differs from payMode, for
		// example an Alipay result while WeChat is selected.
		if (response == null || response.getStatus() == null || payMode == null
				|| payMode.getCode() != response.getPayMode().getCode()) {
			return;
		}

		Logger.d("ProductPayFragment", "OnPayResponseEvent: before call updatedViewsWhenPayFinished");
		// Clears the submit guard and dismisses the loading dialog before any follow-up server
		// call, so the button is usable again whatever the outcome.
		resetSubmitState();

		String tradeNo = null;

		if (TextUtils.isEmpty(response.getOrderId())) {
			tradeNo = this.tradeNo;
		}
		else {
			tradeNo = response.getOrderId();
		}

		Logger.d("ProductPayFragment", "OnPayResponseEvent: tradeNo = " + tradeNo);

		// SUCCESS is confirmed with the server, passing the error info as the receipt. FAIL and
		// UNKNOWN are reported as failures, and CANCEL is reported as cancelled. CONFIRMING only
		// shows a message and notifies the listener.
		switch (response.getStatus()) {
		case SUCCESS:
			confirmThirdPartyPay(response.getErrorInfo(), tradeNo);
			break;
		case FAIL:
		case UNKNOWN:
			failThirdPartyPay(tradeNo);
			break;
		case CANCEL:
			cancelThirdPartyPay(tradeNo);
			break;
		case CONFIRMING:
			onPayConfirming(response.getErrorInfo(), tradeNo);
			break;
		default:
			break;
		}
	}

	private void bindViews(View v) {
		RelativeLayout topContainer = (RelativeLayout) v.findViewById(R.id.pay_content_container);
		// The error view goes into the content container; addErrorView skips it when the fragment
		// has no arguments.
		addErrorView(topContainer);

		summaryContainer = v.findViewById(R.id.pay_product_summary_info_container);

		descriptionText = (TextView) v.findViewById(R.id.recharge_money_description);

		productNameText = (TextView) v.findViewById(R.id.pay_product_name);

		payModeContainer = (LinearLayout) v.findViewById(R.id.recharge_money_mode_list_container);

		amountText = (TextView) v.findViewById(R.id.pay_money_amount_text);

		balanceText = (TextView) v.findViewById(R.id.pay_my_balance);

		balanceCheckBox = (CustomCheckBox) v.findViewById(R.id.pay_my_balance_checkbox);

		otherMoneyText = (TextView) v.findViewById(R.id.pay_money_other);

		ticketContainer = v.findViewById(R.id.pay_my_ticket_container);

		ticketCheckBox = (CustomCheckBox) v.findViewById(R.id.pay_my_ticket_checkbox);

		separatorText = v.findViewById(R.id.pay_money_type_seperator_text);

		ticketPriceText = (TextView) v.findViewById(R.id.pay_money_videolive_ticket_text);

		ticketCountText = (TextView) v.findViewById(R.id.pay_my_ticket_count_text);

		couponContainer = v.findViewById(R.id.pay_product_coupon_info_container);

		couponUseText = (TextView) v.findViewById(R.id.pay_product_coupon_use_coupon_text);

		couponNameText = (TextView) v.findViewById(R.id.pay_product_coupon_name_text);

		payTotalContainer = v.findViewById(R.id.pay_product_pay_total_container);

		payTotalText = (TextView) v.findViewById(R.id.pay_product_pay_total_text);

		balanceCheckBox.setCheckListener(balanceCheckListener);

		ticketCheckBox.setCheckListener(ticketCheckListener);

		couponContainer.setOnClickListener(this);

		// Both sections start hidden and are shown by refreshView once server data decides what
		// applies.
		summaryContainer.setVisibility(View.GONE);

		ticketContainer.setVisibility(View.GONE);
	}

	private void registerPackageReceiver() {
		IntentFilter intentFilter = new IntentFilter(Intent.ACTION_PACKAGE_ADDED);
		intentFilter.addAction(Intent.ACTION_PACKAGE_REMOVED);
		// Package broadcasts carry package: data URIs, so without this scheme the filter would
		// match none of them.
		intentFilter.addDataScheme("package");
		getActivity().registerReceiver(packageReceiver, intentFilter);
	}

	private void unregisterPackageReceiver() {
		getActivity().unregisterReceiver(packageReceiver);
	}

	private RechargePayMoneyModeItemView addPayModeItem(RechargePayMoneyModeItemView item, PayEntryPlatItem data,
			boolean check) {
		// Reuses the existing item view when there is one. After refreshPayModes has called
		// removeAllViews the item has no parent, so it is added back at the end of the container.
		if (item == null) {
			item = new RechargePayMoneyModeItemView(getActivity());
		}

		item.setData(data);
		item.setCheckListener(payModeCheckListener);
		item.setChecked(check);

		if (item.getParent() == null) {
			payModeContainer.addView(item);
		}

		return item;
	}

	private void loadArguments(Bundle args) {
		if (args != null) {
			// The order details are read from the "productData" key as a Serializable; when that
			// value is null, setProductData ignores it.
			OrderDetailArgs orderDetailArgs = (OrderDetailArgs) args.getSerializable("productData");
			setProductData(orderDetailArgs);
		}
	}

	private void loadPayInfo() {
		// Tells the listener the pay-mode list is being fetched; the result goes to the
		// PayInfoResponseListener or PayModeErrorListener built with this fragment.
		if (listener != null) {
			listener.onPayEvent(PayEventType.PAY_EVENT_GET_PAY_MODE_LIST);
		}

		PayInfoResponseListener successListener = new PayInfoResponseListener(this);
		PayModeErrorListener failureListener = new PayModeErrorListener(this);

		HashMap<String, String> params = new HashMap<String, String>();
		params.put("sid", SignInUser.getInstance().getSessionId());

		String url = UrlConstants.payInfoUrl;
		RequestManager.addRequest(new GsonRequest(1, url, PayInfoData.class, params, successListener,
				failureListener), this);
	}

	private int getPayErrorRes(ContractBase result) {
		// Checks run in order and the first match wins, falling back to the generic failure text.
		// For example, an out-of-service result for "productVideo" gets the video-specific
		// message, and a null result gets the generic one.
		int resId = R.string.pay_result_fail;

		if (result != null) {
			if (result.isIllegalOrder()) {
				resId = R.string.product_pay_illegal_order;
			}
			else if (result.isOrderOutOfTime()) {
				resId = R.string.product_pay_out_of_time;
			}
			else if (result.isOutOfService()) {
				resId = "productVideo".equals(productType) ? R.string.product_pay_out_of_service_video
						: R.string.product_pay_out_of_service;
			}
			else if (result.isProductLackMall()) {
				resId = "productLive".equals(productType) ? R.string.product_pay_live_enroll_full
						: R.string.product_pay_lack_mall;
			}
		}

		return resId;
	}

	private void requestBuyOrder() {
		// ORDER_ID reports fetching an existing order; every other mode reports creating a new
		// order id.
		if (buyMode == PayBuyMode.BUY_MODE_ORDER_ID) {
			if (listener != null) {
				listener.onPayEvent(PayEventType.PAY_EVENT_GET_ORDER_INFO);
			}
		}
		else {
			if (listener != null) {
				listener.onPayEvent(PayEventType.PAY_EVENT_CREATE_ORDER_ID);
			}
		}

		PayBuyResponseListener successListener = new PayBuyResponseListener(this);
		PayBuyErrorListener failureListener = new PayBuyErrorListener(this);

		HashMap<String, String> params = new HashMap<String, String>();
		params.put("sid", SignInUser.getInstance().getSessionId());

		// An existing server trade number replaces product_id, num and address_id. Other
		// parameters are added whenever they are set: content, teacher_id, coupon_id and mobile.
		if (!TextUtils.isEmpty(serverTradeNo)) {
			params.put("server_trade_no", serverTradeNo);
		}
		else {
			params.put("product_id", productId);
			params.put("num", String.valueOf(productNum));
			// 0 counts as a valid id here and is sent; only negative ids are left out.
			if (addressId >= 0) {
				params.put("address_id", String.valueOf(addressId));
			}
		}

		if (content != null && content.length() > 0) {
			params.put("content", content);
		}

		if (teacherId >= 0) {
			params.put("teacher_id", String.valueOf(teacherId));
		}

		// Both checks are needed, because setCoupon can set couponId without couponData.
		if (couponId >= 0 && couponData != null) {
			params.put("coupon_id", String.valueOf(couponId));
		}

		if (!TextUtils.isEmpty(mobile)) {
			params.put("mobile", mobile);
		}

		String url = UrlConstants.payBuyUrl;
		RequestManager.addRequest(new GsonRequest(1, url, PayBuyData.class, params, successListener,
				failureListener), this);
	}

	private void refreshProductView() {
		if (payInfo != null) {
			// Worked example: 2 × 30 gives a total of 60. With a balance of 50, need is 10 and
			// isFee is 1. A 15 coupon makes the payable amount 45, which the balance covers, so
			// need becomes 0 and isFee 0, and payMode becomes Account.
			int total = productNum * unitPrice;
			int need = payInfo.getMyBalance() >= total ? 0 : total - payInfo.getMyBalance();
			int isFee = payInfo.getMyBalance() >= total ? 0 : 1;
			int summary = total;

			if (coupon != null) {
				need = payInfo.getMyBalance() >= total - coupon.price ? 0 : total - coupon.price
						- payInfo.getMyBalance();
				isFee = payInfo.getMyBalance() >= total - coupon.price ? 0 : 1;
				summary = total - coupon.price;

				// Only the displayed total is clamped. need uses the unclamped value, which yields
				// 0 once the coupon exceeds the total.
				if (summary < 0) {
					summary = 0;
				}

				couponContainer.setVisibility(View.VISIBLE);
				payTotalContainer.setVisibility(View.VISIBLE);

				couponNameText.setText(getResources().getString(R.string.product_pay_use_coupon_default_coupon_name));
				couponUseText.setText(getResources().getString(R.string.product_pay_coupon_name_format, coupon.price));
			}
			else if (!TextUtils.isEmpty(productType) && productType.equals("productZhiyuanVip")) {
				couponNameText.setText(getResources().getString(R.string.product_pay_default_coupon_name));

				if (couponData == null || couponData.getAvaliableCount() == 0) {
					couponUseText.setText(getResources().getString(R.string.product_pay_not_exist_coupon));
				}
				else {
					couponUseText.setText(getResources().getString(R.string.product_pay_donot_use_coupon_format,
							couponData.getAvaliableCount()));
				}
			}

			productNameText.setText(productName);
			amountText.setText(String.valueOf(total));
			payTotalText.setText(String.valueOf(summary));

			balanceText.setText(getResources().getString(R.string.product_pay_money_format, payInfo.getMyBalance()));
			otherMoneyText.setText(String.valueOf(need));

			// Tickets never apply on this path, so the ticket row, price and separator are always
			// hidden.
			ticketContainer.setVisibility(View.GONE);
			ticketPriceText.setVisibility(View.GONE);
			separatorText.setVisibility(View.GONE);

			// The balance checkbox is pre-checked whenever there is any positive balance, even
			// when the balance cannot cover the total.
			if (payInfo.getMyBalance() <= 0) {
				balanceCheckBox.setVisibility(View.INVISIBLE);
				balanceCheckBox.setChecked(false);
			}
			else {
				balanceCheckBox.setVisibility(View.VISIBLE);
				balanceCheckBox.setChecked(true);
			}

			descriptionText.setText(payInfo.getDescription());

			PayMode mode = choosePayMode(payInfo.getPayPlats());
			// A balance covering the total settles as Account; otherwise the mode suggested by the
			// first platform is used.
			payMode = isFee == 0 ? PayMode.Account : mode;

			refreshPayModes(payInfo.getPayPlats());
		}
	}

	private void refreshOrderView() {
		if (buyData != null) {
			productNameText.setText(productName);

			// Server amounts are floats truncated by the cast, so 12.9 shows as 12.
			amountText.setText(String.valueOf((int) buyData.getTotalPrice()));

			balanceText.setText(getResources().getString(R.string.product_pay_money_format, buyData.getMyBalance()));
			otherMoneyText.setText(String.valueOf((int) buyData.getNeedMore()));

			if (ticketEnabled) {
				ticketContainer.setVisibility(View.VISIBLE);
				ticketPriceText.setVisibility(View.VISIBLE);
				separatorText.setVisibility(View.VISIBLE);

				ticketCountText.setText(getResources().getString(R.string.product_pay_my_ticket_format,
						buyData.getLiveTicket()));

				ticketPriceText.setText(getResources().getString(R.string.product_pay_my_ticket_price_format,
						ticketPrice, TextUtils.isEmpty(ticketName) ? "直播券" : ticketName));
				// Too few tickets hides the ticket checkbox and falls back to the balance
				// checkbox, whose visibility depends on the diamond balance. Enough tickets
				// pre-selects the ticket, unchecks the balance and shows 0 still to pay.
				if (buyData.getLiveTicket() < ticketPrice) {
					ticketSufficient = false;
					ticketCheckBox.setVisibility(View.INVISIBLE);
					if (buyData.getDiamondBalance() <= 0) {
						balanceCheckBox.setVisibility(View.INVISIBLE);
						balanceCheckBox.setChecked(false);
					}
					else {
						balanceCheckBox.setVisibility(View.VISIBLE);
						balanceCheckBox.setChecked(true);
					}
				}
				else {
					ticketSufficient = true;
					ticketCheckBox.setVisibility(View.VISIBLE);
					ticketCheckBox.setChecked(true);

					balanceCheckBox.setChecked(false);
					otherMoneyText.setText("0");
				}
			}
			else {
				ticketContainer.setVisibility(View.GONE);
				ticketPriceText.setVisibility(View.GONE);
				separatorText.setVisibility(View.GONE);

				if (buyData.getDiamondBalance() <= 0) {
					balanceCheckBox.setVisibility(View.INVISIBLE);
					balanceCheckBox.setChecked(false);
				}
				else {
					balanceCheckBox.setVisibility(View.VISIBLE);
					balanceCheckBox.setChecked(true);
				}
			}

			descriptionText.setText(buyData.getDescription());

			// A selected usable ticket, or an order that does not lack CNY, settles as Account.
			// Otherwise the first platform's mode applies.
			if (ticketEnabled && ticketSufficient && ticketCheckBox != null && ticketCheckBox.getChecked()) {
				this.payMode = PayMode.Account;
			}
			else {
				PayMode mode = choosePayMode(buyData.getPayPlats());
				this.payMode = !buyData.isLackCNY() ? PayMode.Account : mode;
			}

			refreshPayModes(buyData.getPayPlats());
		}
	}

	private PayMode choosePayMode(List<PayEntryPlatItem> payModes) {
		// Only the first platform in the list decides. Id 1 gives Alipay; id 2 gives WeChat only
		// when it is installed, and otherwise stays Alipay. A null or empty list also gives
		// Alipay.
		PayMode payMode = PayMode.AliPay;
		wxInstalled = AppUtils.isWeChatInstalled(getActivity());

		if (payModes != null && payModes.size() > 0) {
			PayEntryPlatItem platItem = payModes.get(0);
			if (platItem != null) {
				if (platItem.getPlatId() == 1) {
					payMode = PayMode.AliPay;
				}
				else if (platItem.getPlatId() == 2) {
					if (wxInstalled) {
						payMode = PayMode.WxPay;
					}
				}
			}
		}

		return payMode;
	}

	private void refreshPayModes(List<PayEntryPlatItem> payModes) {
		// With a null or empty list the container stays empty and both item fields keep their
		// earlier views.
		payModeContainer.removeAllViews();

		if (payModes != null && payModes.size() > 0) {
			wxInstalled = AppUtils.isWeChatInstalled(getActivity());
			// Without WeChat installed, any third-party choice is forced to Alipay, while Account
			// is left alone.
			if (payMode != PayMode.Account && !wxInstalled) {
				payMode = PayMode.AliPay;
			}

			RechargePayMoneyModeItemView lastItem = null;

			for (PayEntryPlatItem dataItem : payModes) {
				if (dataItem != null) {
					if (dataItem.getPlatId() == 1) {
						aliPayItem = addPayModeItem(aliPayItem, dataItem, payMode == PayMode.AliPay);
						lastItem = aliPayItem;
					}
					else if (dataItem.getPlatId() == 2) {
						wxPayItem = addPayModeItem(wxPayItem, dataItem, payMode == PayMode.WxPay);
						lastItem = wxPayItem;
					}
				}
			}

			// Ensures both items are shown even when the server lists only one. A missing item is
			// appended with a placeholder platform holding only its id, and becomes the last item.
			if (aliPayItem == null || aliPayItem.getParent() == null) {
				aliPayItem = addPayModeItem(aliPayItem, new PayEntryPlatItem(1, null), payMode == PayMode.AliPay);
				lastItem = aliPayItem;
			}

			if (wxPayItem == null || wxPayItem.getParent() == null) {
				wxPayItem = addPayModeItem(wxPayItem, new PayEntryPlatItem(2, null), payMode == PayMode.WxPay);
				lastItem = wxPayItem;
			}

			if (lastItem != null) {
				lastItem.setIsLastItem(true);
			}

			setWxEnabled(wxInstalled);

			// Re-reads payMode from the checked item, because setWxEnabled may have moved the
			// check from WeChat to Alipay. Under Account neither item is checked, and the mode is
			// kept.
			if (payMode != PayMode.Account) {
				payMode = aliPayItem.getChecked() ? PayMode.AliPay : PayMode.WxPay;
			}
		}
	}

	void setWxEnabled(boolean enabled) {
		// Disabling WeChat moves its check to Alipay so that a disabled item is never the selected
		// one. Both items must already exist, which refreshPayModes ensures before calling this.
		if (!enabled) {
			if (wxPayItem.getChecked()) {
				wxPayItem.setChecked(false);
				aliPayItem.setChecked(true);
			}
		}

		wxPayItem.setStatusEnable(enabled);
	}

	/**
	 * 选择第三方支付
	 */
	private void selectPayModeView(View view) {
		// Toggle semantics: tapping WeChat while Alipay is checked checks WeChat, unchecks Alipay
		// and sets WxPay. Tapping a checked item unchecks it and leaves payMode unchanged.
		if (wxPayItem != null) {
			wxPayItem.setChecked(view == wxPayItem && !wxPayItem.getChecked());
			if (wxPayItem.getChecked()) {
				payMode = PayMode.WxPay;
			}
		}

		if (aliPayItem != null) {
			aliPayItem.setChecked(view == aliPayItem && !aliPayItem.getChecked());
			if (aliPayItem.getChecked()) {
				payMode = PayMode.AliPay;
			}
		}
	}

	private void submitPay() {
		// Without a network the method returns before touching the submit state, so nothing needs
		// resetting.
		if (!NetworkUtil.isNetworkAvailable((Context) getActivity())) {
			ToastManager.getInstance().show(getActivity(), R.string.no_internet_available, ToastType.ERROR);
			return;
		}

		if (buyMode == PayBuyMode.BUY_MODE_ORDER_ID) {
			// Submitting requires a loaded order that either succeeded or only lacks CNY; any
			// other status blocks the submit silently.
			if (submitting || buyData == null || (!buyData.isSeccuss() && !buyData.isLackCNY())) {
				return;
			}

			// Rejects the submit unless at least one usable channel is chosen: a checked balance
			// on a successful order, a checked and sufficient ticket, or a checked third-party
			// item.
			if ((balanceCheckBox == null || (!balanceCheckBox.getChecked() || !buyData.isSeccuss()))
					&& (!ticketEnabled || !ticketSufficient || ticketCheckBox == null || !ticketCheckBox.getChecked())
					&& !wxPayItem.getChecked() && !aliPayItem.getChecked()) {
				ToastManager.getInstance().show(getActivity(), R.string.product_pay_unselected_correct_mode,
						ToastType.ERROR);
				return;
			}

			if (listener != null) {
				listener.onPayStart();
			}

			payOrder(buyData);
		}
		else if (buyMode == PayBuyMode.BUY_MODE_PRODUCT_ID) {
			if (!TextUtils.isEmpty(productType) && (productType.equals("productGift")
					|| productType.equals("productZhiyuanVip") || productType
					.equals("productGoods"))) {
				if (submitting || payInfo == null) {
					return;
				}

				// Example: unitPrice 30 × 2 gives 60. With a 15 coupon, overall is 45 and
				// couponPrice tells whether the balance covers 45. When overall is 0 or less, the
				// channel check is skipped because nothing is owed.
				int overall = unitPrice * productNum;
				final boolean isFree = payInfo.getMyBalance() >= overall;
				boolean couponPrice = isFree;

				if (coupon != null) {
					couponPrice = payInfo.getMyBalance() >= overall - coupon.price;
					overall = overall - coupon.price;
				}

				if (overall > 0 && (balanceCheckBox == null || (!balanceCheckBox.getChecked() || !couponPrice))
						&& (!ticketEnabled || !ticketSufficient || ticketCheckBox == null || !ticketCheckBox.getChecked())
						&& !wxPayItem.getChecked() && !aliPayItem.getChecked()) {
					ToastManager.getInstance().show(getActivity(), R.string.product_pay_unselected_correct_mode,
							ToastType.ERROR);
					return;
				}

				if (listener != null) {
					listener.onPayStart();
				}

				// Gift, VIP and goods create their order only now; onBuyDataLoaded then continues
				// straight into payOrder.
				requestBuyOrder();
			}
			else {
				if (submitting || buyData == null || (!buyData.isSeccuss() && !buyData.isLackCNY())) {
					return;
				}

				if ((balanceCheckBox == null || (!balanceCheckBox.getChecked() || !buyData.isSeccuss()))
						&& (!ticketEnabled || !ticketSufficient || ticketCheckBox == null || !ticketCheckBox
								.getChecked()) && !wxPayItem.getChecked() && !aliPayItem.getChecked()) {
					ToastManager.getInstance().show(getActivity(), R.string.product_pay_unselected_correct_mode,
							ToastType.ERROR);
					return;
				}

				if (listener != null) {
					listener.onPayStart();
				}

				payOrder(buyData);
			}
		}

		// Runs after the request has been queued; responses arrive asynchronously, and the
		// handlers undo this through resetSubmitState.
		if (submitButton != null) {
			submitButton.setEnabled(false);
		}

		submitting = true;
		LoadingDialog.getInstance(getActivity()).show(true,
				getResources().getString(R.string.dialog_loading_info));
	}

	private void payOrder(PayBuyData resultData) {
		// Priority: a selected usable ticket comes first. Next comes a checked balance on a
		// successful order, or a zero total; both go through requestPayFinish. Anything else goes
		// to a third-party payment.
		ticketUsed = false;

		if (ticketEnabled && ticketSufficient && ticketCheckBox != null && ticketCheckBox.getChecked()) {
			ticketUsed = true;
			requestPayFinish(true);
		}
		else if ((balanceCheckBox != null && balanceCheckBox.getChecked() && resultData.isSeccuss())
				|| resultData.getTotalPrice() == 0) {
			requestPayFinish(false);
		}
		else {
			// When neither item is checked the mode becomes Account, whose code is still sent to
			// the prepare request.
			this.payMode = aliPayItem.getChecked() ? PayMode.AliPay : (wxPayItem.getChecked() ? PayMode.WxPay
					: PayMode.Account);

			// A checked balance means only the shortfall (needMore) is charged to the third party;
			// otherwise the whole total is charged.
			float payPrice = balanceCheckBox != null && balanceCheckBox.getChecked() ? resultData.getNeedMore()
					: resultData.getTotalPrice();

			startThirdPartyPay(this.payMode.getCode(), resultData.getServerTradeNO(), payPrice);

			if (this.payMode.getCode() == PayMode.WxPay.getCode()) {
				// For WeChat a PayRefreshRunnable is posted on the application handler 1500 ms
				// after the prepare request is queued.
				ZhiyuanApplication.getHandler().postDelayed(new PayRefreshRunnable(this), 1500);
			}
		}
	}

	void onLoadError() {
		resetSubmitState();
		showError(ErrorType.Error);
		// Account here means a pay result arriving after the failure will not match a third-party
		// mode.
		payMode = PayMode.Account;
	}

	void onBuyNetworkError() {
		showError(ErrorType.NetworkNotAvailable);
		resetSubmitState();

		// The failure type follows the request that failed: fetching an existing order or creating
		// a new one. The status code is 0 because there was no server response.
		if (buyMode == PayBuyMode.BUY_MODE_ORDER_ID) {
			if (listener != null) {
				listener.onPayFailed(PayFailureType.PAY_FAILED_GET_ORDER_INFO, 0);
			}
		}
		else {
			if (listener != null) {
				listener.onPayFailed(PayFailureType.PAY_FAILED_CREATE_ORDER_ID, 0);
			}
		}
	}

	void onBuyDataLoaded(PayBuyData resultData) {
		if (buyMode == PayBuyMode.BUY_MODE_ORDER_ID) {
			// Stores and renders the fetched order, then reports success. A PayEvent carrying the
			// new trade number is posted only when the fragment started without a serverTradeNo.
			buyData = resultData;

			if (buyData.getLiveTicket() >= ticketPrice) {
				ticketSufficient = true;
			}
			else {
				ticketSufficient = false;
			}

			hideError();
			refreshView();

			if (listener != null) {
				listener.onPayEvent(PayEventType.PAY_EVENT_GET_ORDER_INFO_SUCCESS);
			}

			if (buyData != null && TextUtils.isEmpty(serverTradeNo)) {
				EventBus.getDefault().post(
						PayEvent.create(productId, buyData.getServerTradeNO(), this.productType));
			}
		}
		else if (buyMode == PayBuyMode.BUY_MODE_PRODUCT_ID) {
			buyData = resultData;

			if (listener != null) {
				listener.onPayEvent(PayEventType.PAY_EVENT_CREATE_ORDER_ID_SUCCESS);
			}

			// Gift, VIP and goods reach here from submitPay, so the new order is paid at once.
			// Other products reach here from onReload, so the order is rendered for the user to
			// choose a channel.
			if (!TextUtils.isEmpty(this.productType)
					&& (this.productType.equals("productGift")
							|| this.productType.equals("productZhiyuanVip") || this.productType
								.equals("productGoods"))) {
				payOrder(buyData);
			}
			else {

				if (buyData.getLiveTicket() >= ticketPrice) {
					ticketSufficient = true;
				}
				else {
					ticketSufficient = false;
				}

				hideError();
				refreshView();

				if (buyData != null && TextUtils.isEmpty(serverTradeNo)) {
					EventBus.getDefault().post(
							PayEvent.create(productId, buyData.getServerTradeNO(),
									this.productType));
				}
			}
		}
	}

	void onBuyFailed(PayBuyData resultData) {
		if (resultData != null) {
			resetSubmitState();

			if (buyMode == PayBuyMode.BUY_MODE_ORDER_ID) {
				if (listener != null) {
					listener.onPayFailed(PayFailureType.PAY_FAILED_GET_ORDER_INFO, resultData.getStatus());
				}
			}
			else if (listener != null) {
				listener.onPayFailed(PayFailureType.PAY_FAILED_CREATE_ORDER_ID, resultData.getStatus());
			}

			// The item is keyed by serverTradeNo when there is one, otherwise by productId, so
			// other screens can match the failed purchase.
			EventBus.getDefault().post(
					PayItemInfo.newItem(TextUtils.isEmpty(serverTradeNo) ? productId : serverTradeNo, productType,
							resultData.getStatus()));

			// status 77 with an existing order id shows no error message
			if (resultData.getStatus() != 77 || TextUtils.isEmpty(resultData.getExistOrderId())) {
				showMessage(getPayErrorRes(resultData), ToastType.ERROR);
			}
		}
	}

	void onPayInfoLoaded(PayInfoData resultData) {
		this.payInfo = resultData;

		hideError();
		refreshView();

		if (listener != null) {
			listener.onPayEvent(PayEventType.PAY_EVENT_GET_PAY_MODE_LIST_SUCCESS);
		}

		// The event carries true here and false on the network-error path.
		EventBus.getDefault().post(GetPayModeListCompleteEvent.build(true));
	}

	void onPayInfoNetworkError() {
		showError(ErrorType.NetworkNotAvailable);
		if (listener != null) {
			listener.onPayFailed(PayFailureType.PAY_FAILED_GET_PAY_MODE_LIST, 0);
		}
		resetSubmitState();

		EventBus.getDefault().post(GetPayModeListCompleteEvent.build(false));
	}

	void onPrepareDone(PayPrepareData resultData) {
		resetSubmitState();
	}

	private void failThirdPartyPay(String tradeNo) {
		// The listener is told first; the server is then notified through payFailedUrl with the
		// trade number taken from the result.
		Logger.d("ProductPayFragment", "onPayByThirdPlatformFailed: enter");
		if (listener != null) {
			listener.onPayFailed(PayFailureType.PAY_FAILED_CALL_THRID_PARTY_PAY_CONFIRMED, 0);
		}

		PayPrepareCheckListener responseListener = new PayPrepareCheckListener(this);
		PayPrepareCheckErrorListener failureListener = new PayPrepareCheckErrorListener(this);

		HashMap<String, String> params = new HashMap<String, String>();
		params.put("sid", SignInUser.getInstance().getSessionId());
		params.put("server_trade_no", tradeNo);

		String url = UrlConstants.payFailedUrl;
		RequestManager.addRequest(new GsonRequest(1, url, PayPrepareData.class, params,
				responseListener, failureListener), this);
	}

	void onPayFinishEmpty(PayPrepareData resultData) {
		showMessage(R.string.pay_result_fail, ToastType.ERROR);
		resetSubmitState();
	}

	void onPayFinished(PayFinishData resultData) {
		resetSubmitState();

		// On success, the cached diamond balance is replaced by the server value, and tickets are
		// deducted locally only when this payment used them. The null UseCouponsEvent is also
		// delivered to this fragment's own handler, because the fragment is registered.
		if (resultData != null && resultData.isSeccuss()) {
			showMessage(R.string.pay_result_success, ToastType.DONE);
			SignInUser.getInstance().setUserDiamondBalance(resultData.getDiamondBalance());
			if (ticketEnabled && ticketSufficient && ticketUsed) {
				SignInUser.getInstance().setUserTicketCount(
						SignInUser.getInstance().getUserTicketCount() - ticketPrice);
			}
			EventBus.getDefault().post(UseCouponsEvent.build(null));

			EventBus.getDefault().post(UserProfileEvent.build(true));

			// For "productVideo" the reported id is the real video id from the finish result; for
			// other types it is productId. The last value is the order's server trade number.
			EventBus.getDefault().post(
					PayOrderInfo.create(TextUtils.isEmpty(serverTradeNo) ? productId : serverTradeNo,
							productType, "productVideo".equals(productType) ? resultData.getRealVideoId()
									: productId, resultData == null ? "" : resultData.getVip_service_id(),
							buyData.getServerTradeNO()));
		}

		onPayEnd();

		// The listener is told the finish call completed and the pay flow stopped even when the
		// result was not a success.
		if (listener != null) {
			listener.onPayEvent(PayEventType.PAY_EVENT_CALL_PAY_FINISHE_SUCCESS);
			listener.onPayStop();
		}
	}

	void onPayFinishFailed(PayFinishData result) {
		resetSubmitState();

		// A null result gives the generic failure text; otherwise a specific message is shown and
		// a PayItemInfo is posted.
		if (result == null) {
			showMessage(R.string.pay_result_fail, ToastType.ERROR);
		}
		else {
			showMessage(getPayErrorRes(result), ToastType.ERROR);

			EventBus.getDefault().post(
					PayItemInfo.newItem(TextUtils.isEmpty(serverTradeNo) ? productId : serverTradeNo, productType,
							result.getStatus()));
		}

		if (listener != null) {
			listener.onPayFailed(PayFailureType.PAY_FAILED_CALL_PAY_FINISHE, 0);
		}
	}

	private void onPayEnd() {

	}

	void onPayPrepareError(PayPrepareData resultData) {
		// Only an illegal order gets its own text; every other prepare error shows the generic
		// failure.
		showMessage(
				resultData != null && resultData.isIllegalOrder() ? R.string.product_pay_illegal_order
						: R.string.pay_result_fail, ToastType.ERROR);
		resetSubmitState();
	}

	void onPayPrepareFailed(PayPrepareData result) {
		showMessage(getPayErrorRes(result), ToastType.ERROR);
		resetSubmitState();

		if (listener != null) {
			// The status code is passed on when a result exists, otherwise 0.
			listener.onPayFailed(PayFailureType.PAY_FAILED_CALL_THRID_PARTY_PAY,
					result != null ? result.getStatus() : 0);
		}

		if (result != null) {
			EventBus.getDefault().post(
					PayItemInfo.newItem(TextUtils.isEmpty(serverTradeNo) ? productId
							: serverTradeNo, productType, result.getStatus()));
		}
	}

	void onPayPrepareIllegal(PayPrepareData resultData) {
		if (resultData != null && resultData.isIllegalOrder()) {
			showMessage(R.string.product_pay_illegal_order, ToastType.ERROR);
		}
		resetSubmitState();
	}

	private void onPayConfirming(String errorInfo, String tradeNo) {
		// Confirming is shown as a neutral message and reported to the listener as a failure type;
		// no server call follows.
		showMessage(R.string.pay_result_confirming, ToastType.DONE);
		resetSubmitState();

		if (listener != null) {
			listener.onPayFailed(PayFailureType.PAY_FAILED_CALL_THRID_PARTY_PAY_CONFIRMING, 0);
		}
	}

	private void cancelThirdPartyPay(String tradeNo) {
		Logger.d("ProductPayFragment", "onPayByThirdPlatformCancelled: enter");
		if (listener != null) {
			listener.onPayFailed(PayFailureType.PAY_FAILED_CALL_THRID_PARTY_PAY_CONFIRMED_CANCEL, 0);
		}
		// Reports the cancellation to the server through payCancelUrl with the result's trade
		// number.
		PayPrepareResponseListener responseListener = new PayPrepareResponseListener(this);
		PayPrepareFailureListener failureListener = new PayPrepareFailureListener(this);

		HashMap<String, String> params = new HashMap<String, String>();
		params.put("sid", SignInUser.getInstance().getSessionId());
		params.put("server_trade_no", tradeNo);

		String url = UrlConstants.payCancelUrl;
		RequestManager.addRequest(new GsonRequest(1, url, PayPrepareData.class, params,
				responseListener, failureListener), this);
	}

	private void confirmThirdPartyPay(String errorInfo, String tradeNo) {
		Logger.d("ProductPayFragment", "onPayByThirdPlatformConfirmed: enter");
		if (listener != null) {
			listener.onPayEvent(PayEventType.PAY_EVENT_CALL_THRID_PARTY_PAY_CONFIRMED);
		}
		PayConfirmResponseListener responseListener = new PayConfirmResponseListener(this);
		PayConfirmErrorListener failureListener = new PayConfirmErrorListener(this);

		HashMap<String, String> params = new HashMap<String, String>();
		params.put("sid", SignInUser.getInstance().getSessionId());
		params.put("server_trade_no", tradeNo);
		// type carries the third-party mode code, or 1 when payMode is null; the error info from
		// the result is sent as the receipt.
		params.put("type", String.valueOf(payMode == null ? 1 : payMode.getCode()));

		if (!TextUtils.isEmpty(errorInfo)) {
			params.put("receipt", errorInfo);
		}

		String url = UrlConstants.payConfirmUrl;
		RequestManager.addRequest(new GsonRequest(1, url, PayConfirmData.class, params,
				responseListener, failureListener), this);
	}

	void onPayConfirmFailed(PayConfirmData resultData) {
		// Any failure other than an illegal order is shown as the no-internet message.
		showMessage(resultData != null && resultData.isIllegalOrder() ? R.string.product_pay_illegal_order
				: R.string.no_internet_available, ToastType.ERROR);
		resetSubmitState();
	}

	void onPayConfirmed(PayConfirmData resultData) {
		showMessage(R.string.pay_result_success, ToastType.DONE);
		resetSubmitState();

		if (resultData != null) {
			Logger.d("onPayConfirmByThirdPlatformSuccess, ", "service id = " + resultData.getVip_service_id()
					+ ", remainer = " + resultData.getDiamondBalance());

			SignInUser.getInstance().setUserDiamondBalance(resultData.getDiamondBalance());

			EventBus.getDefault().post(UseCouponsEvent.build(null));

			EventBus.getDefault().post(UserProfileEvent.build(true));

			// Unlike onPayFinished, "productVideo" reports a null product id here, because the
			// confirm result carries no video id.
			EventBus.getDefault().post(
					PayOrderInfo.create(TextUtils.isEmpty(serverTradeNo) ? productId : serverTradeNo,
							productType, "productVideo".equals(productType) ? null : productId,
							resultData == null ? "" : resultData.getVip_service_id(), buyData.getServerTradeNO()));
		}
		else {
			Logger.d("onPayConfirmByThirdPlatformSuccess", "data == null");
		}

		onPayEnd();

		if (listener != null) {
			listener.onPayEvent(PayEventType.PAY_EVENT_CALL_THRID_PARTY_PAY_CONFIRMED_SUCCESS);
			listener.onPayStop();
		}
	}

	private void requestPayFinish(boolean useTicket) {
		if (listener != null) {
			listener.onPayEvent(PayEventType.PAY_EVENT_CALL_PAY_FINISHE);
		}

		PayFinishResponseListener responseListener = new PayFinishResponseListener(this);
		PayFinishErrorListener failureListener = new PayFinishErrorListener(this);

		HashMap<String, String> params = new HashMap<String, String>();
		params.put("sid", SignInUser.getInstance().getSessionId());
		// Requires buyData; pay_by_live_ticket=1 asks the server to settle with live tickets
		// instead of balance.
		params.put("server_trade_no", buyData.getServerTradeNO());
		if (useTicket) {
			params.put("pay_by_live_ticket", "1");
		}

		String url = UrlConstants.payFinishUrl;
		RequestManager.addRequest(new GsonRequest(1, url, PayFinishData.class, params,
				responseListener, failureListener), this);
	}

	private void startThirdPartyPay(int payMode, String serverTradeNo, float payPrice) {
		if (listener != null) {
			listener.onPayEvent(PayEventType.PAY_EVENT_CALL_THRID_PARTY_PAY);
		}

		// payPrice is also given to the success listener, matching the payPrice parameter of
		// launchThirdPartyPay.
		PayPrepareAmountListener successListener = new PayPrepareAmountListener(this, payPrice);
		PayPrepareErrorListener failureListener = new PayPrepareErrorListener(this);

		HashMap<String, String> params = new HashMap<String, String>();
		params.put("sid", SignInUser.getInstance().getSessionId());
		params.put("ip", DeviceInfoUtil.getIpAddress(getActivity()));
		// Example: payPrice 12.5 sends price "12.50" and recharge_num "12", since the cast
		// truncates. gift is always "0".
		params.put("price", priceFormat.format(payPrice));
		params.put("gift", "0");
		params.put("recharge_num", String.valueOf((int) payPrice));
		params.put("did", ZhiyuanApplication.getToken());
		params.put("type", String.valueOf(payMode));
		params.put("buy_trade_no", serverTradeNo);

		String url = UrlConstants.payPrepareUrl;
		RequestManager.addRequest(new GsonRequest(1, url, PayPrepareData.class, params,
				successListener, failureListener), this);
	}

	void launchThirdPartyPay(PayPrepareData resultData, float payPrice) {
		if (resultData != null) {
			if (listener != null) {
				listener.onPayEvent(PayEventType.PAY_EVENT_CALL_THRID_PARTY_PAY_SUCCESS);
			}

			// Kept so that a later pay result without an order id can still be tied to this trade.
			tradeNo = resultData.getServerTradeNO();

			// Dispatches on the payMode field; Account has no case, so nothing is launched.
			switch (payMode) {
			case AliPay: {
				payHandler = PayHandlerFactory.createHandler(PayMode.AliPay, getActivity());
				// Alipay receives the whole order from the prepare response, with the amount
				// formatted to two decimals.
				AlipayOrderInfo orderInfo = new AlipayOrderInfo();
				orderInfo.setTradeNo(resultData.getServerTradeNO());
				orderInfo.setTotalFee(priceFormat.format(payPrice));
				orderInfo.setBody(resultData.getBody());
				orderInfo.setNotifyUrl(resultData.getNotifyURL());
				orderInfo.setSubject(resultData.getSubject());
				orderInfo.setParams(resultData.getParams());
				orderInfo.setSign(resultData.getTradeSign());
				payHandler.pay(orderInfo);
			}
				break;
			case WxPay: {
				payHandler = PayHandlerFactory.createHandler(PayMode.WxPay, getActivity());
				// WeChat needs only the prepay id and a current timestamp.
				WxPayOrderInfo orderInfo = new WxPayOrderInfo();
				orderInfo.setPrepayId(resultData.getPrepayID());
				orderInfo.setTimeStamp(String.valueOf(WxPayHandler.currentTimeStamp()));
				payHandler.pay(orderInfo);
			}
				break;
			}
		}
	}

	private void onCouponClick() {
		// Without available coupons the tap is ignored; otherwise the coupon page opens with the
		// current couponId, which is -1 when none is chosen.
		if (couponData == null || couponData.getAvaliableCount() == 0) {
			return;
		}

		AppNavigator.openCouponById(this.getHostActivity(), couponId);
	}

	void updateBalanceOnly(boolean balanceChecked, int needThirdPartymoney, int balanceLackMoney) {
		// When the flag is set, the balance checkbox and both pay items are unchecked, 0 is shown
		// as still to pay, and payMode becomes Account.
		if (balanceChecked) {
			balanceCheckBox.setChecked(false);
			wxPayItem.setChecked(false);
			aliPayItem.setChecked(false);

			otherMoneyText.setText("0");

			payMode = PayMode.Account;
		}
		else {
			// Without balance, the still-to-pay amount is the third-party figure when an item is
			// checked. With nothing checked, the ticket is re-checked and 0 is shown. With balance
			// checked, the balance shortfall is shown.
			if (!balanceCheckBox.getChecked()) {
				otherMoneyText.setText("0");

				if (wxPayItem.getChecked() || aliPayItem.getChecked()) {
					otherMoneyText.setText(String.valueOf(needThirdPartymoney));
				}
				else {
					ticketCheckBox.setChecked(true);
				}
			}
			else {
				otherMoneyText.setText(String.valueOf(balanceLackMoney));
			}
		}
	}

	void updateBalanceState(View contentView, boolean isSelected, boolean balanceContent, int needThirdParty,
			int balanceNeeded) {
		// Selecting an item toggles the choice and unchecks a usable ticket. When the balance
		// already covers the order it is unchecked, so the third-party item pays the full
		// needThirdParty amount.
		if (isSelected) {
			selectPayModeView(contentView);

			if (ticketEnabled && ticketSufficient) {
				ticketCheckBox.setChecked(false);
			}

			if (balanceContent) {
				balanceCheckBox.setChecked(false);
				otherMoneyText.setText(String.valueOf(needThirdParty));
			}
			else {
				otherMoneyText.setText(String.valueOf(
						balanceCheckBox.getChecked() ? balanceNeeded : needThirdParty));
			}
		}
		else {
			// Deselecting only updates the text when the balance does not cover the order.
			if (!balanceContent) {
				otherMoneyText.setText(String.valueOf(balanceNeeded));
			}
		}
	}

	void updatePaySelection(boolean isSelected, boolean balanceContent, int needThirdParty, int balanceNeeded) {
		// Choosing balance that covers the order drops the ticket and both third-party items,
		// leaving an Account payment with 0 still to pay.
		if (isSelected && balanceContent) {
			if (ticketEnabled && ticketSufficient) {
				ticketCheckBox.setChecked(false);
			}

			wxPayItem.setChecked(false);
			aliPayItem.setChecked(false);

			otherMoneyText.setText("0");

			payMode = PayMode.Account;
		}
		else if (isSelected) {
			otherMoneyText.setText(String.valueOf(balanceNeeded));

			if (!wxPayItem.getChecked() && !aliPayItem.getChecked()) {
				selectPayModeView(wxInstalled ? wxPayItem : aliPayItem);
			}

			if (ticketEnabled && ticketSufficient) {
				ticketCheckBox.setChecked(false);
			}
		}
		else if (ticketEnabled) {
			// Unchecking balance: with nothing else selected, the balance is re-checked so one
			// channel always stays chosen. With a third-party item checked, the full third-party
			// amount is shown. A checked usable ticket instead forces Account with 0 to pay.
			if (ticketSufficient) {
				if (!ticketCheckBox.getChecked()) {
					if (!wxPayItem.getChecked()
							&& !aliPayItem.getChecked()) {
						balanceCheckBox.setChecked(true);
					}
					else {
						otherMoneyText.setText(String.valueOf(needThirdParty));
					}
				}
				else {
					payMode = PayMode.Account;

					wxPayItem.setChecked(false);
					aliPayItem.setChecked(false);

					otherMoneyText.setText("0");
				}
			}
			else {
				if (!wxPayItem.getChecked() && !aliPayItem.getChecked()) {
					balanceCheckBox.setChecked(true);
				}
				else {
					otherMoneyText.setText(String.valueOf(needThirdParty));
				}
			}
		}
		else {
			if (!wxPayItem.getChecked() && !aliPayItem.getChecked()) {
				balanceCheckBox.setChecked(true);
			}
			else {
				otherMoneyText.setText(String.valueOf(needThirdParty));
			}
		}
	}

	void resetSubmitState() {
		// Called by every terminal success, failure and network handler, so the button is
		// re-enabled and the loading dialog dismissed once a flow ends.
		submitting = false;

		if (submitButton != null) {
			submitButton.setEnabled(true);
		}

		LoadingDialog.getInstance(getActivity()).dismiss();
	}

}
