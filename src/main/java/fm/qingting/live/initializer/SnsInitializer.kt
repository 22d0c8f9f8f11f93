/*
 * Gets the per-platform SnsPlatformConfig map from AppComponent and registers it with SnsManager
 * as auth configs. It has no dependencies.
 */
package fm.qingting.live.initializer

import android.content.Context
import androidx.startup.Initializer
import app.device2.AppComponent
import javax.inject.Inject
import app.share.config.SnsPlatformConfig
import sns.SnsManager
import sns.SnsPlatform

@Suppress("unused")
class SnsInitializer : Initializer<Unit> {
    /**
     * JvmSuppressWildcards keeps the Map type exactly as the injection binding declares it.
     */
    @Inject
    lateinit var snsConfigMap: @JvmSuppressWildcards Map<SnsPlatform, SnsPlatformConfig>

    override fun create(context: Context) {
        initialize(context)
    }

    fun initialize(context: Context) {
        AppComponent.from(context).injectSns(this)
        SnsManager.setAuthConfigs(snsConfigMap)
    }
    override fun dependencies(): List<Class<out Initializer<*>>> = emptyList()

}
