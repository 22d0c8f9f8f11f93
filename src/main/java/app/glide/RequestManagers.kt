package app.glide

import android.app.Activity
import android.content.Context
import android.content.ContextWrapper
import android.view.View
import com.bumptech.glide.Glide
import com.bumptech.glide.RequestManager

/**
 * Glide request managers that are null instead of throwing when the page the view or context
 * belongs to is finishing or destroyed, so a late load is simply skipped.
 */
object RequestManagers {

    @JvmStatic
    fun getRequestManager(context: Context?): RequestManager? {
        if (context == null || isGone(context)) return null
        return Glide.with(context)
    }

    /**
     * Bound to the view's fragment or activity, so the load stops with it.
     */
    @JvmStatic
    fun getRequestManager(view: View?): RequestManager? {
        if (view == null || isGone(view.context)) return null
        return Glide.with(view)
    }

    @JvmStatic
    fun from(view: View?): RequestManager? = getRequestManager(view)

    @JvmStatic
    fun forView(view: View?): RequestManager? = getRequestManager(view)

    @JvmStatic
    fun forContext(context: Context?): RequestManager? = getRequestManager(context)

    private fun isGone(context: Context): Boolean {
        var c: Context? = context
        while (c is ContextWrapper) {
            if (c is Activity) return c.isFinishing || c.isDestroyed
            c = c.baseContext
        }
        return false
    }
}
