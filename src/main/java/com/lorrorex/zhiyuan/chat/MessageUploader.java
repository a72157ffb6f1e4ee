/*
 * Uploads a chat message's image or voice file with Volley and hands the reply to listeners that
 * post a MessageSendResult. One shared instance keeps the most recent Context passed to
 * getInstance, and the listeners read it through owner when the response arrives. Each upload
 * builds a POST FileUploadRequest with the file under the part name "file" and a URL that contains
 * the session id, then queues the request through RequestManager.
 */
package com.lorrorex.zhiyuan.chat;

import android.content.Context;

import com.android.volley.Request;
import com.android.volley.Response.ErrorListener;
import com.android.volley.Response.Listener;
import com.lesdge.cdgawb.R;
import com.lorrorex.zhiyuan.model.SignInUser;
import com.lorrorex.zhiyuan.model.contact.Message;
import com.lorrorex.zhiyuan.network.FileUploadRequest;
import com.lorrorex.zhiyuan.network.RequestManager;
import com.lorrorex.zhiyuan.response.UrlConstants;
import com.lorrorex.zhiyuan.util.NetworkUtil;
import com.lorrorex.zhiyuan.util.ToastManager;
import com.lorrorex.zhiyuan.view.widget.LoadingDialog;

import java.io.File;

public class MessageUploader {

    private static MessageUploader instance = null;

    /**
     * Each call replaces the stored context, so requests already in flight also use the latest
     * caller's context.
     */
    public static MessageUploader getInstance(Context context) {
        if (null == instance) {
            instance = new MessageUploader(context);
        } else {
            instance.context = context;
        }
        return instance;
    }

    Context context;

    private MessageUploader(Context context) {
        this.context = context;
    }

    public void uploadImage(Message message, String filePath, String format) {
        // Without a network, the loading dialog is closed and a toast is shown, and no
        // MessageSendResult is posted.
        if (!NetworkUtil.isNetworkAvailable(context)) {
            LoadingDialog.getInstance(context).dismiss();
            ToastManager.getInstance().showToast(context, R.string.no_internet_available);
            return;
        }

        Listener<Object> listener = new ImageUploadListener(this, message);
        ErrorListener errorListener = new ImageUploadErrorListener(this, message);

        // The extension is fixed to png here and comes before the session id, matching the
        // placeholder order of uploadUserIconUrl.
        String urlString = String.format(UrlConstants.uploadUserIconUrl, "png",
                SignInUser.getInstance().getSessionId());

        FileUploadRequest uplaodAvarRequest = new FileUploadRequest(Request.Method.POST, urlString, listener,
                errorListener);
        uplaodAvarRequest.addFile("file", new File(filePath));

        RequestManager.addRequest(uplaodAvarRequest, this);
    }


    public void uploadTypedMessage(Message message, String filePath, String msgType) {
        if (message != null) {
            Listener<Object> listener = new VoiceUploadListener(this, message);
            ErrorListener errorListener = new VoiceUploadErrorListener(this, message);

            String ftile = "";
            // Chooses the file extension: png for IMAGE, amr for VOICE, and an empty string for
            // any other type.
            switch (message.getType()) {
                case IMAGE:
                    ftile = "png";
                    break;
                case VOICE:
                    ftile = "amr";
                    break;
                default:
                    break;

            }
            // Here the session id comes first and the extension second, the reverse of
            // uploadImage, to fit this URL template.
            String urlString = String.format(UrlConstants.resourceUploadUrl,
                    SignInUser.getInstance().getSessionId(), ftile);

            FileUploadRequest uploadMsgRequest = new FileUploadRequest(Request.Method.POST, urlString, listener,
                    errorListener);
            uploadMsgRequest.addFile("file", new File(filePath));

            RequestManager.addRequest(uploadMsgRequest, this);
        }
    }
    
}
