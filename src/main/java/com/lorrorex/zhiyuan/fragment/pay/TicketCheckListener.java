/*
 * Recomputes the amounts shown when the ticket payment option is toggled, passing total and
 * shortfall to the fragment's updateBalanceOnly. It splits on buy mode and product type the same
 * way as PayAmountListener, but applies no coupon and does not skip unchecking. In the buyData
 * branches the update happens only when buyData's live ticket count is at least the fragment's
 * ticketPrice.
 */
package com.lorrorex.zhiyuan.fragment.pay;

import android.text.TextUtils;
import android.view.View;

import com.lorrorex.zhiyuan.view.pay.PayChannelCheckListener;

/**
 * 每次计算新的实付金额
 */
class TicketCheckListener implements PayChannelCheckListener {

    final ProductPayFragment fragment;

    TicketCheckListener(ProductPayFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onCheckedChanged(View compoundButton, boolean isChecked) {
        if (fragment.buyMode == PayBuyMode.BUY_MODE_PRODUCT_ID) {
            if (!TextUtils.isEmpty(fragment.productType) && (fragment.productType.equals("productGift") || fragment.productType.equals("productZhiyuanVip") || fragment.productType.equals("productGoods"))) {
                if (fragment.payInfo != null) {
                    // Example: 2 items at 300 with a balance of 100 pass total 600 and needMore
                    // 500; a balance above the total gives a negative needMore.
                    int total = fragment.productNum * fragment.unitPrice;
                    int needMore = total - fragment.payInfo.getMyBalance();
                    fragment.updateBalanceOnly(isChecked, total, needMore);
                }
            } else {
                if (fragment.buyData != null) {
                    // With too few tickets the toggle changes nothing on screen.
                    if (fragment.buyData.getLiveTicket() >= fragment.ticketPrice) {
                        fragment.updateBalanceOnly(isChecked, (int) fragment.buyData.getTotalPrice(), (int) fragment.buyData.getNeedMore());
                    }
                }
            }
        } else if (fragment.buyMode == PayBuyMode.BUY_MODE_ORDER_ID) {
            if (fragment.buyData != null) {
                if (fragment.buyData.getLiveTicket() >= fragment.ticketPrice) {
                    fragment.updateBalanceOnly(isChecked, (int) fragment.buyData.getTotalPrice(), (int) fragment.buyData.getNeedMore());
                }
            }
        }
    }
}
