/*
 * A full-size loading view whose animation runs only while the view is attached to a window.
 * Outside edit mode it inflates through data binding so that it can reach the animation view. In
 * edit mode it inflates plainly and never touches the animation.
 */
package app.ui.state

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.databinding.DataBindingUtil
import app.databinding.LottieBinding

class LoadingStateView(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

    /**
     * Set only outside edit mode, so both window hooks check isInEditMode before they use it.
     */
    private lateinit var mBinding: LottieBinding

    init {
        if (isInEditMode) {
            LayoutInflater.from(context).inflate(2131493493, this, true)
        } else {
            mBinding = DataBindingUtil.inflate(LayoutInflater.from(context), 2131493493, this, true)
        }

        layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
    }

    /**
     * Pairs with onDetachedFromWindow, so outside edit mode every attach and detach makes one call
     * on the animation view.
     */
    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        if (!isInEditMode) mBinding.animationView.playAnimation()
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // Stopping on detach keeps the animation from running while the view is off-screen, and
        // the next attach starts it again.
        if (!isInEditMode) mBinding.animationView.cancelAnimation()
    }
}
