/*
 * Placeholder config that answers every lookup with the caller's default value and logs a warning
 * each time, for use before a real config exists.
 */
package remoteconfig

import android.util.Log

class EmptyRemoteConfig : RemoteConfig {

    override fun <T : Any> getValue(key: String, defaultValue: T): T {
        logEmptyWarning()
        return defaultValue
    }

    private fun logEmptyWarning() {
        Log.w(
            TAG,
            "Calling on a empty implementation. Make sure call init first."
        )
    }

    companion object {
        private val TAG: String = EmptyRemoteConfig::class.java.simpleName
    }

}
