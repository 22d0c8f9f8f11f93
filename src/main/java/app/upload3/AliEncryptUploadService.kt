/*
 * Reuses the OSS signed headers, form fields and default content type by delegating to
 * OssUploadService, but takes both addresses straight from the token: the final file URL from
 * fileUrl and the request target from signUrl. Its service name is empty, so the token request
 * names only the provider.
 */
package app.upload3

import app.upload2.TokenInfo
import okhttp3.MultipartBody
import okhttp3.RequestBody

object AliEncryptUploadService : UploadService() {
    override fun getDefaultContentType(): String {
        return OssUploadService.getDefaultContentType()
    }

    override fun buildAuthHeaders(
        uploadToken: TokenInfo,
        mimeType: String,
        destFileName: String
    ): HashMap<String, String> {
        return OssUploadService.buildAuthHeaders(uploadToken, mimeType, destFileName)
    }

    override fun buildFormParts(
        uploadToken: TokenInfo,
        fileName: String,
        fileBody: RequestBody
    ): List<MultipartBody.Part> {
        return OssUploadService.buildFormParts(uploadToken, fileName, fileBody)
    }

    override fun getServiceName(): String {
        return ""
    }
    override fun getProviderName(): String {
        return "ali-encrypt"
    }

    override fun getUploadUrl(
        method: UploadMethod,
        uploadToken: TokenInfo,
        destFileName: String
    ): String {
        // A token lacking fileUrl or signUrl throws here, inside the uploader's Observable.create
        // block, and the subscriber receives it as an error.
        return uploadToken.fileUrl!!
    }

    override fun getApiUrl(
        method: UploadMethod,
        uploadToken: TokenInfo,
        destFileName: String
    ): String {
        return uploadToken.signUrl!!
    }
}
