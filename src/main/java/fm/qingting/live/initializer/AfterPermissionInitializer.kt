/*
 * Groups a set of startup initializers. create does no work of its own, so the only effect of
 * running it is that App Startup first runs each class listed in dependencies. App Startup runs
 * each initializer once, so DeviceInitializer, which several of these also depend on, is not
 * repeated.
 */
package fm.qingting.live.initializer

import android.content.Context
import androidx.startup.Initializer

class AfterPermissionInitializer : Initializer<Unit> {
    override fun create(context: Context) {
        initialize(context)
    }

    fun initialize(context: Context) {
    }
    /**
     * Adding a class here is how it joins this group; removing one stops it from running through
     * this entry point.
     */
    override fun dependencies(): List<Class<out Initializer<*>>> =
            listOf(
                    DeviceInitializer::class.java,
                    LoggerInitializer::class.java,
                    UserLevelInitializer::class.java,
                    PushInitializer::class.java,
                    GlobalConfigInitializer::class.java,

                    RongCloudInitializer::class.java,
                    UmengInitializer::class.java
                    )
}
