/*
 * Chooses the first screen after launch. Unless consent was stored earlier, it first asks for it
 * through PrivacyDialog. It then runs two startup initializers, waits, and opens home or login. A
 * logged-in start also fetches an access token before the wait and afterwards replays any push
 * payload carried by the launch intent. When the activity is not the task root, it skips all of
 * this, only handles the push intent, and finishes.
 */
package fm.qingting.live.page.splash

import push.analytics.PushAnalytics
import android.os.Bundle
import androidx.lifecycle.Lifecycle
import androidx.startup.AppInitializer
import autodispose2.androidx.lifecycle.AndroidLifecycleScopeProvider
import autodispose2.autoDispose
import app.util5.SharedPreferencesManager
import app.util5.UrlRouter
import app.util5.UserManager
import app.databinding.EmptyLayoutBinding
import fm.qingting.live.R
import fm.qingting.live.initializer.AfterPermissionInitializer
import fm.qingting.live.initializer.BeforePermissionInitializer
import io.reactivex.rxjava3.core.Completable
import java.util.concurrent.TimeUnit
import javax.inject.Inject
import app.push.PushMessageParser
import app.navigation.Navigator
import app.push3.PushManager
import app.rx2.subscribeIoObserveMain

class SplashActivity : BaseSplashActivity<EmptyLayoutBinding>() {
    @Inject lateinit var userManager: dagger.Lazy<UserManager>
    @Inject lateinit var mActivityNavigator: Navigator
    @Inject lateinit var sharedPreferencesManager: SharedPreferencesManager
    @Inject lateinit var router: dagger.Lazy<UrlRouter>
    override fun isPlainLayout(): Boolean {
        return true
    }

    override fun isLightStatusBar(): Boolean {
        return true
    }

    override fun getLayoutId(): Int {
        return R.layout.empty_layout
    }

    private fun handlePushIntent() {
        // Two intent shapes are read: an explicit pushSchema extra with a taskId, or extras
        // decoded by PushMessageParser, where appId is the target and appKey the tracked id. The
        // click is tracked in both cases, with empty strings for missing values.
        val pushSchema = if (intent.hasExtra("pushSchema")) {
            PushAnalytics.trackPushClick(PushManager.instance.channelName ?: "", intent.getStringExtra("taskId") ?: "")
            intent.getStringExtra("pushSchema")
        } else {
            val extra = PushMessageParser.instance.parsePushMessage(intent?.extras)
            PushAnalytics.trackPushClick(PushManager.instance.channelName ?: "", extra?.appKey ?: "")
            extra?.appId
        }
        if (pushSchema != null) {
            // The prefix test also matches https, and a null target opens nothing.
            if (pushSchema.startsWith("http")) {
                mActivityNavigator.openWebUrl(pushSchema)
            } else {
                router.get().handleUrl(pushSchema)
            }
        }
    }

    private fun waitAndNavigate() {
        // What LiveApplication runs on a start with consent; AppInitializer runs each initializer once a process
        AppInitializer.getInstance(applicationContext).initializeComponent(BeforePermissionInitializer::class.java)
        AppInitializer.getInstance(applicationContext).initializeComponent(AfterPermissionInitializer::class.java)
        // autoDispose ends the subscription at ON_DESTROY so navigation does not run for a
        // destroyed activity.
        createDelayObservable().subscribeIoObserveMain().autoDispose(AndroidLifecycleScopeProvider.from(this, Lifecycle.Event.ON_DESTROY)).subscribe({
            if (userManager.get().isLoggedIn()) {
                mActivityNavigator.openHome()
                handlePushIntent()
                finish()
            } else {
                // Unlike the home path, the login path does not finish this activity.
                goToNextPage()
            }
        }, {
            // Any error, including a failed token fetch, falls back to the login screen.
            goToNextPage()
        })
    }

    private fun createDelayObservable(): Completable {
        val twoSecondsTimer = Completable.timer(2L, TimeUnit.SECONDS, io.reactivex.rxjava3.schedulers.Schedulers.computation())
        return if (userManager.get().isLoggedIn()) {
            // ignoreElement drops the token and keeps only completion. The timer starts after
            // that, so a one-second token fetch gives about three seconds in all, and a fetch
            // error skips the timer.
            userManager.get().getAccessToken().ignoreElement().andThen(twoSecondsTimer)
        } else {
            twoSecondsTimer
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (!isTaskRoot) {
            handlePushIntent()
            finish()
            return
        }
        if (sharedPreferencesManager.isUserAgreeProtocol()) {
            waitAndNavigate()
        } else {
            val privacyDialog = PrivacyDialog(this)
            // Consent is saved only after waitAndNavigate starts. Declining closes the activity
            // and saves nothing, so the dialog shows again on the next launch.
            privacyDialog.setOnPositiveClick({
                privacyDialog.dismiss()
                waitAndNavigate()
                sharedPreferencesManager.setUserAgreeProtocol()
            }).setOnNegativeClick({ 
                privacyDialog.dismiss()
                finish()
            }).setOnPrivacyPolicyClick({ 
                mActivityNavigator.openServiceTerms()
            }).setOnUserAgreementClick({ 
                mActivityNavigator.openDisclaimer()
            }).show()
        }
    }

    private fun goToNextPage() {
        mActivityNavigator.openLogin()
    }

}
