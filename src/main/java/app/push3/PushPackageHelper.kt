/*
 * Probes the device for each vendor's push service through brand checks, installed service package
 * versions, vendor meta-data flags and, for Vivo, the system push config and permission providers.
 * A missing package makes these checks return false rather than throw. PushManager uses them to
 * decide which channel to build.
 */
package app.push3

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.content.pm.ApplicationInfo
import android.content.pm.PackageManager
import android.content.pm.PackageManager.NameNotFoundException
import android.net.Uri
import android.os.Build
import android.text.TextUtils
import java.util.Locale

object PushPackageHelper {
    /**
     * Needs a Xiaomi or Redmi brand in any letter case and an installed com.xiaomi.xmsf with
     * versionCode at least 105, so 104 gives false, and a missing package gives false through the
     * catch.
     */
    fun isMiuiPushSupported(context: Context): Boolean = (Build.BRAND.lowercase(Locale.getDefault()).let {
        TextUtils.equals("xiaomi", it)
    } || Build.BRAND.lowercase(Locale.getDefault()).let {
        TextUtils.equals("redmi", it)
    })
            && try {
        context.packageManager.getPackageInfo("com.xiaomi.xmsf", 0)?.versionCode?.let {
            it >= 105
        } ?: false
    } catch (ignore: NameNotFoundException) {
        false
    }

    fun isVivoPushSupported(context: Context): Boolean {
        val pushPkgName = readVivoPushPkgName(context)
        if (pushPkgName != null) {
            var version = -1L
            try {
                val info = context.packageManager.getApplicationInfo(
                    pushPkgName,
                    PackageManager.GET_META_DATA
                )
                // The prefixed key is tried first, and the bare key is read only when the prefixed
                // one is absent.
                val count = info.metaData?.get("com.vivo.push.sdk_version")?.toString()
                    ?: info.metaData?.get("sdk_version")?.toString()
                if (count != null) {
                    // A non-numeric value leaves version at -1, which fails the check below.
                    version = count.toLongOrNull() ?: -1L
                }
            } catch (ignore: NameNotFoundException) {
            } catch (ex: NumberFormatException) {
            }
            // Because of short-circuiting, the permission provider is queried only once the
            // version reaches 1230, so "1229" returns false without the query.
            return version >= 1230L && hasVivoPushPermission(context)
        }
        return false
    }

    /**
     * Scans name/value rows, falling back to column 0 when a column is missing. The package name
     * is returned only if a pushEnable row parses as true, in any letter case, and a later
     * duplicate row overwrites an earlier one.
     */
    private fun readVivoPushPkgName(context: Context): String? {
        val cursor = context.contentResolver.query(
            Uri.parse("content://com.vivo.push.sdk.service.SystemPushConfig/config"),
            null,
            null,
            null,
            null
        )
        var pushPkgName: String? = null
        var pushEnabled: Boolean? = null
        if (cursor != null) {
            while (cursor.moveToNext()) {
                val keyIndex = if (cursor.getColumnIndex("name") > -1) cursor.getColumnIndex("name") else 0
                val valueIndex = if (cursor.getColumnIndex("value") > -1) cursor.getColumnIndex("value") else 0
                if ("pushPkgName" == cursor.getString(keyIndex)) {
                    pushPkgName = cursor.getString(valueIndex)
                } else if ("pushEnable" == cursor.getString(
                        keyIndex
                    )
                ) {
                    pushEnabled = cursor.getString(valueIndex)?.toBoolean()
                }
            }
            cursor.close()
        }
        return if (pushEnabled == true) pushPkgName else null
    }

    fun isMcsOpenPushSupported(context: Context): Boolean {
        // Falls back to the fixed package name when no qualifying MCS service is found, and also
        // below API 24.
        val pkgName = findMcsPackage(context) ?: "com.coloros.mcs"
        try {
            val info = context.packageManager.getPackageInfo(pkgName, 0)
            val versionCode = info?.versionCode ?: 0
            // A versionCode below 1019, such as 1018, returns false without reading meta-data; at
            // 1019 or above, the supportOpenPush flag decides, defaulting to false.
            if (versionCode >= 1019) {
                val metaData = context.packageManager.getApplicationInfo(
                    pkgName,
                    PackageManager.GET_META_DATA
                ).metaData
                return metaData?.getBoolean("supportOpenPush", false) ?: false
            }
        } catch (ignore: NameNotFoundException) {
        }
        return false
    }

    // Returns the first package serving the MCS intent that is a system app or shares the system uid.
    @SuppressLint("QueryPermissionsNeeded")
    private fun findMcsPackage(context: Context): String? {
        // getPackageUid with flags exists only from API 24, so older devices skip the search and
        // return null.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            val intent = Intent("com.mcs.action.RECEIVE_SDK_MESSAGE")
            val infoList = context.packageManager.queryIntentServices(intent, 8192)
            for (info in infoList) {
                val pkgToSearch = info.serviceInfo.packageName
                try {
                    // FLAG_SYSTEM is the lowest bit, so the masked value equals 1 exactly when the
                    // system flag is set.
                    val isSysApp =
                        context.packageManager.getApplicationInfo(pkgToSearch, 0).flags and ApplicationInfo.FLAG_SYSTEM == 1
                    val packageUid = context.packageManager.getPackageUid(pkgToSearch, 0)
                    val androidUid = context.packageManager.getPackageUid("android", 0)

                    // Sharing the uid of the android package also qualifies, and packages whose
                    // lookups throw are skipped.
                    if (isSysApp || packageUid == androidUid) {
                        return pkgToSearch
                    }
                } catch (ignore: NameNotFoundException) {
                }
            }
        }
        return null
    }


    // Asks the Vivo push service whether this app version has been granted push permission.
    @SuppressLint("Range", "Recycle")
    private fun hasVivoPushPermission(context: Context): Boolean {
        var hasPermission = false
        val packageName = context.packageName
        val packageInfo = context.packageManager.getPackageInfo(packageName, 0)
        val versionCode = packageInfo.versionCode
        val uri: Uri =
            Uri.parse("content://com.vivo.push.sdk.service.SystemPushConfig/permission")
        // Matches on this app's package name and current versionCode, so a new app version needs
        // its own permission row.
        val cursor = context.contentResolver.query(
            uri, null, "pushVersion = ? and appPkgName = ? and appCode = ? ",
            arrayOf("270", packageName, versionCode.toString()), null
        )
        if (cursor != null) {
            // Only the first matching row counts, and only the lowest bit of its permission
            // column, or of column 0 when that column is absent; no row or no cursor means false.
            if (cursor.moveToFirst()) {
                hasPermission =
                    cursor.getInt(if (cursor.getColumnIndex("permission") > -1) cursor.getColumnIndex(
                        "permission"
                    ) else 0) and 1 != 0
            }
            cursor.close()
        }
        return hasPermission
    }

    fun isHuaweiOrHonor(): Boolean {
        val brand = Build.BRAND
        // Compares without regard to case, so HONOR and Huawei both pass.
        return brand.equals("huawei", true) || brand.equals("honor", true)
    }

}
