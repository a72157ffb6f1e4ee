/*
 * Builds the payment-failure event payload through two factories; the fields are set only by them.
 */
package com.lorrorex.zhiyuan.fragment.pay;

/**
 * 支付失败事件（EventBus）。productName 存放订单的键（服务器交易号，没有时为商品 id），
 * productId 存放商品类型（如 "productOrder"、"productGoods"），与订阅方的读取方式一致。
 */
public class PayItemInfo {

    public String productName;

    private String productId;

    /**
     * Set only by newItem; newSelection leaves it at 0.
     */
    private int status;

    /**
     * Set only by newSelection; newItem leaves it false.
     */
    private boolean selected;

    public static PayItemInfo newItem(String idKey, String productType, int status) {
        PayItemInfo info = new PayItemInfo();
        info.productName = idKey;
        info.productId = productType;
        info.status = status;
        return info;
    }

    /**
     * 订单详情页支付失败后发出，不对应任何商品
     */
    public static PayItemInfo newSelection(boolean selected) {
        PayItemInfo info = new PayItemInfo();
        // Empty strings rather than null, so both getters return "" for this event.
        info.productName = "";
        info.productId = "";
        info.selected = selected;
        return info;
    }

    public String getProductName() {
        return productName;
    }

    public String getProductId() {
        return productId;
    }
}
