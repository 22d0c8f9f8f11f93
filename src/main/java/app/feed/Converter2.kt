/*
 * Converts a Log into a queue Chunk, and may throw IOException.
 */
package app.feed

import app.logger.Log
import java.io.IOException
import queue.Chunk

interface Converter2 {

    @Throws(IOException::class)
    fun convert(log: Log): Chunk
}
