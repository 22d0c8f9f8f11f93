/*
 * Reads the system animator duration scale and loads a bundled font from assets.
 */
package app.ui

import android.content.Context
import android.content.res.Resources
import android.graphics.Typeface
import android.provider.Settings

object FontManager {

    @JvmStatic
    fun getAnimatorDurationScale(context: Context): Float{
        // Falls back to 1 when the global setting is absent.
        return Settings.Global.getFloat(context.contentResolver,Settings.Global.ANIMATOR_DURATION_SCALE, 1f)
    }

    fun loadTypeface(resources: Resources): Typeface {
        // Each call creates a new Typeface from the asset, with no caching here.
        val face =  Typeface.createFromAsset(resources.assets, "Reeji-CloudYuanCu-GBK-Regular.ttf")
        return face
    }
}
