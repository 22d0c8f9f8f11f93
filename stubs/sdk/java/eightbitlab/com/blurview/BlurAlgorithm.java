/* Stand-in for BlurView (see BlurView): blurs a bitmap in place by a radius in pixels. */
package eightbitlab.com.blurview;

import android.graphics.Bitmap;

public interface BlurAlgorithm {
    Bitmap blur(Bitmap bitmap, float radius);
    void destroy();
}
