package logging

import app.feed.ItemQueue
import fm.qingting.lib.log.db.ELDatabase
import io.reactivex.rxjava3.core.Flowable
import queue.Chunk
import uh.f_2

class LogStore(private val db: ELDatabase) : ItemQueue {

    override fun observe(): Flowable<Chunk> =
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
