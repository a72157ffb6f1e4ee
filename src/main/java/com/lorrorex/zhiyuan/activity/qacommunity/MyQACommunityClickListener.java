/*
 * Click handler for the my Q&A screen. Both the back layout and the back icon call onBackPressed,
 * so either view goes back the same way.
 */
package com.lorrorex.zhiyuan.activity.qacommunity;

import android.view.View;

import com.lesdge.cdgawb.R;

class MyQACommunityClickListener implements View.OnClickListener {

    final MyQACommunity activity;

    MyQACommunityClickListener(MyQACommunity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.my_qa_back_layout:
            case R.id.my_qa_back:
                //回退
                activity.onBackPressed();
                break;
        }
    }

}
