/*
 * Click listener tied to the college intro fragment that ignores every click, because its switch
 * has only an empty default.
 */
package com.lorrorex.zhiyuan.fragment.college;

import android.view.View;

/**
 * 学校简介的空点击
 *
 */
class IntroNoopClickListener implements View.OnClickListener {
    final CollegeIntroFragment introFragment;
    IntroNoopClickListener(CollegeIntroFragment introFragment) {
        this.introFragment = introFragment;
    }

    public void onClick(View v) {
        switch (v.getId()) {
            default:
        }
    }
}
