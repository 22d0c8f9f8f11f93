/*
 * Measures screen size and system bar heights for a context, and keeps one device id shared by
 * every instance. The constructor runs the init helpers in a fixed order. It then calls
 * ensureDeviceId, which loads the id from a file in filesDir. If the file is missing or invalid
 * and enablePersistence has been called, it generates a new id and stores it. The id lives in a
 * volatile companion field, so later instances reuse it without reading the file.
 */
package app.device

import android.annotation.SuppressLint
import android.content.Context
import android.util.DisplayMetrics
import android.view.KeyCharacterMap
import android.view.KeyEvent
import android.view.ViewConfiguration
import android.view.WindowManager
import app.util2.intOrZero
import app.util3.DeviceIdUtil
import java.io.File
import java.io.FileInputStream
import java.io.FileOutputStream
import java.io.IOException
import java.security.MessageDigest
import java.util.concurrent.atomic.AtomicBoolean
import kotlin.math.roundToInt

class DeviceMetrics(context: Context) {

    companion object {

        /**
         * While false, a missing or invalid id file makes loading return null, and nothing is
         * written.
         */
        private val persistenceEnabled = AtomicBoolean(false)

        fun enablePersistence() {
            persistenceEnabled.set(true)
        }

        /**
         * Empty means not loaded yet. It is written only under the class lock while it is still
         * empty.
         */
        @Volatile
        private var deviceId = ""
    }

    private val displayMetrics = context.resources.displayMetrics
    private var statusBarPixels = 0
    private var navigationBarHeight = 0
    private var screenWidth = 0
    private var screenHeight = 0
    private var realScreenWidth = 0
    private var realScreenHeight = 0

    /**
     * initScreenSize must run before initNavigationBarHeight, because that method's fallback uses
     * the heights it sets.
     */
    init {
        initStatusBarHeight(context.applicationContext)
        initScreenSize(context.applicationContext)
        initNavigationBarHeight(context.applicationContext)
        ensureDeviceId(context.applicationContext)
    }

    fun getDeviceId() = deviceId

    /**
     * Rounds to the nearest pixel, e.g. 20 dp at density 2.75 gives 55 px.
     */
    fun dpToPx(dp: Float) = (dp * displayMetrics.density).roundToInt()

    private fun getDeviceIdFile(context: Context): File {
        return File(context.filesDir, "one_true_device_id_persistence_file")
    }

    private fun getNavigationBarHeight(context: Context): Int {
        val id = context.resources.getIdentifier("navigation_bar_height", "dimen", "android")
        return if (id > 0) context.resources.getDimensionPixelSize(id) else 0
    }

    private fun hasSoftNavKeys(context: Context): Boolean {
        val hasMenuKey = ViewConfiguration.get(context).hasPermanentMenuKey()
        val hasBackKey = KeyCharacterMap.deviceHasKey(KeyEvent.KEYCODE_BACK)
        // True only when the device has neither a permanent menu key nor a hardware back key.
        return !hasMenuKey and !hasBackKey
    }

    private fun ensureDeviceId(context: Context) {
        // Double-checked locking: the check is repeated inside the class-wide lock so that
        // concurrent constructors load the file once. A null result leaves the id empty, so the
        // next instance tries again.
        if (deviceId.isNotEmpty()) return

        synchronized(DeviceMetrics::class.java) {
            if (deviceId.isEmpty()) {
                val id = loadOrPersistDeviceId(context)
                if (id != null) {
                    deviceId = id
                }
            }
        }
    }

    private fun initNavigationBarHeight(context: Context) {
        //如果没有虚拟按键，直接给个0
        if (!hasSoftNavKeys(context)) {
            navigationBarHeight = 0
            return
        }

        val nbh = getNavigationBarHeight(context)
        // Without the system dimen, the bar height is the height the app cannot use, e.g. a real
        // height of 2400 minus a usable height of 2280 gives 120.
        if (nbh > 0) {
            navigationBarHeight = nbh
        } else {
            //没有NavigationBar高度资源时，使用真实屏幕高度与可用高度的差值
            navigationBarHeight = realScreenHeight - screenHeight
        }
    }

