/*
 * Tracks whether the device is connected, whether the active network is metered, and the active
 * NetworkInfo. It caches the last value of each and publishes only changes. The constructor takes
 * a first snapshot from ConnectivityManager, then listens for changes through a NetworkCallback on
 * API 24 and above, or a CONNECTIVITY_ACTION broadcast receiver below that. Every event goes to
 * the three update methods, which compare against the cached value and emit on the matching
 * subject only when it differs. Callers can read the cached getters or subscribe to the
 * observables. The observables carry no initial value, so a subscriber sees only changes made
 * after it subscribes.
 */
package fm.qingting.lib.common.tool

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.net.ConnectivityManager
import android.net.Network
import android.net.NetworkInfo
import android.net.NetworkRequest
import android.os.Build
import app.util2.booleanOrFalse
import app.util3.Optional
import io.reactivex.Observable
import io.reactivex.subjects.PublishSubject
import io.reactivex.subjects.Subject

class NetworkMonitor(applicationContext: Context) {
    private val connectivityManager: ConnectivityManager =
        applicationContext.applicationContext.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
    private val connectedPublish: Subject<Boolean> = PublishSubject.create()
    private val meteredPublish: Subject<Boolean> = PublishSubject.create()
    /**
     * Wrapped in Optional because RxJava 2 subjects reject null, and the active network is null
     * when there is none.
     */
    private val activeNetworkInfoSubject: Subject<Optional<NetworkInfo?>> = PublishSubject.create()

    private var connected: Boolean

    private var metered: Boolean

    /**
     * Volatile so that a write made on a callback thread is visible to readers on other threads.
     */
    @Volatile
    private var activeNetworkInfo: NetworkInfo?

    init {
        // A missing active network counts as disconnected.
        connected = connectivityManager.activeNetworkInfo?.isConnected.booleanOrFalse
        metered = connectivityManager.isActiveNetworkMetered
        activeNetworkInfo = connectivityManager.activeNetworkInfo

        if (Build.VERSION.SDK_INT >= 24) {
            connectivityManager.requestNetwork(
                NetworkRequest.Builder().build(), object : ConnectivityManager.NetworkCallback() {
                    override fun onAvailable(network: Network) {
                        super.onAvailable(network)
                        // onAvailable always reports connected, and the metered flag and network
                        // info are read again from ConnectivityManager rather than taken from the
                        // callback's Network.
                        updateConnected(true)
                        updateMetered()
                        updateActiveNetworkInfo()
                    }

                    override fun onLost(network: Network) {
                        super.onLost(network)
                        updateConnected(false)
                        updateMetered()
                        updateActiveNetworkInfo()
                    }
                }
            )
        } else {
            val networkChangedFilter = IntentFilter()
            networkChangedFilter.addAction(ConnectivityManager.CONNECTIVITY_ACTION)

            applicationContext.applicationContext.registerReceiver(
                object : BroadcastReceiver() {
                    override fun onReceive(context: Context, intent: Intent) {
                        if (intent.action == ConnectivityManager.CONNECTIVITY_ACTION) {
                            // The broadcast is used only as a trigger, so the current active
                            // network is queried directly.
                            val isConnected = connectivityManager.activeNetworkInfo?.isConnected.booleanOrFalse
                            updateConnected(isConnected)
                            updateMetered()
                            updateActiveNetworkInfo()
                        }
                    }
                },
                networkChangedFilter
            )
        }
    }

    private fun updateActiveNetworkInfo() {
        val old = activeNetworkInfo
        val new = connectivityManager.activeNetworkInfo
        // Emits only when the value changes, including a change to or from null.
        if (old != new) {
            activeNetworkInfo = new
            activeNetworkInfoSubject.onNext(Optional(new))
        }
    }

    private fun updateConnected(value: Boolean) {
        if (connected != value) {
            connected = value
            connectedPublish.onNext(value)
        }
    }

    private fun updateMetered() {
        val isMetered = connectivityManager.isActiveNetworkMetered
        if (metered != isMetered) {
            metered = isMetered
            meteredPublish.onNext(isMetered)
        }
    }

    fun isConnected(): Boolean {
        return connected
    }

    fun isMetered(): Boolean {
        return metered
    }

    val activeNetworkInfo2: NetworkInfo? get() {
        return activeNetworkInfo
    }

    /**
     * hide() stops callers from casting back to Subject and pushing their own values.
     */
    val meteredObservable: Observable<Boolean> get() = meteredPublish.hide()

    val connectedObservable: Observable<Boolean> get() = connectedPublish.hide()

    val activeNetworkInfoObservable: Observable<Optional<NetworkInfo?>> get() =
        activeNetworkInfoSubject.hide()
}
