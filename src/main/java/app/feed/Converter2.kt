package app.feed

import app.logger.Log2
import java.io.IOException
import queue.Chunk

interface Converter2 {

    /**
     * A failed conversion is thrown as IOException; the returned chunk is never null.
     */
    @Throws(IOException::class)
    fun convert(log: Log2): Chunk
}
