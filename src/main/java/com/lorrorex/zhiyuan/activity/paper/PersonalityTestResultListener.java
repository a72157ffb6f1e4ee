/*
 * Handles the server reply to a submitted test. The submit button and loading overlay are restored
 * first, and then the result or an upload error is shown.
 */
package com.lorrorex.zhiyuan.activity.paper;

import android.view.View;

import com.android.volley.Response;
import com.lorrorex.zhiyuan.model.contact.PaperTestResult;
import com.lorrorex.zhiyuan.response.CommonResponseHandler;

class PersonalityTestResultListener implements Response.Listener<PaperTestResult> {
    final PersonalityTestActivity activity;

    PersonalityTestResultListener(PersonalityTestActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(PaperTestResult response) {
        this.onResult(response);
    }

    public void onResult(PaperTestResult paperTestResult) {
        activity.submitAnswerView.setEnabled(true);
        activity.loadingContainer.setVisibility(View.GONE);
        if (paperTestResult != null) {
            // When the shared status handler reports that it dealt with the status, nothing else
            // is shown.
            if (CommonResponseHandler.handleStatus(activity, paperTestResult.status, paperTestResult.error_info)) {
                return;
            }

            if (paperTestResult.isSeccuss()) {
                activity.showTestResult(paperTestResult);
                return;
            }
        }
        // Reached for a null reply, or for one that the status handler did not take and that is
        // not marked successful.
        activity.showUploadError();
    }
}
