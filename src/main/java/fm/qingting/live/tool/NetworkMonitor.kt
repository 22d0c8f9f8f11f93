/*
 * Tracks device connectivity and exposes it as an RxJava stream of NetworkState snapshots. A
 * receiver registered on the application for the connectivity broadcast rebuilds the state from
 * ConnectivityManager and pairs the new reading with values from the previous snapshot held in a
 * BehaviorSubject. It pushes a snapshot only when it differs from the last one by equals.
 * networkChanges skips the value the subject replays on subscription, so subscribers see only
 * later changes. isConnected and isWifiConnected read the latest snapshot synchronously.
 */
package fm.qingting.live.tool

import android.app.Application
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.net.ConnectivityManager
import android.telephony.TelephonyManager
import io.reactivex.rxjava3.core.Observable

class NetworkMonitor(application: Application) {

    private val telephonyManager = application.getSystemService(Context.TELEPHONY_SERVICE) as TelephonyManager
    private val connectivityManager = application.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager

    /**
     * The initial value comes from getCurrentNetworkState while this field is still unassigned, so
     * preState is null there and the "pre" fields fall back to the current readings.
     */
    private var networkSubject: io.reactivex.rxjava3.subjects.BehaviorSubject<NetworkState>? = io.reactivex.rxjava3.subjects.BehaviorSubject.createDefault(getCurrentNetworkState())

    /**
     * An immutable snapshot. equals and hashCode compare all five fields, and updateNetworkState
     * relies on this to drop repeated states.
     */
    class NetworkState(
        private val preConnected: Boolean,
        private val curConnected: Boolean,
        private val preIsWifi: Boolean,
        private val curIsWifi: Boolean,
        private val networkType: String
    ) {
        fun isPreConnected() = preConnected
        fun isCurConnected() = curConnected
        fun isPreWifi() = curConnected
        fun isCurWifi() = curIsWifi
        fun isPreConnectedState() = preConnected
        fun isWifiState() = preIsWifi

        override fun equals(other: Any?): Boolean {
            if (this === other) return true

            if (other !is NetworkState) return false

            if (preConnected != other.preConnected) return false
            if (curConnected != other.curConnected) return false
            if (preIsWifi != other.preIsWifi) return false
            if (curIsWifi != other.curIsWifi) return false
            if (networkType != other.networkType) return false

            return true
        }

        override fun hashCode(): Int {
            // This is the usual multiply-by-31 fold. With all four flags true it gives 1, 32, 993,
            // then 30784, and the result is 31 * 30784 + networkType.hashCode().
            var result = if (preConnected) 1 else 0
            result = 31 * result + (if (curConnected) 1 else 0)
            result = 31 * result + (if (preIsWifi) 1 else 0)
            result = 31 * result + (if (curIsWifi) 1 else 0)
            result = 31 * result + networkType.hashCode()
            return result
        }

        override fun toString(): String {
            return "NetworkInfo(preConnected=$preConnected, curConnected=$curConnected, preIsWifi=$preIsWifi, curIsWifi=$curIsWifi, networkType=$networkType)"
        }
    }

    /**
     * The receiver is registered once against the application, and the only reference to it is
     * held by that registration.
     */
    init {
        val intentFilter = IntentFilter()
        intentFilter.addAction(ConnectivityManager.CONNECTIVITY_ACTION)
        val receiver = object : BroadcastReceiver() {
            override fun onReceive(context: Context, intent: Intent) {
                if (intent.action == ConnectivityManager.CONNECTIVITY_ACTION) {
                    updateNetworkState()
                }
            }
        }
        application.registerReceiver(receiver, intentFilter)
    }

