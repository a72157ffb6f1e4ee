// Stand-in for the Sina Weibo SDK's callback holder: Response receives a share result.
package com.sina.weibo.sdk.api.share;

public interface IWeiboHandler {

    interface Response {
        void onResponse(BaseResponse response);
    }
}
