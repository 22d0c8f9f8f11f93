package app.util5

import android.content.Context
import android.os.Handler
import android.os.Looper
import android.widget.Toast
import androidx.annotation.StringRes

/**
 * Shows short or long toasts from any thread; off the main thread the toast is posted to it.
 * Null or empty text shows nothing. The numbered and named variants are the same toast under the
 * names the callers use.
 */
class ToastHelper(private val context: Context) {

    private val mainHandler = Handler(Looper.getMainLooper())

    fun show(text: CharSequence?, duration: Int = Toast.LENGTH_SHORT) {
        if (text.isNullOrEmpty()) return
        if (Looper.myLooper() == Looper.getMainLooper()) {
            Toast.makeText(context, text, duration).show()
        } else {
            mainHandler.post { Toast.makeText(context, text, duration).show() }
        }
    }

    fun show(@StringRes resId: Int, duration: Int = Toast.LENGTH_SHORT) {
        show(context.getString(resId), duration)
    }

    fun show2(text: CharSequence?, duration: Int) = show(text, duration)

    fun show2(@StringRes resId: Int, duration: Int) = show(resId, duration)

    fun show3(text: CharSequence?) = show(text)

    fun show5(@StringRes resId: Int) = show(resId)

    fun showText(text: CharSequence?) = show(text)

    fun showMessage(text: CharSequence?) = show(text)

    fun showRes(@StringRes resId: Int, duration: Int = Toast.LENGTH_SHORT) = show(resId, duration)

    fun showResource(@StringRes resId: Int) = show(resId)
}
