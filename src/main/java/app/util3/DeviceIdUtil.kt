/*
 * Builds a device identifier by collecting hardware and system strings into a list and hashing
 * them into a name-based UUID, falling back to a random UUID when nothing identifying is found.
 * collectDeviceStrings fills a caller-owned list in a fixed order, and getDeviceId joins the
 * entries and hashes them. A usable IMEI ends collection early, so the ID then depends only on
 * IMEI and serial. Without one, the Android ID and several Build fields are added. A warning is
 * logged before each sensitive platform call.
 */
package app.util3

import android.Manifest
import android.annotation.SuppressLint
import android.content.ContentResolver
import android.content.Context
import android.content.pm.PackageManager
import android.os.Build
import android.provider.Settings
import android.telephony.TelephonyManager
import android.util.Log
import androidx.core.content.ContextCompat
import java.util.UUID

object DeviceIdUtil {
    @SuppressLint("MissingPermission", "HardwareIds")
    private fun collectDeviceStrings(context: Context, strings: MutableList<String?>) {
        // 获取IMEI号
        var imei: String? = null
        // Checked once and reused for both the IMEI read and the serial read on O through P.
        val permission = ContextCompat.checkSelfPermission(
            context,
            Manifest.permission.READ_PHONE_STATE
        ) == PackageManager.PERMISSION_GRANTED
        if (permission) {
            try {
                val tm = context.getSystemService(Context.TELEPHONY_SERVICE) as TelephonyManager
                Log.w(
                    "PrivacyInsightPlugin",
                    "android/telephony/TelephonyManager.getDeviceId()Ljava/lang/String; is called by com/example/lib/common/tool/DeviceIdUtil.collectDeviceStrings(Landroid/content/Context;Ljava/util/List;)V at line 39."
                )
                @Suppress("DEPRECATION")
                val imeiTemp = tm.getDeviceId()
                // IMEI is kept only if it has at least 8 characters and is not all zeros, so
                // "00000000" becomes "". imei stays null only when the permission is missing.
                imei = if (imeiTemp != null && imeiTemp.length >= 8 && !imeiTemp.all { it == '0' }) {
                    imeiTemp
                } else {
                    ""
                }
            } catch (e: Exception) {
                // Any exception, such as a SecurityException, is treated like a rejected IMEI.
                imei = ""
            }
        }

        // 获取设备的序列号
        var serial: String? = null
        // Serial is read only below Q and stays null on Q and above. O through P needs the
        // phone-state permission for getSerial, while below O the Build.SERIAL field is read
        // without a check.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                if (permission) {
                    Log.w(
                        "PrivacyInsightPlugin",
                        "android/os/Build.getSerial()Ljava/lang/String; is called by com/example/lib/common/tool/DeviceIdUtil.collectDeviceStrings(Landroid/content/Context;Ljava/util/List;)V at line 56."
                    )
                    serial = Build.getSerial()
                }
            } else {
                @Suppress("DEPRECATION")
                serial = Build.SERIAL
            }
        }
        // Both are always appended first, even when null. StringBuilder later renders a null entry
        // as the text "null".
        strings.add(imei)
        strings.add(serial)
        // A non-empty IMEI stops here, so the hashed string is just "imei serial ".
        if (!imei.isNullOrEmpty()) return

        // 通过 Android SDK 的 API 获取设备的 ID
        var androidId = ""
        val contentResolver: ContentResolver = context.contentResolver
        Log.w(
            "PrivacyInsightPlugin",
            "android/provider/Settings\$Secure.getString(Landroid/content/ContentResolver;Ljava/lang/String;)Ljava/lang/String; is called by com/example/lib/common/tool/DeviceIdUtil.collectDeviceStrings(Landroid/content/Context;Ljava/util/List;)V at line 68."
        )
        androidId =
            Settings.Secure.getString(contentResolver, Settings.Secure.ANDROID_ID) ?: ""
        if ("9774d56d682e549c".equals(androidId, ignoreCase = true)) {
            // 排除已知的无效 androidId
            androidId = ""
        }
        // With neither an Android ID nor a serial, the list is cleared so getDeviceId falls back
        // to a random UUID. The IMEI entry being discarded is always null or empty at this point.
        if (androidId.isEmpty() && serial.isNullOrEmpty()) {
            strings.clear()
            return
        }
        strings.add(androidId)
        strings.add(Build.BOARD)
        strings.add(Build.BRAND)
        // ABIs are joined with a trailing separator, for example "arm64-v8a;armeabi-v7a;".
        val sbAbi = StringBuilder()
        for (abi in Build.SUPPORTED_ABIS) {
            sbAbi.append(abi).append(";")
        }
        strings.add(sbAbi.toString())
        strings.add(Build.DEVICE)
        strings.add(Build.MANUFACTURER)
        strings.add(Build.MODEL)
        strings.add(Build.PRODUCT)
        strings.add(Build.USER)
    }

    /**
     * An empty list yields a new random UUID on every call, so that ID is not stable. Otherwise
     * each entry is followed by a space, for example "123456789012345 null ". The bytes use the
     * platform default charset and feed nameUUIDFromBytes, so identical inputs give the same UUID.
     */
    fun getDeviceId(context: Context): String {
        val strings: MutableList<String?> = ArrayList()
        collectDeviceStrings(context, strings)
        if (strings.isEmpty()) {
            return java.util.UUID.randomUUID().toString()
        }
        val sb = StringBuilder()
        for (item in strings) {
            sb.append(item).append(" ")
        }
        val str = sb.toString()
        return UUID.nameUUIDFromBytes(str.toByteArray()).toString()
    }
}
