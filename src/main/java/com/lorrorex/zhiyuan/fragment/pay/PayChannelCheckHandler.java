/*
 * Reacts to the balance checkbox by recomputing the total and the shortfall and passing them, with
 * whether the balance covers the total, to ProductPayFragment.updatePaySelection; it reads
 * buyMode, productType, payInfo, coupon and buyData directly from the fragment.
 */
package com.lorrorex.zhiyuan.fragment.pay;

import android.text.TextUtils;
import android.view.View;

import com.lorrorex.zhiyuan.view.pay.PayChannelCheckListener;

/**
 * 余额勾选变化时重新计算需要第三方支付的金额
 */
class PayChannelCheckHandler implements PayChannelCheckListener {

    final ProductPayFragment fragment;

    PayChannelCheckHandler(ProductPayFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onCheckedChanged(View view, boolean checked) {
        // Same split as PayAmountListener: gift, VIP and goods are priced locally, with any coupon
        // subtracted; other products and orders use the server's buyData.
        if (fragment.buyMode == PayBuyMode.BUY_MODE_PRODUCT_ID) {
            if (!TextUtils.isEmpty(fragment.productType) && (fragment.productType.equals("productGift") || fragment.productType.equals("productZhiyuanVip") || fragment.productType.equals("productGoods"))) {
                if (fragment.payInfo != null) {
                    int total = fragment.productNum * fragment.unitPrice;
                    int needMore = total - fragment.payInfo.getMyBalance();
                    // For example 2 items at 500 with a balance of 800 give total 1000, needMore
                    // 200 and isLackCNY true.
                    boolean isLackCNY = fragment.payInfo.getMyBalance() < total;
                    if (fragment.coupon != null) {
                        // With a coupon of 300 the total drops to 700 and needMore to -100,
                        // clamped to 0, and the balance now covers the total.
                        total -= fragment.coupon.price;
                        needMore = total - fragment.payInfo.getMyBalance();
                        if (needMore < 0) {
                            needMore = 0;
                        }
                        isLackCNY = fragment.payInfo.getMyBalance() < total;
                    }
                    // A total of zero or less, e.g. a coupon worth the whole price, leaves the
                    // selection unchanged.
                    if (total > 0) {
                        fragment.updatePaySelection(checked, !isLackCNY, total, needMore);
                    }
                }
            } else {
                // Other product types rely on the server's buyData, so nothing updates until the
                // buy reply has arrived.
                if (fragment.buyData != null && fragment.buyData.getTotalPrice() > 0) {
                    fragment.updatePaySelection(checked, !fragment.buyData.isLackCNY(), (int) fragment.buyData.getTotalPrice(), (int) fragment.buyData.getNeedMore());
                }
            }
        } else if (fragment.buyMode == PayBuyMode.BUY_MODE_ORDER_ID) {
            // Paying an existing order always uses buyData; BUY_MODE_INVALID matches neither
            // branch and updates nothing.
            if (fragment.buyData != null && (int) fragment.buyData.getTotalPrice() > 0) {
                fragment.updatePaySelection(checked, !fragment.buyData.isLackCNY(), (int) fragment.buyData.getTotalPrice(), (int) fragment.buyData.getNeedMore());
            }
        }
    }
}
