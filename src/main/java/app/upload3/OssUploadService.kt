/*
 * Talks to Aliyun OSS in two modes: form uploads post multipart fields (access key id, signature,
 * key, policy, then the file) to the bucket host, while REST uploads PUT the raw body to the
 * object address with headers signed locally from the token's secret. The token supplies every
 * credential and path piece, and the host is a configured base when present, else derived from the
 * bucket. Both URL methods share getHostUrl, so the final file address and the request target stay
 * on the same host.
 */
package app.upload3

import app.logging.Logger2
import app.upload2.TokenInfo
import okhttp3.MultipartBody
import okhttp3.RequestBody

object OssUploadService : UploadService() {
    override fun getDefaultContentType(): String {
        return "audio/mp3"
    }

    override fun buildAuthHeaders(
        uploadToken: TokenInfo,
        mimeType: String,
        destFileName: String
    ): HashMap<String, String> {
        // The same date string goes into both the signature and the Date header, so the two must
        // match for the signature to verify.
        val gmtDate = getGmtDate()
        val path = uploadToken.path + destFileName
        val signStr = "x-oss-security-token:${uploadToken.securityToken}\n"
        val resource = "/${uploadToken.bucket}${path}"
        // The string to sign is the verb, an empty MD5 line, the content type, the date, the
        // security-token header, then the resource; e.g. bucket "b", path "/a/" and name "h1" give
        // resource "/b/a/h1". An empty secret makes signHmacSha1 return an empty signature.
        val sign =
            signHmacSha1(
                uploadToken.accessKeySecret ?: "",
                "PUT\n\n$mimeType\n$gmtDate\n$signStr$resource"
            )
        val auth = "OSS ${uploadToken.accessKeyId}:$sign"
        return hashMapOf(
            "Authorization" to auth,
            "Date" to gmtDate,
            "x-oss-security-token" to (uploadToken.securityToken ?: "")
        )
    }

    override fun buildFormParts(
        uploadToken: TokenInfo,
        fileName: String,
        fileBody: RequestBody
    ): List<MultipartBody.Part> {
        val partsList = ArrayList<MultipartBody.Part>()
        partsList.add(
            MultipartBody.Part.createFormData(
                "OSSAccessKeyId",
                uploadToken.accessKeyId ?: ""
            )
        )
        partsList.add(MultipartBody.Part.createFormData("Signature", uploadToken.signature ?: ""))
        partsList.add(MultipartBody.Part.createFormData("key", uploadToken.key ?: ""))
        partsList.addAll(buildPolicyParts(uploadToken, fileName, fileBody))
        Logger2.log("policy：" + uploadToken.policy)
        return partsList
    }

    private fun buildObjectUrl(uploadToken: TokenInfo, destFileName: String): String {
        val resource = uploadToken.path + destFileName
        return "${getHostUrl(uploadToken)}$resource"
    }

    override fun getUploadUrl(
        method: UploadMethod,
        uploadToken: TokenInfo,
        destFileName: String
    ): String {
        // Form uploads land at the token's key under the host, e.g. host + "/" + key; REST uploads
        // land at host plus path plus the hashed name.
        return if (method == UploadMethod.FORM) {
            "${getHostUrl(uploadToken)}/${uploadToken.key}"
        } else {
            buildObjectUrl(uploadToken, destFileName)
        }
    }

    override fun getApiUrl(
        method: UploadMethod,
        uploadToken: TokenInfo,
        destFileName: String
    ): String {
        return if (method == UploadMethod.FORM) getHostUrl(uploadToken)
        else buildObjectUrl(uploadToken, destFileName)
    }

    private fun getHostUrl(uploadToken: TokenInfo): String {
        // The configured server (live.api.base) when set, like UpyunUploadService; else the bucket
        // becomes a subdomain of a fixed regional host.
        return app.headframe.ServerHosts.base() ?: "https://%s.oss-cn-hangzhou.aliyuncs.com".format(uploadToken.bucket)
    }

    override fun getServiceName(): String {
        return "qingtingupload"
    }

    override fun getProviderName(): String {
        return "aliyun"
    }
}
