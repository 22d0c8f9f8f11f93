/*
 * Declares the Retrofit calls that fetch an upload token from api/v1/token as a single-value Rx
 * stream. Both overloads use the same endpoint and the same bucket, storage, method and fileName
 * queries. One identifies the caller by a deviceId query plus the QT-Device-Id header. The other
 * uses a userId query with the QT-Access-Token and QT-User-Id headers.
 */
package api3

import app.upload2.TokenInfo
import io.reactivex.rxjava3.core.Single
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.Query

interface RankApi {
    // 获取上传token-未登录用户
    @GET("api/v1/token")
    fun getToken(@Query("bucket") bucket: String,
                 @Query("storage") storage: String,
                 @Query("method") method: String,
                 @Query("fileName") fileName: String,
                 @Query("deviceId") deviceId: String,
                 @Header("QT-Device-Id") qtDeviceId: String
    ): Single<TokenInfo>

    // 获取上传token-登录用户
    @GET("api/v1/token")
    fun getToken(@Query("bucket") bucket: String,
                 @Query("storage") storage: String,
                 @Query("method") method: String,
                 @Query("fileName") fileName: String,
                 @Query("userId") userId: String,
                 @Header("QT-Access-Token") accessToken: String,
                 @Header("QT-User-Id") qtUserId: String
    ): Single<TokenInfo>

}
