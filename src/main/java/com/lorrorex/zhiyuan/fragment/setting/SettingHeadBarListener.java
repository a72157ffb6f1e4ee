/*
 * Closes the host activity when the settings head bar's Back or Left button is pressed; every
 * other HeadBarButton is ignored, so SettingFragment needs no head-bar logic of its own.
 */
package com.lorrorex.zhiyuan.fragment.setting;

import com.lorrorex.zhiyuan.view.widget.HeadBarButton;
import com.lorrorex.zhiyuan.view.widget.OnHeadBarClickListener;

class SettingHeadBarListener implements OnHeadBarClickListener {
    final SettingFragment fragment;

    SettingHeadBarListener(SettingFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onHeadBarClick(HeadBarButton button) {
        switch (button) {
            case Back:
            case Left:
                fragment.getHostActivity().finish();
                break;
            default:
                break;
        }
    }
}
