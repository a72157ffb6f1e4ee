/*
 * Routes clicks on the custom web view screen's four buttons, matched by view id, to navigation or
 * sharing. The test paper id is read from the hosting activity's launch intent extra
 * BUNDLE_CUSTOM_PAPERTEST_ID, and several branches finish the activity once the next screen is
 * opened.
 */
package com.lorrorex.zhiyuan.activity.webkit;

import android.view.View;

import com.lesdge.cdgawb.R;
import com.lorrorex.zhiyuan.model.SignInUser;
import com.lorrorex.zhiyuan.util.DialogHelper;
import com.lorrorex.zhiyuan.view.AppNavigator;

class CustomWebViewClickListener implements View.OnClickListener {
    final CustomWebViewActivity activity;
    CustomWebViewClickListener(CustomWebViewActivity activity){
        this.activity = activity;
    }
    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.professoional_test:{
                AppNavigator.openPersonalityTest(activity,1);
                activity.finish();
            }
            break;
            case R.id.vip_services_linear_layout:{
                // A missing extra reads as 0, which falls through to the sign-in check; only paper
                // 2 is sent to test 1 instead of the VIP flow.
                int testPaperId = activity.getIntent().getIntExtra("BUNDLE_CUSTOM_PAPERTEST_ID", 0);
                if (testPaperId==2){
                    AppNavigator.openPersonalityTest(activity,1);
                    activity.finish();
                }else {
                    // Signed-in users get their VIP report status requested; everyone else is sent
                    // to the VIP details page.
                    if (SignInUser.getInstance().isSignIn()) {
                        DialogHelper.requestVipReportStatus(activity);
                    } else {
                        AppNavigator.openVipDetailsPage(activity);
                    }
                }
            }
            break;
            case R.id.share_linear_layout:{
                activity.share();
            }
            break;
            case R.id.test_again_layout:{
                int testPaperId = activity.getIntent().getIntExtra("BUNDLE_CUSTOM_PAPERTEST_ID", 0);
                // Papers 1 and 2 restart directly, e.g. extra 2 calls
                // openPersonalityTest(activity, 2); any other value, including the default 0,
                // opens the test entry screen.
                if (testPaperId == 1 || testPaperId == 2) {
                    AppNavigator.openPersonalityTest(activity, testPaperId);
                } else {
                    AppNavigator.openPersonalityTestEnter(activity);
                }
                // Runs after either branch, so this screen closes whichever test screen was
                // opened.
                activity.finish();
            }
            break;
        }
    }
}
