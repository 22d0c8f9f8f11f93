/*
 * Base for PlaylistEditorFragment. The component manager is created lazily, injection happens on
 * the first attach only, and ViewModels come from the Hilt fragment factory. The binding is
 * inflated detached and tied to the view lifecycle.
 */
package playlist

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories
import dagger.hilt.android.internal.managers.FragmentComponentManager
import dagger.hilt.internal.GeneratedComponentManager

/**
 * Base of the playlist editor, a page inside the music panel: inflates [getLayoutId] into
 * [binding] and is injected through [PlaylistInjector] when it attaches.
 */
abstract class BaseBindingFragment<V : ViewDataBinding> : Fragment(), GeneratedComponentManager<Any> {
    protected lateinit var binding: V

    private val componentManager by lazy { FragmentComponentManager(this) }

    private var injected = false

    abstract fun getLayoutId(): Int

    override fun generatedComponent(): Any = componentManager.generatedComponent()

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // The flag is set before injecting, so a later attach never injects twice.
        if (!injected) {
            injected = true
            (generatedComponent() as PlaylistInjector).injectPlaylistEditorFragment(this as PlaylistEditorFragment)
        }
    }

    /**
     * Wraps the default factory so ViewModels obtained by this fragment can be built by Hilt.
     */
    override val defaultViewModelProviderFactory: ViewModelProvider.Factory
        get() = DefaultViewModelFactories.getFragmentFactory(this, super.defaultViewModelProviderFactory)

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // The binding is not attached to container, because the fragment manager adds the returned
        // root itself.
        binding = DataBindingUtil.inflate(inflater, getLayoutId(), container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Bindings observe LiveData only while the view exists, not for the whole life of the
        // fragment.
        binding.lifecycleOwner = viewLifecycleOwner
    }
}
