/*
 * Gives the fans rank page its view, injection and subscription scope. The first onAttach builds
 * the fragment component and injects the page, onCreateView inflates layoutId into binding, and
 * onViewCreated ties the binding to the view lifecycle. scopeProvider reads viewLifecycleOwner, so
 * it works only while a view exists.
 */
package roomfansrank

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.fragment.app.Fragment
import autodispose2.ScopeProvider
import autodispose2.androidx.lifecycle.AndroidLifecycleScopeProvider
import dagger.hilt.android.internal.managers.FragmentComponentManager
import dagger.hilt.internal.GeneratedComponentManager

/**
 * Base of the fans rank page: inflates [layoutId] into [binding] and has the fragment component
 * inject the page when it attaches.
 */
abstract class BindingFragment<V : ViewDataBinding> : Fragment(), GeneratedComponentManager<Any> {
    abstract val layoutId: Int

    protected lateinit var binding: V

    /**
     * Created on the first generatedComponent call, which the first onAttach makes.
     */
    private val componentManager by lazy { FragmentComponentManager(this) }

    private var injected = false

    override fun generatedComponent(): Any = componentManager.generatedComponent()

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Injection runs once per instance. Because of the cast, only a RoomFansRankFragment2 can
        // attach without a ClassCastException.
        if (!injected) {
            injected = true
            (generatedComponent() as RoomFansRankInjector).inject(this as RoomFansRankFragment2)
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = DataBindingUtil.inflate(inflater, layoutId, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Bound observers follow the view's lifecycle, so they stop when the view is destroyed
        // even if the fragment remains.
        binding.lifecycleOwner = viewLifecycleOwner
    }

    /** Ends a subscription with the page's view. */
    fun scopeProvider(): ScopeProvider = AndroidLifecycleScopeProvider.from(viewLifecycleOwner)
}
