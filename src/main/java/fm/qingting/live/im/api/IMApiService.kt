/*
 * Retrofit declarations for the IM backend: fetch a user's profile by id, fetch an IM token, and
 * post a private message. Results arrive as an RxJava Single or Completable.
 */
package fm.qingting.live.im.api

import fm.qingting.live.im.api.body.RongMessageBody
import fm.qingting.live.im.api.response.IMToken
import fm.qingting.live.im.api.response.IMUser
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Single
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query

interface IMApiService {
    /**
     * The identity argument fills the {user_id} path segment.
     */
    @GET("v3/im/users/{user_id}")
    fun getUserInfo(@retrofit2.http.Path("user_id") identity: String): Single<IMUser>

    /**
     * force is sent as a query parameter, for example ?force=true.
     */
    @GET("v3/im/users/token")
    fun getIMToken(@Query("force") force: Boolean): Single<IMToken>

    @POST("v3/im/private_messages")
    fun sendIMMessage(@Body body: RongMessageBody): Completable
}
