/*
 * Hosts the VIP report list: onCreate places a new VIPReportListFragment into vipReportContent,
 * replacing anything that container held.
 */
package com.lorrorex.zhiyuan.activity.paper;

import android.os.Bundle;
import android.support.v4.app.FragmentManager;

import com.lesdge.cdgawb.R;
import com.lorrorex.zhiyuan.activity.base.BaseActivity;
import com.lorrorex.zhiyuan.fragment.vipreport.VIPReportListFragment;

public class VIPReprotListActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_vipreprot_list);

        VIPReportListFragment listFragment = new VIPReportListFragment();
        FragmentManager fragmentManager = getSupportFragmentManager();
        // commitAllowingStateLoss lets the transaction commit even after the activity state has
        // been saved, at the cost that the change may be missing when that state is restored.
        fragmentManager.beginTransaction().replace(R.id.vipReportContent, listFragment).commitAllowingStateLoss();
    }
}
