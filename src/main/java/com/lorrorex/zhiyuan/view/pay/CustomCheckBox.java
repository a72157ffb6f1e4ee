/*
 * ImageView checkbox whose checked flag is mirrored into the view's selected state, so the
 * drawable can reflect it. Taps go through onClick, which flips the flag and then tells the
 * PayChannelCheckListener.
 */
package com.lorrorex.zhiyuan.view.pay;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;

import com.lesdge.cdgawb.R;

/**
 * 支付页的勾选框。点击时把新的勾选状态交给监听者；setChecked 只改变显示，不通知监听者。
 */
public class CustomCheckBox extends ImageView implements View.OnClickListener {

    private boolean checked = false;

    private PayChannelCheckListener checkListener;

    public CustomCheckBox(Context context) {
        super(context);
        init();
    }

    public CustomCheckBox(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public CustomCheckBox(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    private void init() {
        setImageResource(R.drawable.view_pay_checkbox);
        setOnClickListener(this);
        // Syncs the selected state with the initial unchecked flag.
        setSelected(checked);
    }

    public void setCheckListener(PayChannelCheckListener listener) {
        this.checkListener = listener;
    }

    /**
     * Because this sends no callback, a listener may call it from inside onCheckedChanged without
     * causing a loop.
     */
    public void setChecked(boolean checked) {
        this.checked = checked;
        setSelected(checked);
    }

    public boolean getChecked() {
        return checked;
    }

    @Override
    public void onClick(View v) {
        // The state is flipped before the listener is told, so it receives the new value; tapping
        // an unchecked box passes true.
        setChecked(!checked);
        if (checkListener != null) {
            checkListener.onCheckedChanged(this, checked);
        }
    }
}
