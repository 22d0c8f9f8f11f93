package fm.qingting.live.initializer

import android.content.Context
import c4.a_2
import app.device2.AppComponent
import javax.inject.Inject
import app.util5.HostConfig

/**
 * Create Global Config instance in this module
 */
@Suppress("unused")
class GlobalConfigInitializer : a_2<Unit> {
    @Inject
    lateinit var globalConfig: HostConfig

    override fun b(context: Context) {
        initialize(context)
    }

    fun initialize(context: Context) {
        // Injection is the whole job: it makes the component supply a HostConfig for globalConfig.
        AppComponent.from(context).injectGlobalConfig(this)
    }
    override fun a(): List<Class<out a_2<*>>> =
            listOf(DeviceInitializer::class.java)

}
