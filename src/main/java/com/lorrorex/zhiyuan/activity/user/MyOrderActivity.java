/*
 * Hosts MyOrderHomeFragment in the shared content frame and tells it about back-key presses.
 */
package com.lorrorex.zhiyuan.activity.user;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;

import com.lesdge.cdgawb.R;
import com.lorrorex.zhiyuan.activity.base.BaseActivity;
import com.lorrorex.zhiyuan.fragment.base.BaseFragment;
import com.lorrorex.zhiyuan.fragment.user.MyOrderHomeFragment;

public class MyOrderActivity extends BaseActivity {

    private BaseFragment fragment;

    @Override public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_shared_contentframe);
        fragment = new MyOrderHomeFragment();
        // commitAllowingStateLoss lets the replace go through even if the activity state has
        // already been saved.
        getSupportFragmentManager().beginTransaction().replace(R.id.content_frame, fragment).commitAllowingStateLoss();
    }

    @Override public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
    }

    @Override public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // The fragment is notified but its return value is ignored. super.onKeyDown runs for
            // every key, back included.
            fragment.shouldInterceptBack();
        }
        return super.onKeyDown(keyCode, event);
    }
}
