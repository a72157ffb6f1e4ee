/*
 * Builds the payment-success event payload; create fills the purchase fields and createSelected
 * builds the detail-page variant.
 */
package com.lorrorex.zhiyuan.fragment.pay;

/**
 * 支付成功事件（EventBus）。orderId 为订单的键（服务器交易号，没有时为商品 id），
 * orderType 为 VIP 服务 id，extra 为本次支付的服务器交易号。
 */
public class PayOrderInfo {

    public String orderId;

    public String orderType;

    public String extra;

    /**
     * productType and productId are private; productType can be read only through getProductName.
     */
    private String productType;

    private String productId;

    /**
     * Set only by createSelected; create leaves it false.
     */
    private boolean selected;

    public static PayOrderInfo create(String orderId, String productType, String productId, String vipServiceId,
            String serverTradeNo) {
        PayOrderInfo info = new PayOrderInfo();
        info.orderId = orderId;
        info.productType = productType;
        info.productId = productId;
        info.orderType = vipServiceId;
        info.extra = serverTradeNo;
        return info;
    }

    /**
     * 订单详情页支付成功后发出，不对应任何商品
     */
    public static PayOrderInfo createSelected(boolean selected) {
        PayOrderInfo info = new PayOrderInfo();
        // orderId and productType become empty strings, so getOrderId and getProductName return ""
        // rather than null here, while orderType and extra stay null.
        info.orderId = "";
        info.productType = "";
        info.selected = selected;
        return info;
    }

    public String getOrderId() {
        return orderId;
    }

    /**
     * 商品类型
     */
    public String getProductName() {
        return productType;
    }
}
