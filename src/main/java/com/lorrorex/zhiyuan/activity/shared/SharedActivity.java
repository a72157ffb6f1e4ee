/*
 * Shares a message to Weibo and then closes. onCreate creates and registers the Weibo share API
 * with the app key from ServerConfig. It then builds a request carrying the message held in
 * GlobalData, with the current time in milliseconds as the transaction id, and sends it at once.
 * The reply arrives as a new intent, which onNewIntent hands to the API so that it calls
 * onResponse.
 */
package com.lorrorex.zhiyuan.activity.shared;

import android.content.Intent;
import android.os.Bundle;

import com.lesdge.cdgawb.R;
import com.lorrorex.zhiyuan.activity.base.BaseActivity;
import com.lorrorex.zhiyuan.model.GlobalData;
import com.lorrorex.zhiyuan.prefs.ServerConfig;
import com.sina.weibo.sdk.api.share.BaseResponse;
import com.sina.weibo.sdk.api.share.IWeiboHandler;
import com.sina.weibo.sdk.api.share.IWeiboShareAPI;
import com.sina.weibo.sdk.api.share.SendMessageToWeiboRequest;
import com.sina.weibo.sdk.api.share.WeiboShareSDK;

public class SharedActivity extends BaseActivity implements IWeiboHandler.Response {

    private SendMessageToWeiboRequest shareRequest = null;
    private IWeiboShareAPI shareApi = null;

    private void onShareSuccess() {
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_shared_shareactivity);
        shareApi = WeiboShareSDK.createWeiboAPI(this, ServerConfig.weiboAppKey);
        shareApi.registerApp();
        shareRequest = new SendMessageToWeiboRequest();
        // A millisecond timestamp gives each request its own transaction string; two shares one
        // second apart differ by 1000.
        shareRequest.transaction = String.valueOf(System.currentTimeMillis());
        shareRequest.message = GlobalData.getInstance().getSharedMessage();
        shareApi.sendRequest(this, shareRequest);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // handleWeiboResponse parses the reply intent and calls back onResponse on this activity.
        shareApi.handleWeiboResponse(intent, this);
    }

    @Override
    public void onResponse(BaseResponse baseResp) {
        // Every response finishes the activity, whatever its code; only code 0 also reaches
        // onShareSuccess.
        switch (baseResp.errCode) {
            case 0: // 分享成功
                this.onShareSuccess();
                break;
        }
        finish();
    }
}
