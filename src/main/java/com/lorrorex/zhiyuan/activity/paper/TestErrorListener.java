/*
 * Network error callback for the VIP test's requests. It re-enables the submit button, hides the
 * loading overlay and shows an error toast with the message resolved from the error.
 */
package com.lorrorex.zhiyuan.activity.paper;

import android.view.View;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.lorrorex.zhiyuan.network.ErrorMessageResolver;
import com.lorrorex.zhiyuan.util.ToastType;

class TestErrorListener implements Response.ErrorListener {
    final PersonalityVIPTestActivity activity;

    TestErrorListener(PersonalityVIPTestActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        // Re-enabling the button lets the user retry.
        activity.submitAnswer.setEnabled(true);
        activity.loadingContainer.setVisibility(View.GONE);
        activity.showTextToast(ErrorMessageResolver.getMessage(error, activity), ToastType.ERROR);
    }
}
