/*
 * Performs injection only: it takes a UserLevelHelper from AppComponent, after DeviceInitializer
 * has run. Nothing here reads the field afterwards.
 */
package fm.qingting.live.initializer

import android.content.Context
import androidx.startup.Initializer
import app.device2.AppComponent
import javax.inject.Inject
import app.util5.UserLevelHelper

@Suppress("unused")
class UserLevelInitializer : Initializer<Unit> {
    @Inject
    lateinit var userLevelManager: UserLevelHelper

    override fun create(context: Context) {
        initialize(context)
    }

    fun initialize(context: Context) {
        AppComponent.from(context).injectUserLevel(this)
    }

    override fun dependencies(): List<Class<out Initializer<*>>> =
            listOf(DeviceInitializer::class.java)

}
