/*
 * A plain Serializable bag of order and product fields passed between payment screens; it holds no
 * logic, -1 marks an unset teacherId or addressId, and productNum defaults to 1.
 */
package com.lorrorex.zhiyuan.fragment.pay;

import com.lorrorex.zhiyuan.model.contact.Coupon;

import java.io.Serializable;

/**
 * 订单/商品参数，以 "productData" 放在 Bundle 中交给 ProductPayFragment 和 MyOrderDetailFragment
 */
public class OrderDetailArgs implements Serializable {

    /**
     * Fixed so that serialized instances keep matching this class as long as field types stay
     * compatible.
     */
    private static final long serialVersionUID = 1L;

    /**
     * 已有订单的服务器交易号（订单 id）
     */
    public String serverTradeNo;

    public int teacherId = -1;

    /**
     * 老师性别，用于选择默认头像
     */
    public int teacherSex;

    public String productId;

    public String productName;

    public String productSubtitle;

    public String productType;

    /**
     * Starts at 1; PayChannelCheckHandler multiplies it by unitPrice for locally priced products.
     */
    public int productNum = 1;

    public int unitPrice;

    public String productCoverUrl;

    public int addressId = -1;

    public int orderSource;

    /**
     * 留言内容
     */
    public String content;

    public String phoneNumber;

    public Coupon coupon;

    public int consultType;

    /**
     * 咨询开始、结束时间和开始支付时间（秒）
     */
    public int startTime;

    public int endTime;

    public int timePayBegin;

    public int ticketType;

    public String ticketName;

    public int ticketPrice;

    /**
     * 来源，"web" 表示从网页进入
     */
    public String web;
}
