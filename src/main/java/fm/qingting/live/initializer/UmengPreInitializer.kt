package fm.qingting.live.initializer

import android.content.Context
import c4.a_2
import app.device2.AppComponent
import javax.inject.Inject
import app.util5.AnalyticsHelper

@Suppress("unused")
class UmengPreInitializer : a_2<Unit> {
    @Inject
    lateinit var umengManager: AnalyticsHelper

    override fun b(context: Context) {
        initialize(context)
    }

    fun initialize(context: Context) {
        AppComponent.from(context).injectUmengPre(this)
        // Only preInit runs here; the full init call lives in UmengInitializer.
        umengManager.preInit(context)
    }

    override fun a(): List<Class<out a_2<*>>> = emptyList()

}
