package entrypoint

import android.content.Context
import component.ComponentProvider
import resolver.EntryPointResolver

object EntryPointAccessor {

    @JvmStatic
    fun <T : Any> resolve(context: Context, entryPoint: Class<T>): T {
        // The application context is used so that any Context, such as an Activity, resolves the
        // same component.
        val applicationContext = context.applicationContext
        val componentProvider = ComponentProvider.getComponent(applicationContext)
        return EntryPointResolver.get(
            componentProvider,
            entryPoint
        )
    }
}
