/*
 * Starts app screens from a stored context and handles signing out. Subclasses send each launch
 * through launchIntent, startActivityOf or startActivityWithFlags, and all of them start
 * activities from that same context. logout2 asks the server to end the session only while the
 * user manager reports a logged-in user. In every outcome it ends on the login page, opened as the
 * root of a fresh task.
 */
package app.navigation

import android.app.Application
import android.content.Context
import android.content.Intent
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.LifecycleOwner
import api2.PodcasterApi
import javax.inject.Provider
import app.rx2.observeOnMain
import app.util5.UserManager
import autodispose2.AutoDispose
import autodispose2.androidx.lifecycle.AndroidLifecycleScopeProvider
import fm.qingting.live.page.login.LoginActivity
import autodispose2.ScopeProvider

/**
 * The context can be an Activity or the application, and that choice changes how logout2 scopes
 * its request and whether for-result launches can start. Both providers are resolved with get() at
 * each use, not when the navigator is built.
 */
open class BaseNavigator(
    private val mContext: Context,
    private val mUserManager: Provider<UserManager>,
    private val mPapiApiService: Provider<PodcasterApi>
) {

    /**
     * Binds the navigator to the application context, so logout2 uses the unbound scope and
     * launchIntent with forResult starts nothing.
     */
    constructor(
        application: Application,
        userManager: Provider<UserManager>,
        papiApiService: Provider<PodcasterApi>
    ) : this(
        mContext = application,
        mUserManager = userManager,
        mPapiApiService = papiApiService
    )

    private fun openLoginPage() {
        val intent = Intent(mContext, LoginActivity::class.java)
        // CLEAR_TASK only works together with NEW_TASK, and the pair removes every activity in the
        // current task, so Back cannot return to a signed-in screen; NEW_TASK also lets the
        // application context start the activity.
        intent.flags = Intent.FLAG_ACTIVITY_CLEAR_TASK or Intent.FLAG_ACTIVITY_NEW_TASK
        launchIntent(intent)
    }

    /**
     * Opens the login page as the root of a new task.
     */
    fun openLogin() = openLoginPage()

    fun logout() = logout2()

    fun logout2() {
        if (mUserManager.get().isLoggedIn()) {
            // An activity context is a LifecycleOwner, so the request is disposed when its
            // lifecycle ends and the callbacks do not run afterwards; the application context
            // takes the unbound branch below.
            val completable = if (mContext is LifecycleOwner) {
                mPapiApiService.get().logout(mUserManager.get().getUserId())
                    .observeOnMain()
                    .to(
                        AutoDispose.autoDisposable<Any>(
                            AndroidLifecycleScopeProvider.from(mContext as LifecycleOwner)
                        )
                    )
            } else {
                // No lifecycle to bind to: use the unbound scope
                mPapiApiService.get().logout(mUserManager.get().getUserId())
                    .observeOnMain()
                    .to(AutoDispose.autoDisposable<Any>(ScopeProvider.UNBOUND))
            }
            // The login page is opened whether the logout request succeeds or fails
            completable.subscribe({
                openLoginPage()
            }, { e ->
                openLoginPage()
            })
        } else {
            openLoginPage()
        }
    }

    /**
     * A for-result launch needs a FragmentActivity context; with any other context nothing is
     * started and no error is raised. requestCode defaults to 0 and is ignored when forResult is
     * false.
     */
    protected fun launchIntent(intent: Intent, forResult: Boolean = false, requestCode: Int = 0) {
        if (forResult) {
            if (mContext is FragmentActivity) {
                mContext.startActivityForResult(intent, requestCode)
            }
        } else {
            mContext.startActivity(intent)
        }
    }

    protected fun <T> startActivityOf(activityClass: Class<T>) {
        mContext.startActivity(Intent(mContext, activityClass))
    }

    protected fun <T> startActivityWithFlags(activityClass: Class<T>, flags: Int) {
        mContext.startActivity(
            Intent(mContext, activityClass).setFlags(flags)
        )
    }
}
