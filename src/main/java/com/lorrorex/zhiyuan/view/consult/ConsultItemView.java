/*
 * Shows one consultation order as a row. initViews inflates the layout and wires the listeners
 * once. setData stores a Consult and calls bindData, which fills the texts and avatar and styles
 * the action button and status area from order_status and, for paid orders, the consult status.
 * The click listeners read the package-private consult field when tapped. For an in-progress
 * image-text consult, the button's listener calls requestContract; the server-time reply comes
 * back through ContractResponseListener to onContractReceived, which opens the chat or shows a
 * not-started toast.
 */
package com.lorrorex.zhiyuan.view.consult;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.android.volley.Request;
import com.lesdge.cdgawb.R;
import com.lorrorex.zhiyuan.ZhiyuanApplication;
import com.lorrorex.zhiyuan.response.UrlConstants;
import com.lorrorex.zhiyuan.model.contact.Consult;
import com.lorrorex.zhiyuan.model.contact.ContractBase;
import com.lorrorex.zhiyuan.network.GsonRequest;
import com.lorrorex.zhiyuan.network.RequestManager;
import com.lorrorex.zhiyuan.util.AppUtils;
import com.lorrorex.zhiyuan.util.DateUtil;
import com.lorrorex.zhiyuan.util.UniversalImageLoader;
import com.lorrorex.zhiyuan.util.ToastManager;
import com.lorrorex.zhiyuan.util.ToastType;
import com.lorrorex.zhiyuan.view.AppNavigator;

public class ConsultItemView extends LinearLayout {
    /**
     * Values of consult.consult_type, checked both in bindData and in OrderActionClickListener to
     * choose labels and actions.
     */
    public final static int TYPE_IMAGE_TEXT = 1; //图文咨询
    public final static int TYPE_EVALUATION = 2; //志愿评估

    /**
     * Values of consult.status; they are only looked at when order_status is 2, 3 or 4.
     */
    public final static int STATUS_NOT_STARTED = 0; //未开始
    public final static int STATUS_IN_PROGRESS = 1; //进行中
    public final static int STATUS_FINISHED = 2; //待评价
    public final static int STATUS_EVALUATED = 3; //已评价

    public final static int ACTION_PAY = 0;
    public final static int ACTION_CANCEL = 1;
    public final static int ACTION_WAIT_START = 2;
    public final static int ACTION_START = 3;
    public final static int ACTION_EVALUATE = 4;
    public final static int ACTION_EVALUATED = 5;

    private TextView teacherNameView, consultTypeView, phoneNumberView, buyTimeView, consultTimeView, statusView;
    private View statusContainer;
    private Button actionButton;
    private ImageView headerImageView, statusArrowView;
    /**
     * One instance serves every binding; bindData attaches it to statusContainer for not-started
     * and in-progress consults and removes it for unpaid orders.
     */
    private View.OnClickListener statusClickListener = new SessionHelpClickListener(this);
    /**
     * Package-private so the listeners can read it; null until setData receives a non-null
     * Consult, and each listener uses whatever consult is bound at tap time.
     */
    Consult consult;
    /**
     * Texts built by the last bindData call before being set on their views.
     */
    String payBeginText, consultTimeText, payButtonText;

    /**
     * Every constructor calls initViews, so the child views exist before setData or bindData use
     * them.
     */
    public ConsultItemView(Context context) {
        super(context);

        initViews();
    }

