/*
 * Handles a failed Volley file upload for PublishBulletinFragment. It logs the path, marks the
 * matching draft item as not ready, and posts UploadFileFailedEvent on the default EventBus. The
 * file type and path captured at construction identify the item, because the error callback
 * carries neither of them.
 */
package com.lorrorex.zhiyuan.fragment.qacommunity;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.lorrorex.zhiyuan.bean.UploadFileFailedEvent;
import com.lorrorex.zhiyuan.util.Logger;
import com.lorrorex.zhiyuan.view.loveshare.InputDraft;

import de.greenrobot.event.EventBus;

class UploadErrorListener implements Response.ErrorListener {

    final PublishBulletinFragment fragment;

    final String filePath;

    final String fileType;

    UploadErrorListener(PublishBulletinFragment fragment, String filePath, String fileType) {
        this.fragment = fragment;
        this.filePath = filePath;
        this.fileType = fileType;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        Logger.d("publish bulletion", "faile to upload file " + filePath);
        // A null result here means no item matches this type and path; the failure event is still
        // posted in that case.
        InputDraft item = fragment.findUploadItem(fileType, filePath);
        if (item != null) {
            item.ready = false;
        }
        EventBus.getDefault().post(UploadFileFailedEvent.build(fileType, filePath));
    }
}
