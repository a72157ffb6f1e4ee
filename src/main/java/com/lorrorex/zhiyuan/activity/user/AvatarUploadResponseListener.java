/*
 * Volley success callback for the avatar upload. It parses the raw response string with Gson into
 * an UploadAvatarResult and lets shared status handling act first. The activity then either stores
 * the returned file URL or shows its upload error.
 */
package com.lorrorex.zhiyuan.activity.user;

import com.android.volley.Response;
import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.lorrorex.zhiyuan.model.contact.UploadAvatarResult;
import com.lorrorex.zhiyuan.response.CommonResponseHandler;

import org.apache.http.util.TextUtils;

final class AvatarUploadResponseListener implements Response.Listener<String> {

    final MyUserInfoActivity activity;

    AvatarUploadResponseListener(MyUserInfoActivity activity) {
        this.activity = activity;
    }

    void handleAvatarUpload(String json) {
        // A null body or a null parse result shows the upload error. Success with an empty fileURL
        // also shows it. Malformed JSON also shows it.
        if (json != null) {
            UploadAvatarResult result;
            try {
                result = new Gson().fromJson(json,
                        UploadAvatarResult.class);
            } catch (JsonParseException e) {
                result = null;
            }
            if (result != null) {
                // Only a false return from handleStatus lets this listener choose between saving
                // and the error; a true return ends the call with nothing more shown here.
                if (!CommonResponseHandler.handleStatus(activity, result.status, result.error_info)) {
                    if (result.isSeccuss() && !TextUtils.isEmpty(result.fileURL)) {
                        activity.saveAvatarUrl(result.fileURL);
                    }
                    else {
                        activity.showAvatarUploadError();
                    }
                }
                // Returning here keeps a parsed result from also reaching the fallback error call
                // at the end.
                return;
            }
        }

        activity.showAvatarUploadError();
    }

    @Override
    public void onResponse(String json) {
        handleAvatarUpload(json);
    }
}
