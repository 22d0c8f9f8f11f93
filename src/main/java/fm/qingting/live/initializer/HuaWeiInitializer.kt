/*
 * Gets the HMS push messaging instance for the injected Application during startup. It has no
 * dependencies.
 */
package fm.qingting.live.initializer

import android.app.Application
import android.content.Context
import androidx.startup.Initializer
import app.device2.AppComponent
import javax.inject.Inject

class HuaWeiInitializer : Initializer<Unit> {
    @Inject
    lateinit var application: Application

    override fun create(context: Context) {
        initialize(context)
    }

    fun initialize(context: Context) {
        AppComponent.from(context).injectHuaWei(this)
        // The returned instance is discarded, so the call is made only for what obtaining it does.
        com.huawei.hms.push.HmsMessaging.getInstance(application)
    }
    override fun dependencies(): List<Class<out Initializer<*>>> = emptyList()

}
