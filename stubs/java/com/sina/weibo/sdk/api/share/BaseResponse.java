// Stand-in for the Sina Weibo SDK's share result: errCode 0 = posted, 1 = cancelled.
package com.sina.weibo.sdk.api.share;

public class BaseResponse {

    public int errCode;
}
