/*
 * Runnable that restores the submit button later.
 */
package com.lorrorex.zhiyuan.fragment.pay;

/**
 * 调起微信支付后恢复提交按钮
 */
class PayRefreshRunnable implements Runnable {

    final ProductPayFragment fragment;

    PayRefreshRunnable(ProductPayFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        // Does nothing when getHostActivity returns null, so a late run changes nothing.
        if (fragment.getHostActivity() != null) {
            fragment.resetSubmitState();
        }
    }
}
