/*
 * Hosts MyCouponFragment inside a shared content frame and decides which coupon view it shows from
 * the launch intent. The coupon filter, the selected coupon id and an optional serialized coupon
 * list are read in onCreate and handed to the fragment's constructor. The back key is first passed
 * to the fragment before normal handling.
 */
package com.lorrorex.zhiyuan.activity.user;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;

import com.lesdge.cdgawb.R;
import com.lorrorex.zhiyuan.activity.base.BaseActivity;
import com.lorrorex.zhiyuan.fragment.base.BaseFragment;
import com.lorrorex.zhiyuan.fragment.user.MyCouponFragment;
import com.lorrorex.zhiyuan.model.contact.Coupon;
import com.lorrorex.zhiyuan.util.CouponFilter;

import java.util.List;

/**
 * Description:我的优惠券
 */
public class MyCouponActivity extends BaseActivity {
    public static final String LOOK_COUPONS_TYPE_KEY = "look_coupons_type_key";

    public static final String LOOK_COUPONS_LIST_KEY = "look_coupons_list_key";

    public static final String SELECTED_COUPON_ID_KEY = "selected_coupon_id_key";

    /**
     * -1 means "no coupon selected" and makes onCreate show only valid coupons when no type string
     * is given.
     */
    public static final int DEFAULT_COUPON_ID = -1;

    private List<Coupon> coupons;

    private int selectedCouponId;

    private CouponFilter couponFilter;

    private BaseFragment couponFragment;

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_shared_contentframe);
        Intent intent = getIntent();
        String type = intent.getStringExtra(LOOK_COUPONS_TYPE_KEY);
        // -1000 marks the extra as absent, so a launch without it falls into the view-all branch
        // below.
        selectedCouponId = intent.getIntExtra(SELECTED_COUPON_ID_KEY, -1000);
        coupons = (List<Coupon>) intent.getSerializableExtra(LOOK_COUPONS_LIST_KEY);
        // An explicit type string takes priority over the id. Enum.valueOf is given the untrimmed
        // string and throws IllegalArgumentException when it matches no CouponFilter constant.
        if (type != null && !TextUtils.isEmpty(type.trim())) {
            couponFilter = Enum.valueOf(CouponFilter.class, type);
        } else if (selectedCouponId < -1) {
            couponFilter = CouponFilter.LOOK_ALL_COUPONS;
        } else if (selectedCouponId == -1) {
            couponFilter = CouponFilter.LOOK_VALID_COUPONS;
        } else if (selectedCouponId >= 0) {
            couponFilter = CouponFilter.USE_MY_COUPONS;
        }
        couponFragment = new MyCouponFragment(couponFilter, selectedCouponId, coupons);
        // commitAllowingStateLoss lets the replace go through even if the state has already been
        // saved, at the cost of the transaction not being restored.
        getSupportFragmentManager().beginTransaction().replace(R.id.content_frame, couponFragment).commitAllowingStateLoss();
    }

    @Override
    protected void onDestroy() {
        couponFilter = null;
        coupons = null;
        super.onDestroy();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // The fragment sees the back key first, but its result is not used here; the key
            // always continues to super.onKeyDown.
            couponFragment.shouldInterceptBack();
        }
        return super.onKeyDown(keyCode, event);
    }

}
