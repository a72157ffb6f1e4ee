/*
 * Receives payment progress for the order detail page and maps each outcome onto the fragment. A
 * successful order-info fetch refreshes the order. A failure shows a toast, posts a selection
 * event on the default EventBus and closes the activity. A stop shows a success dialog that only
 * its confirm button can close. The dialog's listener keeps a reference to this object so it can
 * reach the fragment later.
 */
package com.lorrorex.zhiyuan.fragment.user;

import android.content.Context;

import com.lesdge.cdgawb.R;
import com.lorrorex.zhiyuan.fragment.pay.PayCallback;
import com.lorrorex.zhiyuan.fragment.pay.PayEventType;
import com.lorrorex.zhiyuan.fragment.pay.PayFailureType;
import com.lorrorex.zhiyuan.fragment.pay.PayItemInfo;
import com.lorrorex.zhiyuan.util.DialogHelper;
import com.lorrorex.zhiyuan.util.ToastManager;
import com.lorrorex.zhiyuan.util.ToastType;
import com.lorrorex.zhiyuan.view.widget.CustomDialog;

import de.greenrobot.event.EventBus;

// 支付监听器
class MyOrderDetailPayListener implements PayCallback {

    final MyOrderDetailFragment fragment;

    MyOrderDetailPayListener(MyOrderDetailFragment fragment) {
        this.fragment = fragment;
    }

    /**
     * Nothing needs to happen when payment begins.
     */
    @Override
    public void onPayStart() {

    }

    @Override
    public void onPayEvent(PayEventType type) {
        // Every event type other than the order-info success is ignored.
        switch (type) {
            case PAY_EVENT_GET_ORDER_INFO_SUCCESS:
                //获取订单信息成功之后，刷新UI
                fragment.refreshOrder();
                break;
        }
    }

    @Override
    public void onPayFailed(PayFailureType type, int errorCode) {
        // 失败之后结束当前页面
        int errorMessageId = R.string.product_pay_result_fail;
        // Every failure type uses the generic failure text, except a third-party payment that is
        // still confirming, which gets its own message.
        switch (type) {
            case PAY_FAILED_CALL_THRID_PARTY_PAY_CONFIRMING:
                errorMessageId = R.string.pay_result_confirming;
                break;
        }

        // 显示消息
        ToastManager.getInstance().show(fragment.getHostActivity(), errorMessageId, ToastType.ERROR);
        // Posted before finish(), so listeners on the default EventBus are told about the failure
        // while this page closes.
        EventBus.getDefault().post(PayItemInfo.newSelection(true));
        fragment.getHostActivity().finish();
    }

    @Override
    public void onPayStop() {
        // 支付成功之后显示dialog，点击确定结束当前页面
        Context context = fragment.getHostActivity();
        CustomDialog dlg = DialogHelper.showThreeButtonDialog(context,
                context.getString(R.string.product_pay_result_success),
                null,
                context.getString(R.string.product_pay_result_success_ok),
                new PayResultDialogListener(this));
        // Back presses and outside touches cannot close the dialog, so the confirm button handled
        // in PayResultDialogListener is the only way out.
        dlg.setCancelable(false);
        dlg.setCanceledOnTouchOutside(false);
    }

}
