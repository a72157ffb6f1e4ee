/*
 * Handles taps on the row's action button, choosing the action from the bound consult's
 * order_status and, for paid orders, its consult status, matching the labels bindData sets.
 * Nothing happens when no consult is bound, and with no network only a toast is shown.
 */
package com.lorrorex.zhiyuan.view.consult;

import android.view.View;

import com.lesdge.cdgawb.R;
import com.lorrorex.zhiyuan.ZhiyuanApplication;
import com.lorrorex.zhiyuan.bean.SelectConsultEvent;
import com.lorrorex.zhiyuan.util.NetworkUtil;
import com.lorrorex.zhiyuan.util.ToastManager;
import com.lorrorex.zhiyuan.util.ToastType;
import com.lorrorex.zhiyuan.view.AppNavigator;

import de.greenrobot.event.EventBus;

class OrderActionClickListener implements View.OnClickListener {
    final ConsultItemView consultView;

    OrderActionClickListener(ConsultItemView consultItemView) {
        consultView = consultItemView;
    }

    @Override
    public void onClick(View v) {
        if (consultView.consult != null) {
            if (!NetworkUtil.isNetworkAvailable(ZhiyuanApplication.getAppContext())) {
                ToastManager.getInstance().showToast(consultView.getContext(), R.string.no_internet_available);
            } else {
                // order_status 1 opens the order detail and then posts a SelectConsultEvent on the
                // default EventBus; 2, 3 and 4 branch on consult status; other values do nothing.
                switch (consultView.consult.order_status) {
                    case 1:
                        //未支付 -> 去支付
                        AppNavigator.openOrderDetail(consultView.getContext(), consultView.consult.order_id, consultView.consult.teacher_name, consultView.consult.teacher_icon.url, consultView.consult.teacher_sex,
                                consultView.consult.start_time, consultView.consult.end_time, consultView.consult.time_pay_begin, consultView.consult.mobile, consultView.consult.consult_type);
                        EventBus.getDefault().post(SelectConsultEvent.build(consultView.consult));
                        break;
                    case 2:
                    case 3:
                    case 4:
                        switch (consultView.consult.status) { //注意这里取得是咨询的状态而非订单的状态
                            case ConsultItemView.STATUS_NOT_STARTED:
                                //咨询未开始
                                ToastManager.getInstance().showToastWithType(consultView.getContext(), consultView.getContext().getString(R.string.consult_notstart_text), ToastType.DONE);
                                break;
                            // Only image-text consults fetch the server time; onContractReceived
                            // then decides between opening the chat and showing the not-started
                            // toast. Evaluation consults only get a started toast.
                            case ConsultItemView.STATUS_IN_PROGRESS:
                                //进行中
                                switch (consultView.consult.consult_type) {
                                    case ConsultItemView.TYPE_IMAGE_TEXT:
                                        //图文咨询 -> 点击进入
                                        consultView.requestContract();
                                        break;
                                    case ConsultItemView.TYPE_EVALUATION:
                                        //志愿评估 -> 已开始
                                        ToastManager.getInstance().showToastWithType(consultView.getContext(), consultView.getContext().getString(R.string.consult_start_text), ToastType.DONE);
                                        break;
                                }
                                break;
                            // STATUS_EVALUATED has no case, so a tap on an evaluated consult does
                            // nothing.
                            case ConsultItemView.STATUS_FINISHED:
                                //已结束 -> 评价
                                ZhiyuanApplication.getEventTracker().onEvent("myorder_evaluationentrance");
                                AppNavigator.openTeacherEvaluate(consultView.getContext(), consultView.consult.teacher_id, consultView.consult.consult_id, consultView.consult.teacher_name, consultView.consult.teacher_icon.url);
                                break;
                        }
                        break;
                }
            }
        }
    }
}
