/*
 * Calls AppComponent's injectTimber with this object during startup. It has no fields to fill and
 * no dependencies.
 */
package fm.qingting.live.initializer

import android.content.Context
import androidx.startup.Initializer
import app.device2.AppComponent

@Suppress("unused")
class TimberInitializer : Initializer<Unit> {

    override fun create(context: Context) {
        initialize(context)
    }

    fun initialize(context: Context) {
        AppComponent.from(context).injectTimber(this)
    }
    override fun dependencies(): List<Class<out Initializer<*>>> = emptyList()
}
