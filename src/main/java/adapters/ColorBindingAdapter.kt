package adapters

import android.graphics.drawable.ColorDrawable
import androidx.databinding.BindingConversion

/**
 * Turns a colour bound where a drawable is wanted (a background, an image) into a drawable.
 */
object ColorBindingAdapter {
    @JvmStatic
    @BindingConversion
    fun colorToDrawable(color: Int): ColorDrawable = ColorDrawable(color)

    @JvmStatic
    fun convertColorToDrawable(color: Int): ColorDrawable = colorToDrawable(color)

    @JvmStatic
    fun toDrawable(color: Int): ColorDrawable = colorToDrawable(color)
}
