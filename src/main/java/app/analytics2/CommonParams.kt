/*
 * Keeps process-wide analytics fields shared by every event and copies them into event JSON.
 * Device fields are fixed when the object initializes. startMonitoring records the current network
 * type, subscribes to later network changes, and reads telephony and location once, ignoring
 * failures. App code adds device id, app info, trace id and location through setters, and
 * fillParams stamps the time and then copies in every entry the event lacks.
 */
package app.analytics2

import android.Manifest
import android.annotation.SuppressLint
import android.app.Application
import android.content.Context
import android.content.pm.PackageManager
import android.location.Location
import android.location.LocationManager
import android.net.ConnectivityManager
import android.net.NetworkInfo
import android.os.Build
import android.telephony.TelephonyManager
import com.google.gson.JsonObject
import fm.qingting.lib.common.tool.NetworkMonitor
import java.net.Inet4Address
import java.net.NetworkInterface
import java.net.SocketException
import java.util.UUID
import java.util.concurrent.ConcurrentHashMap
import app.util3.Optional
import app.logger.StaticInfo
import io.reactivex.functions.Consumer
import app.common.JsonUtils

object CommonParams {
    /**
     * A ConcurrentHashMap lets the network callback write while fillParams iterates on another
     * thread; it rejects null keys and values, so every value stored must be non-null.
     */
    private val params: ConcurrentHashMap<String, Any>

    /**
     * Separate placeholders tell apart a missing manufacturer, the literal text "null" and an
     * empty string, so each case stays visible in #M.
     */
    private val manufacturer = Build.MANUFACTURER.let {
        when {
            it == null -> "ManufacturerNull"
            it == "null" -> "ManufacturerNull2"
            it.isEmpty() -> "ManufacturerEmpty"
            else -> it
        }
    }
    private val model = Build.MODEL.let {
        when {
            it == null -> "ModelNull"
            it == "null" -> "ModelNull2"
            it.isEmpty() -> "ModelEmpty"
            else -> it
        }
    }
    @Volatile
    private var deviceId = ""

    /**
     * #S gets a new random UUID each time this object initializes, and #D, #A, app_name and
     * app_channel stay empty until their setters run; #T's 0L never reaches an event, because
     * fillParams stamps #T before copying.
     */
    init {
        params = ConcurrentHashMap(
            mapOf(
                "#D" to "",
                "#O" to "Android",
                "#S" to UUID.randomUUID().toString(),   // 设备号SN
                "#M" to "$manufacturer $model",
                "#V" to Build.VERSION.RELEASE,    // Android版本
                "#A" to "",   // App 版本号
                "#T" to 0L,
                "page_id" to "",
                "platform" to "app",
                "app_name" to "",
                "app_channel" to "",
                "sdk_version" to "2.0.0",
                "isp" to "其他"
            )
        )
    }

    /**
     * Returns the first non-loopback IPv4 address in interface enumeration order, or an empty
     * string when none is found or a SocketException is thrown.
     */
    private fun getLocalIp(): String {

        try {
            val networkInterfaces = NetworkInterface.getNetworkInterfaces()
            while (networkInterfaces.hasMoreElements()) {
                val netI = networkInterfaces.nextElement()
                val inetAddresses = netI.inetAddresses
                while (inetAddresses.hasMoreElements()) {
                    val ip = inetAddresses.nextElement()
                    if (ip is Inet4Address && !ip.isLoopbackAddress) {
                        return ip.hostAddress
                    }
                }
            }
        } catch (ex: SocketException) {
            ex.printStackTrace()
        }
        return ""
    }

    /**
     * Each read has its own try, so a failed device id read, for example without permission, still
     * lets the ISP be set.
     */
    @SuppressLint("MissingPermission","HardwareIds")
    private fun readTelephonyInfo(tm: TelephonyManager) {
        try {
            setImei(tm.deviceId)//可能获取不到

        } catch (e: Exception) {
            //Ignore
        }

        try {
            val operator = ""
            val isp = when {
                operator.startsWith("46000") || operator.startsWith("46002") -> "中国移动"
                operator.startsWith("46001") -> "中国联通"
                operator.startsWith("46003") -> "中国电信"
                else -> "其他"
            }
            setIsp(isp)
        } catch (e: Exception) {
            //Ignore
        }

    }

