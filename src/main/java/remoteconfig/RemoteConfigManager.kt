/*
 * Keeps one process-wide remote config. On creation it loads cached JSON into an in-memory value
 * store, then fetches JSON from the server, writes it to the file cache and loads it into the same
 * store. Both steps chain off one cached Completable, so the cache read runs at most once and
 * every fetch waits for it. Lookups read the store directly. Listeners hear results on the main
 * thread, except on the synchronous init path, which reports on the calling thread.
 */
package remoteconfig

import android.annotation.SuppressLint
import android.content.Context
import android.util.Log
import io.reactivex.rxjava3.core.Completable
import remoteconfig2.RemoteConfigCache
import remoteconfig2.RemoteConfigFetcher
import remoteconfig2.RemoteConfigFileStore
import remoteconfigapi.CacheStore
import remoteconfigapi.ConfigCache
import remoteconfigapi.RemoteConfigSource
import io.reactivex.rxjava3.disposables.Disposable
import io.reactivex.rxjava3.functions.Action
import io.reactivex.rxjava3.functions.Consumer
import java.io.IOException

@SuppressLint("RxLeakedSubscription", "CheckResult")
internal class RemoteConfigManager private constructor(
    context: Context,
    private val settings: RemoteConfigSettings,
    private var initListener: InitCallback?,
    private var fetchListener: FetchCallback?
) : RemoteConfig {

    private val context: Context
    /**
     * In-memory parsed config that getValue reads; it is filled first from the file cache, then
     * from each fetch that returns JSON.
     */
    private val valueStore: ConfigCache
    private val cacheStore: CacheStore
    private val remoteFetcher: RemoteConfigSource

    // Loads the cached config into the value store; cached so the work runs only once.
    private val initObservable: Completable

    init {
        this.context = context.applicationContext
        valueStore = RemoteConfigCache(settings.gson)

        cacheStore = RemoteConfigFileStore(this.context)

        remoteFetcher = RemoteConfigFetcher(settings)

        // cache() shares one run of the read among all subscribers and replays its completion or
        // error to later ones.
        initObservable = Completable.fromAction(object : Action {
            override fun run() {
                logDebug("RemoteConfig process from cache start, at thread " + Thread.currentThread().name + ".")
                val cachedJson: String? = cacheStore.readCachedJson()
                // Null or empty cached text leaves the store untouched, so lookups return
                // defaults.
                if (cachedJson?.isNotEmpty() == true) {
                    valueStore.loadJson(cachedJson)
                }
                logDebug("RemoteConfig process from cache done, at thread " + Thread.currentThread().name + ".")
            }
        }).cache()

        if (settings.initCacheSynchronously) {
            try {
                // Runs the read on the calling thread; a checked exception thrown inside it
                // surfaces wrapped in a RuntimeException.
                initObservable.blockingAwait()
                initListener?.onSuccess()
            } catch (e: RuntimeException) {
                // Only an IOException cause reaches the listener; any other failure propagates out
                // of the constructor.
                val cause = e.cause as? IOException ?: throw e
                cause.printStackTrace()
                initListener?.onError(cause)
            }
        } else {
            initObservable.doOnSubscribe(object : Consumer<Disposable> {
                override fun accept(disposable: Disposable) {
                    logDebug("RemoteConfig init start.")
                }

            }).subscribeOn(io.reactivex.rxjava3.schedulers.Schedulers.io()).observeOn(io.reactivex.rxjava3.android.schedulers.AndroidSchedulers.mainThread()).subscribe(object :
                Action {
                override fun run() {
                    logDebug("RemoteConfig init successful.")
                    val initListener: InitCallback? = this@RemoteConfigManager.initListener
                    initListener?.onSuccess()
                }

            }, object : Consumer<Throwable> {
                // Unlike the synchronous path, any init failure reaches the listener here.
                override fun accept(throwable: Throwable) {
                    logDebug("RemoteConfig init failed: " + throwable.message)
                    throwable.printStackTrace()
                    val initListener: InitCallback? = this@RemoteConfigManager.initListener
                    initListener?.onError(throwable)
                }

            })
        }

        // With the synchronous path the read is already done, so the fetch starts at once;
        // otherwise it waits for the shared read.
        fetchRemoteConfig()
    }

    /**
     * Each call starts a new fetch on the io scheduler, after the cached init; if init failed, the
     * fetch body is skipped and that same error reaches the fetch listener.
     */
    fun fetchRemoteConfig() {
        initObservable.doOnComplete(object : Action {
            override fun run() {
                logDebug("RemoteConfig request from remote start.")
                val json: String? = remoteFetcher.fetchJson()
                logDebug("RemoteConfig request from remote done. Json = $json")

                // A null response changes neither the file nor the store, yet still reports
                // success to the listener.
                if (json != null) {
                    logDebug("RemoteConfig write to cache start.")
                    // The file is written before the store loads; an exception here skips the load
                    // and goes to onError.
                    cacheStore.writeCachedJson(json!!)
                    logDebug("RemoteConfig write to cache done.")

                    logDebug("RemoteConfig process from remote start.")
                    valueStore.loadJson(json!!)
                    logDebug("RemoteConfig process from remote end.")
                }
            }

        }).doOnSubscribe(object : Consumer<Disposable> {
            override fun accept(disposable: Disposable) {
                logDebug("RemoteConfig fetch start.")
            }

        }).subscribeOn(io.reactivex.rxjava3.schedulers.Schedulers.io()).observeOn(io.reactivex.rxjava3.android.schedulers.AndroidSchedulers.mainThread())
            .subscribe(object : Action {
            override fun run() {
                logDebug("RemoteConfig fetch successful.")
                val fetchListener: FetchCallback? = this@RemoteConfigManager.fetchListener

                fetchListener?.onSuccess()
            }

        }, object : Consumer<Throwable> {
            override fun accept(throwable: Throwable) {
                logDebug("RemoteConfig fetch failed: " + throwable.message)
                throwable.printStackTrace()
                val fetchListener: FetchCallback? = this@RemoteConfigManager.fetchListener
                fetchListener?.onError(throwable)
            }

        })
    }

    private fun logDebug(msg: String) {
        if (settings.debugMode) Log.v(TAG, msg)
    }

    /**
     * Until loading finishes, or if it fails, this returns the caller's default.
     */
    override fun <T : Any> getValue(key: String, defaultValue: T): T {
        return valueStore.getValue(key, defaultValue)
    }


    internal companion object Factory {
        private val TAG: String? = RemoteConfigManager::class.simpleName

        /**
         * Volatile, so the double-checked creation below publishes a fully built manager to other
         * threads.
         */
        @SuppressLint("StaticFieldLeak")
        @Volatile
        private var instance: RemoteConfigManager? = null

        /**
         * Never creates a manager; before getOrCreate runs, each call returns a new empty config.
         */
        fun getOrEmpty(): RemoteConfig {
            if (instance != null) return instance!!
            return EmptyRemoteConfig()
        }

        /**
         * Only the first call's context, settings and listeners take effect; later calls return
         * the existing manager and ignore their arguments.
         */
        fun getOrCreate(
            context: Context,
            config: RemoteConfigSettings,
            initListener: InitCallback?,
            fetchListener: FetchCallback?
        ): RemoteConfig {

            // The unlocked check skips the lock once the manager exists; the locked check stops
            // two threads from both constructing it.
            if (instance == null) {
                synchronized(this) {
                    if (instance == null) {
                        instance = RemoteConfigManager(context, config, initListener, fetchListener)
                    }
                }
            }

            return instance!!
        }
    }
}
