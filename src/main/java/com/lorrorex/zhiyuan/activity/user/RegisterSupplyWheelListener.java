/*
 * Serves as the first-wheel change callback for the supplementary registration screen and holds
 * that activity for the wheel events it receives.
 */
package com.lorrorex.zhiyuan.activity.user;

import com.lorrorex.zhiyuan.view.widget.spinnerwheel.AbstractWheel;
import com.lorrorex.zhiyuan.view.widget.spinnerwheel.FirstWheelChangedListener;

class RegisterSupplyWheelListener implements FirstWheelChangedListener {

    final RegisterSupplyInfoActivity activity;

    RegisterSupplyWheelListener(RegisterSupplyInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onChanged(AbstractWheel wheel, int oldValue, int newValue) {
        if (oldValue != newValue && activity.loadingDialog == null) {
        }
    }
}
