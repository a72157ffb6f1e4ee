/*
 * Handles the paper-test result footer buttons by view id: retest, share, and a link to the VIP
 * details page.
 */
package com.lorrorex.zhiyuan.fragment.base;

import android.os.Bundle;
import android.view.View;

import com.lesdge.cdgawb.R;
import com.lorrorex.zhiyuan.view.AppNavigator;

/**
 * 结果按钮点击 监听器
 */
class ResultButtonClickListener implements View.OnClickListener {

    final CustomWebViewFragment fragment;

    ResultButtonClickListener(CustomWebViewFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.test_again: // 重新测试
                Bundle bundle = fragment.getArguments();
                // A missing id reads as 0. Only ids 1 and 2 reopen the VIP personality test with
                // that id; for example, 2 opens it for test 2, while 0 or 3 falls back to the
                // general personality test entry.
                int paperTestId = bundle.getInt(CustomWebViewFragment.EXTRA_PAPERTEST_ID, 0);

                // 再次接受测试
                if (paperTestId == 1 || paperTestId == 2) {// 专业测试
                    AppNavigator.openVipPersonalityTest(fragment.getHostActivity(), paperTestId);
                } else { // 其他问卷
                    AppNavigator.openPersonalityTestEnter(fragment.getHostActivity());
                }

                break;
            case R.id.share_button:// 分享
                fragment.share();
                break;
            case R.id.professoional_test:// 专业测评
                AppNavigator.openVipDetailsPage(fragment.getHostActivity());
                break;
            default:
                break;
        }
    }

}
