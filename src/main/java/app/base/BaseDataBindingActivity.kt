/*
 * Base activity that creates the page's data binding in onCreate. The page layout is either set
 * directly as the content view or inflated into a ViewStub inside a title bar template. It also
 * sets the status bar style and sends back presses to the topmost visible BaseDataBindingFragment
 * first. A PageExposureHolder is bound to the content root. Subclasses supply getLayoutId and may
 * override the isPlainLayout, isLightStatusBar, hasBackButton, getTitleText and getTitleView
 * hooks, which onCreate reads during setup. The loading and error helpers toggle the template's
 * topLine and bottomLine, so they depend on the template existing.
 */
package app.base

import android.content.Context
import android.os.Build
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.view.inputmethod.InputMethodManager
import androidx.appcompat.app.AppCompatActivity
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import app.R
import app.databinding.TitleBarStringBinding
import app.feed.ItemInfo
import exposure.ExposureHelperProvider
import exposure.PageExposureHelper
import exposure.PageExposureHolder

abstract class BaseDataBindingActivity<V : ViewDataBinding> : AppCompatActivity(), ItemInfo, ExposureHelperProvider {
    /**
     * Bound to the android.R.id.content root by the setContentView overrides; exposureHelper reads
     * from it.
     */
    private val helper = PageExposureHolder()

    /**
     * When true, onCreate uses getLayoutId as the whole content view, and templateBinding stays
     * null.
     */
    protected open fun isPlainLayout(): Boolean {
        return false
    }
    protected open fun hasBackButton(): Boolean{
        return true
    }

    /**
     * Assigned in onCreate; reading it before super.onCreate has run throws, because it is
     * lateinit.
     */
    protected lateinit var binding: V
    protected val mBinding: V get() = binding

    /**
     * Set only on the non-plain path of onCreate, so it is null for plain layouts.
     */
    protected var templateBinding: TitleBarStringBinding? = null
        private set
    protected val titleBinding: TitleBarStringBinding? get() = templateBinding
    // Hidden from Java: javac would give the Java Hilt bases a bridge over Activity's final getTitle().
    @get:JvmSynthetic
    override val title: String? get() = null
    protected open fun getTitleText(): String?{
        return ""
    }
    protected open fun getTitleView(): View?{
        return null
    }

    /**
     * Hides the tapped view before calling the listener, so the error area disappears as soon as a
     * retry starts.
     */
    private fun dispatchClick(clickListener: (View) -> Unit, view: View) {
        view.visibility = View.GONE
        clickListener(view)
    }
    /**
     * Shows topLine as the tappable error area and hides bottomLine. There is no plain-layout
     * check here, so it needs the template created in onCreate.
     */
    protected fun showError(clickListener: (View) -> Unit) {
        templateBinding!!.topLine.visibility = View.VISIBLE
        templateBinding!!.bottomLine.visibility = View.GONE
        templateBinding!!.topLine.setOnClickListener { view -> dispatchClick(clickListener, view) }
    }
    protected open fun isLightStatusBar(): Boolean{
        return false
    }

    protected fun showLoading() {
        if (isPlainLayout()) {
            return
        }
        templateBinding!!.topLine.visibility = View.GONE
        templateBinding!!.bottomLine.visibility = View.VISIBLE
    }
    /**
     * Hides only bottomLine; a visible topLine is left as it is.
     */
    protected fun hideLoading() {
        if (isPlainLayout()) {
            return
        }
        templateBinding!!.bottomLine.visibility = View.GONE
    }

    /**
     * Looks up the system dimension by name; getIdentifier returns 0 when it is missing, which
     * yields a height of 0.
     */
    protected fun getStatusBarHeight(): Int {
        val resourceId: Int = resources.getIdentifier("status_bar_height", "dimen", "android")
        return if (resourceId > 0) {
            resources.getDimensionPixelSize(resourceId)
        } else 0
    }

