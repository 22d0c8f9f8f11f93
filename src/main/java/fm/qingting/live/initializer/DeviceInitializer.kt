package fm.qingting.live.initializer

import android.content.Context
import c4.a_2
import app.device.DeviceMetrics

/**
 * Init DeviceMetrics.
 *
 * see: [DeviceMetrics.init]
 */
@Suppress("unused")
class DeviceInitializer : a_2<Unit> {
    override fun b(context: Context) {
        initialize(context)
    }

    fun initialize(context: Context) {
        // The other initializers in this package that return a non-empty list all include this
        // class in it.
        DeviceMetrics.init()
    }

    override fun a(): List<Class<out a_2<*>>> = emptyList()
}
