/*
 * Installs crash reporting and sends errors that would otherwise go unhandled to one injected
 * handler. Those errors come from RxJava 2, RxJava 3 and AutoDispose outside-scope events. The
 * fields are filled by AppComponent injection, and it has no dependencies.
 */
package fm.qingting.live.initializer

import android.app.Application
import android.content.Context
import autodispose2.AutoDisposePlugins
import androidx.startup.Initializer
import app.crash.CrashReporter
import app.device2.AppComponent
import javax.inject.Inject

@Suppress("unused")
class CrashInitializer : Initializer<Unit> {
    @Inject
    lateinit var application: Application
    @Inject
    lateinit var defaultUncaughtErrorHandler: @JvmSuppressWildcards (Throwable) -> Unit
    override fun create(context: Context) {
        initialize(context)
    }
    override fun dependencies(): List<Class<out Initializer<*>>> = emptyList()

    fun initialize(context: Context) {
        // Injection must run first; reading either lateinit field before it throws
        // UninitializedPropertyAccessException.
        AppComponent.from(context).injectCrash(this)
        CrashReporter.install(application)
        // RxJava 2 and RxJava 3 keep separate plugin registries, so each needs its own handler.
        io.reactivex.plugins.RxJavaPlugins.setErrorHandler { defaultUncaughtErrorHandler(it) }
        io.reactivex.rxjava3.plugins.RxJavaPlugins.setErrorHandler { defaultUncaughtErrorHandler(it) }
        AutoDisposePlugins.setOutsideScopeHandler {
            defaultUncaughtErrorHandler(it)
        }
    }
}
