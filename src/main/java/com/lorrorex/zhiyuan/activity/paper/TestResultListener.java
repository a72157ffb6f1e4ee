/*
 * Success callback for answer submission. It restores the submit button and hides loading, then
 * opens the report for a successful result. Status errors go to CommonResponseHandler first, and a
 * null response, or one that is neither handled nor successful, shows the upload-failed message.
 */
package com.lorrorex.zhiyuan.activity.paper;

import android.view.View;

import com.android.volley.Response;
import com.lorrorex.zhiyuan.model.contact.PaperTestResult;
import com.lorrorex.zhiyuan.response.CommonResponseHandler;

class TestResultListener implements Response.Listener<PaperTestResult> {
    final PersonalityVIPTestActivity activity;

    TestResultListener(PersonalityVIPTestActivity activity) {
        this.activity = activity;
    }

    public void handleResult(final PaperTestResult response) {
        // The button and loading overlay are reset before any branch, so every outcome leaves the
        // screen usable.
        activity.submitAnswer.setEnabled(true);
        activity.loadingContainer.setVisibility(View.GONE);

        if (response != null) {
            // Application-level errors are handled by CommonResponseHandler.
            if (CommonResponseHandler.handleStatus(activity, response.status, response.error_info)) {
                return;
            }

            if (response.isSeccuss()) {
                activity.startReportActivity(response);
                return;
            }
        }

        activity.showUploadFailed();
    }

    @Override
    public void onResponse(PaperTestResult response) {
        handleResult(response);
    }
}
