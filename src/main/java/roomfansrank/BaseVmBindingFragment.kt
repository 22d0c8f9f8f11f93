/*
 * Gives the fans rank dialog its view and injection. The first onAttach builds the fragment
 * component and injects the dialog, onCreateView inflates layoutId into binding, and onViewCreated
 * ties the binding to the view lifecycle. Subclasses that return true from isViewModelEnabled get
 * Hilt's view model factory.
 */
package roomfansrank

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.fragment.app.DialogFragment
import androidx.lifecycle.ViewModelProvider
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories
import dagger.hilt.android.internal.managers.FragmentComponentManager
import dagger.hilt.internal.GeneratedComponentManager

/**
 * Base of the fans rank dialog: inflates [layoutId] into [binding], has the fragment component
 * inject the dialog when it attaches, and, where [isViewModelEnabled], makes view models through
 * Hilt's factory.
 */
abstract class BaseVmBindingFragment<V : ViewDataBinding> : DialogFragment(), GeneratedComponentManager<Any> {
    abstract val layoutId: Int

    open val isViewModelEnabled: Boolean
        get() = false

    /**
     * Set only in onCreateView, so reading it earlier, for example in onAttach, throws
     * UninitializedPropertyAccessException.
     */
    protected lateinit var binding: V

    /**
     * Built on the first generatedComponent call, which the first onAttach makes.
     */
    private val componentManager by lazy { FragmentComponentManager(this) }

    private var injected = false

    override fun generatedComponent(): Any = componentManager.generatedComponent()

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // The flag stops a reattached instance from being injected twice. Because of the cast,
        // only a RoomFansRankFragment can attach without a ClassCastException.
        if (!injected) {
            injected = true
            (generatedComponent() as RoomFansRankDialogInjector).inject(this as RoomFansRankFragment)
        }
    }

    override val defaultViewModelProviderFactory: ViewModelProvider.Factory
        get() = if (isViewModelEnabled) {
            DefaultViewModelFactories.getFragmentFactory(this, super.defaultViewModelProviderFactory)
        } else {
            super.defaultViewModelProviderFactory
        }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = DataBindingUtil.inflate(inflater, layoutId, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Uses the view's lifecycle owner, not the fragment's, so bound observers stop when the
        // view is destroyed even while the dialog fragment lives on.
        binding.lifecycleOwner = viewLifecycleOwner
    }
}
