// Stand-in for the Sina Weibo SDK's share request: a transaction id and the message to post.
package com.sina.weibo.sdk.api.share;

import com.sina.weibo.sdk.api.WeiboMessage;

public class SendMessageToWeiboRequest {

    public String transaction;

    public WeiboMessage message;
}
