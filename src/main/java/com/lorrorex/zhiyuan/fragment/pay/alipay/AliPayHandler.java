/*
 * Pays through Alipay using the SDK's PayTask. pay() accepts an AliPayParams whose payInfo already
 * holds the full order string and hands it to an AliPayRunnable on a new thread. The result comes
 * back later through AliPayResultRunnable as an EventBus event tagged with this handler's name.
 * buildOrderInfo and getSignType assemble the quoted key="value" pairs of such an order string
 * from the merchant getters, but pay() sends only the payInfo it is given. isAvailable reports
 * false.
 */
package com.lorrorex.zhiyuan.fragment.pay.alipay;

import android.app.Activity;

import com.alipay.sdk.app.PayTask;
import com.lorrorex.zhiyuan.fragment.pay.PayHandler;
import com.lorrorex.zhiyuan.fragment.pay.PayRequestParams;
import com.lorrorex.zhiyuan.util.Logger;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.Random;

/**
 * @Description : 类的描述： 支付宝支付接口
 */
public class AliPayHandler implements PayHandler {

    /**
     * Returned by getName and attached to every result event; it is not assigned in this class.
     */
    String name;

    /**
     * Used to build PayTask; a null activity makes AliPayRunnable report FAIL without calling the
     * SDK.
     */
    Activity activity;

    public AliPayHandler(Activity activity) {
        this.activity = activity;
    }

    /**
     * Formats the current time as ten digits (month, day, hour, minute, second), appends a random
     * int and keeps the first 15 characters. Example: "0315142530" plus "123456789" gives
     * "031514253012345"; a negative int puts a '-' right after the timestamp.
     */
    public static String generateOrderId() {
        SimpleDateFormat format = new SimpleDateFormat("MMddHHmmss", Locale.getDefault());
        Date Date = new Date();
        String key = format.format(Date);

        Random r = new Random();
        key = key + r.nextInt();
        key = key.substring(0, 15);
        return key;
    }

    // 商户PID
    private String getPartner() {
        return "YOUR_PARTNER_ID";
    }

    // 商户收款账号
    private String getSellerId() {
        return "seller@example.com";
    }

    private String getPublicKey() {
        return "MIGfMA0GCSqGSIb3DQEBAQUAA4GNADCBiQKBgQCnxj"
                + "/9qwVfgoUh/y2W89L6BkRAFljhNhgPdyPuBV64bfQNN1PjbCzkIM6qRdKBoLPXmKKMiFYnkd6rAoprih3/PrQEB/VsW8OoM8fxn67UDYuyBTqA23M"
                + "ML9q1+ilIZwBC2AQ2UBVOrFXfFl75p6/B5KsiNG9zpgmLCUYuLkxpLQIDAQAB";
    }

    // 支付宝回调
    private String getNotifyUrl() {
        return "http://notify.msp.hk/notify.htm";
    }

    /**
     * @param outTradeNo 订单号码
     * @return 订单信息 作用：构造支付订单参数列表
     */
    public String buildOrderInfo(String outTradeNo, String subject, String body, String totalFee, String notifyUrl,
            String itBPay) {
        // Each value is wrapped in double quotes and joined with '&', for example outTradeNo "A1"
        // adds &out_trade_no="A1".
        String orderInfo = "partner=" + "\"" + getPartner() + "\"";

        orderInfo += "&seller_id=" + "\"" + getSellerId() + "\"";

        orderInfo += "&out_trade_no=" + "\"" + outTradeNo + "\"";

        orderInfo += "&subject=" + "\"" + subject + "\"";

        orderInfo += "&body=" + "\"" + body + "\"";

        orderInfo += "&total_fee=" + "\"" + totalFee + "\"";

        orderInfo += "&notify_url=" + "\"" + notifyUrl + "\"";

        // 接口名称， 固定值
        orderInfo += "&service=\"mobile.securitypay.pay\"";

        // 支付类型， 固定值
        orderInfo += "&payment_type=\"1\"";

        // 参数编码， 固定值
        orderInfo += "&_input_charset=\"utf-8\"";

        // 设置未付款交易的超时时间
        // 默认30分钟，一旦超时，该笔交易就会自动被关闭。
        // 取值范围：1m～15d。
        // m-分钟，h-小时，d-天，1c-当天（无论交易何时创建，都在0点关闭）。
        // 该参数数值不接受小数点，如1.5h，可转换为90m。
        orderInfo += "&it_b_pay=\"" + itBPay + "\"";
        return orderInfo;
    }

    /**
     * @return 签名类型
     */
    public String getSignType() {
        // Returns the whole quoted pair, not just the algorithm name.
        return "sign_type=\"RSA\"";
    }

    /**
     * 实现支付功能
     */
    @Override
    public void pay(PayRequestParams request) {
        // A wrong params type is logged and returns without posting any result event, so the
        // caller receives no callback.
        if (!(request instanceof AliPayParams)) {
            Logger.error("AliPay", "pay with error params type");
            return;
        }

        AliPayParams params = (AliPayParams) request;

        String orderInfo = params.getPayInfo();

        Logger.d("AliPay", "payInfo==" + orderInfo);
        Runnable payRunnable = new AliPayRunnable(this,orderInfo);

        // 必须异步调用
        Thread payThread = new Thread(payRunnable);
        // pay() returns as soon as the thread starts; the outcome arrives later on the event bus.
        payThread.start();
    }

    public String getVersion() {
        // A new PayTask is built on each call.
        PayTask payTask = new PayTask(activity);
        String version = payTask.getVersion();
        return version;
    }

    @Override
    public boolean isAvailable() {
        return false;
    }

    @Override
    public String getName() {
        return name;
    }
}
