/* Stand-in for the scissors cropper (see CropView): loads an image (url, uri, file ...) into the crop view. */
package com.lyft.android.scissors;

import android.widget.ImageView;

public interface BitmapLoader {
    void load(Object model, ImageView imageView);
}
