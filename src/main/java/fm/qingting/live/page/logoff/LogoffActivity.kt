/*
 * Runs a multi-step flow in one fragment container. showFragment either replaces the container's
 * fragment with no back-stack entry, or adds a fragment on top with a back-stack entry so Back
 * returns to the step before it. A fresh create shows LogoffFragment2; callers push later steps
 * through the show methods. showStep swaps in LogoffSucFragment and points the title bar's left
 * button at a logout.
 */
package fm.qingting.live.page.logoff

import android.os.Bundle
import androidx.fragment.app.Fragment
import app.databinding.FrameBinding2
import fm.qingting.live.R
import javax.inject.Inject
import logoff.LogoffFragment
import logoff.LogoffFragment2
import logoff.LogoffOrgVerifyFragment
import logoff.LogoffPersonVerifyFragment
import logoff.LogoffSucFragment
import app.navigation.BaseNavigator
import app.util5.UserManager

class LogoffActivity : LogoffBaseActivity<FrameBinding2>() {

    /**
     * Replacing leaves the back stack as it is, while adding pushes an unnamed entry, so each
     * added step can be popped by Back.
     */
    private fun showFragment(fragment: Fragment, toReplace: Boolean) {
        supportFragmentManager.beginTransaction().run {
            if (toReplace) replace(R.id.container, fragment)
            else add(R.id.container, fragment).addToBackStack(null)
        }.commit()
    }

    fun showStep(type: Int) {
        // After this step the title bar's left button logs out instead of its earlier action.
        templateBinding!!.titleBar.setLeftOnClickListener { appNavigator.logout2() }
        // The step type is passed to the fragment through newInstance.
        showFragment(LogoffSucFragment.newInstance(type), true)

    }

    fun showVerifyStep() = showFragment(LogoffFragment(), false)

    fun showReasonStep() = showFragment(LogoffPersonVerifyFragment(), false)
    fun showSucceedStep() = showFragment(LogoffOrgVerifyFragment(), false)

    override fun getTitleText(): String = getString(R.string.logoff_page_title)

    override fun getLayoutId(): Int = R.layout.frame

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The first step is replaced in rather than added, so it gets no back-stack entry. A
        // restore keeps the restored steps.
        if (savedInstanceState == null) {
            showFragment(LogoffFragment2(), true)
        }
    }

    @Inject
    lateinit var userManager: UserManager

    /**
     * Used by showStep to log out from the title bar.
     */
    @Inject
    lateinit var appNavigator: BaseNavigator
}
