/*
 * Default callback for the signed-in-on-another-device dialog in CommonResponseHandler. Ok flags a
 * return to the main screen and opens login, Cancel opens the main screen, and any button then
 * posts an all-course navigation event.
 */
package com.lorrorex.zhiyuan.response;

import android.content.Context;

import com.lorrorex.zhiyuan.bean.NavigateEvent;
import com.lorrorex.zhiyuan.model.GlobalData;
import com.lorrorex.zhiyuan.view.AppNavigator;
import com.lorrorex.zhiyuan.view.widget.DialogButton;
import com.lorrorex.zhiyuan.view.widget.DialogListener;

import de.greenrobot.event.EventBus;

final class ReturnToCourseOnResultListener implements DialogListener {
    final Context context;

    ReturnToCourseOnResultListener(Context context) {
        this.context = context;
    }

    @Override
    public void onResult(DialogButton which) {
        // With a null button or context nothing happens, so no event is posted.
        if (which != null) {
            if (context != null) {
                switch (which) {
                    case Ok:
                        // The flag is set before login opens so that it is already visible when
                        // the login screen finishes.
                        GlobalData.getInstance().setBackToMainActivity(true);
                        AppNavigator.openLogin(context);
                        break;
                    case Cancel:
                        AppNavigator.openMain(context);
                        break;
                    default:
                        break;
                }
                // Reached for every non-null button, so the all-course event also follows buttons
                // that only hit the default branch.
                EventBus.getDefault().post(
                        NavigateEvent.build("", com.lorrorex.zhiyuan.bean.NavigateEvent.ActionType.AllCourse));
            }
        }
    }
}
