/*
 * A Glide transformation that crops a bitmap to a circle, then draws a stroked ring of the given
 * width and color around it on a new, larger bitmap. equals, hashCode and the disk cache key all
 * depend on the same two fields, so Glide treats instances with equal settings as one
 * transformation.
 */
package app.glide.transform;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;
import com.bumptech.glide.load.resource.bitmap.TransformationUtils;
import com.bumptech.glide.util.Util;

import java.security.MessageDigest;

public class CircleCropBorderTransformation extends BitmapTransformation {
    private float borderWidth;
    private int borderColor;

    public CircleCropBorderTransformation(float borderWidth, int borderColor) {
        this.borderWidth = borderWidth;
        this.borderColor = borderColor;
    }

    @Override
    protected Bitmap transform(BitmapPool pool, Bitmap toTransform, int outW, int outH) {
        Bitmap bitmap =  TransformationUtils.circleCrop(pool, toTransform, outW, outH);
        // The width is truncated to an int here, so 2.7 draws a 2-pixel border, while equals and
        // the cache key still see 2.7.
        return drawBorder(bitmap, (int) borderWidth, borderColor);
    }

    protected Bitmap drawBorder(Bitmap avatar, int borderWidth, int borderColor) {

        // Width plus twice the border, e.g. 100 + 2*4 = 108. The height also uses the width, so
        // the output is always square.
        int targetWidth = avatar.getWidth() + borderWidth * 2;
        Bitmap output = Bitmap.createBitmap(targetWidth, targetWidth,
                Bitmap.Config.ARGB_8888);

        Canvas canvas = new Canvas(output);
        // Offsetting by the border leaves an equal margin on every side for the ring.
        canvas.drawBitmap(avatar, borderWidth, borderWidth, null);

        Paint border = new Paint();
        border.setColor(borderColor);
        border.setStyle(Paint.Style.STROKE);
        border.setStrokeWidth(borderWidth);
        border.setAntiAlias(true);

        // Integer math with width 108 and border 4 gives center 54 and radius 52. A stroke of 4
        // centered on 52 spans 50 to 54, so the ring ends at the bitmap edge.
        canvas.drawCircle(canvas.getWidth()/2, canvas.getWidth()/2,
                canvas.getWidth()/2 - borderWidth/2, border);

        // The cropped input is recycled directly rather than returned to the pool, so no caller
        // may use it after this.
        avatar.recycle();
        return output;
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof CircleCropBorderTransformation
                && borderColor == ((CircleCropBorderTransformation) o).borderColor
                && borderWidth == ((CircleCropBorderTransformation) o).borderWidth;
    }

    @Override
    public void updateDiskCacheKey(MessageDigest messageDigest) {
        // Concatenates the float width and the int color, e.g. width 4.0 and color -1 give
        // "CircleCropBorder4.0-1" after the prefix. getBytes uses the platform default charset.
        messageDigest.update(("fm.qingting.chatroom.util.glide.CircleCropBorder" + borderWidth + borderColor).getBytes());
    }

    @Override
    public int hashCode() {
        // Combines the same two fields that equals compares, with a fixed seed, so equal instances
        // hash alike.
        return Util.hashCode(1675095726, Util.hashCode(borderWidth, Util.hashCode(borderColor)));
    }
}
