/*
 * Shows a fixed layout and wires the head bar to PurchaseAssessmentBackListener; nothing is loaded
 * from the network or saved.
 */
package com.lorrorex.zhiyuan.activity.paper;

import android.os.Bundle;

import com.lesdge.cdgawb.R;
import com.lorrorex.zhiyuan.activity.base.BaseActivity;
import com.lorrorex.zhiyuan.view.widget.HeadBar;

/**
 * 志愿评估服务介绍（填报志愿页"大关注"入口），只有介绍文字和返回
 */
public class PurchaseAssessmentActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set first, because the head bar lookup below would otherwise find no
        // view and the cast call would fail.
        setContentView(R.layout.activity_purchaseassessment);
        ((HeadBar) findViewById(R.id.header_container)).setOnHeadBarClickListener(new PurchaseAssessmentBackListener(this));
    }
}