    protected fun hideKeyboard() {
        val inputMethodManager: InputMethodManager = getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        inputMethodManager.hideSoftInputFromWindow(binding.root.windowToken, InputMethodManager.HIDE_NOT_ALWAYS)
    }
    /**
     * Gives the topmost visible BaseDataBindingFragment the first chance to block the back press,
     * then pops one back stack entry or falls back to the default handling.
     */
    override fun onBackPressed() {
        val backStack = supportFragmentManager.backStackEntryCount
        val fragList = supportFragmentManager.fragments
        if (fragList.size > 0) {
            // Find the topmost visible fragment so it can consume the back press first
            var topFragment: BaseDataBindingFragment<*>? = null
            // Example: 3 fragments and 1 back stack entry. The loop scans from the end and stops
            // at the first BaseDataBindingFragment that is added and visible. If none qualifies,
            // the last one checked fails the check at 118.
            if (fragList.size > backStack) {
                for (i in fragList.indices.reversed()) {
                    if (fragList[i] is BaseDataBindingFragment<*>) {
                        topFragment = fragList[i] as BaseDataBindingFragment<*>
                        if (topFragment.isAdded && topFragment.isVisible) {
                            break
                        }
                    }
                }
            } else if (fragList.size > backStack - 1) {
                // Reached only when the fragment count equals the back stack count (e.g. 2 and 2),
                // so index backStack - 1 is the last fragment.
                if (fragList[backStack - 1] is BaseDataBindingFragment<*>) {
                    topFragment = fragList[backStack - 1] as BaseDataBindingFragment<*>
                }
            }
            if (topFragment != null && topFragment.isAdded && topFragment.isVisible) {
                // Returning true from shouldBlockBack consumes the press with no action.
                // Otherwise, with an empty back stack the activity handles it, and if not, one
                // entry is popped.
                if (!topFragment.shouldBlockBack()) {
                    if (backStack <= 0) {
                        super.onBackPressed()
                    } else {
                        supportFragmentManager.popBackStack()
                    }
                }
            } else {
                super.onBackPressed()
            }
        } else {
            super.onBackPressed()
        }
    }
    protected abstract fun getLayoutId(): Int

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Content draws under the status bar; getStatusBarHeight lets subclasses pad for it.
        window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
        // The light flag is set or cleared explicitly, so dark status bar icons appear only when
        // isLightStatusBar returns true; it applies only on API 23 and above.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            val decor = window.decorView
            if (isLightStatusBar()) {
                decor.systemUiVisibility = decor.systemUiVisibility or View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
            } else {
                decor.systemUiVisibility = decor.systemUiVisibility and View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR.inv()
            }
        }
        if (isPlainLayout()) {
            val binding: ViewDataBinding = DataBindingUtil.setContentView(this, getLayoutId())
            // Unchecked cast: the generated binding of getLayoutId must be of type V.
            this.binding = binding as V
        } else {
            // The page layout is inflated into the stub of the title bar template
            val templateBinding: TitleBarStringBinding = DataBindingUtil.setContentView(this, R.layout.title_bar_string) as TitleBarStringBinding
            this.templateBinding = templateBinding
            val layoutResId: Int = getLayoutId()
            templateBinding.stubProxy.viewStub!!.setLayoutResource(layoutResId)
            templateBinding.stubProxy.viewStub!!.inflate()
            templateBinding.setTitle(getTitleText())

            if (isLightStatusBar()) {
                templateBinding.titleBar.setTitleTxtColor(R.color.b2)
                templateBinding.titleBar.setIconColor(R.color.b2)
                templateBinding.titleBar.setBackground(R.color.bg_white)
                templateBinding.titleBar.showExtraView()
            }


            if (hasBackButton()) {
                // The click calls onBackPressed, so the back icon follows the same fragment
                // routing as the system back key.
                val icon = if (isLightStatusBar()) R.drawable.ic_back_dark else R.drawable.ic_back_white
                templateBinding.titleBar.setLeftIcon(icon) { onBackPressed() }
            }
             getTitleView()?.let { templateBinding.titleBar.setTitleContent(it) }

            this.binding = templateBinding.stubProxy.binding as V
        }
        // Lets LiveData used in layout expressions update while this activity is active.
        binding.setLifecycleOwner(this)
    }

    /**
     * DataBindingUtil.setContentView in onCreate goes through this override, so exposure binding
     * happens there. Pages that implement AnalyticsPage are skipped.
     */
    override fun setContentView(layoutResID: Int) {
        super.setContentView(layoutResID)
        if (this !is app.analytics.AnalyticsPage) {
            val rootView: View = window.decorView.findViewById<View>(android.R.id.content)!!
            bindHelperToView(rootView)
        }
    }

    override fun setContentView(view: View) {
        super.setContentView(view)
        if (this !is app.analytics.AnalyticsPage) {
            val rootView: View = window.decorView.findViewById<View>(android.R.id.content)!!
            bindHelperToView(rootView)
        }
    }

    override fun setContentView(view: View, params: ViewGroup.LayoutParams) {
        super.setContentView(view, params)
        if (this !is app.analytics.AnalyticsPage) {
            val rootView: View = window.decorView.findViewById<View>(android.R.id.content)!!
            bindHelperToView(rootView)
        }
    }

    /**
     * Open so subclasses can change which view, or whether any view, is bound.
     */
    open fun bindHelperToView(v: View) {
        helper.bindView(v)
    }

    override val exposureHelper: PageExposureHelper get() = helper.exposureHelper


}
