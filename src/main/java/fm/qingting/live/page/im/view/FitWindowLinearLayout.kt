package fm.qingting.live.page.im.view

import android.content.Context
import android.util.AttributeSet
import android.view.WindowInsets
import android.widget.LinearLayout

class FitWindowLinearLayout @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {

    /**
     * Index 0 to 2 hold left, top and right; index 3 is never written here.
     */
    private val systemInsets = IntArray(4)

    // Records the left, top and right system insets and passes only the bottom one on to the children.
    override fun onApplyWindowInsets(insets: WindowInsets): WindowInsets {
        systemInsets[0] = insets.systemWindowInsetLeft
        systemInsets[1] = insets.systemWindowInsetTop
        systemInsets[2] = insets.systemWindowInsetRight
        // Children see zero left, top and right insets, so only the bottom inset can pad them.
        return super.onApplyWindowInsets(insets.replaceSystemWindowInsets(0,0,0,insets.systemWindowInsetBottom))
    }
}
