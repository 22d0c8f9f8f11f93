/*
 * Extends EnterView with only a nullable preview URL field, which setPreviewUrl overwrites on each
 * call; everything else is inherited from EnterView.
 */
package fm.qingting.lib.zhibo.ui.accessary

import android.content.Context
import android.util.AttributeSet
import enterview.EnterView

class MountPreView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) :
    EnterView(context, attrs, defStyleAttr) {
    private var mPreviewUrl: String? = null
    fun setPreviewUrl(previewUrl: String?) {
        mPreviewUrl = previewUrl
    }
}
