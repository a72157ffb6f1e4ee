/*
 * Holds the server's prepared payment parameters, such as the trade number, signature, prepay id,
 * nonce, notify URL and timing. They are handed on to start a payment. All fields are read-only
 * through getters except params, which is public and has a setter.
 */
package com.lorrorex.zhiyuan.model.contact;

import com.google.gson.annotations.SerializedName;

public class PayPrepareData extends ContractBase {

    private String body;

    private String pay_timeout;

    private String pay_time;

    private String trade_sign;

    private String prepay_id;

    /**
     * The server's own trade number for this payment.
     */
    private String server_trade_no;

    private String subject;

    private String pay_type;

    private String notify_url;

    /**
     * package is a Java keyword, so Gson's SerializedName maps the response key package onto
     * package_sign.
     */
    @SerializedName("package")
    private String package_sign;

    private String sign_type;
    private String nonce_str;

    // 详细参数
    public String params;

    public String getBody() {
        return body;
    }

    public String getNonceStr() {
        return nonce_str;
    }

    public String getNotifyURL() {
        return notify_url;
    }

    public String getPackageSign() {
        return package_sign;
    }

    public String getParams() {
        return params;
    }

    public String getPayTime() {
        return pay_time;
    }

    public String getPayTimeout() {
        return pay_timeout;
    }

    public String getPayType() {
        return pay_type;
    }

    public String getPrepayID() {
        return prepay_id;
    }

    public String getServerTradeNO() {
        return server_trade_no;
    }

    public String getSignType() {
        return sign_type;
    }

    public String getSubject() {
        return subject;
    }

    public String getTradeSign() {
        return trade_sign;
    }

    /**
     * params is the only value that can be replaced after parsing.
     */
    public void setParams(String params) {
        this.params = params;
    }
}
