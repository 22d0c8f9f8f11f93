/*
 * A dialog that cannot be cancelled by default shows a title and a body text centred in a fixed
 * window of 280 by 110 dp.
 */
package app.dialog

import android.content.Context
import android.os.Bundle
import app.R
import app.databinding.CountersBindingBase
import app.util5.ScreenMetrics

class MessageDialog(context: Context) : BaseBindingDialog<CountersBindingBase>(context) {
    /**
     * The title goes to secondText and the content goes to firstText.
     */
    fun setTitleAndContent(title: String, content: String) {
        binding.secondText.text = title
        binding.firstText.text = content
    }

    override val layoutRes: Int get() {
        return R.layout.two_text_center_layout
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        window?.attributes?.apply {
            width = ScreenMetrics.dpToPx(context, 280)
            height = ScreenMetrics.dpToPx(context, 110)
            // Assigning the edited attributes back to the window applies the new size, because
            // editing the copy alone does not.
            window?.attributes = this
        }
    }

    override val isCancelableByDefault: Boolean get() {
        return false
    }
}
