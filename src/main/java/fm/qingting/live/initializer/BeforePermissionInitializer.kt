package fm.qingting.live.initializer

import android.content.Context
import c4.a_2

class BeforePermissionInitializer : a_2<Unit> {
    override fun b(context: Context) {
        initialize(context)
    }

    /**
     * Does nothing; the class contributes only the list of initializer classes returned below.
     */
    fun initialize(context: Context) {
    }
    override fun a(): List<Class<out a_2<*>>> =
            listOf(
                    TimberInitializer::class.java,
                    CrashInitializer::class.java,
                    
                    UmengPreInitializer::class.java,
                    HuaWeiInitializer::class.java,
                    SnsInitializer::class.java
                    )
}
