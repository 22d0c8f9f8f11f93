package runner

import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.NonCancellable
import kotlinx.coroutines.async
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock

/**
 * Runs one task at a time: a call made while a task is still running waits for that task and
 * gets its result instead of starting a second one.
 */
class TaskRunner<T> {
    private val mutex = Mutex()
    private var running: Deferred<T>? = null

    suspend fun execute(block: suspend () -> T): T = coroutineScope {
        val task = mutex.withLock {
            running?.takeIf { it.isActive } ?: async(NonCancellable, start = CoroutineStart.LAZY) { block() }.also { running = it }
        }
        task.await()
    }
}
