/*
 * Shows the supplement form for the user's identity, using a person fragment or an organisation
 * fragment as isPerson decides. The identity comes from the launching intent's "identity" extra
 * when present. Otherwise it is fetched through UserManager behind a loading indicator, and the
 * subscription is disposed with this activity's lifecycle. On a load error a default error is
 * shown and no fragment is added. close finishes the activity.
 */
package fm.qingting.live.page.identity

import android.os.Bundle
import androidx.fragment.app.Fragment
import autodispose2.AutoDispose
import autodispose2.androidx.lifecycle.AndroidLifecycleScopeProvider
import app.databinding.FrameLayoutBinding
import fm.qingting.live.R
import app.message2.UserIdentity
import app.fragment2.OrgSupplementFragment
import app.fragment2.PersonSupplementFragment
import app.util5.ErrorHandler
import app.util5.UserManager
import javax.inject.Inject

class SupplementActivity : SupplementBaseActivity<FrameLayoutBinding>(), CloseListener {

    @Inject lateinit var mUserManager: UserManager
    @Inject lateinit var mErrorHandler: ErrorHandler

    override fun getLayoutId() = R.layout.frame_layout

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        templateBinding!!.setTitle(getString(R.string.supplement_identity_title))
        // The as? cast yields null when the extra is missing or of another type, and either case
        // takes the fetch path.
        val identity: UserIdentity? = intent.getSerializableExtra("identity") as? UserIdentity
        if (identity != null) {
            showIdentity(identity)
        } else {
            showLoading()
            // AutoDispose ends the subscription with the lifecycle, so the callbacks do not run
            // after the activity is gone.
            mUserManager.fetchIdentity()
                .to(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(this)))
                .subscribe(::handleLoadSuccess, ::handleLoadError)
        }
    }

    override fun close() {
        finish()
    }

    private fun showIdentity(identity: UserIdentity) {
        if (identity.isPerson()) {
            replaceFragment(PersonSupplementFragment.newInstance(identity))
        } else {
            replaceFragment(OrgSupplementFragment.newInstance(identity))
        }
    }

    private fun handleLoadSuccess(identity: UserIdentity) {
        // The loading state is hidden on both the success and error paths before their next step.
        hideLoading()
        showIdentity(identity)
    }

    private fun handleLoadError(throwable: Throwable) {
        hideLoading()
        mErrorHandler.showDefaultError(throwable)
    }

    private fun replaceFragment(fragment: Fragment) {
        // Using replace puts each fragment in place of whatever the container holds. No back-stack
        // entry is added, so Back leaves the activity.
        supportFragmentManager.beginTransaction().replace(R.id.fragment_container, fragment)
            .commit()
    }

    companion object
}
