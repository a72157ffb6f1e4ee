/*
 * Handles a finished Volley upload for PublishBulletinFragment by parsing the raw body with Gson
 * into UploadPictureFileResult, and picks one of three outcomes. If
 * CommonResponseHandler.handleStatus returns true, the item is marked not ready and
 * fragment.onUploadFailed is called, with no event posted. A success result with a non-empty
 * fileURL and a matching item posts UploadFileCompletedEvent. Everything else, including a null
 * body or a null parse, marks the item not ready and posts UploadFileFailedEvent.
 */
package com.lorrorex.zhiyuan.fragment.qacommunity;

import android.content.Context;

import com.android.volley.Response;
import com.google.gson.Gson;
import com.lorrorex.zhiyuan.bean.UploadFileCompletedEvent;
import com.lorrorex.zhiyuan.bean.UploadFileFailedEvent;
import com.lorrorex.zhiyuan.model.contact.UploadPictureFileResult;
import com.lorrorex.zhiyuan.response.CommonResponseHandler;
import com.lorrorex.zhiyuan.util.Logger;
import com.lorrorex.zhiyuan.view.loveshare.InputDraft;

import de.greenrobot.event.EventBus;

class UploadSuccessListener implements Response.Listener {

    final PublishBulletinFragment fragment;

    final Context context;

    final String filePath;

    final String fileType;

    UploadSuccessListener(PublishBulletinFragment fragment, Context context, String filePath,
                          String fileType) {
        this.fragment = fragment;
        this.context = context;
        this.filePath = filePath;
        this.fileType = fileType;
    }

    /**
     * A successful upload stores the file's URL (and an image's thumbnail) on its item and posts
     * UploadFileCompletedEvent, which starts the next upload or the post itself.
     */
    @Override
    public void onResponse(Object response) {
        // The item is looked up before parsing so that every branch flags the same item; it may be
        // null.
        InputDraft item = fragment.findUploadItem(fileType, filePath);
        if (response != null) {
            // The cast requires the request to deliver the body as a String; any other type throws
            // ClassCastException here.
            UploadPictureFileResult result = new Gson().fromJson((String) response,
                    UploadPictureFileResult.class);
            // When handleStatus claims the status, failure is reported through onUploadFailed
            // instead of the event, so subscribers of UploadFileFailedEvent do not see this case.
            if (result != null && CommonResponseHandler.handleStatus(context, result.status,
                    result.error_info)) {
                Logger.d("publish bulletion", "faile to upload file " + filePath);
                if (item != null) {
                    item.ready = false;
                }
                fragment.onUploadFailed(item);
                return;
            }
            // All four conditions must hold: for example, a success status with an empty fileURL
            // falls through to the failure path below.
            if (result != null && result.isSeccuss() && result.fileURL != null
                    && !result.fileURL.equals("") && item != null) {
                item.ready = true;
                item.setUrl(result.fileURL);
                if (fragment.isImageType(fileType)) {
                    item.setThumbnail(result.thumbnail);
                }
                EventBus.getDefault().post(UploadFileCompletedEvent.build(item));
                return;
            }
        }
        // Reached on a null response, a null parse, or a result that handleStatus did not claim
        // and that is not a usable success.
        Logger.d("publish bulletion", "faile to upload file " + filePath);
        if (item != null) {
            item.ready = false;
        }
        EventBus.getDefault().post(UploadFileFailedEvent.build(fileType, filePath));
    }
}
