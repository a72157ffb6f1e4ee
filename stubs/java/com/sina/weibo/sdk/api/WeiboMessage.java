// Stand-in for the Sina Weibo SDK's message: the object (text) to post.
package com.sina.weibo.sdk.api;

public class WeiboMessage {

    public TextObject mediaObject;
}
