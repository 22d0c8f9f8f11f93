/*
 * onCreateView inflates the page layout into the binding, and onViewCreated then gives it the view
 * lifecycle owner, so subclasses reading getBinding in onViewCreated after super see a bound view.
 */
package app.profile

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import app.base.BaseFragment

/**
 * Base of the online-user pages: inflates getLayoutId() and hands the binding out through
 * getBinding(), which throws before onCreateView.
 */
abstract class ProfileBaseFragment<V : ViewDataBinding> : BaseFragment() {
    /**
     * Replaced on each new view and kept after the view is destroyed.
     */
    private lateinit var viewBinding: V

    abstract fun getLayoutId(): Int

    fun getBinding(): V = viewBinding

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        viewBinding = DataBindingUtil.inflate(inflater, getLayoutId(), container, false)
        return viewBinding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        viewBinding.lifecycleOwner = viewLifecycleOwner
    }
}
