/*
 * Click handler for the test entry screen's two start buttons. Each one checks sign-in first: a
 * signed-in user opens the personality test with argument 2 for the simple test or 1 for the
 * professional test, and anyone else is sent to login. Other views are ignored.
 */
package com.lorrorex.zhiyuan.activity.paper;

import android.view.View;

import com.lesdge.cdgawb.R;
import com.lorrorex.zhiyuan.model.SignInUser;
import com.lorrorex.zhiyuan.view.AppNavigator;

class TestEnterClickListener implements View.OnClickListener {
    final PersonalityTestEnterActivity activity;

    TestEnterClickListener(PersonalityTestEnterActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        switch (id) {
            case R.id.start_simple_test:
                if (SignInUser.getInstance().isSignIn())
                    AppNavigator.openPersonalityTest(activity, 2);
                else
                    AppNavigator.openLogin(activity);
                break;
            case R.id.start_professional_test:
                if (SignInUser.getInstance().isSignIn())
                    AppNavigator.openPersonalityTest(activity, 1);
                else
                    AppNavigator.openLogin(activity);
                break;
            default:
                break;
        }
    }
}
