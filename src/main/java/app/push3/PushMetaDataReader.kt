/*
 * Reads vendor push credentials from the app's manifest meta-data bundle as pairs of strings.
 */
package app.push3

import android.content.Context
import android.content.pm.PackageManager
import android.os.Bundle

object PushMetaDataReader {
    /** An app without meta-data gives an empty bundle, so no vendor's credentials are found. */
    fun getAppMetaData(context: Context): Bundle =
        context.packageManager
            .getApplicationInfo(context.packageName, PackageManager.GET_META_DATA)
            .metaData ?: Bundle()

    /**
     * Each getter returns null unless both of its keys are present, and the pair keeps the order
     * in which the keys are listed.
     */
    fun getHuaweiCredentials(bundle: Bundle): Pair<String, String>? = readCredentials(
        bundle,
        "com.huawei.hms.client.appid",
        "com.huawei.hms.client.service.name:push"
    )

    fun getXiaomiCredentials(bundle: Bundle): Pair<String, String>? =
        readCredentials(bundle, "fm.qingting.push.xiaomi.AppId", "fm.qingting.push.xiaomi.AppKey")

    fun getOppoCredentials(bundle: Bundle): Pair<String, String>? =
        readCredentials(bundle, "fm.qingting.push.oppo.AppKey", "fm.qingting.push.oppo.AppSecret")

    fun getVivoCredentials(bundle: Bundle): Pair<String, String>? =
        readCredentials(bundle, "com.vivo.push.app_id", "com.vivo.push.api_key")

    fun getMeizuCredentials(bundle: Bundle): Pair<String, String>? =
        readCredentials(bundle, "fm.qingting.push.meizu.AppId", "fm.qingting.push.meizu.AppKey")

    fun getUmengCredentials(bundle: Bundle): Pair<String, String>? =
        readCredentials(bundle, "fm.qingting.push.umeng.AppKey", "fm.qingting.push.umeng.AppSecret")

    /**
     * Values are fetched untyped and turned into strings, so a numeric meta-data value such as
     * 123, which Android stores as an integer, comes back as "123".
     */
    private fun readCredentials(bundle: Bundle, key1: String, key2: String): Pair<String, String>? {
        val value1 = bundle.get(key1) ?: return null
        val value2 = bundle.get(key2) ?: return null
        return value1.toString() to value2.toString()
    }
}
