/*
 * Closes the coupon screen when the head bar's Left, Back or Confirm button is pressed; any other
 * button is ignored.
 */
package com.lorrorex.zhiyuan.fragment.user;

import com.lorrorex.zhiyuan.view.widget.HeadBarButton;
import com.lorrorex.zhiyuan.view.widget.OnHeadBarClickListener;

class CouponHeaderListener implements OnHeadBarClickListener {
    final MyCouponFragment fragment;

    CouponHeaderListener(MyCouponFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onHeadBarClick(HeadBarButton type) {
        switch (type) {
            case Left:
            case Back:
            case Confirm:
                // shouldInterceptBack is called for its effect on the fragment before the host
                // activity finishes; its return value is not used here.
                fragment.shouldInterceptBack();
                fragment.getHostActivity().finish();
                break;
            default:
                break;
        }
    }
}
