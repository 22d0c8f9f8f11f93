/*
 * Performs injection only: it takes a HostConfig from AppComponent during startup, after
 * DeviceInitializer has run. Nothing here reads the field afterwards.
 */
package fm.qingting.live.initializer

import android.content.Context
import androidx.startup.Initializer
import app.device2.AppComponent
import javax.inject.Inject
import app.util5.HostConfig

/**
 * Create Global Config instance in this module
 */
@Suppress("unused")
class GlobalConfigInitializer : Initializer<Unit> {
    @Inject
    lateinit var globalConfig: HostConfig

    override fun create(context: Context) {
        initialize(context)
    }

    fun initialize(context: Context) {
        AppComponent.from(context).injectGlobalConfig(this)
    }
    override fun dependencies(): List<Class<out Initializer<*>>> =
            listOf(DeviceInitializer::class.java)

}
