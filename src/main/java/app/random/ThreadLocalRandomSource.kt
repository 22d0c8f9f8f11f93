/*
 * Returns the calling thread's ThreadLocalRandom from DelegatingRandom's createRandom hook.
 */
package app.random

import java.util.Random
import java.util.concurrent.ThreadLocalRandom
import random.DelegatingRandom

internal class ThreadLocalRandomSource : DelegatingRandom() {
    override fun createRandom(): Random = ThreadLocalRandom.current()
}