    /**
     * A null active network means not connected, and Wi-Fi requires being connected with type
     * TYPE_WIFI. If reading the network throws, both flags stay false. Example: the last snapshot
     * was connected on Wi-Fi and the device is now offline. The result is pre connected true, cur
     * connected false, pre Wi-Fi true, cur Wi-Fi false, type "none".
     */
    private fun getCurrentNetworkState(): NetworkState {
        var connected = false
        var isWifi = false
        try {
            val networkInfo = connectivityManager.activeNetworkInfo
            connected = networkInfo != null && networkInfo.isConnected
            isWifi = connected && networkInfo != null && networkInfo.type == ConnectivityManager.TYPE_WIFI
        } catch (e: Exception) {
            connected = false
        }
        // The previous state's current values become the new state's "pre" values
        val preState = networkSubject?.value
        return NetworkState(preState?.isPreWifi() ?: connected, connected, preState?.isCurWifi() ?: isWifi, isWifi, getNetworkTypeName(connected, isWifi))
    }


    /**
     * Because the "pre" fields move forward on every reading, repeated identical readings still
     * change the state once. After the offline example above, a second offline reading gives pre
     * and cur both false, which differs and is emitted. A third identical reading is equal and is
     * dropped.
     */
    private fun updateNetworkState() {
        val curState = getCurrentNetworkState()
        if (curState != networkSubject?.value) {
            networkSubject?.onNext(curState)
        }
    }

    /**
     * 获取网络连接类型，WiFi、移动网络 2G、3G、4G
     */
    private fun getNetworkTypeName(connected: Boolean, isWifi: Boolean): String {
        // Offline always maps to "none" and Wi-Fi to "wifi"; only a mobile connection asks the
        // telephony manager.
        return when {
            !connected -> {
                "none"
            }
            isWifi -> {
                "wifi"
            }
            else -> {
                // Any exception from the telephony manager, or a code not listed here, gives
                // "unknown".
                try {
                    when (telephonyManager.networkType) {
                        TelephonyManager.NETWORK_TYPE_GPRS -> "gprs"
                        TelephonyManager.NETWORK_TYPE_EDGE -> "edge"
                        TelephonyManager.NETWORK_TYPE_UMTS -> "umts"
                        TelephonyManager.NETWORK_TYPE_CDMA -> "cdma"
                        TelephonyManager.NETWORK_TYPE_EVDO_0 -> "evdo_0"
                        TelephonyManager.NETWORK_TYPE_EVDO_A -> "evdo_a"
                        TelephonyManager.NETWORK_TYPE_1xRTT -> "1xRTT"
                        TelephonyManager.NETWORK_TYPE_HSDPA -> "hsdpa"
                        TelephonyManager.NETWORK_TYPE_HSUPA -> "hsupa"
                        TelephonyManager.NETWORK_TYPE_HSPA -> "hspa"
                        TelephonyManager.NETWORK_TYPE_IDEN -> "iden"
                        TelephonyManager.NETWORK_TYPE_EVDO_B -> "evdo_b"
                        TelephonyManager.NETWORK_TYPE_LTE -> "lte"
                        TelephonyManager.NETWORK_TYPE_EHRPD -> "ehrpd"
                        TelephonyManager.NETWORK_TYPE_HSPAP -> "hspap"
                        TelephonyManager.NETWORK_TYPE_GSM -> "gsm"
                        TelephonyManager.NETWORK_TYPE_TD_SCDMA -> "td_scdma"
                        TelephonyManager.NETWORK_TYPE_IWLAN -> "iwlan"
                        else -> "unknown"
                    }
                } catch (e: Exception) {
                    "unknown"
                }
            }
        }
    }

    /**
     * Reads the latest snapshot through isPreWifi, which returns that snapshot's curConnected; the
     * result is false when there is no snapshot.
     */
    val isConnected: Boolean
        get() = networkSubject?.value?.isPreWifi() ?: false

    /**
     * True only when isConnected is true and the latest snapshot's curIsWifi is set.
     */
    val isWifiConnected: Boolean
        get() = isConnected && networkSubject?.value?.isCurWifi() ?: false

    /**
     * skip(1) drops the value the BehaviorSubject replays to each new subscriber, so only states
     * pushed after subscribing arrive. hide keeps callers from casting the stream back to the
     * subject.
     */
    val networkChanges: Observable<NetworkState>
        get() = networkSubject!!.skip(1).hide()

}
