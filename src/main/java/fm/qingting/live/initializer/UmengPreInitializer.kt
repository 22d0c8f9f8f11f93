/*
 * Injects the AnalyticsHelper and calls its preInit. It has no dependencies, so it can run before
 * DeviceInitializer.
 */
package fm.qingting.live.initializer

import android.content.Context
import androidx.startup.Initializer
import app.device2.AppComponent
import javax.inject.Inject
import app.util5.AnalyticsHelper

@Suppress("unused")
class UmengPreInitializer : Initializer<Unit> {
    @Inject
    lateinit var umengManager: AnalyticsHelper

    override fun create(context: Context) {
        initialize(context)
    }

    fun initialize(context: Context) {
        AppComponent.from(context).injectUmengPre(this)
        umengManager.preInit(context)
    }

    override fun dependencies(): List<Class<out Initializer<*>>> = emptyList()

}