    private fun initScreenSize(context: Context) {
        screenWidth = displayMetrics.widthPixels
        screenHeight = displayMetrics.heightPixels
        val windowManager = context.getSystemService(Context.WINDOW_SERVICE) as WindowManager
        val display = windowManager.defaultDisplay
        val metrics = DisplayMetrics()
        // includes window decorations (statusbar bar/menu bar)
        display.getRealMetrics(metrics)
        realScreenWidth = metrics.widthPixels
        realScreenHeight = metrics.heightPixels
    }

    @SuppressLint("PrivateApi")
    private fun initStatusBarHeight(context: Context) {
        val id = context.resources.getIdentifier("status_bar_height", "dimen", "android")
        if (id > 0) {
            statusBarPixels = context.resources.getDimensionPixelSize(id)
        } else {
            // Reads the field by reflection from the internal resource class. Any failure is
            // swallowed and leaves the value at 0.
            try {
                val clazz = Class.forName("com.android.internal.R\$dimen")
                val obj = clazz.newInstance()
                val resId = intOrZero(clazz.getField("status_bar_height").get(obj)?.toString()?.toInt())
                if(resId>0)
                    statusBarPixels = context.resources.getDimensionPixelSize(resId)
            } catch (e: Exception) {
            }
        }
        // Last resort is a fixed 20 dp, e.g. 60 px at density 3.
        if (statusBarPixels <= 0) {
            statusBarPixels = dpToPx(20f)
        }
    }

    private fun loadOrPersistDeviceId(context: Context): String? {
        val file = getDeviceIdFile(context)
        if (file.exists()) {
            var result: String? = null
            try {
                FileInputStream(file).use { fis ->
                    val lock = fis.channel.lock(0, Int.MAX_VALUE.toLong(), true)
                    try {
                        // The record is a 16-byte digest followed by the id in UTF-8, taken in one
                        // read of up to 512 bytes. For example, a 20-byte id gives a 36-byte file,
                        // and bytes 16 to 35 become the id.
                        val buffer = ByteArray(512)
                        val size = fis.read(buffer)
                        if (size <= 16) throw IOException()
                        val did = String(buffer, 16, size - 16, Charsets.UTF_8)
                        result = did
                        val md5 = MessageDigest.getInstance("MD5")
                        val hash = md5.digest(did.toByteArray(Charsets.UTF_8))
                        // A digest mismatch is treated like a read error: result becomes null and
                        // control falls through to regeneration.
                        for (i in 0..15) {
                            if (hash[i] != buffer[i]) {
                                throw IOException()
                            }
                        }
                    } finally {
                        lock.release()
                    }
                }
            } catch (e: IOException) {
                result = null
                e.printStackTrace()
            }

            if (!result.isNullOrEmpty()) {
                return result
            }
        } else {
            file.parentFile?.mkdirs()
        }

        //查看是否不允许存储deviceId了
        if (!persistenceEnabled.get()) return null

        //重新生成did并且进行存储
        val did = DeviceIdUtil.getDeviceId(context)
        try {
            // Opening the stream truncates the file. The exclusive lock keeps readers, which take
            // a shared lock, from seeing a partial record.
            FileOutputStream(file).use { fos ->
                val lock = fos.channel.lock()
                try {
                    val hash = MessageDigest.getInstance("MD5").digest(did.toByteArray(Charsets.UTF_8))
                    fos.write(hash)
                    fos.write(did.toByteArray(Charsets.UTF_8))
                } finally {
                    lock.release()
                }
            }
        } catch (e: IOException) {
            // A failed write is only logged. The new id is still returned, but it is not on disk
            // for a later process.
            e.printStackTrace()
        }

        return did
    }
}
