/*
 * Reacts to pay fragment callbacks for ProductPayActivity. Load events set the activity's
 * payDataReady flag and try to reveal the pay content. A failure shows an error toast and closes
 * the page. The end of payment shows a success toast and closes, or, for consultations, shows a
 * dialog whose Ok closes the page. The activity's order info picks the messages.
 */
package com.lorrorex.zhiyuan.activity.pay;

import android.text.TextUtils;

import com.lesdge.cdgawb.R;
import com.lorrorex.zhiyuan.fragment.pay.PayCallback;
import com.lorrorex.zhiyuan.fragment.pay.PayEventType;
import com.lorrorex.zhiyuan.fragment.pay.PayFailureType;
import com.lorrorex.zhiyuan.util.DialogHelper;
import com.lorrorex.zhiyuan.util.ToastManager;
import com.lorrorex.zhiyuan.util.ToastType;
import com.lorrorex.zhiyuan.view.widget.CustomDialog;

class PayEventListener implements PayCallback {

    final ProductPayActivity activity;

    PayEventListener(ProductPayActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPayStart() {

    }

    @Override
    public void onPayEvent(PayEventType type) {
        // Only the pay-mode list success passes true, which also asks the fragment to refresh its
        // view; the order-info and order-ID events only reveal the content.
        switch (type) {
            case PAY_EVENT_GET_PAY_MODE_LIST_SUCCESS:
                activity.payDataReady = true;
                activity.showPayContent(true);
                break;
            case PAY_EVENT_GET_ORDER_INFO_SUCCESS:
                activity.payDataReady = true;
                activity.showPayContent(false);
                break;
            // 礼物和会员订单不在此处显示支付内容
            case PAY_EVENT_CREATE_ORDER_ID_SUCCESS:
                // Gift and "productZhiyuanVip" orders leave payDataReady untouched here, so this
                // event never reveals their content.
                if (!TextUtils.isEmpty(activity.orderInfo.productType)&&(activity.orderInfo.productType.equals("productGift") || activity.orderInfo.productType.equals("productZhiyuanVip")))
                    break;
                activity.payDataReady = true;
                activity.showPayContent(false);
                break;
        }
    }

    @Override
    public void onPayFailed(PayFailureType type, int code) {
        // The generic failure text is the default; only an order-ID creation failure for a
        // consultation with code 70 or 77 switches to the occupied text.
        int str = R.string.product_pay_result_fail;
        switch (type) {
            case PAY_FAILED_CREATE_ORDER_ID:
                if (activity.orderInfo.productType.equals("productConsultation")) {
                    if (code == 70) {
                        str = R.string.product_pay_result_fail_telephone_consultation_occupied;
                    } else if (code == 77) {
                        str = R.string.product_pay_result_fail_telephone_consultation_occupied;
                    }
                }
                break;
        }
        ToastManager.getInstance().show(activity, str, ToastType.ERROR);
        if (type == PayFailureType.PAY_FAILED_CREATE_ORDER_ID && code == 70) {
        }
        // Every failure closes the activity after the toast.
        activity.finish();

    }

    @Override
    public void onPayStop() {
        // VIP and non-consultation products toast success and close at once; consultations show a
        // dialog that back and outside touches cannot dismiss, and the page closes only on its Ok.
        if (activity.orderInfo.productType.equals("productZhiyuanVip")) {
            ToastManager.getInstance().show(activity, R.string.product_pay_zhiyuan_vip_result_success, ToastType.DONE);
            activity.finish();
        } else if (activity.orderInfo.productType.equals("productConsultation")) {
            int str = R.string.product_pay_consultation_result_success;
            // consultType 2 selects the telephone success text.
            if (activity.orderInfo.consultType == 2) {
                str = R.string.product_pay_consultation_telephone_result_success;
            }
            CustomDialog dialog = DialogHelper
                    .showThreeButtonDialog(activity, activity.getString(str), null, activity
                                    .getString(R.string.product_pay_result_success_ok),
                            new ResultDialogListener(this));
            dialog.setCancelable(false);
            dialog.setCanceledOnTouchOutside(false);
        } else {
            ToastManager.getInstance().show(activity, R.string.product_pay_result_success, ToastType.DONE);
            activity.finish();
        }
    }
}
