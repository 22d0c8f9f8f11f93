/*
 * Turns any HTTP status of 400 or above into an ApiResponseException. It first tries to read the
 * body as an ApiResponse envelope to get a more specific code and message, then logs the failure
 * and throws. Responses below 400 are returned untouched.
 */
package app.api

import app.json.GsonBuilderProvider
import app.logging.Logger2
import util.NumberUtils
import app.api.ApiResponse
import fm.qingting.live.api.common.ApiResponseException
import okhttp3.Interceptor
import okhttp3.Response

class ErrorResponseInterceptor : Interceptor {
    override fun intercept(chain: Interceptor.Chain): Response {
        val response = chain.proceed(chain.request())
        if (response.code >= 400) {

            var errorCode = response.code
            var errorMessage: String = response.message

            // An empty, non-JSON or null body throws here and is swallowed, leaving the HTTP
            // status code and reason phrase in place.
            try {
                val errorResponseBody = response.body?.string() ?: ""
                val errorObj = GsonBuilderProvider.fromJson(
                    errorResponseBody,
                    ApiResponse::class.java
                )
                errorCode = NumberUtils.toInt(errorObj!!.code)
                errorMessage = errorObj.message ?: ""
            } catch (ex: Exception) {
                //ignore
            }
            Logger2.e("网络请求错误，错误码：${errorCode} //错误地址：${response.request.url} //错误信息：${errorMessage}")
            throw ApiResponseException(code = errorCode, msg = errorMessage)
        }
        return response
    }
}
