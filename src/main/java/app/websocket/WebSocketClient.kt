/*
 * Keeps one OkHttp WebSocket open to the endpoint and republishes its text frames. The constructor
 * connects at once and watches network changes. onOpen marks the link up and starts a 50-second
 * heartbeat. onClosing and onFailure mark it down and stop the heartbeat, and onFailure also
 * schedules connect() one second later through the handler. Non-empty text frames go out through
 * getMessages and up/down state through getConnectionState. stop() is final: it sets stopped,
 * after which connect, sendHeartbeat and onMessage return early.
 */
package app.websocket

import android.os.Handler
import android.text.TextUtils
import app.logging.Logger2
import app.rx2.observeOnMain
import fm.qingting.live.tool.NetworkMonitor
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.disposables.Disposable
import io.reactivex.rxjava3.subjects.BehaviorSubject
import io.reactivex.rxjava3.subjects.PublishSubject
import java.util.concurrent.TimeUnit
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.Response
import okhttp3.WebSocket
import okhttp3.WebSocketListener

class WebSocketClient(private val endpoint: String, private val networkMonitor: NetworkMonitor) : WebSocketListener() {

    companion object {
        /**
         * The WebSocket protocol's normal-closure status code.
         */
        private const val NORMAL_CLOSURE_CODE = 1000
    }

    /**
     * A hot stream, so subscribers get only messages that arrive after they subscribe.
     */
    private val publishSubject = PublishSubject.create<String>()
    /**
     * Starts false and replays the latest state to new subscribers. It is serialized because
     * onNext is called from OkHttp callbacks and from stop().
     */
    private val connectionSubject = BehaviorSubject.createDefault(false).toSerialized()
    private var heartbeatSubscription: Disposable? = null
    private var networkSubscription: Disposable? = null
    private var currentWebSocket: WebSocket? = null
    /**
     * Callers clear its queue before connecting or posting, so a pending delayed reconnect is
     * dropped and at most one stays queued.
     */
    private val handler = Handler()
    /**
     * Never reset once set, so a stopped instance cannot restart.
     */
    private var stopped = false
    private var connected = false

    init {
        // Connects before the network subscription exists, so the first attempt does not wait for
        // a network event.
        connect()
        networkSubscription = networkMonitor.networkChanges.observeOnMain().subscribe(::onNetworkStateChanged, ::onNetworkError)
    }

    private fun onNetworkStateChanged(networkState: NetworkMonitor.NetworkState) {
        // Reconnects only when isPreWifi() is true and isPreConnectedState() is false, first
        // dropping any pending delayed reconnect.
        if (networkState.isPreWifi() && !networkState.isPreConnectedState()) {
            handler.removeCallbacksAndMessages(null)
            connect()
        }
    }

    private fun onNetworkError(e: Throwable) {

    }

    private fun connect() {
        // No-op for an empty endpoint or after stop(), so a reconnect posted before stop() does
        // nothing.
        if (TextUtils.isEmpty(endpoint) || stopped) return

        // A read timeout of 0 disables the timeout, so a quiet socket is not closed for lack of
        // data. Every attempt builds a new client.
        val client = OkHttpClient.Builder()
                .readTimeout(0, TimeUnit.MILLISECONDS)
                .build()

        val request = Request.Builder().url(endpoint).build()

        currentWebSocket = client.newWebSocket(request, this)
        // Lets this client's dispatcher threads end instead of idling. Later attempts build their
        // own client, so they are unaffected.
        client.dispatcher.executorService.shutdown()
    }

    private fun sendHeartbeat(webSocket: WebSocket, tick: Long) {
        if (stopped) return

        try {
            // Failures are logged rather than rethrown, so one bad tick does not end the interval.
            webSocket.send("{\u0020\"ver\":1,\u0020\"type\":\u00200}")
            Logger2.info("Sent heartbeat message")
        } catch (e: Exception) {
           Logger2.info("Fail to send heartbeat message: %s", e.message)
        }
    }

    private fun onHeartbeatError(e: Throwable) {

    }

    fun getConnectionState(): Observable<Boolean> {
        return connectionSubject.hide()
    }

    fun getMessages(): Observable<String> {
        return publishSubject.hide()
    }

    private fun reconnectDelayed() {
        connect()
    }

    /**
     * Returns true only when it started an attempt: the socket is down and the monitor reports a
     * network. The stopped check happens inside connect().
     */
    fun reconnectIfNeeded(): Boolean {
        if (!connected && networkMonitor.isConnected) {
            Logger2.debug("webSocket disconnected, reconnect")
            handler.removeCallbacksAndMessages(null)
            connect()
            return true
        }

        return false
    }

    fun stop() {
        stopped = true
        handler.removeCallbacksAndMessages(null)
        // Subscribers see false even before the close completes.
        connectionSubject.onNext(false)
        heartbeatSubscription?.dispose()
        networkSubscription?.dispose()
        // A graceful close. onFailure checks stopped, so no reconnect follows.
        currentWebSocket?.close(NORMAL_CLOSURE_CODE, null)
    }

    override fun onClosing(webSocket: WebSocket, code: Int, reason: String) {
       Logger2.info("CLOSE: [%d] %s", code, reason)
        connected = false
        connectionSubject.onNext(false)
        // Answers the server's close with the normal code. No reconnect is scheduled on this path.
        webSocket.close(NORMAL_CLOSURE_CODE, null)
        heartbeatSubscription?.dispose()
    }

    override fun onFailure(webSocket: WebSocket, t: Throwable, response: Response?) {
       Logger2.error(t)
        connected = false
        connectionSubject.onNext(false)
        heartbeatSubscription?.dispose()
        // Online and not stopped: connect() runs 1000 ms later. Offline: recovery waits for a
        // network change or for reconnectIfNeeded.
        if (!stopped && networkMonitor.isConnected) {
            handler.removeCallbacksAndMessages(null)
            handler.postDelayed(this::reconnectDelayed, 1000)
        }
    }

    override fun onMessage(webSocket: WebSocket, text: String) {
        // Frames that arrive after stop() are dropped.
        if (stopped) return

        if (!TextUtils.isEmpty(text)) {
           Logger2.info(">>>>>>>> message %s", text)
            publishSubject.onNext(text)
        }
    }

    override fun onOpen(webSocket: WebSocket, response: Response) {
       Logger2.info("Success to connected.")
        connected = true
        connectionSubject.onNext(true)

        // The old heartbeat is disposed first so reconnects do not stack timers. Ticks run on the
        // computation scheduler, and the first one fires 50 s after open.
        try {
            heartbeatSubscription?.dispose()
            heartbeatSubscription = Observable.interval(50, TimeUnit.SECONDS, io.reactivex.rxjava3.schedulers.Schedulers.computation())
                    .subscribe({witnes -> sendHeartbeat(webSocket, witnes) }, ::onHeartbeatError)
        } catch (e: Exception) {
           Logger2.error(e, "fail to execute handler on ws connected")
        }

    }
}
