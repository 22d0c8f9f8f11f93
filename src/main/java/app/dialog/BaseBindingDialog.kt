/*
 * Base for dialogs whose content is a data-binding layout. The binding is inflated when the object
 * is built. On create, the binding's root becomes the content view and the window is sized to wrap
 * its content. The window's existing background, or a transparent one when there is none, is then
 * wrapped with a 16dp inset on every side.
 */
package app.dialog

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.InsetDrawable
import android.os.Bundle
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.WindowManager
import androidx.annotation.LayoutRes
import androidx.appcompat.app.AppCompatDialog
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import app.R

abstract class BaseBindingDialog<V : ViewDataBinding>(context: Context, theme: Int = R.style.AppTheme_Dialog) : AppCompatDialog(context, theme) {
    protected val binding: V
    protected val mBinding: V get() = binding

    @get:LayoutRes
    protected abstract val layoutRes: Int

    /**
     * layoutRes is read here while the base class is still being constructed, so subclasses must
     * return it from a getter that depends on none of their own fields.
     */
    init {
        binding = DataBindingUtil.inflate<V>(LayoutInflater.from(context), layoutRes, null, false)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
        setCancelable(isCancelableByDefault)

        val lp = window?.attributes
        lp?.width = WindowManager.LayoutParams.WRAP_CONTENT
        lp?.height = WindowManager.LayoutParams.WRAP_CONTENT
        window?.attributes = lp
        window?.run {
            val bgDrawable =
                window?.decorView?.background ?: ColorDrawable(Color.TRANSPARENT)
            val inset = TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_DIP,
                16f,
                context.resources.displayMetrics
            )
                .toInt()
            setBackgroundDrawable(InsetDrawable(bgDrawable, inset))
        }
    }

    open val isCancelableByDefault : Boolean
        get() = true
}
