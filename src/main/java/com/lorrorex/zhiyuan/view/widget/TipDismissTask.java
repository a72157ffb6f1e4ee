/*
 * Calls TipHelper.dismiss when posted after a delay by showTip.
 */
package com.lorrorex.zhiyuan.view.widget;

/**
 * Hides the tip of TipHelper when its time is up.
 */
class TipDismissTask implements Runnable {

    final TipHelper helper;

    TipDismissTask(TipHelper helper) {
        this.helper = helper;
    }

    @Override
    public void run() {
        helper.dismiss();
    }
}
