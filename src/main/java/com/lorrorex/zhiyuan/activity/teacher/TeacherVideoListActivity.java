/*
 * Hosts the teacher video list fragment in a wrapper layout and forwards one flag from the
 * launching intent to it: whether to show a back button.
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
import com.lorrorex.zhiyuan.fragment.teacher.TeacherVideoListFragment;

public class TeacherVideoListActivity extends BaseActivity {

    private boolean showBackButton;

    private BaseFragment fragment;

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {

        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_fragment_wrapper_layout);

        Intent intent = getIntent();
        // With no intent, or no such extra, the flag stays false.
        if (intent != null) {
            showBackButton = intent.getBooleanExtra("teacher_list_activity_show_back", false);
        }

        fragment = new TeacherVideoListFragment();

        // The flag goes under the same key so the fragment can read it from its arguments, which
        // are set before the transaction adds it.
        Bundle bundle = new Bundle();
        bundle.putBoolean("teacher_list_activity_show_back", showBackButton);
        fragment.setArguments(bundle);

        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        transaction.replace(R.id.content_frame, fragment).commitAllowingStateLoss();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {

        // Back first lets the fragment run shouldInterceptBack, and then the key always goes on to
        // the default handling.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            fragment.shouldInterceptBack();
        }
        return super.onKeyDown(keyCode, event);
    }
}
