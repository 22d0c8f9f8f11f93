/*
 * Does nothing but inject the IMConnectionManager from AppComponent, after DeviceInitializer has
 * run. The field is not used afterwards, so any setup comes from obtaining the instance.
 */
package fm.qingting.live.initializer

import android.content.Context
import androidx.startup.Initializer
import app.device2.AppComponent
import chat.IMConnectionManager
import javax.inject.Inject

@Suppress("unused")
class RongCloudInitializer : Initializer<Unit> {
    @Inject
    lateinit var rongCloudManager: IMConnectionManager

    override fun create(context: Context) {
        initialize(context)
    }

    fun initialize(context: Context) {
        AppComponent.from(context).injectRongCloud(this)
    }

    override fun dependencies(): List<Class<out Initializer<*>>> =
            listOf(DeviceInitializer::class.java)

}
