/*
 * Builds the service introduction from the signed-in user's province. A province that starts with
 * 北京 gets two strings joined by a newline, the Beijing description and then the address. Any other
 * province, or none, gets the single non-Beijing text. The head bar is wired to
 * PurchaseServiceBackListener for leaving.
 */
package com.lorrorex.zhiyuan.activity.paper;

import android.os.Bundle;
import android.widget.TextView;

import com.lesdge.cdgawb.R;
import com.lorrorex.zhiyuan.activity.base.BaseActivity;
import com.lorrorex.zhiyuan.model.SignInUser;
import com.lorrorex.zhiyuan.view.widget.HeadBar;

/**
 * 志愿填报服务介绍（填报志愿页"大关注"入口）：北京考生显示现场服务的说明和地址，其他省份显示另一段说明
 */
public class PurchaseServiceActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_purchaseservice);
        ((HeadBar) findViewById(R.id.header_container)).setOnHeadBarClickListener(new PurchaseServiceBackListener(this));

        TextView contentView = (TextView) findViewById(R.id.pur_content);
        String province = SignInUser.getInstance().getUserProvince();
        // The null check sends a user with no province to the non-Beijing text instead of
        // throwing; startsWith lets longer names such as "北京市" match.
        if (province != null && province.startsWith("北京")) {
            contentView.setText(getString(R.string.purchaseservice_content_bj) + "\n" + getString(R.string.purchaseservice_content_addr));
        } else {
            contentView.setText(R.string.purchaseservice_content_nobj);
        }
    }
}
