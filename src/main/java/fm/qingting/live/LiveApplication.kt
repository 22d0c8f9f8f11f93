/*
 * Runs startup initializers through AndroidX App Startup, choosing which ones from two consent
 * flags. The privacy flag is read once in attachBaseContext and kept in a companion field.
 * onCreate then takes one of two branches, and the injected protocol-agreement flag decides inside
 * each branch whether the later initializers also run.
 */
package fm.qingting.live

import android.content.Context
import androidx.startup.AppInitializer
import app.core.HiltApplicationBase
import androidx.multidex.MultiDex
import dagger.hilt.android.HiltAndroidApp
import fm.qingting.live.initializer.AfterPermissionInitializer
import fm.qingting.live.initializer.BeforePermissionInitializer
import fm.qingting.live.initializer.PushInitializer
import fm.qingting.live.initializer.UmengInitializer
import fm.qingting.live.initializer.UmengPreInitializer
import javax.inject.Inject
import app.util5.SharedPreferencesManager
import privacy.PrivacyChecker

@HiltAndroidApp
class LiveApplication : HiltApplicationBase() {

    companion object{
        /**
         * Written in attachBaseContext, which runs before onCreate reads it.
         */
        private var privacyAgreed:Boolean=false
    }

    @Inject
    lateinit var sharedPreferencesManager: SharedPreferencesManager


    override fun attachBaseContext(base: Context) {
        super.attachBaseContext(base)
        privacyAgreed = PrivacyChecker.isAgreed(this)
        MultiDex.install(this)
    }

    override fun onCreate() {
        // Hilt injects sharedPreferencesManager during super.onCreate, so isUserAgreed may only be
        // called after this line.
        super.onCreate()
        // Without privacy agreement, only the Umeng pre-initializer runs, plus Umeng and push when
        // the stored protocol flag is set. The permission initializers are skipped.
        if (!privacyAgreed) {
            AppInitializer.getInstance(this)
                .initializeComponent(UmengPreInitializer::class.java)
            if (isUserAgreed()) {
                AppInitializer.getInstance(this)
                    .initializeComponent(UmengInitializer::class.java)

                AppInitializer.getInstance(this)
                    .initializeComponent(PushInitializer::class.java)
            }
            return
        }
        // With privacy agreed, this initializer always runs, and AfterPermissionInitializer runs
        // only when the stored protocol flag is also set.
        AppInitializer.getInstance(this)
            .initializeComponent(BeforePermissionInitializer::class.java)
        if (isUserAgreed()) {
            AppInitializer.getInstance(this)
                .initializeComponent(AfterPermissionInitializer::class.java)
        }
    }

    private fun isUserAgreed(): Boolean {
        return sharedPreferencesManager.isUserAgreeProtocol()
    }
}
