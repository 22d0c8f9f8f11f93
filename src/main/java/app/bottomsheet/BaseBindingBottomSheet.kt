/*
 * Base class for bottom-sheet dialogs that use data binding. A subclass supplies a layout id;
 * onCreate inflates that layout, sets it as the content and stretches the window to full width at
 * the bottom of the screen. mBinding exists only after onCreate has run.
 */
package app.bottomsheet

import android.content.Context
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.ViewGroup
import android.view.WindowManager
import androidx.annotation.LayoutRes
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import com.google.android.material.bottomsheet.BottomSheetDialog

abstract class BaseBindingBottomSheet<V : ViewDataBinding> constructor(context: Context) : BottomSheetDialog(context) {

    protected lateinit var mBinding: V

    @LayoutRes
    abstract fun getLayoutId(): Int

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        val inflater = LayoutInflater.from(context)
        // The layout is inflated with no parent, so the window settings below decide its size.
        mBinding = DataBindingUtil.inflate(inflater, getLayoutId(), null, false)
        setContentView(mBinding.root)

        window?.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        val attrs = window?.attributes
        attrs?.gravity = Gravity.BOTTOM
        window?.clearFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
    }

    /**
     * Reading mBinding before onCreate throws UninitializedPropertyAccessException; callers can
     * check this first.
     */
    fun hasBinding() = this::mBinding.isInitialized

}
