/*
 * Reads display metrics once at construction and serves them from fields, while companion
 * functions read fresh values from any Context. The screen sides are stored as the shorter and the
 * longer one, so they do not depend on the orientation at construction time. dpToPx goes through
 * TypedValue with the current metrics, while pxToDp divides by the density cached at construction.
 */
package app.util5

import android.app.Application
import android.content.Context
import android.util.DisplayMetrics
import android.util.TypedValue
import android.view.WindowManager

class ScreenMetrics(private val application: Application) {

    private val screenShortSide: Int
    private val screenLongSide: Int
    private val density: Float
    private val scaledDensity: Float
    private var statusBarHeight: Int

    init {
        val dm = DisplayMetrics()
        val windowManager =
            application.getSystemService(Context.WINDOW_SERVICE) as WindowManager
        windowManager.defaultDisplay.getMetrics(dm)
        // A 1080x2340 display gives a short side of 1080 and a long side of 2340 in either
        // rotation.
        screenShortSide = dm.widthPixels.coerceAtMost(dm.heightPixels)
        screenLongSide = dm.widthPixels.coerceAtLeast(dm.heightPixels)
        density = dm.density
        scaledDensity = dm.scaledDensity
        statusBarHeight = getStatusBarHeight(application)
    }

    fun getScreenLongSide(): Int {
        return screenLongSide
    }

    fun getScreenShortSide(): Int {
        return screenShortSide
    }

    fun dpToPx(dp: Int): Int {
        return dpToPx(application, dp)
    }

    /**
     * At a cached density of 3, 300 px becomes 100 dp.
     */
    fun pxToDp(px: Int): Float {
        return px / density
    }

    fun getStatusBarHeight(): Int {
        return statusBarHeight
    }

    companion object {

        fun dpToPx(context: Context, dp: Int): Int {
            // applyDimension returns a float that toInt truncates, so 3dp at density 1.5 gives 4.5
            // and returns 4.
            return TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_DIP,
                dp.toFloat(),
                context.resources.displayMetrics
            ).toInt()
        }

        /**
         * Unlike the instance getter, this measures the display again on every call.
         */
        fun getScreenShortSide(context: Context): Int {
            val dm = DisplayMetrics()
            val windowManager =
                context.getSystemService(Context.WINDOW_SERVICE) as WindowManager
            windowManager.defaultDisplay.getMetrics(dm)
            return dm.widthPixels.coerceAtMost(dm.heightPixels)
        }

        // Falls back to 20dp when the system dimension is missing
        fun getStatusBarHeight(context: Context): Int {
            var result = 0;
            // getIdentifier returns 0 when the system dimension does not exist. Either that or a
            // zero size selects the 20dp fallback.
            val resourceId = context.resources.getIdentifier("status_bar_height", "dimen", "android");
            if (resourceId > 0 && context.resources.getDimension(resourceId) > 0) {
                result = context.resources.getDimension(resourceId).toInt()
            } else {
                result = dpToPx(context, 20)
            }
            return result;
        }
    }
}