    private fun readLocation(app: Application) {
        try {
            val locationManager = app.getSystemService(Context.LOCATION_SERVICE) as LocationManager
            var location: Location? = null

            // From Android M on only one provider is asked, chosen by the finest granted location
            // permission; with neither permission, location stays null and #L is not set.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                if (app.checkSelfPermission(Manifest.permission.ACCESS_FINE_LOCATION)
                    == PackageManager.PERMISSION_GRANTED
                ) {
                    location = locationManager.getLastKnownLocation(LocationManager.GPS_PROVIDER)
                } else if (app.checkSelfPermission(Manifest.permission.ACCESS_COARSE_LOCATION)
                    == PackageManager.PERMISSION_GRANTED
                ) {
                    location = locationManager.getLastKnownLocation(LocationManager.NETWORK_PROVIDER)
                }
            } else {
                // Before M, location permissions are granted at install, so GPS is tried first and
                // the network provider only when GPS has no last fix.
                location = locationManager.getLastKnownLocation(LocationManager.GPS_PROVIDER)
                if (location == null) {
                    location = locationManager.getLastKnownLocation(LocationManager.NETWORK_PROVIDER)
                }
            }
            if (location != null) {
                setLocation(location.longitude, location.latitude)
            }
        } catch (e: Exception) {
            // Ignore.
        }
    }

    @SuppressLint("RxLeakedSubscription", "CheckResult")
    fun startMonitoring(application: Application, networkMonitor: NetworkMonitor) {
        // Seeds #NT and ip before subscribing, so events filled before the first emission already
        // carry them.
        updateNetworkType(networkMonitor.activeNetworkInfo2)

        // The returned subscription is not kept, so updates arrive for as long as the observable
        // emits.
        networkMonitor.activeNetworkInfoObservable
            .subscribe(NetworkChangeListener, ErrorLogger)

        // Telephony is read below M, or when READ_PHONE_STATE is granted at run time; otherwise
        // imei stays absent and isp keeps its initial value.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M
            || Build.VERSION.SDK_INT >= Build.VERSION_CODES.M
            && PackageManager.PERMISSION_GRANTED ==
            application.checkSelfPermission(Manifest.permission.READ_PHONE_STATE)) {

            val telephonyManager = application.getSystemService(
                Context.TELEPHONY_SERVICE) as TelephonyManager

            readTelephonyInfo(telephonyManager)
        }
        readLocation(application)
    }

    /**
     * Each call stores a new JsonObject under #L and replaces any earlier location; the arguments
     * are longitude first, then latitude.
     */
    fun setLocation(lng: Double, lat: Double) {
        JsonObject().apply {
            addProperty("lat", lat)
            addProperty("lng", lng)
        }.also {
            params["#L"] = it
        }
    }

    private fun setImei(value: String) {
        params["imei"] = value
    }

    private fun setIsp(value: String) {
        params["isp"] = value
    }

    /**
     * isp is seeded in init and only ever replaced, so this returns the stored string, not "null".
     */
    fun getIsp() = params["isp"].toString()

    private fun setIp(value: String) {
        params["ip"] = value
    }

    private fun setNetworkType(value: String) {
        params.put("#NT", value)
    }

    /**
     * Null until updateNetworkType first runs, which happens in startMonitoring.
     */
    fun getNetworkType() = params["#NT"]?.toString()

    fun setTraceId(tid: String) {
        params["trace_id"] = tid
    }

    fun setDeviceId(value: String) {
        deviceId = value
        params["#D"] = value
    }

    /**
     * Empty until setDeviceId is called.
     */
    fun getDeviceId() = deviceId

    /** The device id, or null while none is set yet. */
    fun getDeviceIdValue(): String? = deviceId.ifEmpty { null }

    fun getNullableDeviceId(): String? = getDeviceIdValue()

    /**
     * device_level is only added here, so events filled before this call lack it.
     */
    fun setAppInfo(info: StaticInfo) {
        params["#A"] = info.appVersion
        params["app_name"] = info.appName
        params["app_channel"] = info.appChannel
        params["device_level"] = info.level
    }

    fun fillParams(jsonObject: JsonObject) {
        // The time is stamped into the event itself, so each filled event carries its own fill time.
        if (!jsonObject.has("#T")) JsonUtils.put(jsonObject, "#T", System.currentTimeMillis())
        // A key the event already carries (its own page_id) keeps the event's value.
        params.forEach {
            if (!jsonObject.has(it.key)) JsonUtils.put(jsonObject, it.key, it.value)
        }
    }

    /**
     * Maps the active network to a label, e.g. Wi-Fi gives "Wi-Fi" and no active network gives
     * "None", then refreshes ip, since the local address can change with the network.
     */
    private fun updateNetworkType(networkInfo: NetworkInfo?) {
        val networkType = when {
            networkInfo == null -> "None"
            networkInfo.type == ConnectivityManager.TYPE_WIFI -> "Wi-Fi"
            networkInfo.type == ConnectivityManager.TYPE_MOBILE -> "Cellular-Data"
            else -> "Other"
        }
        setNetworkType(networkType)
        setIp(getLocalIp())
    }

    /**
     * When an emission's getValue returns null, the network type is recorded as "None".
     */
    private object NetworkChangeListener : Consumer<Optional<NetworkInfo?>> {
        override fun accept(t: Optional<NetworkInfo?>) {
            updateNetworkType(t.getValue())
        }

    }

    /**
     * Under RxJava rules, an error ends the subscription, so no further network changes are
     * recorded after it.
     */
    private object ErrorLogger : Consumer<Throwable> {
        override fun accept(t: Throwable) {
            t.printStackTrace()
        }
    }

}
