/*
 * Targets Upyun: form uploads post an authorization field plus policy and file to the bucket path
 * on the fixed API host, while REST uploads would PUT to that host under the token's URI prefix,
 * with header values copied from the token rather than computed. The public address uses the
 * configured base host when one is set, else the token's host.
 */
package app.upload3

import app.upload2.TokenInfo
import okhttp3.MultipartBody
import okhttp3.RequestBody

object UpyunUploadService : UploadService() {
    override fun getDefaultContentType(): String {
        return "image/jpeg"
    }

    override fun buildAuthHeaders(
        uploadToken: TokenInfo,
        mimeType: String,
        destFileName: String
    ): HashMap<String, String> {
        return hashMapOf(
            "Authorization" to (uploadToken.authorization ?: ""),
            "Date" to getGmtDate(),
            "X-Upyun-Expire" to "${uploadToken.expire}",
            "X-Upyun-Uri-Prefix" to (uploadToken.uriPrefix ?: ""),
        )
    }

    override fun buildFormParts(
        uploadToken: TokenInfo,
        fileName: String,
        fileBody: RequestBody
    ): List<MultipartBody.Part> {
        val partsList = ArrayList<MultipartBody.Part>()
        partsList.add(
            MultipartBody.Part.createFormData("authorization", uploadToken.authorization ?: "")
        )
        partsList.addAll(buildPolicyParts(uploadToken, fileName, fileBody))
        return partsList
    }

    override fun getUploadUrl(
        method: UploadMethod,
        uploadToken: TokenInfo,
        destFileName: String
    ): String {
        val host = app.headframe.ServerHosts.base() ?: ("https://" + uploadToken.host)
        return if (method == UploadMethod.REST) {
            host + uploadToken.path + destFileName
        } else {
            host + uploadToken.saveKey
        }
    }

    override fun getApiUrl(
        method: UploadMethod,
        uploadToken: TokenInfo,
        destFileName: String
    ): String {
        return if (method == UploadMethod.REST) {
            "https://v0.api.upyun.com" + uploadToken.uriPrefix + destFileName
        } else {
            "https://v0.api.upyun.com/" + uploadToken.bucket
        }
    }

    override fun getServiceName(): String {
        return "upload-up"
    }

    override fun getProviderName(): String {
        return "upyun"
    }
}
