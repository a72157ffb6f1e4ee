/*
 * Shows a FindMajorFragment in content_frame under a head bar with a white title, a back icon and
 * the search background. Each back key press is passed to that fragment before the default key
 * handling.
 */
package com.lorrorex.zhiyuan.activity.comprehensive;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;

import com.lesdge.cdgawb.R;
import com.lorrorex.zhiyuan.activity.base.BaseActivity;
import com.lorrorex.zhiyuan.fragment.base.BaseFragment;
import com.lorrorex.zhiyuan.fragment.major.FindMajorFragment;
import com.lorrorex.zhiyuan.view.widget.HeadBar;

public class FindMajorActivity extends BaseActivity {

    private BaseFragment contentFragment;

    /**
     * Only forwards to super, so the results that the base class dispatches to fragments still
     * arrive.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_fragment_find_major_layout);

        HeadBar headBar = (HeadBar) findViewById(R.id.find_major_headBar);
        headBar.setBarTitleColor(getResources().getColor(R.color.color_FFFFFF));
        headBar.setLeftBtnSrc(R.drawable.nav_back_btn_white_selector);
        headBar.setBackGroundImpl(R.drawable.search_all_bg);

        contentFragment = new FindMajorFragment();
        // commitAllowingStateLoss keeps the transaction from being rejected if state has already
        // been saved.
        getSupportFragmentManager().beginTransaction().replace(R.id.content_frame, contentFragment).commitAllowingStateLoss();

        findViewById(R.id.find_major_headBar).setVisibility(View.VISIBLE);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // The fragment is told first. super.onKeyDown then runs in every case, so the default
            // back handling still follows.
            contentFragment.shouldInterceptBack();
        }
        return super.onKeyDown(keyCode, event);
    }
}
