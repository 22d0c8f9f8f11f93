/*
 * Retrofit API for a form-encoded POST to u2/api/v4/auth, resolved against the client's base URL.
 * Null field arguments are left out of the form, and the Single emits the parsed AccessTokenInfo.
 */
package network.auth

import io.reactivex.rxjava3.core.Single
import network.auth.model.AccessTokenInfo
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.POST

interface AuthApi {

    @FormUrlEncoded
    @POST("u2/api/v4/auth")
    fun u2Auth(
        @Field("grant_type") grantType: String?,
        @Field("refresh_token") refreshToken: String?,
        @Field("qingting_id") qingtingId: String?,
        @Field("device_id") deviceId: String?
    ): Single<AccessTokenInfo>
}
