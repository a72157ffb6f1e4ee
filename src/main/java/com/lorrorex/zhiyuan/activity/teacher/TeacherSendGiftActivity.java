/*
 * Hosts the gift-sending fragment inside a wrapper layout; the activity adds no logic of its own.
 */
package com.lorrorex.zhiyuan.activity.teacher;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.KeyEvent;

import com.lesdge.cdgawb.R;
import com.lorrorex.zhiyuan.activity.base.BaseActivity;
import com.lorrorex.zhiyuan.fragment.base.BaseFragment;
import com.lorrorex.zhiyuan.fragment.teacher.TeacherSendGiftFragment;

public class TeacherSendGiftActivity extends BaseActivity {

    private BaseFragment fragment;

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {

        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_fragment_wrapper_layout);

        // A new fragment is made on every onCreate, and replace puts it into content_frame in
        // place of whatever is there; commitAllowingStateLoss lets the commit go through after
        // state has been saved.
        fragment = new TeacherSendGiftFragment();
        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        transaction.replace(R.id.content_frame, fragment).commitAllowingStateLoss();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {

        // Back lets the fragment run shouldInterceptBack, and the key is then passed on to the
        // default handling in every case.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            fragment.shouldInterceptBack();
        }
        return super.onKeyDown(keyCode, event);
    }
}
