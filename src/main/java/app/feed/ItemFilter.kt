/*
 * Tests a queue Chunk and returns a Boolean result for it.
 */
package app.feed

import queue.Chunk

interface ItemFilter {

    fun test(chunk: Chunk): Boolean
}
