/*
 * Provides one app-wide coroutine scope that sends uncaught failures to an injected (Throwable) ->
 * Unit function, plus the main dispatcher.
 */
package app.device2

import dagger.Module
import dagger.Provides
import javax.inject.Singleton
import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob

/**
 * The app-wide coroutine scope, its exception handler and the main dispatcher.
 */
@Module
class CoroutineModule {
    @Provides
    @Singleton
    fun provideAppScope(
        defaultCoroutineExceptionHandler: CoroutineExceptionHandler
    ): CoroutineScope {
        // SupervisorJob keeps one failed child from cancelling the scope or its siblings. The
        // context has no dispatcher, so launches in this scope run on Dispatchers.Default.
        return CoroutineScope(SupervisorJob().plus(defaultCoroutineExceptionHandler))
    }

    @Provides
    @Singleton
    fun createExceptionHandler(
        defaultUncaughtErrorHandler: @JvmSuppressWildcards (Throwable) -> Unit
    ): CoroutineExceptionHandler {
        return object :
            AbstractCoroutineContextElement(CoroutineExceptionHandler.Key), CoroutineExceptionHandler {
            override fun handleException(context: CoroutineContext, exception: Throwable) {
                defaultUncaughtErrorHandler.invoke(exception)
            }
        }
    }

    @Provides
    fun provideDefaultDispatcher(): CoroutineDispatcher {
        return Dispatchers.Main
    }
}
