/*
 * Default callback for the sign-in timeout dialog in CommonResponseHandler. Ok flags a return to
 * the main screen and opens login, Cancel opens the main screen, and then a navigation event for
 * the all-course view is posted.
 */
package com.lorrorex.zhiyuan.response;

import android.content.Context;

import com.lorrorex.zhiyuan.bean.NavigateEvent;
import com.lorrorex.zhiyuan.model.GlobalData;
import com.lorrorex.zhiyuan.view.AppNavigator;
import com.lorrorex.zhiyuan.view.widget.DialogButton;
import com.lorrorex.zhiyuan.view.widget.DialogListener;

import de.greenrobot.event.EventBus;

final class ReturnToCourseListener implements DialogListener {
    final Context context;

    ReturnToCourseListener(Context context) {
        this.context = context;
    }

    @Override
    public void onResult(DialogButton which) {
        // A null button or a null context skips everything, including the navigation event.
        if (which != null) {
            if (context != null) {
                switch (which) {
                    case Ok:
                        // The flag is set before login opens so that it is already in place when
                        // login finishes.
                        GlobalData.getInstance().setBackToMainActivity(true);
                        AppNavigator.openLogin(context);
                        break;
                    case Cancel:
                        AppNavigator.openMain(context);
                        break;
                    default:

                }
                // Posted after every non-null button, including buttons that reach the default
                // branch and do no navigation.
                EventBus.getDefault().post(
                        NavigateEvent.build("",
                                com.lorrorex.zhiyuan.bean.NavigateEvent.ActionType.AllCourse));
            }
        }
    }
}
