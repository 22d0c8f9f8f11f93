package fm.qingting.live.initializer

import android.content.Context
import c4.a_2
import app.device2.AppComponent
import chat.IMConnectionManager
import javax.inject.Inject

@Suppress("unused")
class RongCloudInitializer : a_2<Unit> {
    @Inject
    lateinit var rongCloudManager: IMConnectionManager

    override fun b(context: Context) {
        initialize(context)
    }

    fun initialize(context: Context) {
        // Injection alone is the work here: it has the component supply the IMConnectionManager.
        AppComponent.from(context).injectRongCloud(this)
    }

    override fun a(): List<Class<out a_2<*>>> =
            listOf(DeviceInitializer::class.java)

}
