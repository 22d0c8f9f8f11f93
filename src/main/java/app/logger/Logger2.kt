/*
 * Collects analytics events, stamps them with shared common parameters, encrypts them into chunks,
 * stores them in batches and uploads them with retries. Events enter through logEvent, which runs
 * on a single-thread scheduler. There, each event is either parked until a device id exists, or
 * has its common params filled and is pushed to logSubject. A second single-thread executor
 * encrypts events and writes batches to the persistent queue, and a third sends stored chunks
 * while the network is connected. Fields set in setup are lateinit, so initialize must run before
 * any logging, and markInitialized gates the release of parked events.
 */
package app.logger

import android.annotation.SuppressLint
import android.app.Application
import android.util.Log
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.lifecycle.LifecycleOwner
import app.analytics2.CommonParams
import app.feed.Actionable
import app.feed.Converter2
import app.feed.Exposable
import app.feed.ItemFilter
import app.feed.ItemInfo
import app.feed.ItemQueue
import app.common.JsonUtils
import io.reactivex.android.schedulers.AndroidSchedulers
import app.util3.PrefsStore
import fm.qingting.lib.common.tool.NetworkMonitor
import fm.qingting.lib.log.db.ELDatabase
import fm.qingting.lib.log.impl.TrackWebViewPageImpl
import com.google.gson.JsonObject
import logging.ActionEventLogger
import logging.ExposeEventLogger
import logging.LogEncoder
import logging.LogStore
import logging.LogUploader
import logging.PageTracker
import logging.SessionTracker
import hu.akarnokd.rxjava3.bridge.RxJavaBridge
import io.reactivex.BackpressureStrategy
import io.reactivex.Completable
import io.reactivex.Flowable
import io.reactivex.Observable
import io.reactivex.Single
import queue.Chunk
import io.reactivex.schedulers.Schedulers
import io.reactivex.subjects.CompletableSubject
import io.reactivex.subjects.PublishSubject
import java.util.concurrent.ConcurrentLinkedQueue
import java.util.concurrent.Executors
import java.util.concurrent.TimeUnit

/**
 * Process-wide logger whose public methods route either to submodule trackers or into the event
 * pipeline built by setup.
 */
@SuppressLint("RxLeakedSubscription", "RxSubscribeOnError")
object Logger2 : Actionable, Exposable {

    // Initialization
    private lateinit var config: LoggerConfig
    /**
     * Created in setup; reconnects trigger sends, and going offline aborts them.
     */
    private lateinit var networkMonitor: NetworkMonitor
    /**
     * Cached day index of the last recorded app open; null until first read from or written to
     * prefs.
     */
    private var todayDate: Long? = null
    private lateinit var logSender: ItemFilter
    private lateinit var logEncryptor: Converter2
    private lateinit var logPersistentQueue: ItemQueue
    private lateinit var sp: PrefsStore
    private var listener: LogListener? = null

    // Logs waiting for the device id
    private val pendingLogs: ConcurrentLinkedQueue<LogWithoutCommonParams> = ConcurrentLinkedQueue()

    // Rx related
    private val scheduler = Schedulers.from(Executors.newSingleThreadExecutor())
    /**
     * Fed by processLog and consumed by the batching subscription in setup.
     */
    private val logSubject: PublishSubject<app.logger.Log> = PublishSubject.create()
    private val timeSubject: PublishSubject<Long> = PublishSubject.create()
    /**
     * Encrypted chunks not yet stored; touched only on the batching executor's single thread, so
     * it needs no locking.
     */
    private val logBatch: MutableList<Chunk> = mutableListOf()
    /**
     * Completed by markInitialized; parked events are released only after both this and the device
     * id arrive.
     */
    private val initSignal = CompletableSubject.create()

    // Submodules
    private val pageTracker = PageTracker()
    private val eventLogger = ActionEventLogger()
    private val remoteLogger = ExposeEventLogger()
    private val sessionTracker = SessionTracker()
    private val webViewTracker = TrackWebViewPageImpl()

