/*
 * Handles a failed follow or unfollow request. It shows the resolved error message and puts the
 * follow buttons back through the activity. It also enables the button that started the request
 * again.
 */
package com.lorrorex.zhiyuan.activity.teacher;

import android.content.Context;
import android.view.View;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.lorrorex.zhiyuan.network.ErrorMessageResolver;
import com.lorrorex.zhiyuan.util.ToastManager;
import com.lorrorex.zhiyuan.util.ToastType;

class FollowErrorListener implements Response.ErrorListener {

    final TeacherMainActivity activity;

    final Context context;

    final View button;

    FollowErrorListener(TeacherMainActivity activity, Context context, View button) {
    	this.activity = activity;
        this.context = context;
        this.button = button;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        ToastManager.getInstance().show(context, ErrorMessageResolver.resolve(error, context), ToastType.ERROR);
        activity.restoreFollowButtons();
        // Enabling the button again lets it be tapped to retry after the failure.
        button.setEnabled(true);
    }
}
