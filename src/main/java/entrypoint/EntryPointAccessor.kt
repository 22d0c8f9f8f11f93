/*
 * Looks up a Hilt entry point from any Context by first switching to its application context, so
 * the application-level component is always the one queried.
 */
package entrypoint

import android.content.Context
import dagger.hilt.android.internal.Contexts
import dagger.hilt.EntryPoints

object EntryPointAccessor {

    @JvmStatic
    fun <T : Any> resolve(context: Context, entryPoint: Class<T>): T {
        val applicationContext = context.applicationContext
        val componentProvider = Contexts.getApplication(applicationContext)
        return EntryPoints.get(
            componentProvider,
            entryPoint
        )
    }
}
