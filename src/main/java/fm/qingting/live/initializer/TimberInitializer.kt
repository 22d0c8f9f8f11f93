package fm.qingting.live.initializer

import android.content.Context
import c4.a_2
import app.device2.AppComponent

@Suppress("unused")
class TimberInitializer : a_2<Unit> {

    override fun b(context: Context) {
        initialize(context)
    }

    fun initialize(context: Context) {
        // The class has no injected fields, so any work happens inside this component call.
        AppComponent.from(context).injectTimber(this)
    }
    override fun a(): List<Class<out a_2<*>>> = emptyList()
}
