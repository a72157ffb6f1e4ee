/*
 * Handles a tap on one coupon row, making it the only checked row and recording it as the
 * adapter's selected coupon. It writes the adapter's package-private selection fields directly. In
 * the browse-all mode it then either opens VIP details at once or, when online and signed in,
 * requests VIP status first.
 */
package com.lorrorex.zhiyuan.adapter.coupon;

import android.view.View;

import com.lorrorex.zhiyuan.ZhiyuanApplication;
import com.lorrorex.zhiyuan.model.SignInUser;
import com.lorrorex.zhiyuan.util.CouponFilter;
import com.lorrorex.zhiyuan.util.NetworkUtil;
import com.lorrorex.zhiyuan.view.AppNavigator;

class CouponItemClickListener implements View.OnClickListener {
    final int position;

    final CouponListAdapter adapter;

    CouponItemClickListener(CouponListAdapter coll, int position) {
        this.adapter = coll;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        // Keeps the row's previous state so the toggle below works; tapping a checked row leaves
        // no row checked.
        adapter.selectionHandled = adapter.checkedStates.get(String.valueOf(position));
        for (String key : adapter.checkedStates.keySet()) {//全部设为非选中状态
            adapter.checkedStates.put(key,false);
        }
        adapter.checkedStates.put(String.valueOf(position), !adapter.selectionHandled);
        adapter.notifyDataSetChanged();
        // Set even when the tap unchecked the row, so the selected coupon can outlive its
        // checkmark.
        adapter.selectedCoupon = adapter.getCoupon(position);

        if (adapter.useType == CouponFilter.LOOK_ALL_COUPONS) {
            if (!NetworkUtil.isNetworkAvailable(ZhiyuanApplication.getContext())) {
                AppNavigator.openVipDetailsWithCoupon(adapter.context3, adapter.selectedCoupon);
            } else {

                if (SignInUser.getInstance().isSignIn()) {
                    adapter.requestVipStatus();
                } else {
                    AppNavigator.openVipDetailsWithCoupon(adapter.context3, adapter.selectedCoupon);
                }
            }
        }
    }
}
