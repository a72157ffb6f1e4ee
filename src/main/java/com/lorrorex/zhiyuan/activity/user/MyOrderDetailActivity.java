/*
 * Copies the order's fields from the launching intent into an OrderDetailArgs and passes it to
 * MyOrderDetailFragment as its serializable "productData" argument. The fragment is shown in the
 * content frame and is told about back-key presses.
 */
package com.lorrorex.zhiyuan.activity.user;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;

import com.lesdge.cdgawb.R;
import com.lorrorex.zhiyuan.activity.base.BaseActivity;
import com.lorrorex.zhiyuan.fragment.base.BaseFragment;
import com.lorrorex.zhiyuan.fragment.pay.OrderDetailArgs;
import com.lorrorex.zhiyuan.fragment.user.MyOrderDetailFragment;

public class MyOrderDetailActivity extends BaseActivity {

    private BaseFragment fragment;

    @Override public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_fragment_wrapper_layout);
        OrderDetailArgs productData = new OrderDetailArgs();
        fragment = new MyOrderDetailFragment();
        Intent intent = getIntent();
        // Without an intent, the fragment still gets an OrderDetailArgs whose fields keep their
        // initial values.
        if (intent != null) {
            // Missing string extras give null. Missing int extras fall back to the defaults shown,
            // for example teacherID -1, productNum 1 and consultType 1.
            productData.serverTradeNo = intent.getStringExtra("orderID");
            productData.teacherId = intent.getIntExtra("teacherID", -1);
            productData.teacherSex = intent.getIntExtra("teacherSex", 0);
            productData.productId = intent.getStringExtra("productID");
            productData.productName = intent.getStringExtra("productName");
            productData.productType = intent.getStringExtra("productType");
            productData.productNum = intent.getIntExtra("productNum", 1);
            // The unit price is read from the "productPrice" extra as an int, so callers must put
            // it as an int extra for it to be found.
            productData.unitPrice = intent.getIntExtra("productPrice", 0);
            productData.productCoverUrl = intent.getStringExtra("productCoverURL");
            productData.startTime = intent.getIntExtra("startTime", 0);
            productData.endTime = intent.getIntExtra("endTime", 0);
            productData.timePayBegin = intent.getIntExtra("timePayBegin", 0);
            productData.phoneNumber = intent.getStringExtra("phoneNumber");
            productData.consultType = intent.getIntExtra("consultType", 1);
        }
        Bundle bundle = new Bundle();
        // Serializing the args requires OrderDetailArgs and all its fields to be serializable.
        bundle.putSerializable("productData", productData);
        fragment.setArguments(bundle);
        getSupportFragmentManager().beginTransaction().replace(R.id.content_frame, fragment).commitAllowingStateLoss();
    }

    @Override public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
    }

    @Override public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The fragment is notified but its return value is ignored. The back key always reaches
        // super.onKeyDown.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            fragment.shouldInterceptBack();
        }
        return super.onKeyDown(keyCode, event);
    }
}
