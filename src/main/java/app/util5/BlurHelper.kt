/*
 * Attaches a RenderScript blur of the activity's whole window content to a BlurView and redraws it
 * automatically. The window background fills transparent areas, and the radius defaults to 5.
 */
package app.util5

import android.view.ViewGroup
import androidx.fragment.app.FragmentActivity
import eightbitlab.com.blurview.BlurView
import eightbitlab.com.blurview.RenderScriptBlur

object BlurHelper {

    fun applyBlur(blurView: BlurView, activity: FragmentActivity, radius: Float = 5f) {
        blurView.setupWith(activity.window.decorView as ViewGroup)
            .setFrameClearDrawable(activity.window.decorView.background)
            .setBlurAlgorithm(RenderScriptBlur(activity))
            .setBlurRadius(radius)
            .setBlurAutoUpdate(true)

    }
}
