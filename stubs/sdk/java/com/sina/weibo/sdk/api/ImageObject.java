/* Stand-in for the Weibo SDK share message parts (see com.sina.weibo.sdk.share.WbShareHandler): an image, by path or bitmap. */
package com.sina.weibo.sdk.api;

import android.graphics.Bitmap;

public class ImageObject {
    public String imagePath;
    public Bitmap bitmap;

    public void setImageObject(Bitmap bitmap) {
        this.bitmap = bitmap;
    }
}
