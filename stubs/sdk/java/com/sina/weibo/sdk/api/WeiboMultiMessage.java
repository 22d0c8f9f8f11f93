/* Stand-in for the Weibo SDK share message (see com.sina.weibo.sdk.share.WbShareHandler): text, image and link card. */
package com.sina.weibo.sdk.api;

public class WeiboMultiMessage {
    public TextObject textObject;
    public ImageObject imageObject;
    public WebpageObject mediaObject;
}
