/*
 * Binding adapters that turn a NetworkQuality value into a status label: bindConnectionStatus sets
 * the text and text colour, and setUnderline draws a TextView's text underlined. A null status
 * returns early, so the label keeps whatever it showed before.
 */
package app.binding.click

import android.graphics.Paint
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.databinding.BindingAdapter
import app.R
import app.live.NetworkQuality

object ConnectionStatusBindings {

    @JvmStatic
    @BindingAdapter("connectionStatus")
    fun bindConnectionStatus(tv: TextView, status: NetworkQuality?) {
        if (status == null) return
        // UNSTABLE is shown in warning_yellow and the four failure states in temp_qt_text_red. Any
        // other value falls to else and shows good_signal. STOPPED maps to the permission_required
        // text.
        when (status) {
            NetworkQuality.UNSTABLE -> {
                tv.text = tv.context.getString(R.string.weak_signal)
                tv.setTextColor(ContextCompat.getColor(tv.context, R.color.warning_yellow))
            }
            NetworkQuality.CONNECTING -> {
                tv.text = tv.context.getString(R.string.connecting)
                tv.setTextColor(ContextCompat.getColor(tv.context, R.color.temp_qt_text_red))
            }
            NetworkQuality.DISCONNECTED -> {
                tv.text = tv.context.getString(R.string.disconnected)
                tv.setTextColor(ContextCompat.getColor(tv.context, R.color.temp_qt_text_red))
            }
            NetworkQuality.RECONNECTING -> {
                tv.text = tv.context.getString(R.string.reconnecting)
                tv.setTextColor(ContextCompat.getColor(tv.context, R.color.temp_qt_text_red))
            }
            NetworkQuality.STOPPED -> {
                tv.text = tv.context.getString(R.string.permission_required)
                tv.setTextColor(ContextCompat.getColor(tv.context, R.color.temp_qt_text_red))
            }
            else -> {
                tv.text = tv.context.getString(R.string.good_signal)
                tv.setTextColor(ContextCompat.getColor(tv.context, R.color.temp_qt_text_yellow))
            }
        }
    }

    @JvmStatic
    @BindingAdapter("setUnderline")
    fun setUnderline(tv: TextView, antiAlias: Boolean) {
        // Assigning flags replaces every existing paint flag, anti-aliasing included, so
        // isAntiAlias has to be set after it.
        tv.paint.flags = Paint.UNDERLINE_TEXT_FLAG
        tv.paint.isAntiAlias = antiAlias
    }
}
