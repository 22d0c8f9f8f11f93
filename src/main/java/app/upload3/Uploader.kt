/*
 * Drives a file upload end to end: a public entry picks the provider and method, upload or
 * uploadBytes names the object by content hash and builds the body, uploadWithToken fetches a
 * one-off token from the server, and createUploadObservable sends the request with OkHttp.
 * Subscribers may see progress items with an empty URL and null key, followed by one final item
 * carrying the public URL and token key, or else an error. Nothing runs until subscription, and
 * each subscription fetches a new token.
 */
package app.upload3

import android.text.TextUtils
import app.upload2.TokenInfo
import app.upload2.UploadResponse
import app.util.ByteBufferHasher
import app.util.FileHelper
import app.util5.UserManager
import api3.RankApi
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.Single
import java.io.File
import java.io.IOException
import java.nio.ByteBuffer
import okhttp3.Call
import okhttp3.Callback
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.MultipartBody
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody
import okhttp3.RequestBody.Companion.asRequestBody
import okhttp3.RequestBody.Companion.toRequestBody
import okhttp3.Response

class Uploader(
    private val okHttpClient: OkHttpClient,
    private val deviceId: String,
    private val userManager: UserManager,
    private val uploadApiService: RankApi
) {
    private fun getUploadToken(
        destFileName: String,
        method: UploadMethod,
        uploadService: UploadService
    ): Single<TokenInfo> {
        // Logged-in users send their id twice plus a fresh access token; otherwise the device id
        // fills both identity slots. Only form uploads send the target name.
        return if (!TextUtils.isEmpty(userManager.getUserId())) {
            userManager.getAccessToken().flatMap { accessToken ->
                val userId = userManager.getUserId()
                uploadApiService.getToken(
                    uploadService.getServiceName(),
                    uploadService.getProviderName(),
                    method.getValue(),
                    if (method == UploadMethod.FORM) destFileName else "",
                    userId,
                    accessToken,
                    userId,
                )
            }
        } else uploadApiService.getToken(
            uploadService.getServiceName(),
            uploadService.getProviderName(),
            method.getValue(),
            if (method == UploadMethod.FORM) destFileName else "",
            deviceId,
            deviceId,
        )
    }

    private fun uploadWithToken(
        fileName: String,
        fileBody: RequestBody,
        destFileName: String,
        method: UploadMethod,
        uploadService: UploadService,
        progress: Boolean
    ): Observable<UploadResponse> {
        // The retry in createUploadObservable resubscribes only to the inner request, so a retried
        // upload reuses this token.
        return getUploadToken(destFileName, method, uploadService).flatMapObservable { uploadToken ->
            createUploadObservable(fileName, fileBody, destFileName, method, uploadService, uploadToken, progress)
        }
    }

    private fun upload(
        filePath: String,
        method: UploadMethod,
        uploadService: UploadService,
        progress: Boolean
    ): Observable<UploadResponse> {
        val file = File(filePath)
        // Naming by content hash means identical content maps to the same object name.
        val destFileName = FileHelper.getFileHash(file)
        val fileName = file.name
        val mimeType = uploadService.getMimeType(fileName).toMediaTypeOrNull()
        return uploadWithToken(
            fileName,
            file.asRequestBody(mimeType),
            destFileName,
            method,
            uploadService,
            progress
        )
    }

    private fun uploadBytes(
        bytes: ByteArray,
        method: UploadMethod,
        uploadService: UploadService,
        progress: Boolean
    ): Observable<UploadResponse> {
        // The hash plus ".jpeg" doubles as the file name, so getMimeType finds image/jpeg whatever
        // the provider's default is.
        val destFileName = ByteBufferHasher.hash(ByteBuffer.wrap(bytes)) + ".jpeg"
        val fileName = destFileName
        return uploadWithToken(
            fileName,
            bytes.toRequestBody(uploadService.getMimeType(fileName).toMediaTypeOrNull()),
            destFileName,
            method,
            uploadService,
            progress
        )
    }

    private fun createUploadObservable(
        fileName: String,
        fileBody: RequestBody,
        destFileName: String,
        method: UploadMethod,
        uploadService: UploadService,
        uploadToken: TokenInfo,
        progress: Boolean
    ): Observable<UploadResponse> {
        return Observable.create<UploadResponse> { emitter ->
            val apiUrl = uploadService.getApiUrl(method, uploadToken, destFileName)
            val uploadUrl = uploadService.getUploadUrl(method, uploadToken, destFileName)
            // Form uploads wrap the file together with provider fields in a multipart body; REST
            // sends the file bytes as they are.
            val fileRequestBody = if (method == UploadMethod.FORM) {
                MultipartBody.Builder().apply {
                    setType(MultipartBody.FORM)
                    uploadService.buildFormParts(uploadToken, fileName, fileBody)
                        .forEach(::addPart)
                }.build()
            } else fileBody
            // Progress items reuse UploadResponse with an empty URL and a null key, which sets
            // them apart from the final item.
            val requestBody = if (progress) {
                ProgressRequestBody(fileRequestBody) { completed, total ->
                    if (progress) {
                        emitter.onNext(UploadResponse("", completed, total, null))
                    }
                }
            } else {
                fileRequestBody
            }
            val request = Request.Builder().url(apiUrl).apply {
                addHeader("content-length", fileBody.contentLength().toString())
                // Only REST requests carry signed headers; form uploads carry their credentials as
                // multipart fields.
                if (method == UploadMethod.REST) {
                    uploadService.buildAuthHeaders(
                        uploadToken,
                        fileBody.contentType().toString(),
                        destFileName
                    ).forEach { (key, value) -> addHeader(key, value ?: "") }
                }
                // POST is used for form uploads and PUT for REST, matching the verb in the OSS
                // signature.
                if (method == UploadMethod.FORM) post(requestBody) else put(requestBody)
            }.build()
            okHttpClient.newCall(request).enqueue(object : Callback {
                override fun onFailure(call: Call, error: IOException) {
                    emitter.onError(Throwable(error))
                }
                override fun onResponse(call: Call, response: Response) {
                    // The body is not read, so it is closed at once; the final item reports the
                    // file length as both completed and total.
                    if (response.isSuccessful) {
                        response.close()
                        val total = fileBody.contentLength()
                        val uploadResponse =
                            UploadResponse(uploadUrl, total, total, uploadToken.key)
                        emitter.onNext(uploadResponse)
                        emitter.onComplete()
                    } else {
                        val body = response.body
                        // The message is the status code joined directly to the body text, e.g.
                        // 403 followed by the error body.
                        emitter.onError(IOException("${response.code}${body?.string()}"))
                    }
                }
            })
        }.retry(1)
    }

    fun uploadToOss(filePath: String): Observable<UploadResponse> {
        return upload(filePath, UploadMethod.FORM, OssUploadService, true)
    }
    fun uploadToUpyunOnce(filePath: String): Single<UploadResponse> {
        // Without progress the first item is the final one, so firstOrError yields the result, or
        // fails if no item arrives.
        return upload(filePath, UploadMethod.FORM, UpyunUploadService, false).firstOrError()
    }
    fun uploadToUpyun(filePath: String) = upload(filePath, UploadMethod.FORM, UpyunUploadService, true)
    fun uploadEncrypted(filePath: String, progress: Boolean): Observable<UploadResponse> {
        return upload(filePath, UploadMethod.FORM, AliEncryptUploadService, progress)
    }
    fun uploadEncryptedBytes(bytes: ByteArray, withProgress: Boolean = false): Observable<UploadResponse> {
        return uploadBytes(bytes, UploadMethod.FORM, AliEncryptUploadService, withProgress)
    }
}
