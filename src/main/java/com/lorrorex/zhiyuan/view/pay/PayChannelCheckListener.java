/*
 * CustomCheckBox calls this after a tap, passing itself and its new state.
 */
package com.lorrorex.zhiyuan.view.pay;

import android.view.View;

/**
 * 余额、直播券勾选框的勾选监听
 */
public interface PayChannelCheckListener {

    void onCheckedChanged(View view, boolean checked);
}
