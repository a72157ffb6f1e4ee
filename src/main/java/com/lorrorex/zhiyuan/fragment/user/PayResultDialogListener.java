/*
 * Callback for the payment success dialog. On the Ok button it posts a selected-order event on the
 * default EventBus, then closes the order detail page. It reaches that page through the pay
 * listener that created it. Other buttons do nothing.
 */
package com.lorrorex.zhiyuan.fragment.user;

import com.lorrorex.zhiyuan.fragment.pay.PayOrderInfo;
import com.lorrorex.zhiyuan.view.widget.DialogButton;
import com.lorrorex.zhiyuan.view.widget.DialogListener;

import de.greenrobot.event.EventBus;

// 确定，结束当前页面
class PayResultDialogListener implements DialogListener {

    final MyOrderDetailPayListener detailListener;

    PayResultDialogListener(MyOrderDetailPayListener listener) {
        detailListener = listener;
    }

    @Override
    public void onResult(DialogButton type) {
        switch (type) {
            case Ok:
                EventBus.getDefault().post(PayOrderInfo.createSelected(true));
                detailListener.fragment.getHostActivity().finish();
                break;
        }
    }
}
