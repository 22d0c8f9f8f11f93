/*
 * Injects the AnalyticsHelper and calls its init. It runs after DeviceInitializer.
 */
package fm.qingting.live.initializer

import android.content.Context
import androidx.startup.Initializer
import app.device2.AppComponent
import javax.inject.Inject
import app.util5.AnalyticsHelper

@Suppress("unused")
class UmengInitializer : Initializer<Unit> {
    @Inject
    lateinit var umengManager: AnalyticsHelper

    override fun create(context: Context) {
        initialize(context)
    }

    fun initialize(context: Context) {
        AppComponent.from(context).injectUmeng(this)
        // The full init runs here, while preInit runs from UmengPreInitializer, which is listed
        // under the other group initializer.
        umengManager.init(context)
    }

    override fun dependencies(): List<Class<out Initializer<*>>> =
            listOf(DeviceInitializer::class.java)

}
