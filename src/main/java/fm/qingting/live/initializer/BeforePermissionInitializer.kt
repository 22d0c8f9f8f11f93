/*
 * Groups the initializers listed in dependencies, none of which declares a dependency of its own.
 * create is empty, so running this class only makes App Startup run those five first.
 */
package fm.qingting.live.initializer

import android.content.Context
import androidx.startup.Initializer

class BeforePermissionInitializer : Initializer<Unit> {
    override fun create(context: Context) {
        initialize(context)
    }

    fun initialize(context: Context) {
    }
    /**
     * Each listed class returns an empty dependency list, so they need nothing else started before
     * them.
     */
    override fun dependencies(): List<Class<out Initializer<*>>> =
            listOf(
                    TimberInitializer::class.java,
                    CrashInitializer::class.java,
                    
                    UmengPreInitializer::class.java,
                    HuaWeiInitializer::class.java,
                    SnsInitializer::class.java
                    )
}
