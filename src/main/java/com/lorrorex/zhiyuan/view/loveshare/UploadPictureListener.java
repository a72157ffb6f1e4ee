/*
 * Volley success callback for one file upload. onResponse casts the body to String and passes it
 * to handleUploadResponse, which parses the JSON into UploadPictureFileResult and settles the
 * draft found by key and name. Status 16 or 29 marks the draft not ready and calls onUploadFailed.
 * A status consumed by CommonResponseHandler marks it not ready and stops. A successful result
 * with a non-empty URL marks it ready, stores the URL and, for image types, the thumbnail, then
 * posts a completed event. Every other case posts a failure event.
 */
package com.lorrorex.zhiyuan.view.loveshare;

import android.content.Context;

import com.android.volley.Response;
import com.google.gson.Gson;
import com.lorrorex.zhiyuan.response.CommonResponseHandler;
import com.lorrorex.zhiyuan.bean.UploadFileCompletedEvent;
import com.lorrorex.zhiyuan.bean.UploadFileFailedEvent;
import com.lorrorex.zhiyuan.model.contact.UploadPictureFileResult;
import com.lorrorex.zhiyuan.util.Logger;

import de.greenrobot.event.EventBus;

class UploadPictureListener implements Response.Listener {

    final Context context;

    final String fileName;

    final String fileKey;

    final LoveShareInputBoxView inputBox;

    UploadPictureListener(LoveShareInputBoxView inputBox, Context context, String fileName, String fileKey) {
        this.inputBox = inputBox;
        this.context = context;
        this.fileName = fileName;
        this.fileKey = fileKey;
    }

    public void handleUploadResponse(String response) {
        // The draft is found from this listener's fileKey and fileName.
        InputDraft draft = inputBox.findUploadItem(fileKey, fileName);

        if (response != null) {
            UploadPictureFileResult result = new Gson().fromJson(response, UploadPictureFileResult.class);
            // This branch does not return, so the later checks still run for statuses 16 and 29
            // and can also end in the failure event at the bottom.
            if (result != null && (result.status == 16 || result.status == 29)) {
                if (draft != null)
                    draft.ready = false;
                inputBox.onUploadFailed(draft);
            }
            // When the common handler consumes the status, handling stops here and no upload event
            // of either kind is posted.
            if (result != null && CommonResponseHandler.handleStatus(context, result.status, result.error_info)) {
                Logger.d("publish bulletion", "faile to upload file " + fileName);
                if (draft != null) {
                    draft.ready = false;
                }
                return;
            }

            // Success needs all four conditions at once: a success status, a non-null URL, a
            // non-empty URL and a matching draft. A success with no matching draft falls through
            // to the failure event.
            if (result != null && result.isSeccuss() && result.fileURL != null
                    && !result.fileURL.equals("") && draft != null) {

                draft.ready = true;
                draft.setUrl(result.fileURL);

                // For image types, the thumbnail info is stored beside the file URL.
                if (inputBox.isImageType(fileKey)) {
                    draft.setThumbnail(result.thumbnail);
                }

                EventBus.getDefault().post(UploadFileCompletedEvent.build(draft));
                return;
            }
        }

        // Reached for a null response, a null parse result or any result that failed the success
        // test above.
        Logger.d("publish bulletion", "faile to upload file " + fileName);
        if (draft != null) {
            draft.ready = false;
        }
        EventBus.getDefault().post(UploadFileFailedEvent.build(fileKey, fileName));
    }

    @Override
    public void onResponse(Object response) {
        // The cast assumes the request delivers the raw body as a String.
        handleUploadResponse((String) response);
    }
}
