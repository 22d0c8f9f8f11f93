/*
 * Defines storage for local music tracks. Subclasses supply synchronous insert, clear and observe
 * operations, and the Async wrappers defer those calls into Completables that do nothing until
 * subscribed.
 */
package app.music

import app.rxjava.schedulers.subscribeOnIo
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Flowable

abstract class LocalMusicStore {

    /**
     * The action runs on subscription, on the scheduler picked by subscribeOnIo, and any exception
     * from insert becomes the Completable's error.
     */
    fun insertAsync(localMusic: LocalMusic?): Completable = Completable.fromAction {
        insert(localMusic)
    }.subscribeOnIo()

    abstract fun insert(localMusic: LocalMusic?)

    fun insertAllAsync(list: List<LocalMusic>): Completable = Completable.fromAction {
        insertAll(list)
    }.subscribeOnIo()

    abstract fun insertAll(localMusics: List<LocalMusic>)

    abstract fun observeAll(): Flowable<List<LocalMusic>>

    abstract fun clear()

    fun replaceAllAsync(list: List<LocalMusic>): Completable = Completable.fromAction {
       replaceAll(list)
    }.subscribeOnIo()

    /**
     * By default this clears the store and then inserts the list. A subclass can override it to do
     * both in one step.
     */
    open fun replaceAll(list: List<LocalMusic>) {
        clear()
        insertAll(list)
    }

}
