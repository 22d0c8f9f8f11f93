/*
 * Base for dialog fragments built on a data-binding layout. The binding is inflated in
 * onCreateView, its root goes to the page exposure holder through initView, and the fragment
 * becomes the binding's lifecycle owner. Open flags control cancelation and an optional
 * bottom-anchored, full-width window, and the keyboard is hidden once the view is destroyed.
 */
package app.dialog

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import androidx.annotation.LayoutRes
import androidx.annotation.StyleRes
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import app.R
import app.analytics.AnalyticsPage
import app.feed.ItemInfo
import exposure.ExposureHelperProvider
import exposure.PageExposureHelper
import exposure.PageExposureHolder

abstract class BaseBindingDialogFragment<V : ViewDataBinding> : DialogFragment(), ItemInfo,
    AnalyticsPage, ExposureHelperProvider {
    @get:LayoutRes
    protected abstract val layoutRes: Int

    private val helper = PageExposureHolder()

    /**
     * Set only in onCreateView, so it must not be read before the view is created.
     */
    protected lateinit var mBinding: V

    @StyleRes
    override fun getTheme(): Int = R.style.AppTheme_Dialog

    override val exposureHelper: PageExposureHelper
        get() = helper.exposureHelper

    protected fun hideKeyboard() {
        val imm = context?.getSystemService(Context.INPUT_METHOD_SERVICE) as? InputMethodManager
        imm?.hideSoftInputFromWindow(mBinding.root.windowToken, 0)
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState)
        dialog.setCancelable(isCancelableOnBack)
        dialog.setCanceledOnTouchOutside(isCanceledOnTouchOutside)
        return dialog
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        mBinding = DataBindingUtil.inflate<V>(inflater, layoutRes, container, false)
        // DialogFragment keeps its own cancelable flag and applies it to its dialog, so that flag
        // gets the same value as the one set in onCreateDialog.
        setCancelable(isCancelableOnBack)
        return mBinding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        hideKeyboard()
    }

    open val isCancelableOnBack: Boolean
        get() = true

    open val isCanceledOnTouchOutside: Boolean
        get() = true

    /**
     * 是否底部弹窗风格
     */
    open val isBottomSheetStyle : Boolean
        get() = false

    override fun onStart() {
        super.onStart()
        // Runs after super.onStart, where DialogFragment shows the dialog, then pins the window to
        // the bottom edge and stretches it to full width.
        if (isBottomSheetStyle) {
            dialog?.window?.apply {
                val wmlp = attributes
                wmlp.gravity = Gravity.BOTTOM
                wmlp.width = ViewGroup.LayoutParams.MATCH_PARENT
                attributes = wmlp
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initView(view)
        // With a lifecycle owner set, LiveData used in the layout's binding expressions updates
        // the views.
        mBinding.lifecycleOwner = this
    }

    /**
     * Adds the fragment through a plain transaction tagged with the class name, and does nothing
     * when this instance is already added.
     */
    fun showIfNotAdded(manager: FragmentManager) {
        if (isAdded) {
            return
        }
        manager.beginTransaction()
            .add(this, javaClass.name)
            .commit()
    }

    fun show(manager: FragmentManager) {
        if (isAdded) {
            return
        }
        show(manager, javaClass.name)
    }

    /**
     * Overrides should call super so the exposure holder stays bound to the root view.
     */
    open fun initView(v: View) {
        helper.bindView(v)
    }
}
