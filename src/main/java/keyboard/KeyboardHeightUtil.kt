package keyboard

import android.app.Activity

/**
 * Attaches a KeyboardHeightListener to an activity's window and takes it off again.
 */
object KeyboardHeightUtil {
    fun register(activity: Activity, listener: KeyboardHeightListener) {
        activity.window?.decorView?.viewTreeObserver?.addOnGlobalLayoutListener(listener)
    }

    fun unregister(activity: Activity, listener: KeyboardHeightListener?) {
        listener ?: return
        activity.window?.decorView?.viewTreeObserver?.removeOnGlobalLayoutListener(listener)
    }
}
