/*
 * A single-fragment host screen. onCreate builds a new TeacherListFragment whose only argument is
 * one boolean read from the launching intent, then places it in content_frame. onKeyDown asks the
 * fragment whether it consumes back before falling through to the activity's default handling.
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
import com.lorrorex.zhiyuan.fragment.teacher.TeacherListFragment;

/**
 * Hosts TeacherListFragment and passes along whether it should show a back button.
 */
public class TeacherListActivity extends BaseActivity {

    /**
     * Assigned only in onCreate; onKeyDown relies on it.
     */
    private BaseFragment fragment;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_fragment_wrapper_layout);

        fragment = new TeacherListFragment();
        Intent intent = getIntent();
        // A fresh Bundle carries only this one flag, so no other intent extras reach the fragment;
        // the same key string is used for reading and writing.
        Bundle bundle = new Bundle();
        // The flag defaults to false when there is no intent or no extra.
        bundle.putBoolean("teacher_list_activity_show_back", intent != null && intent.getBooleanExtra("teacher_list_activity_show_back", false));
        fragment.setArguments(bundle);
        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        // replace swaps in this fragment even if one was restored, and commitAllowingStateLoss
        // lets the commit go ahead after state saving instead of throwing.
        transaction.replace(R.id.content_frame, fragment).commitAllowingStateLoss();
    }

    /**
     * Back goes to the fragment first; when it keeps the key (e.g. to ask before discarding), the
     * screen stays.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK && fragment.shouldInterceptBack()) {
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }
}
