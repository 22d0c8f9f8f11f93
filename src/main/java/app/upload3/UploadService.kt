/*
 * Base for upload providers: each subclass supplies the default content type, signed headers,
 * multipart fields, names and the two URLs, while this class supplies the MIME lookup by
 * extension, the GMT date and the HMAC-SHA1 signing they share. The uploader calls getMimeType
 * when building the body, the URL methods for each request, and either buildFormParts or
 * buildAuthHeaders depending on the method.
 */
package app.upload3

import android.text.TextUtils
import android.util.Base64
import app.upload2.TokenInfo
import app.util.FileHelper
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale
import java.util.TimeZone
import javax.crypto.Mac
import javax.crypto.spec.SecretKeySpec
import okhttp3.MultipartBody
import okhttp3.RequestBody

abstract class UploadService {
    fun getMimeType(fileName: String): String {
        // E.g. "a.m4a" maps to audio/mp4a-latm, while an unlisted extension such as "wav" falls
        // back to the subclass default.
        return mimeTypes[FileHelper.getExtension(fileName)] ?: getDefaultContentType()
    }

    abstract fun getDefaultContentType(): String


    abstract fun buildAuthHeaders(
        uploadToken: TokenInfo,
        mimeType: String,
        destFileName: String
    ): HashMap<String, String>

    abstract fun buildFormParts(
        uploadToken: TokenInfo,
        fileName: String,
        fileBody: RequestBody
    ): List<MultipartBody.Part>

    abstract fun getServiceName(): String

    abstract fun getProviderName(): String

    /**
     * 获取普通 POST 上传或上传后最终的文件URL
     */
    abstract fun getUploadUrl(
        method: UploadMethod,
        uploadToken: TokenInfo,
        destFileName: String
    ): String

    /**
     * 获取上传请求发送的地址
     */
    abstract fun getApiUrl(method: UploadMethod, uploadToken: TokenInfo, destFileName: String): String

    companion object {
        private val mimeTypes = hashMapOf(
            "mp3" to "audio/mp3",
            "aac" to "audio/aac",
            "m4a" to "audio/mp4a-latm",
            "jpeg" to "image/jpeg",
            "jpg" to "image/jpeg",
            "png" to "image/png",
            "bmp" to "image/bmp",
        )
    }

    /**
     * Policy comes before file; subclasses append these after their own text fields, so the file
     * part always comes last.
     */
    fun buildPolicyParts(
        uploadToken: TokenInfo,
        fileName: String,
        fileBody: RequestBody
    ): List<MultipartBody.Part> {
        val partsList = ArrayList<MultipartBody.Part>()
        partsList.add(MultipartBody.Part.createFormData("policy", uploadToken.policy ?: ""))
        partsList.add(MultipartBody.Part.createFormData("file", fileName, fileBody))
        return partsList
    }

    fun getGmtDate(): String {
        // The US locale keeps day and month names in English whatever the device language, as HTTP
        // dates need.
        val sdf = SimpleDateFormat("EEE, dd MMM yyyy HH:mm:ss 'GMT'", Locale.US)
        val cd = Calendar.getInstance()
        sdf.timeZone = TimeZone.getTimeZone("GMT")
        return sdf.format(cd.time)
    }

    fun signHmacSha1(key: String, datas: String): String {
        // If either input is empty, the result is an empty signature rather than an exception;
        // NO_WRAP keeps the result on one header line.
        if (TextUtils.isEmpty(datas) || TextUtils.isEmpty(key)) return ""
        val signingKey = SecretKeySpec(key.toByteArray(), "HmacSHA1")
        val mac = Mac.getInstance("HmacSHA1")
        mac.init(signingKey)
        val rawHmac = mac.doFinal(datas.toByteArray())
        return Base64.encodeToString(rawHmac, Base64.NO_WRAP)
    }
}
