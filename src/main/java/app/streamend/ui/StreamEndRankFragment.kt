/*
 * Shows the rank screen at the end of a stream. When the view is created, it binds a dismiss
 * listener and the shared view model to the layout. It then starts a reward list fetch that is
 * observed on the main thread and disposed with the fragment's scope. The dismiss listener
 * forwards to a callback set through setCallback, which returns the fragment so the call can be
 * chained.
 */
package app.streamend.ui

import android.os.Bundle
import android.view.View
import androidx.fragment.app.createViewModelLazy
import autodispose2.autoDispose
import app.databinding.StreamEndBinding3
import fm.qingting.live.R
import fm.qingting.live.page.aldevik.StreamEndViewModel
import app.rx2.observeOnMain

class StreamEndRankFragment : BaseBindingFragment<StreamEndBinding3>() {

    private var callback: (() -> Unit)? = null

    /**
     * Uses the activity's store, so this fragment shares one StreamEndViewModel with everything
     * else using that store.
     */
    private val viewModel: StreamEndViewModel by createViewModelLazy(
        StreamEndViewModel::class,
        storeProducer = { requireActivity().viewModelStore },
        factoryProducer = { requireActivity().defaultViewModelProviderFactory }
    )

    interface ActionListener {
        fun onAction()
    }

    override fun getLayoutId(): Int {
        return R.layout.fragment_streaming_end
    }

    private val dismissListener = object : ActionListener {
        override fun onAction() {
            // If no callback was set, the action does nothing.
            callback?.invoke()
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.item = dismissListener
        binding.viewModel = viewModel

        viewModel.fetchRewardList()
            .observeOnMain()
            .autoDispose(scopeProvider)
            .subscribe({
                // no-op
            }, {
            })
    }

    fun setCallback(callback: (() -> Unit)?): StreamEndRankFragment {
        this.callback = callback
        return this
    }
}
