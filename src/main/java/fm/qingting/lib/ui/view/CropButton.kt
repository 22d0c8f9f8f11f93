package fm.qingting.lib.ui.view

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView

/**
 * The crop screen's confirm button: it takes no further clicks while a crop runs, and takes them
 * again when the crop fails.
 */
class CropButton @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) :
    AppCompatTextView(context, attrs, defStyleAttr) {

    fun onCropStarted() {
        isEnabled = false
    }

    fun onCropFailed() {
        isEnabled = true
    }
}
