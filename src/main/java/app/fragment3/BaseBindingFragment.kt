/*
 * Base fragment that inflates its layout through data binding: subclasses supply the layout id,
 * onCreateView stores the generated binding in mBinding, and onViewCreated ties that binding to
 * the view's lifecycle.
 */
package app.fragment3

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.fragment.app.Fragment

abstract class BaseBindingFragment<V : ViewDataBinding> : Fragment() {

    private var cachedViews: HashMap<*, *>? = null
    protected lateinit var mBinding: V

    abstract fun getLayoutId(): Int

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // attachToRoot is false because the fragment framework adds the returned root to the
        // container itself.
        val view =
            DataBindingUtil.inflate<V>(inflater, getLayoutId(), container, false)
                .also {
                    mBinding = it
                }

        return view.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Using the view lifecycle stops LiveData updates in the binding once the view is
        // destroyed, even while the fragment itself lives on.
        mBinding.lifecycleOwner = viewLifecycleOwner
    }

    open fun clearCachedViews() {
        cachedViews?.clear()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        clearCachedViews()
    }

    protected val binding get() = mBinding

    val scopeProvider: autodispose2.ScopeProvider
        get() = autodispose2.androidx.lifecycle.AndroidLifecycleScopeProvider.from(viewLifecycleOwner)

    /**
     * mBinding is lateinit, so reading it before onCreateView throws; this check lets callers test
     * for that first.
     */
    protected val isBindingInitialized get() = ::mBinding.isInitialized
}
