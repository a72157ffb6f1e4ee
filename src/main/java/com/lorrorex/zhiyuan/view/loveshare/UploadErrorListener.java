/*
 * Volley error callback for one file upload. It logs the failure, marks the draft matching this
 * listener's key and name as not ready, and posts an UploadFileFailedEvent on the default
 * EventBus.
 */
package com.lorrorex.zhiyuan.view.loveshare;

import com.android.volley.VolleyError;
import com.lorrorex.zhiyuan.bean.UploadFileFailedEvent;
import com.lorrorex.zhiyuan.util.Logger;

import de.greenrobot.event.EventBus;

/**
 * 上传数据失败响应
 */
class UploadErrorListener implements com.android.volley.Response.ErrorListener {

    final String fileKey;

    final String fileName;

    final LoveShareInputBoxView inputBox;

    UploadErrorListener(LoveShareInputBoxView inputBox, String fileName, String fileKey) {
        this.inputBox = inputBox;
        this.fileName = fileName;
        this.fileKey = fileKey;
    }

    @Override
    public void onErrorResponse(VolleyError volleyError) {
        Logger.d("publish bulletion", "faile to upload file " + fileName);
        // The draft may be missing when no upload item matches. In that case only the flag update
        // is skipped, and the failure event is still posted.
        InputDraft draft = inputBox.findUploadItem(fileKey, fileName);
        if(draft != null) {
            draft.ready = false;
        }
        EventBus.getDefault().post(UploadFileFailedEvent.build(fileKey, fileName));
    }
}
