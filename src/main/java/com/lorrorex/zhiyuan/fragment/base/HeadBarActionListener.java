/*
 * Maps head bar taps to the fragment: Back goes to handleBack and Share goes to share. Any other
 * button is ignored, because the switch has no default branch.
 */
package com.lorrorex.zhiyuan.fragment.base;

import com.lorrorex.zhiyuan.view.widget.HeadBarButton;
import com.lorrorex.zhiyuan.view.widget.OnHeadBarClickListener;

/**
 * 头栏动作监听
 */
class HeadBarActionListener implements OnHeadBarClickListener {

    final CustomWebViewFragment fragment;

    /**
     * Constructor
     *
     * @param fragment
     */
    HeadBarActionListener(CustomWebViewFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onHeadBarClick(HeadBarButton button) {
        switch (button) {
            case Back:
                fragment.handleBack();
                break;
            case Share:
                fragment.share();
                break;
        }
    }
}
