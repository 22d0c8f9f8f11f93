/*
 * Base fragment that inflates getLayoutId through data binding in onCreateView, returns its root,
 * and ties the binding to the view lifecycle once the view exists.
 */
package app.base

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding

abstract class BaseDataBindingFragment<V : ViewDataBinding> : BaseFragment() {
    protected lateinit var binding: V
    protected val mBinding: V get() = binding
    abstract fun getLayoutId(): Int
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // attachToParent is false because the fragment manager adds the returned root itself.
        binding = DataBindingUtil.inflate(inflater, getLayoutId(), container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Uses viewLifecycleOwner so layout observers stop at onDestroyView rather than when the
        // fragment is destroyed.
        binding.setLifecycleOwner(viewLifecycleOwner)
    }

}
