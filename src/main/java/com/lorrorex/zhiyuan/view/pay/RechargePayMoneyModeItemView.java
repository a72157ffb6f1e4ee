/*
 * Binds one payment channel row. Its name comes from the channel id and its optional description
 * from the item. Checking is driven from outside: a tap only asks the listener for the opposite
 * state, and the row changes only when setChecked is called.
 */
package com.lorrorex.zhiyuan.view.pay;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lesdge.cdgawb.R;
import com.lorrorex.zhiyuan.model.contact.PayEntryPlatItem;

/**
 * 支付方式（支付宝 / 微信支付）的一行。点击时把"想要的勾选状态"交给监听者，由支付页决定各项的勾选。
 */
public class RechargePayMoneyModeItemView extends LinearLayout implements View.OnClickListener {

    private TextView nameText;

    private TextView descriptionText;

    private ImageView checkView;

    private View divider;

    /**
     * The state currently shown; only setChecked changes it, and a tap never does.
     */
    private boolean checked = false;

    /**
     * Set by setStatusEnable and read by onClick.
     */
    private boolean statusEnable = true;

    private PayAmountCallback checkListener;

    public RechargePayMoneyModeItemView(Context context) {
        super(context);
        // The layout is inflated into this row before the child views are looked up, so the ids
        // below resolve.
        LayoutInflater.from(context).inflate(R.layout.view_recharge_money_mode_itemview, this, true);
        setOrientation(VERTICAL);
        nameText = (TextView) findViewById(R.id.recharge_pay_mode_text);
        descriptionText = (TextView) findViewById(R.id.recharge_pay_mode_descript_text);
        checkView = (ImageView) findViewById(R.id.recharge_pay_mode_check);
        divider = findViewById(R.id.recharge_pay_mode_divider);
        // The click listener sits on the inner root container, not on this row itself.
        findViewById(R.id.recharge_pay_mode_root_container).setOnClickListener(this);
    }

    public void setData(PayEntryPlatItem data) {
        if (data == null) {
            return;
        }
        // Any id other than the WeChat Pay id is labeled as Alipay.
        if (data.getPlatId() == PayEntryPlatItem.PLAT_ID_WX_PAY) {
            nameText.setText(R.string.recharge_pay_mode_wxpay);
        } else {
            nameText.setText(R.string.recharge_pay_mode_alipay);
        }
        // A null or empty description hides that line, leaving only the name.
        if (TextUtils.isEmpty(data.getPlayDescription())) {
            descriptionText.setVisibility(View.GONE);
        } else {
            descriptionText.setVisibility(View.VISIBLE);
            descriptionText.setText(data.getPlayDescription());
        }
    }

    public void setCheckListener(PayAmountCallback listener) {
        this.checkListener = listener;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
        // Only the check image is marked selected, not the whole row.
        checkView.setSelected(checked);
    }

    public boolean getChecked() {
        return checked;
    }

    public void setIsLastItem(boolean isLastItem) {
        divider.setVisibility(isLastItem ? View.GONE : View.VISIBLE);
    }

    /**
     * 不可用时（如未安装微信）置灰且不响应点击
     */
    public void setStatusEnable(boolean enable) {
        this.statusEnable = enable;
        setEnabled(enable);
        nameText.setEnabled(enable);
        // setEnabled on this row does not disable the container that holds the click listener, so
        // onClick checks statusEnable to ignore taps.
        setAlpha(enable ? 1.0f : 0.4f);
    }

    @Override
    public void onClick(View v) {
        if (statusEnable && checkListener != null) {
            // It passes !checked without changing checked; unless the listener calls setChecked,
            // the row stays as it was.
            checkListener.onCheckedChanged(this, !checked);
        }
    }
}
