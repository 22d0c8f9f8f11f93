package adapter

import android.os.SystemClock
import android.view.View
import androidx.databinding.BindingAdapter

/**
 * Visibility and click bindings of the layouts. "Gone" removes the view from the layout,
 * "hidden" (INVISIBLE) keeps its space; a null flag counts as false.
 */
object VisibilityBindingAdapter {

    private const val DEFAULT_CLICK_INTERVAL_MS = 600L

    @JvmStatic
    @BindingAdapter("visible")
    fun setVisible(view: View, visible: Boolean?) {
        view.visibility = if (visible == true) View.VISIBLE else View.GONE
    }

    @JvmStatic
    fun setVisibleIf(view: View, visible: Boolean?) = setVisible(view, visible)

    @JvmStatic
    fun bindVisible(view: View, visible: Boolean?) = setVisible(view, visible)

    @JvmStatic
    fun bindVisibility(view: View, visible: Boolean?) = setVisible(view, visible)

    @JvmStatic
    fun bind(view: View, visible: Boolean?) = setVisible(view, visible)

    @JvmStatic
    @BindingAdapter("gone")
    fun setGone(view: View, gone: Boolean?) {
        view.visibility = if (gone == true) View.GONE else View.VISIBLE
    }

    @JvmStatic
    fun bindGone(view: View, gone: Boolean?) = setGone(view, gone)

    @JvmStatic
    @BindingAdapter("hidden")
    fun setHidden(view: View, hidden: Boolean?) {
        view.visibility = if (hidden == true) View.INVISIBLE else View.VISIBLE
    }

    @JvmStatic
    fun setHiddenIf(view: View, hidden: Boolean?) = setHidden(view, hidden)

    /**
     * INVISIBLE (space kept) when true, visible otherwise, as [bindGone] with its space kept.
     */
    @JvmStatic
    @BindingAdapter("invisible")
    fun bindInvisible(view: View, invisible: Boolean?) = setHidden(view, invisible)

    /**
     * Passes a click on only when the previous passed click is at least intervalMs (600 by
     * default) ago, so a double tap opens one page. A null listener clears the click handler.
     */
    @JvmStatic
    @BindingAdapter(value = ["onClick", "clickInterval"], requireAll = false)
    fun setOnClick(view: View, listener: View.OnClickListener?, intervalMs: Long?) {
        if (listener == null) {
            view.setOnClickListener(null)
            return
        }
        val interval = intervalMs ?: DEFAULT_CLICK_INTERVAL_MS
        var lastClickTime = 0L
        view.setOnClickListener {
            val now = SystemClock.elapsedRealtime()
            if (lastClickTime == 0L || now - lastClickTime >= interval) {
                lastClickTime = now
                listener.onClick(it)
            }
        }
    }

    @JvmStatic
    fun setClickListener(view: View, listener: View.OnClickListener?, intervalMs: Long?) =
        setOnClick(view, listener, intervalMs)

    @JvmStatic
    fun bindClick(view: View, listener: View.OnClickListener?, intervalMs: Long?) =
        setOnClick(view, listener, intervalMs)
}
