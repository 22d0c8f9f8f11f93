/*
 * Shows one privacy data page. newInstance packs the page key and title resource into the fragment
 * arguments, and onViewCreated reads them back. It then binds the title, view model and click
 * listener to the layout and asks the view model to load that page. Both success and failure hide
 * the divider. titleView is shown on an error or when the loaded list is empty.
 */
package app.privacy

import android.os.Bundle
import android.view.View
import androidx.fragment.app.viewModels
import app.databinding.PrivacyCollectBinding
import app.rx2.observeOnMain
import app.util2.intOrZero
import app.util5.ErrorHandler
import app.util5.ToastHelper as ToastMaker
import app.util5.UrlRouter
import autodispose2.autoDispose
import fm.qingting.lib.ui.view.recyclerview.DataBindingRecyclerView
import fm.qingting.live.R
import fm.qingting.live.page.privacy.PrivacyCollectActivity
import fm.qingting.live.page.privacy.viewmodel.PrivacyCollectViewModel
import javax.inject.Inject

class PrivacyPageFragment : ViewModelPageFragment<PrivacyCollectBinding>() {
    /**
     * dagger.Lazy delays creating the router until the first link click calls get().
     */
    @Inject lateinit var router: @JvmSuppressWildcards dagger.Lazy<UrlRouter>
    @Inject lateinit var mErrorHandler: ErrorHandler
    @Inject lateinit var pageLoader: ToastMaker
    /**
     * viewModels() scopes it to this fragment, so it and its pageLiveData outlive configuration
     * changes.
     */
    private val viewModelLazy: PrivacyCollectViewModel by viewModels()

    private val pageListener = object : PrivacyPageListener {
        override fun onBack() {
            (activity as? PrivacyCollectActivity)?.onBackPressed()
        }

        override fun onLinkClick(link: String) {
            router.get().handleUrl(link)
        }
    }

    override fun onViewCreated(view: View, bundle: Bundle?) {
        super.onViewCreated(view, bundle)
        // These keys must match the ones written in newInstance. The arguments bundle may be null,
        // so the title id goes through intOrZero.
        getBinding().setPrivacyText(resources.getString(arguments?.getInt("PAGE_TITLE_RES").intOrZero()))
        getBinding().setViewModel(viewModelLazy)
        getBinding().setPrivacyItem(pageListener)
        loadPage(arguments?.getString("PAGE_TYPE") ?: "")
    }

    override fun getLayoutId(): Int {
        return R.layout.privacy_collect_page
    }

    fun loadPage(pageType: String) {
        // autoDispose ends the subscription when getScopeProvider()'s scope ends. Neither callback
        // then runs against a destroyed view.
        viewModelLazy.loadPage(pageType)
            .observeOnMain()
            .autoDispose(getScopeProvider())
            .subscribe({
                refreshEmptyState()
            }, ::showLoadError)
    }

    private fun refreshEmptyState() {
        getBinding().divider.visibility = View.GONE
        // Only a size of exactly 0 shows titleView. A null pageLiveData value leaves it as it was.
        val status =
            viewModelLazy.pageLiveData.value?.size
        if (status == 0) {
            getBinding().titleView.visibility = View.VISIBLE
        }
    }

    private fun showLoadError(error: Throwable) {
        getBinding().divider.visibility = View.GONE
        getBinding().titleView.visibility = View.VISIBLE
        mErrorHandler.showDefaultError(error)
    }

    companion object PrivacyPageFactory {
        fun newInstance(pageType: PrivacyPageType): PrivacyPageFragment {
            // The values go in the arguments, not constructor fields, because the system recreates
            // fragments through the no-arg constructor and restores only their arguments bundle.
            return PrivacyPageFragment().apply {
                val bundle = Bundle()
                bundle.putString("PAGE_TYPE", pageType.type)
                bundle.putInt("PAGE_TITLE_RES", pageType.titleRes)
                arguments = bundle
            }
        }
    }
}
