package fm.qingting.live.page.identity

import android.os.Bundle
import androidx.activity.viewModels
import androidx.fragment.app.Fragment
import app.databinding.FrameLayoutBinding
import app.fragment2.IdentityFormFragment
import app.fragment2.IdentityFragment
import app.fragment2.OrgVerifyFragment
import app.fragment2.PersonSubjoinInfoFragment
import app.fragment2.PersonVerifyFragment
import app.fragment2.PersonVerifyFragment2
import app.fragment2.PersonVerifyFragment3
import app.message2.UserIdentity
import app.navigation.Navigator
import app.util5.ErrorHandler
import autodispose2.androidx.lifecycle.scope
import autodispose2.autoDispose
import fm.qingting.live.R
import fm.qingting.live.page.identity.viewmodel.IdentityViewModel
import javax.inject.Inject

/**
 * Hosts the identity pages: the start step (or the stored identity's status), then the personal
 * or organisation forms, the extra documents and the result page.
 */
class IdentityActivity : IdentityBaseActivity<FrameLayoutBinding>(), CloseListener {

    @Inject
    lateinit var activityNavigator: Navigator

    @Inject
    lateinit var errorHandler: ErrorHandler

    private val identityViewModel: IdentityViewModel by viewModels()

    override fun getLayoutId() = R.layout.frame_layout

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        identityViewModel.title.observe(this) { templateBinding?.setTitle(it) }
        identityViewModel.setTitle(getString(R.string.identity_page_title))
        val identity = intent.getSerializableExtra("identity") as? UserIdentity
        if (identity != null) identityViewModel.setIdentityInfo(identity)
        if (savedInstanceState == null) {
            // Opened without one, the page fetches the host's identity and shows it as if handed in.
            if (identity != null) showFor(identity)
            else identityViewModel.updateIdentity().autoDispose(scope()).subscribe(::showFor) { errorHandler.showDefaultError(it); showStartStep() }
        }
    }

    // A pending or approved identity shows its status; anything else starts the flow.
    private fun showFor(identity: UserIdentity) = if (identity.isApproved() || identity.isPending()) show(IdentityFormFragment()) else showStartStep()

    fun showStartStep() = show(IdentityFragment())

    fun showOrgVerify() = show(OrgVerifyFragment())

    fun showPersonalFallback() = show(PersonVerifyFragment())

    fun showPersonVerify(formErrorPage: Boolean) = show(PersonVerifyFragment2.newInstance(formErrorPage))

    fun showVerifyOver(fromAnt: Boolean) = show(PersonSubjoinInfoFragment.newInstance(fromAnt))

    fun showManualVerifyDone(verified: Boolean) = show(PersonVerifyFragment3.newInstance(verified))

    override fun close() {
        finish()
    }

    private fun show(fragment: Fragment) {
        supportFragmentManager.beginTransaction().replace(R.id.fragment_container, fragment).commitAllowingStateLoss()
    }
}
