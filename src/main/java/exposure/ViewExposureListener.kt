/*
 * Re-evaluates one view's exposure on every layout pass and scroll while the view is attached. It
 * adds those tree listeners on attach and removes them on detach.
 */
package exposure

import android.view.View
import android.view.ViewTreeObserver

class ViewExposureListener(
    private val view: View,
    private val exposureHelper: PageExposureHelper
) : ViewTreeObserver.OnGlobalLayoutListener,
    ViewTreeObserver.OnScrollChangedListener,
    View.OnAttachStateChangeListener {

    override fun onViewAttachedToWindow(v: View) {
        v.viewTreeObserver.addOnScrollChangedListener(this)
        v.viewTreeObserver.addOnGlobalLayoutListener(this)
        // The attach state is passed in rather than read from the view, so on detach (false below)
        // the item is always marked hidden.
        trackExposure(v, exposureHelper, true)
    }

    override fun onViewDetachedFromWindow(v: View) {
        v.viewTreeObserver.removeOnScrollChangedListener(this)
        v.viewTreeObserver.removeOnGlobalLayoutListener(this)
        trackExposure(v, exposureHelper, false)
    }

    override fun onGlobalLayout() {
        trackExposure(view, exposureHelper)
    }

    override fun onScrollChanged() {
        trackExposure(view, exposureHelper)
    }

}
