/*
 * The binding exists only between onCreateView and onDestroyView: it is stored on inflate, given
 * the view lifecycle owner, and cleared when the view is destroyed so no view is held afterwards.
 * onStart moves the dialog window when bottom-sheet style is on, and show adds the dialog under
 * its class name.
 */
package app.room.useractions

import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import app.R

/**
 * Base of the audience's dialogs: inflates [getLayoutRes] into the binding that [requireBinding]
 * returns while the view exists; a bottom-sheet dialog spans the width at the bottom.
 */
abstract class BaseBindingDialogFragment<V : ViewDataBinding> : DialogFragment() {

    /**
     * Nullable so onDestroyView can drop it; requireBinding is the checked read.
     */
    private var binding: V? = null

    abstract fun getLayoutRes(): Int

    open fun isBottomSheetStyle(): Boolean = false

    fun requireBinding(): V = binding ?: throw IllegalStateException("$this has no view")

    /**
     * Every dialog built on this base uses the app's dialog theme unless a subclass overrides it.
     */
    override fun getTheme(): Int = R.style.AppTheme_Dialog

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return DataBindingUtil.inflate<V>(inflater, getLayoutRes(), container, false).also { binding = it }.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        requireBinding().lifecycleOwner = viewLifecycleOwner
    }

    override fun onStart() {
        super.onStart()
        if (isBottomSheetStyle()) {
            dialog?.window?.apply {
                // The attributes are read, changed and assigned back, because assigning the
                // window's attributes is what applies them.
                attributes = attributes.also {
                    it.gravity = Gravity.BOTTOM
                    // Full width at the bottom; height stays as the layout gives it.
                    it.width = ViewGroup.LayoutParams.MATCH_PARENT
                }
            }
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // After super, so subclass code in onDestroyView can still read the binding.
        binding = null
    }

    fun show(manager: FragmentManager) {
        // isAdded stops a second show while this instance is already in a fragment manager; the
        // tag is the class name, so findFragmentByTag(javaClass.name) finds it.
        if (!isAdded) show(manager, javaClass.name)
    }
}
