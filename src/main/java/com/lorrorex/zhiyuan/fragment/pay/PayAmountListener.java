/*
 * Reacts to the balance payment option being checked or unchecked by working out the order total,
 * the shortfall against the user's balance and whether the balance covers it, then handing these
 * to the fragment's updateBalanceState. In product-id mode with one of three product types the
 * figures are computed here from productNum, unitPrice, the balance and an optional coupon. Other
 * product types, and order-id mode, take them from buyData. Unchecking is ignored while the
 * balance is short, and nothing is pushed when the total is zero or less.
 */
package com.lorrorex.zhiyuan.fragment.pay;

import android.text.TextUtils;
import android.view.View;

import com.lorrorex.zhiyuan.view.pay.PayAmountCallback;

class PayAmountListener implements PayAmountCallback {

    final ProductPayFragment fragment;

    PayAmountListener(ProductPayFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onCheckedChanged(View pamentView, boolean checked) {
        if (fragment.buyMode == PayBuyMode.BUY_MODE_PRODUCT_ID) {
            // Only these three type strings price the order locally; an empty productType or any
            // other type goes to the buyData branch.
            if (!TextUtils.isEmpty(fragment.productType) && (fragment.productType.equals("productGift") || fragment.productType.equals("productZhiyuanVip") || fragment.productType.equals("productGoods"))) {
                if (fragment.payInfo != null) {
                    // Example: 3 items at 500 with a balance of 1000 give total 1500, needMore 500
                    // and isLackCNY true.
                    int total = fragment.productNum * fragment.unitPrice;
                    int needMore = total - fragment.payInfo.getMyBalance();
                    boolean isLackCNY = fragment.payInfo.getMyBalance() < total;
                    if (fragment.coupon != null) {
                        // The coupon is taken off before the shortfall is recomputed: a coupon of
                        // 600 turns 1500 into 900, needMore -100 is raised to 0, and the balance
                        // now covers the total.
                        total -= fragment.coupon.price;
                        needMore = total - fragment.payInfo.getMyBalance();
                        if (needMore < 0) {
                            needMore = 0;
                        }
                        isLackCNY = fragment.payInfo.getMyBalance() < total;
                    }
                    // Unchecking while the balance falls short returns early, leaving the
                    // fragment's display as it was.
                    if (!checked && isLackCNY) {
                        return;
                    }
                    // A total of zero or less, for example when the coupon covers the whole price,
                    // pushes no update.
                    if (total > 0) {
                        fragment.updateBalanceState(pamentView, checked, !isLackCNY, total, needMore);
                    }
                }
            } else {
                if (fragment.buyData != null) {
                    // Same rule as the local branch, but using buyData's own shortfall flag;
                    // prices are truncated to int.
                    if (checked || !fragment.buyData.isLackCNY()) {
                        if (!(fragment.buyData.getTotalPrice() <= 0)) {
                            fragment.updateBalanceState(pamentView, checked, !fragment.buyData.isLackCNY(), (int) fragment.buyData.getTotalPrice(), (int) fragment.buyData.getNeedMore());
                        }
                    }
                }
            }
        } else if (fragment.buyMode == PayBuyMode.BUY_MODE_ORDER_ID) {
            if (fragment.buyData != null) {
                if (checked || !fragment.buyData.isLackCNY()) {
                    if ((int) fragment.buyData.getTotalPrice() > 0) {
                        fragment.updateBalanceState(pamentView, checked, !fragment.buyData.isLackCNY(), (int) fragment.buyData.getTotalPrice(), (int) fragment.buyData.getNeedMore());
                    }
                }
            }
        }
    }
}
