/*
 * Default callback for the account-forbidden dialog (status 78) in CommonResponseHandler. Ok flags
 * a return to the main screen and opens login. Cancel starts MainActivity directly. Any non-null
 * button then posts an all-course navigation event.
 */
package com.lorrorex.zhiyuan.response;

import android.content.Context;
import android.content.Intent;

import com.lorrorex.zhiyuan.activity.main.MainActivity;
import com.lorrorex.zhiyuan.bean.NavigateEvent;
import com.lorrorex.zhiyuan.model.GlobalData;
import com.lorrorex.zhiyuan.view.AppNavigator;
import com.lorrorex.zhiyuan.view.widget.DialogButton;
import com.lorrorex.zhiyuan.view.widget.DialogListener;

import de.greenrobot.event.EventBus;

final class ReturnToCourseOrHomeListener implements DialogListener {
    final Context context;

    ReturnToCourseOrHomeListener(Context context) {
        this.context = context;
    }

    @Override
    public void onResult(DialogButton which) {
        // A null button or context skips both the navigation and the event.
        if (which != null) {
            if (context != null) {
                switch (which) {
                    case Ok:
                        GlobalData.getInstance().setBackToMainActivity(true);
                        AppNavigator.openLogin(context);
                        break;
                    case Cancel:
                        // MainActivity is started with a plain explicit Intent that carries no
                        // extra flags or data.
                        Intent intent = new Intent(context, MainActivity.class);
                        context.startActivity(intent);
                        break;
                    default:

                }
                // Posted after every non-null button, including those that fall into the default
                // branch.
                EventBus.getDefault().post(
                        NavigateEvent.build("",
                                com.lorrorex.zhiyuan.bean.NavigateEvent.ActionType.AllCourse));
            }
        }
    }
}
