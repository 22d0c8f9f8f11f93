/*
 * Enables DeviceMetrics persistence at startup. It has no dependencies, so the initializers that
 * list it can count on it having run before them.
 */
package fm.qingting.live.initializer

import android.content.Context
import androidx.startup.Initializer
import app.device.DeviceMetrics

/**
 * Init DeviceMetrics.
 *
 * see: [DeviceMetrics.enablePersistence]
 */
@Suppress("unused")
class DeviceInitializer : Initializer<Unit> {
    override fun create(context: Context) {
        initialize(context)
    }

    fun initialize(context: Context) {
        DeviceMetrics.enablePersistence()
    }

    override fun dependencies(): List<Class<out Initializer<*>>> = emptyList()
}
