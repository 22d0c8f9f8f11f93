package nobility

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.fragment.app.Fragment
import dagger.hilt.android.internal.managers.FragmentComponentManager
import dagger.hilt.internal.GeneratedComponentManager

/**
 * Base of the online nobles page: inflates [getLayoutId] into [binding] and is injected by the
 * fragment component when it attaches. An immersive page draws under the system bars; any other
 * keeps clear of them.
 */
abstract class BaseBindingFragment<V : ViewDataBinding> : Fragment(), GeneratedComponentManager<Any> {
    protected lateinit var binding: V

    private val componentManager by lazy { FragmentComponentManager(this) }

    private var injected = false

    abstract fun getLayoutId(): Int

    open fun isImmersive(): Boolean = false

    override fun generatedComponent(): Any = componentManager.generatedComponent()

    override fun onAttach(context: Context) {
        super.onAttach(context)
        if (!injected) {
            injected = true
            (generatedComponent() as NobilityInjector).inject(this as OnlineNobilityFragment)
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = DataBindingUtil.inflate(inflater, getLayoutId(), container, false)
        binding.root.fitsSystemWindows = !isImmersive()
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.lifecycleOwner = viewLifecycleOwner
    }
}
