package keyboard

import android.app.Activity
import android.graphics.Rect
import android.view.ViewGroup
import android.view.ViewTreeObserver

/**
 * Watches the window's visible frame and reports when the soft keyboard shows or hides.
 * onHeightChanged gets showing = 1 with the height left for the page's content above the keyboard,
 * or showing = 0 with MATCH_PARENT once the keyboard is gone.
 */
abstract class KeyboardHeightListener(private val activity: Activity) : ViewTreeObserver.OnGlobalLayoutListener {
    private var lastShowing = -1
    private var lastHeight = 0

    abstract fun onHeightChanged(showing: Int, height: Int)

    override fun onGlobalLayout() {
        val decor = activity.window?.decorView ?: return
        val frame = Rect()
        decor.getWindowVisibleDisplayFrame(frame)
        val screenHeight = decor.rootView.height
        if (screenHeight <= 0) return
        val keyboardHeight = screenHeight - frame.bottom
        val showing = if (keyboardHeight > screenHeight * 0.15f) 1 else 0
        val content = activity.findViewById<ViewGroup>(android.R.id.content)
        val location = IntArray(2)
        content?.getLocationInWindow(location)
        val height = if (showing == 1) frame.bottom - location[1] else ViewGroup.LayoutParams.MATCH_PARENT
        if (showing != lastShowing || height != lastHeight) {
            lastShowing = showing
            lastHeight = height
            onHeightChanged(showing, height)
        }
    }
}
