package fm.qingting.live.initializer

import android.content.Context
import c4.a_2

class AfterPermissionInitializer : a_2<Unit> {
    override fun b(context: Context) {
        initialize(context)
    }

    /**
     * Empty on purpose: this class does no work itself; everything it contributes is the list
     * returned below.
     */
    fun initialize(context: Context) {
    }
    override fun a(): List<Class<out a_2<*>>> =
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