    /**
     * Wires three flows: releasing parked events, batching encrypted chunks into the persistent
     * queue, and sending stored chunks. Run once before any other use.
     */
    @SuppressLint("CheckResult")
    private fun setup(
        application: Application,
        config: LoggerConfig,
        encryptor: Converter2,
        persistentQueue: ItemQueue,
        sender: ItemFilter
    ) {
        this.config = config
        this.networkMonitor = NetworkMonitor(application)
        this.logEncryptor = encryptor
        this.logPersistentQueue = persistentQueue
        this.logSender = sender
        this.sp = PrefsStore(application)

        // App info goes to CommonParams before any event can have its params filled.
        CommonParams.setAppInfo(config.outerStaticInfo)

        // Emits the device id only after initSignal also completes, so the drain below waits for
        // both deviceIdSingle and markInitialized.
        val finalDeviceId = Single.zip(config.outerStaticInfo.deviceIdSingle, initSignal.toSingleDefault("")) { did: String, _: String ->
            return@zip did
        }

        // On the main thread, sets the device id and replays each parked event through logEvent,
        // which can now fill common params.
        finalDeviceId.observeOn(AndroidSchedulers.mainThread()).subscribe({ did ->
            CommonParams.apply {
                startMonitoring(application, networkMonitor)
                setDeviceId(did)
                if (config.debug) {
                    Log.v("Logger", pendingLogs.size.toString() + " pending Logs. Get DeviceId success: ${getDeviceId()}")
                }
                // ConcurrentLinkedQueue lets the scheduler thread keep offering while this loop
                // polls on the main thread.
                var pendingLog = pendingLogs.poll()
                while (pendingLog != null) {
                    logEvent(pendingLog.type, pendingLog.content)
                    pendingLog = pendingLogs.poll()
                }
            }
        }, {
            it.printStackTrace()
        })

        // Events and one-second ticks merge onto one dedicated thread, so encryption and batching
        // run in order without sharing logBatch across threads.
        Observable.merge(
            logSubject,
            Observable.interval(1, TimeUnit.SECONDS, Schedulers.computation()),
            timeSubject
        ).observeOn(Schedulers.from(Executors.newSingleThreadScheduledExecutor()))
            .subscribe({
                // Only events are encrypted; Long ticks fall through to the flush check.
                if (it is app.logger.Log) {
                    // The listener, if any, is notified on its own handler rather than on this
                    // thread.
                    listener?.handler?.post {
                        listener?.onLog(it.type, it.content)
                    }
                    if (config.debug) {
                        Log.v("Logger", "Log encryption start: type=${it.type} content=${it.content}")
                    }
                    // Encrypt logs
                    val chunk = logEncryptor.convert(it)
                    if (config.debug) {
                        Log.v("Logger", "Log encryption complete")
                    }
                    logBatch.add(chunk)
                }
                // Store logs once more than ten are batched, or on a timer tick
                if (logBatch.size > 10 || (it is Long && logBatch.size > 0)) {
                    // A batch is stored once it holds 11 chunks, or on any tick while it is
                    // non-empty. For example, three events arriving within a second are stored at
                    // the next tick.
                    logPersistentQueue.addAll(logBatch)
                    if (config.debug) {
                        Log.v("Logger", "store ${logBatch.size} logs complete")
                    }
                    // Cleared after storing so the same chunks are not added twice.
                    logBatch.clear()
                }
            }, {
                it.printStackTrace()
            })

        // All send work runs on this one thread, so only one chunk is in flight and the retry
        // sleeps block nothing else.
        val sendScheduler = Schedulers.from(Executors.newSingleThreadScheduledExecutor())
        // Sends are triggered by each emission of the queue's own observable (bridged from RxJava
        // 3) and by each reconnect. A reconnect peeks the queue head, or yields an empty chunk
        // when nothing is stored.
        Flowable.merge(
            RxJavaBridge.toV2Flowable(logPersistentQueue.observe()),
            networkMonitor.connectedObservable.observeOn(sendScheduler).filter { it }.map { logPersistentQueue.peek() ?: Chunk(byteArrayOf()) }.toFlowable(BackpressureStrategy.BUFFER)
        ).subscribeOn(sendScheduler).onErrorReturn { Chunk(byteArrayOf()) }.subscribe({ log ->
            if (!networkMonitor.isConnected()) return@subscribe
            // The empty chunk (from onErrorReturn, or an empty queue) is ignored here.
            if (log.data.isEmpty()) return@subscribe
            if (config.debug) {
                Log.v("Logger", "Log ${log.position} sending start , ${logPersistentQueue.size()} remaining.")
            }
            // test makes the upload attempt; its boolean result drives the retries.
            var sendSuccess = logSender.test(log)
            var delay = 1L
            // Backoff doubles from 1. Sleeps of 1, 2, 4, 8, 16 and 32 seconds allow up to six
            // retries and 63 seconds of waiting, after which delay reaches 64 and the loop ends.
            while (!sendSuccess && delay <= 32) {
                // Going offline abandons the chunk mid-retry, returning before the queue call
                // below.
                if (!networkMonitor.isConnected()) return@subscribe
                Thread.sleep(1000 * delay)
                if (config.debug) {
                    Log.v("Logger", "Log ${log.position} sending retry , ${logPersistentQueue.size()} remaining.")
                }
                sendSuccess = logSender.test(log)
                delay *= 2
            }
            logPersistentQueue.add(log)
            if (sendSuccess) {
                if (config.debug) {
                    Log.v("Logger", "Log ${log.position} sending complete , ${logPersistentQueue.size()} remaining.")
                }
            } else {
                if (config.debug) {
                    Log.v("Logger", "Log ${log.position} sending failed, dropped , ${logPersistentQueue.size()} remaining.")
                }
            }
        }, {
        })
    }

    /**
     * Writes to prefs only when the day changes, keeping the cache and the stored value in step.
     */
    private fun saveToday(today: Long) {
        if (todayDate == null || today != todayDate) {
            todayDate = today
            sp.putLong("Logger_today", today)
        }
    }

