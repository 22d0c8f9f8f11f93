/* Stand-in for BlurView (see BlurView): the settings of a view's blur, chained. */
package eightbitlab.com.blurview;

import android.graphics.drawable.Drawable;

public interface BlurViewFacade {
    BlurViewFacade setBlurEnabled(boolean enabled);
    BlurViewFacade setBlurAutoUpdate(boolean enabled);
    BlurViewFacade setHasFixedTransformationMatrix(boolean hasFixedTransformationMatrix);
    BlurViewFacade setFrameClearDrawable(Drawable frameClearDrawable);
    BlurViewFacade setBlurAlgorithm(BlurAlgorithm algorithm);
    BlurViewFacade setBlurRadius(float radius);
}
