/*
 * Parses the string reply of an avatar upload as JSON with Gson and tells the registration screen
 * whether the upload worked. A usable reply shows the returned file URL. Every other path ends in
 * showAvatarUploadFailed, except when CommonResponseHandler handles the status itself.
 */
package com.lorrorex.zhiyuan.activity.user;

import com.android.volley.Response;
import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.lorrorex.zhiyuan.response.CommonResponseHandler;
import com.lorrorex.zhiyuan.model.contact.UploadAvatarResult;

import org.apache.http.util.TextUtils;

class UploadAvatarListener implements Response.Listener {

    @Override
    public void onResponse(Object response) {
        handleUploadResult((String) response);
    }

    final RegisterSupplyInfoActivity activity;

    UploadAvatarListener(RegisterSupplyInfoActivity activity) {
        this.activity = activity;
    }

    public void handleUploadResult(String response) {
        if (response != null) {
            UploadAvatarResult uploadAvatarResult;
            try {
                // A malformed body is caught and treated like a missing one, so it reaches the
                // failure call instead of throwing.
                uploadAvatarResult = new Gson().fromJson(response, UploadAvatarResult.class);
            } catch (JsonParseException e) {
                uploadAvatarResult = null;
            }
            if (uploadAvatarResult != null) {
                // A true return means the status was already dealt with, so neither the success
                // call nor the failure call runs.
                if(CommonResponseHandler.handleStatus(activity, uploadAvatarResult.status, uploadAvatarResult.error_info)) {
                   return;
                }
                // Success also needs a non-empty fileURL; a success status with an empty URL still
                // counts as a failure.
                if (uploadAvatarResult.isSeccuss() && !TextUtils.isEmpty(uploadAvatarResult.fileURL)) {
                    activity.showAvatarUploaded(uploadAvatarResult.fileURL);
                    return;
                }
            }
        }
        activity.showAvatarUploadFailed();
    }
}
