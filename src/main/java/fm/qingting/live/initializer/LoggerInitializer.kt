/*
 * Sets up app logging and automatic page-view tracking from injected configs, after
 * DeviceInitializer has run.
 */
package fm.qingting.live.initializer

import app.analytics.PageViewConfig
import app.analytics.PageViewTracker
import android.app.Application
import android.content.Context
import androidx.startup.Initializer
import app.device2.AppComponent
import javax.inject.Inject
import app.logger.Logger2 as AppLogger
import app.logger.LoggerConfig

@Suppress("unused")
class LoggerInitializer : Initializer<Unit> {
    @Inject
    lateinit var application: Application
    @Inject
    lateinit var logConfig: LoggerConfig
    @Inject
    lateinit var autoTrackPageConfig: PageViewConfig

    override fun create(context: Context) {
        initialize(context)
    }

    fun initialize(context: Context) {
        AppComponent.from(context).injectLogger(this)
        // The logger is initialized before the page tracker, and markInitialized comes last, once
        // both have been set up with the injected config.
        AppLogger.initialize(application, logConfig)
        PageViewTracker.init(application, autoTrackPageConfig)
        AppLogger.markInitialized()
    }
    override fun dependencies(): List<Class<out Initializer<*>>> =
            listOf(
                    // logger depends on device module
                    DeviceInitializer::class.java)

}
