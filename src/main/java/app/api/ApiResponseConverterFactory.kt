/*
 * Unwraps API envelopes for Retrofit: for each requested body type T, the factory asks Gson for a
 * converter of ApiResponse<T> and wraps it, so callers receive only the data field. A null or
 * unsuccessful envelope becomes an ApiResponseException carrying its code and message.
 */
package app.api

import util.NumberUtils
import app.api.ApiResponse
import fm.qingting.live.api.common.ApiResponseException
import java.lang.reflect.ParameterizedType
import java.lang.reflect.Type
import okhttp3.ResponseBody
import retrofit2.Converter
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

class ApiResponseConverterFactory(
    private val gsonConverterFactory: GsonConverterFactory
) : Converter.Factory() {

    /**
     * Setting the raw type to ApiResponse with T as its only argument makes Gson parse the body as
     * ApiResponse<T>.
     */
    class GenericResponseType(
        private val type: Type
    ) : ParameterizedType {

        override fun getRawType(): Type = ApiResponse::class.java

        override fun getOwnerType(): Type? = null

        override fun getActualTypeArguments(): Array<Type> = arrayOf(type)
    }

    class ApiResponseBodyConverter<T>(
        private val delegate: Converter<ResponseBody, ApiResponse<T>>
    ) : Converter<ResponseBody, T?> {

        override fun convert(value: ResponseBody): T? {
            val apiResponse = delegate.convert(value)
            // When the envelope is null, a null code and message are passed on.
            if (null == apiResponse || !apiResponse.isSuccess()) {
                throw ApiResponseException(code = NumberUtils.toInt(apiResponse?.code), msg = apiResponse?.message)
            }
            // Data may still be null on success, hence T?.
            return apiResponse.data
        }
    }

    override fun responseBodyConverter(
        type: Type,
        annotations: Array<Annotation>,
        retrofit: Retrofit
    ): Converter<ResponseBody, *>? {
        val byGSON =
            gsonConverterFactory.responseBodyConverter(
                GenericResponseType(type),
                annotations,
                retrofit
            ) as Converter<ResponseBody, ApiResponse<Any>>
        return ApiResponseBodyConverter(byGSON)
    }
}
