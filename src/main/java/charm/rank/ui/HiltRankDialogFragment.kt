/*
 * Gets the Hilt fragment component lazily from FragmentComponentManager and injects the dialog
 * into it on the first attach. It also wraps the default view-model factory with Hilt's.
 */
package charm.rank.ui

import android.content.Context
import androidx.databinding.ViewDataBinding
import androidx.lifecycle.ViewModelProvider
import app.dialog.BaseBindingDialogFragment
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories
import dagger.hilt.android.internal.managers.FragmentComponentManager
import dagger.hilt.internal.GeneratedComponentManager

/**
 * Base of the charm rank dialog: the fragment component injects it when it attaches, and its
 * view models come from Hilt's factory.
 */
abstract class HiltRankDialogFragment<V : ViewDataBinding> : BaseBindingDialogFragment<V>(), GeneratedComponentManager<Any> {
    private val componentManager by lazy { FragmentComponentManager(this) }

    private var injected = false

    override fun generatedComponent(): Any = componentManager.generatedComponent()

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // The flag stops a later attach from injecting the fields again. The casts require the
        // component to implement RankInjector and this dialog to be a CharmRankDialog.
        if (!injected) {
            injected = true
            (generatedComponent() as RankInjector).inject(this as CharmRankDialog)
        }
    }

    override val defaultViewModelProviderFactory: ViewModelProvider.Factory
        get() = DefaultViewModelFactories.getFragmentFactory(this, super.defaultViewModelProviderFactory)
}
