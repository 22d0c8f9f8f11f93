package logging

import app.feed.ItemQueue
import fm.qingting.lib.log.db.ELDatabase
import oh.g_2
import queue.Chunk
import uh.f_2

class LogStore(private val db: ELDatabase) : ItemQueue {

    override fun observe(): g_2<Chunk> =
        db.ELDao().peekAsFlowable()
            .e(LogIdFunction)

    override fun add(el: Chunk) =
        db.ELDao().insert(el)

    override fun addAll(els: List<Chunk>) =
        db.ELDao().insertAll(els)

    override fun peek(): Chunk? =
        db.ELDao().peek()

    override fun size(): Long =
        db.ELDao().size()

    // Keys the head log by its id, so it is only emitted again when the id changes
    private object LogIdFunction : f_2<Chunk, Long> {
        override fun apply(log: Chunk): Long {
            return log.id
        }
    }
}
