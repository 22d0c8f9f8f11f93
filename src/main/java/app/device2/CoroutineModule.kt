package app.device2

import app.functional.Function1
import coroutinecontext.AbstractContextElement
import coroutinecontext.CoroutineContext
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.b1_2
import kotlinx.coroutines.j0_2
import kotlinx.coroutines.n0_2
import kotlinx.coroutines.o0_2
import kotlinx.coroutines.p2_2

class CoroutineModule {
    fun provideAppScope(
        defaultCoroutineExceptionHandler: CoroutineExceptionHandler
    ): n0_2 {
        return o0_2.a(p2_2.b().plus(defaultCoroutineExceptionHandler))
    }

    /**
     * Every uncaught coroutine exception goes to defaultUncaughtErrorHandler, and the failing
     * context is ignored.
     */
    fun createExceptionHandler(
        defaultUncaughtErrorHandler: Function1<Throwable, Unit>
    ): CoroutineExceptionHandler {
        return object :
            AbstractContextElement(CoroutineExceptionHandler.Key), CoroutineExceptionHandler {
            override fun handleException(context: CoroutineContext, exception: Throwable) {
                defaultUncaughtErrorHandler.invoke(exception)
            }
        }
    }

    fun provideDefaultDispatcher(): j0_2 {
        return b1_2.c()
    }
}
