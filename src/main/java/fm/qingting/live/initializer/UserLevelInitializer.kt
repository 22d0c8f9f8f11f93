package fm.qingting.live.initializer

import android.content.Context
import c4.a_2
import app.device2.AppComponent
import javax.inject.Inject
import app.util5.UserLevelHelper

@Suppress("unused")
class UserLevelInitializer : a_2<Unit> {
    @Inject
    lateinit var userLevelManager: UserLevelHelper

    override fun b(context: Context) {
        initialize(context)
    }

    fun initialize(context: Context) {
        // Injection alone is the work here: it has the component supply a UserLevelHelper.
        AppComponent.from(context).injectUserLevel(this)
    }

    override fun a(): List<Class<out a_2<*>>> =
            listOf(DeviceInitializer::class.java)

}