    public ConsultItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews();
    }

    public ConsultItemView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews();
    }

    /**
     * Inflating with this as root attaches the layout's children to this LinearLayout, so
     * findViewById can find them right after. The avatar and action button get their listeners
     * here, once per view; the listeners read consult when clicked rather than capturing it.
     */
    private void initViews() {
        LayoutInflater.from(getContext()).inflate(R.layout.view_consult_consultitemview, this);
        teacherNameView = (TextView) findViewById(R.id.view_consult_consultitemview_name);
        consultTypeView = (TextView) findViewById(R.id.view_consult_consultitemview_consult_type);
        phoneNumberView = (TextView) findViewById(R.id.view_consult_consultitemview_phone_number);
        buyTimeView = (TextView) findViewById(R.id.view_consult_consultitemview_buy_time);
        consultTimeView = (TextView) findViewById(R.id.view_consult_consultitemview_consult_time);
        statusView = (TextView) findViewById(R.id.view_consult_consultitemview_consult_status);
        statusContainer = findViewById(R.id.view_consult_consultitemview_consult_status_container);
        headerImageView = (ImageView) findViewById(R.id.view_consult_cousultitemview_header_img);
        statusArrowView = (ImageView) findViewById(R.id.view_consult_consultitemview_consult_status_arrow);
        actionButton = (Button) findViewById(R.id.view_consult_cousultitemview_button);
        headerImageView.setOnClickListener(new TeacherClickListener(this));
        actionButton.setOnClickListener(new OrderActionClickListener(this));
    }

    /**
     * Does nothing while consult is null. The start, end and pay-begin times are multiplied by
     * 1000L to give milliseconds for DateUtil, so they are taken as seconds; the long literal
     * keeps the product in long arithmetic, e.g. 1500000000 becomes 1500000000000.
     */
    private void bindData() {
        if (consult != null) {
            teacherNameView.setText(consult.teacher_name);
            // Fills the consult_time format with the start date, the start time and the end time,
            // in that order.
            consultTimeText = String.format(getContext().getString(R.string.consult_time),
                    DateUtil.formatDate(consult.start_time * 1000L),
                    DateUtil.formatTime(consult.start_time * 1000L),
                    DateUtil.formatTime(consult.end_time * 1000L));
            consultTimeView.setText(consultTimeText);
            payBeginText = DateUtil.formatDateTime(consult.time_pay_begin * 1000L);
            buyTimeView.setText(payBeginText);
            // With no icon URL, the default avatar chosen by teacher_sex is shown and the tag is
            // cleared.
            if (consult.teacher_icon == null || consult.teacher_icon.url == null) {
                UniversalImageLoader.getInstance().displayImage(headerImageView, consult.teacher_icon == null ? null : consult.teacher_icon.url, AppUtils.getNoAvatarRes(), AppUtils.getDefaultAvatarRes(consult.teacher_sex));
                headerImageView.setTag(null);
            } else {
                // The tag records the URL last requested for this ImageView, so binding again with
                // the same URL skips restarting the image load.
                if (headerImageView.getTag() == null || !headerImageView.getTag().equals(consult.teacher_icon.url)) {
                    UniversalImageLoader.getInstance().displayImage(headerImageView, consult.teacher_icon == null ? null : consult.teacher_icon.url, AppUtils.getNoAvatarRes(), AppUtils.getDefaultAvatarRes(consult.teacher_sex));
                    headerImageView.setTag(consult.teacher_icon.url);
                }
            }
            // Any other consult_type leaves the type text and phone visibility as an earlier
            // binding set them.
            switch (consult.consult_type) {
                case TYPE_IMAGE_TEXT:
                    consultTypeView.setText("(图文咨询)");
                    phoneNumberView.setVisibility(View.GONE);
                    break;
                case TYPE_EVALUATION:
                    consultTypeView.setText("(志愿评估)");
                    phoneNumberView.setVisibility(View.VISIBLE);
                    phoneNumberView.setText("联系人电话：" + consult.mobile);
                    break;
            }
            // order_status 1 is the unpaid state; 2, 3 and 4 all defer to consult.status; any
            // other value leaves the button and status area unchanged.
            switch (consult.order_status) {
                case 1: //未支付
                    actionButton.setBackgroundResource(R.drawable.orange_round_rect_btn_selector);
                    actionButton.setTextColor(getResources().getColor(R.color.orange_color));
                    statusView.setTextColor(getResources().getColor(R.color.gray_color));
                    // The remaining payment time, time_left, is formatted by
                    // DateUtil.formatDuration and appended in parentheses after the pay label.
                    payButtonText = "去支付" + "  (还剩" + DateUtil.formatDuration(consult.time_left) + ")";
                    actionButton.setText(payButtonText);
                    statusView.setText("未支付");
                    // An unpaid row's status area is not clickable and shows no arrow.
                    statusContainer.setOnClickListener(null);
                    statusArrowView.setVisibility(View.GONE);
                    break;
                case 2:
                case 3:
                case 4:
                    switch (consult.status) { //实际上这里取的值是咨询的状态
                        case STATUS_NOT_STARTED: //未开始
                            actionButton.setBackgroundResource(R.drawable.btn_consult_graybtn_selector);
                            actionButton.setTextColor(getResources().getColor(R.color.gray_color));
                            statusView.setTextColor(getResources().getColor(R.color.orange_color));
                            actionButton.setText("未开始");
                            statusView.setText("咨询必答");
                            statusContainer.setOnClickListener(statusClickListener);
                            statusArrowView.setVisibility(View.VISIBLE);
                            break;
                        case STATUS_IN_PROGRESS: //进行中
                            statusView.setTextColor(getResources().getColor(R.color.orange_color));
                            statusView.setText("咨询必答");
                            statusContainer.setOnClickListener(statusClickListener);
                            statusArrowView.setVisibility(View.VISIBLE);
                            // Only image-text consults get the orange button whose tap leads to
                            // the chat; evaluation consults get a gray button labelled as already
                            // started.
                            switch (consult.consult_type) {
                                case TYPE_IMAGE_TEXT: //图文咨询
                                    actionButton.setBackgroundResource(R.drawable.orange_round_rect_btn_selector);
                                    actionButton.setTextColor(getResources().getColor(R.color.orange_color));
                                    actionButton.setText("点击进入");
                                    break;
                                case TYPE_EVALUATION: //志愿评估
                                    actionButton.setBackgroundResource(R.drawable.btn_consult_graybtn_selector);
                                    actionButton.setText("已开始");
                                    break;
                            }
                            break;
                        case STATUS_FINISHED: //已结束(待评价)
                            actionButton.setBackgroundResource(R.drawable.orange_round_rect_btn_selector);
                            actionButton.setTextColor(getResources().getColor(R.color.orange_color));
                            statusView.setTextColor(getResources().getColor(R.color.gray_color));
                            actionButton.setText("待评价");
                            statusView.setText("已咨询");
                            statusArrowView.setVisibility(View.GONE);
                            break;
                        case STATUS_EVALUATED: //已评价
                            actionButton.setBackgroundResource(R.drawable.gray_round_rect_btn_pressed);
                            actionButton.setTextColor(getResources().getColor(R.color.gray_color));
                            statusView.setTextColor(getResources().getColor(R.color.gray_color));
                            actionButton.setText("已评价");
                            statusView.setText("已咨询");
                            statusArrowView.setVisibility(View.GONE);
                            break;
                    }
                    break;
            }
        }
    }

    /**
     * Binds once the view's XML has been inflated; bindData does nothing while consult is still
     * null.
     */
    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        bindData();
    }

    /**
     * A null argument is ignored, keeping the previous consult and what is shown.
     */
    public void setData(Consult consult) {
        if (consult != null) {
            this.consult = consult;
            bindData();
        }
    }

    /**
     * Sends a GET to the server-time URL with the body parsed as ContractBase. Both listeners hold
     * this view, and the request is added to RequestManager with this view passed alongside it.
     */
    protected void requestContract() {
        ContractResponseListener chatResponseListener = new ContractResponseListener(this);
        ContractErrorListener errorListener = new ContractErrorListener(this);
        GsonRequest<ContractBase> request = new GsonRequest<ContractBase>(Request.Method.GET, UrlConstants.serverTimeUrl, ContractBase.class, null, chatResponseListener, errorListener);
        RequestManager.addRequest(request, this);
    }

    /**
     * Decides from the server's current time whether the chat can open; a null response does
     * nothing. Elapsed time and time left both stay -1 unless start_time and server_time are
     * non-zero. Example: start 1000, end 4600, server 2000 gives 1000 elapsed and 2600 left, so
     * the chat opens with isOverTime 0. Server 5000 gives 4000 elapsed and -400 left, so
     * isOverTime is 1. Server 500 gives -500 elapsed and the not-started toast.
     */
    public void onContractReceived(ContractBase contractBase) {
        if (contractBase != null) {
            long startTime = consult.start_time, endTime = consult.end_time, current = contractBase.server_time;
            long sessionCountDownTime = -1, rollCollTed = -1;
            if (startTime != 0 && current != 0 && sessionCountDownTime != 0) {
                rollCollTed = current - startTime;
                sessionCountDownTime = endTime - current; //距离通话结束还有多长时间
            }
            if (rollCollTed >= 0) {
                // isOverTime is 1 when no time is left, i.e. the end time is at or before the
                // server time, else 0.
                int isOverTime = sessionCountDownTime <= 0 ? 1 : 0;
                ZhiyuanApplication.getEventTracker().onEvent("myorder_ask");
                // A null teacher_icon passes a null URL, as bindData does.
                AppNavigator.openChatWithTeacher(getContext(), consult.teacher_id, consult.teacher_name, consult.teacher_icon == null ? null : consult.teacher_icon.url, consult.consult_id, sessionCountDownTime, isOverTime);
            } else {
                ToastManager.getInstance().showToastWithType(getContext(), getContext().getString(R.string.consult_notstart_text), ToastType.DONE);
            }
        }
    }
}
