package fm.qingting.live.initializer

import android.app.Application
import android.content.Context
import c4.a_2
import app.device2.AppComponent
import javax.inject.Inject

class HuaWeiInitializer : a_2<Unit> {
    @Inject
    lateinit var application: Application

    override fun b(context: Context) {
        initialize(context)
    }

    fun initialize(context: Context) {
        // Inject before the next line reads application, which is lateinit.
        AppComponent.from(context).injectHuaWei(this)
        o8.a_2.a(application)
    }
    override fun a(): List<Class<out a_2<*>>> = emptyList()

}
