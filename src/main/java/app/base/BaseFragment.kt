/*
 * Base fragment with keyboard helpers and AutoDispose scope providers. The scopes follow the view
 * lifecycle and fall back to the fragment lifecycle when there is no view. It also has a
 * shouldBlockBack hook that BaseDataBindingActivity.onBackPressed reads. A PageExposureHolder is
 * bound to the created view unless the fragment is an AnalyticsPage.
 */
package app.base

import android.content.Context
import android.os.Bundle
import android.view.View
import android.view.inputmethod.InputMethodManager
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import app.feed.ItemInfo
import autodispose2.androidx.lifecycle.AndroidLifecycleScopeProvider
import exposure.ExposureHelperProvider
import exposure.PageExposureHelper
import exposure.PageExposureHolder
import autodispose2.ScopeProvider

abstract class BaseFragment : Fragment(), ItemInfo, ExposureHelperProvider {
    private val helper = PageExposureHolder()

    protected fun hideKeyboard() {
        if (context != null) {
            val input = context!!.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
            input.hideSoftInputFromWindow(view?.windowToken, InputMethodManager.HIDE_NOT_ALWAYS)
        }
    }
    /**
     * viewLifecycleOwner throws when no view exists, such as before onCreateView or after
     * onDestroyView; the catch then scopes to the fragment's own lifecycle.
     */
    fun autoDisposeView(): ScopeProvider {
        return try {
            AndroidLifecycleScopeProvider.from(viewLifecycleOwner)
        } catch (e: Exception) {
            AndroidLifecycleScopeProvider.from(this)
        }
    }

    /**
     * Recomputed on each access, so it picks the view or fragment scope for the current state.
     */
    val scopeProvider: ScopeProvider get() = autoDisposeView()

    /**
     * Same fallback as autoDisposeView, but disposal happens at the given event instead of the
     * default one.
     */
    fun autoDisposeUntil(untilEvent: Lifecycle.Event): ScopeProvider {
        return try {
            AndroidLifecycleScopeProvider.from(viewLifecycleOwner, untilEvent)
        } catch (e: Exception) {
            AndroidLifecycleScopeProvider.from(this, untilEvent)
        }
    }
    protected fun toggleKeyboard() {
        if (context != null) {
            val input = context!!.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
            input.toggleSoftInput(0, 0)
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // view?.windowToken allows for a view that is already gone.
        hideKeyboard()
    }

    /**
     * Returning true makes the activity swallow the back press while this is the top visible
     * fragment.
     */
    open fun shouldBlockBack(): Boolean {
        return false
    }
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        if (this !is app.analytics.AnalyticsPage) {
            bindHelper(view)
        }
    }

    open fun bindHelper(v: View) {
        helper.bindView(v)
    }

    override val exposureHelper: PageExposureHelper get() = helper.exposureHelper

}