    /**
     * When open tracking is on, emits one UserOpenApp event carrying only common params, ahead of
     * the log itself, the first time a log is processed on a new day.
     */
    private fun processLog(log: app.logger.Log) {
        if (config.trackOpenApp) {
            val today = currentDay()
            // Only a later day triggers this; an index equal to or below the stored one emits
            // nothing.
            if (today > getToday()) {
                saveToday(today)
                val commonParams = JsonObject()
                CommonParams.fillParams(commonParams)
                logSubject.onNext(app.logger.Log("UserOpenApp", commonParams.toString()))
            }
        }
        logSubject.onNext(log)
    }

    /**
     * Work passed here runs on one thread in submission order, so logEvent calls keep their order.
     */
    fun runAsync(runnable: Runnable) {
        Completable.fromRunnable(runnable).subscribeOn(scheduler).subscribe()
    }

    /**
     * Builds the encoder, the database-backed store and the uploader from config, then runs setup.
     */
    fun initialize(application: Application, config: LoggerConfig) {
        setup(
            application, config, LogEncoder(config.key), LogStore(ELDatabase.getDatabase(application)),
            LogUploader(
                config
            )
        )
    }

    /**
     * Reads prefs once, then serves the cached value.
     */
    private fun getToday(): Long {
        return todayDate ?: sp.getLong("Logger_today").apply {
            todayDate = this
        }
    }

    private fun currentDay(): Long {
        // Seconds plus 28800, divided by 86400. For example, 57600 seconds after the epoch gives
        // (57600+28800)/86400 = 1, so each day index begins 28800 seconds before UTC midnight.
        return (System.currentTimeMillis() / 1000 + 28800) / 86400
    }

    /**
     * Queued on the event scheduler, so the trace id change is ordered relative to pending
     * logEvent work.
     */
    fun setTid(tid: String) {
        runAsync {
            CommonParams.setTraceId(tid)
        }
    }

    fun addPage(loggerPage: ItemInfo) {
        pageTracker.onPageEntry(loggerPage)
    }

    fun removePage(loggerPage: ItemInfo) {
        pageTracker.onPageExit(loggerPage)
    }

    /**
     * Forwarded unchanged to the action event logger.
     */
    override fun action(
        eventId: String,
        pageId: String?,
        pageName: String?,
        sourceId: String?,
        sourceName: String?,
        position: Int?,
        params: Map<String, Any?>?,
        refId: String?,
        rank: Int?,
        total: Int?
    ) {
        eventLogger.action(eventId, pageId, pageName, sourceId, sourceName, position, params, refId, rank, total)
    }

    /**
     * Forwarded unchanged to the expose event logger.
     */
    override fun expose(
        eventId: String,
        pageId: String?,
        pageName: String?,
        sourceId: String?,
        sourceName: String?,
        position: Int?,
        params: Map<String, Any?>?,
        rank: Int?,
        total: Int?
    ) {
        remoteLogger.expose(eventId, pageId, pageName, sourceId, sourceName, position, params, rank, total)
    }

    fun trackParams(params: JsonObject) {
        eventLogger.action(params)
    }

    fun trackWebView(webView: WebView, webViewClient: WebViewClient, lifecycleOwner: LifecycleOwner) {
        webViewTracker.attachWebView(webView, webViewClient, lifecycleOwner)
    }

    fun sendParams(params: JsonObject) {
        remoteLogger.expose(params)
    }

    /**
     * May be null, in which case logEventWithParams sends the content alone.
     */
    fun getPageParams(): JsonObject? {
        return pageTracker.buildProperties()
    }

    fun getDeviceId(): String? {
        return CommonParams.getDeviceIdValue()
    }

    /**
     * Returns an empty string instead of null when no id is available.
     */
    fun getDeviceIdOrEmpty(): String {
        return CommonParams.getNullableDeviceId() ?: ""
    }

    /**
     * Until this is called, parked events stay parked even if the device id is known.
     */
    fun markInitialized() {
        initSignal.onComplete()
    }

    /**
     * Events with an empty device id are parked without common params. Otherwise common params are
     * filled into content in place, and the event enters processLog.
     */
    fun logEvent(eventName: String, content: JsonObject) {
        runAsync {
            CommonParams.apply {
                if (getDeviceId().isEmpty()) {
                    pendingLogs.offer(LogWithoutCommonParams(eventName, content))
                    if (config.debug) {
                        Log.v("Logger", "Log pending for DeviceId. type=$eventName content=$content")
                    }
                } else {
                    fillParams(content)
                    processLog(app.logger.Log(eventName, content.toString()))
                }
            }
        }
    }

    /**
     * Merges the current page params into content, then hands off to logEvent, which queues a
     * second task on the same scheduler.
     */
    fun logEventWithParams(eventName: String, content: JsonObject) {
        runAsync {
            val pageParams = getPageParams()
            logEvent(eventName, if (pageParams != null) {
                JsonUtils.merge(content, pageParams)
            } else {
                content
            })
        }
    }
}
