/*
 * Handles a failed submission request: the submit button is enabled again and the loading overlay
 * hidden so the user can retry, and ErrorMessageResolver turns the Volley error into the text of
 * an error toast.
 */
package com.lorrorex.zhiyuan.activity.paper;

import android.view.View;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.lorrorex.zhiyuan.network.ErrorMessageResolver;
import com.lorrorex.zhiyuan.util.ToastType;

class PersonalityTestErrorListener implements Response.ErrorListener {
    final PersonalityTestActivity activity;

    PersonalityTestErrorListener(PersonalityTestActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        activity.submitAnswerView.setEnabled(true);
        activity.loadingContainer.setVisibility(View.GONE);
        activity.showTextToast(ErrorMessageResolver.getErrorMessage(error, activity), ToastType.ERROR);
    }
}
