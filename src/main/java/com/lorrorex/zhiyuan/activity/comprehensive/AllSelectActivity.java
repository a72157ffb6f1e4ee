/*
 * Hosts a SelectSchoolFragment in select_college_content under a head bar with a white title, a
 * back icon and the search background; AllSelectHeadBarListener handles the head bar's clicks.
 * onCreate must set the layout before initViews, because the fragment container and the head bar
 * are looked up in that layout.
 */
package com.lorrorex.zhiyuan.activity.comprehensive;

import android.os.Bundle;

import com.lesdge.cdgawb.R;
import com.lorrorex.zhiyuan.activity.base.BaseActivity;
import com.lorrorex.zhiyuan.fragment.college.SelectSchoolFragment;
import com.lorrorex.zhiyuan.view.widget.HeadBar;

/**
 * 综合"全部" 选大学activity
 */
public class AllSelectActivity extends BaseActivity {
    private HeadBar headBar;

    private void initViews() {
        // commitAllowingStateLoss lets the transaction go through even after state was saved, at
        // the cost of losing it if the state is restored.
        getSupportFragmentManager().beginTransaction().replace(R.id.select_college_content, new SelectSchoolFragment()).commitAllowingStateLoss();

        headBar = (HeadBar) findViewById(R.id.allSelect_headBar);
        headBar.setTitle(getResources().getString(R.string.select_college));
        headBar.setBarTitleColor(getResources().getColor(R.color.color_FFFFFF));
        headBar.setLeftBtnSrc(R.drawable.nav_back_btn_white_selector);
        headBar.setBackGroundImpl(R.drawable.search_all_bg);

        headBar.setOnHeadBarClickListener(new AllSelectHeadBarListener(this));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_all_select);

        initViews();
    }
}
