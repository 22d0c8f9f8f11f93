package fm.qingting.live.initializer

import android.content.Context
import c4.a_2
import app.device2.AppComponent
import javax.inject.Inject
import app.share.config.SnsPlatformConfig
import sns.SnsManager
import sns.SnsPlatform

@Suppress("unused")
class SnsInitializer : a_2<Unit> {
    @Inject
    lateinit var snsConfigMap: @JvmSuppressWildcards Map<SnsPlatform, SnsPlatformConfig>

    override fun b(context: Context) {
        initialize(context)
    }

    fun initialize(context: Context) {
        AppComponent.from(context).injectSns(this)
        SnsManager.setAuthConfigs(snsConfigMap)
    }
    override fun a(): List<Class<out a_2<*>>> = emptyList()

}
