/*
 * A full-size error view that shows a message in its first text and sends taps on its second text
 * to the reload listener. The message comes either as a string or as a string resource id. The
 * listener can be set at any time after construction, because it is looked up only when a tap
 * happens.
 */
package app.ui.state

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.databinding.DataBindingUtil
import adapter.VisibilityBindingAdapter
import app.databinding.TwoTextBinding2
import app.util2.orDefault

class ErrorStateView(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) :
    ConstraintLayout(context, attrs, defStyleAttr),
    ErrorView {

    /**
     * Null until setReloadListener is called; taps before then do nothing.
     */
    private var reloadListener: (() -> Unit)? = null

    private lateinit var mBinding: TwoTextBinding2

    init {
        if (isInEditMode) {
            LayoutInflater.from(context).inflate(2131493492, this, true)
        } else {
            mBinding = DataBindingUtil.inflate(LayoutInflater.from(context), 2131493492, this, true)
        }

        // The tap hook needs the binding, which exists only outside edit mode.
        if (!isInEditMode) {
            VisibilityBindingAdapter.setClickListener(mBinding.secondText, {
                reloadListener?.invoke()
            }, null)
        }

        layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
    }

    override fun setErrorMessage(message: String?) {
        // The message passes through orDefault, with a fixed string resource as its default.
        mBinding.firstText.text = message.orDefault(context.getString(2131755246))
        // Flushes pending binding work right away rather than waiting for the next frame.
        mBinding.executePendingBindings()
    }

    /**
     * Turns the resource id into text and then takes the same path as the string overload.
     */
    fun setErrorMessage(messageRes: Int) {
        setErrorMessage(context.getString(messageRes))
    }


    override fun setReloadListener(listener: () -> Unit) {
        reloadListener = listener
    }
}
