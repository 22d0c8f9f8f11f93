package fm.qingting.live.initializer

import android.content.Context
import c4.a_2
import app.device2.AppComponent
import javax.inject.Inject
import app.util5.AnalyticsHelper

@Suppress("unused")
class UmengInitializer : a_2<Unit> {
    @Inject
    lateinit var umengManager: AnalyticsHelper

    override fun b(context: Context) {
        initialize(context)
    }

    fun initialize(context: Context) {
        AppComponent.from(context).injectUmeng(this)
        // preInit runs from UmengPreInitializer, which BeforePermissionInitializer lists; this
        // class is listed by AfterPermissionInitializer.
        umengManager.init(context)
    }

    override fun a(): List<Class<out a_2<*>>> =
            listOf(DeviceInitializer::class.java)

}
