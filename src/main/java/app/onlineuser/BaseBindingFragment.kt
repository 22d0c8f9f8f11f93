/*
 * A DialogFragment base that inflates a data-binding layout and serves as its own Hilt component
 * manager. onAttach injects through injectOnlineUserListFragment, so the instance must be an
 * OnlineUserListFragment. onCreateView must set binding before onViewCreated gives it the view's
 * lifecycle owner. The full-screen size is applied in onStart.
 */
package app.onlineuser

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
 * Base of the room's online-user page, a dialog: inflates [getLayoutId] into [binding], fills the
 * screen where [isFullScreen], and is injected through [OnlineUserInjector] when it attaches.
 */
abstract class BaseBindingFragment<V : ViewDataBinding> : DialogFragment(), GeneratedComponentManager<Any> {
    /**
     * Set in onCreateView. Reading it before then throws UninitializedPropertyAccessException.
     */
    protected lateinit var binding: V

    private val componentManager by lazy { FragmentComponentManager(this) }

    /**
     * Keeps injection to once per instance, even if the fragment is attached again.
     */
    private var injected = false

    abstract fun getLayoutId(): Int

    open val isFullScreen: Boolean
        get() = false

    override fun generatedComponent(): Any = componentManager.generatedComponent()

    override fun onAttach(context: Context) {
        super.onAttach(context)
        if (!injected) {
            injected = true
            (generatedComponent() as OnlineUserInjector).injectOnlineUserListFragment(this as OnlineUserListFragment)
        }
    }

    /**
     * Wraps the default factory with Hilt's fragment factory, so view models from this fragment
     * can get injected dependencies.
     */
    override val defaultViewModelProviderFactory: ViewModelProvider.Factory
        get() = DefaultViewModelFactories.getFragmentFactory(this, super.defaultViewModelProviderFactory)

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // attachToParent is false because the fragment manager adds the root view itself.
        binding = DataBindingUtil.inflate(inflater, getLayoutId(), container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Uses the view's lifecycle, so bound observers stop when the view is destroyed, even
        // while the fragment lives on.
        binding.lifecycleOwner = viewLifecycleOwner
    }

    override fun onStart() {
        super.onStart()
        if (isFullScreen) {
            // Done in onStart, when the dialog's window exists.
            dialog?.window?.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        }
    }
}
