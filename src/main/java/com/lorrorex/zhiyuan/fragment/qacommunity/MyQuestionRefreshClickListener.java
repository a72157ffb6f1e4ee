/*
 * Only finishes the host activity; the list is not reloaded.
 */
package com.lorrorex.zhiyuan.fragment.qacommunity;

import android.app.Activity;
import android.view.View;

/**
 * The empty tab's button ("去问答首页"): closes "my Q&A" and goes back to the Q&A home.
 */
class MyQuestionRefreshClickListener implements View.OnClickListener {

    final MyQuestionListFragment fragment;

    MyQuestionRefreshClickListener(MyQuestionListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        Activity activity = fragment.getActivity();
        // getActivity returns null after the fragment is detached, so a late click does nothing.
        if (activity != null) {
            activity.finish();
        }
    }
}
