/* Stand-in for the Weibo SDK share message parts (see com.sina.weibo.sdk.share.WbShareHandler): the text. */
package com.sina.weibo.sdk.api;

public class TextObject {
    public String text;
}
