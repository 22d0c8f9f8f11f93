/*
 * Declares Retrofit endpoints for podcaster accounts: login, registration, SMS codes and phone
 * binding, passwords, identity verification, social account bindings, profile and audit info,
 * albums, keyword and activity labels, and creating, updating and deleting programs. Every call
 * returns a Single or Completable that sends its request when subscribed. Most routes put the
 * podcaster, channel or program id into the path. Routes under /auth, except logout, carry the
 * Access-Token-Disable header, and all of those but snsLogin also carry QT-ENCRYPT.
 */
package api2

import com.google.gson.JsonObject
import fm.qingting.live.api.common.PageModel
import fm.qingting.live.db.albumdraft.LabelData
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Single
import app.message2.AlbumClassifyInfo
import app.message2.AudioAlbumInfo
import app.message2.AudioCategoryInfo
import app.message2.AuditInfo
import app.message2.FetchAntVerifyResult
import app.message2.FetchCertifyId
import app.message2.FetchVerifyCode
import app.message2.FetchVerifyType
import app.message2.GeneralCardResponse
import app.message2.LabelsResponse
import app.message2.LoginResponse
import app.message2.PhoneVerify
import app.message2.Podcaster
import app.message2.Program
import app.message2.SearchKeywordsResult
import app.message2.SnsBindings
import app.message2.UserIdentity
import app.message2.UserProfile
import app.network.body.AlbumBody
import app.network.body.BindPhone
import app.network.body.Register
import app.network.body.SnsAuth
import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.Headers
import retrofit2.http.PATCH
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Path
import retrofit2.http.Query
import retrofit2.http.Url

/**
 * Lets the Map<String, Any> and Map<String, String> bodies reach Retrofit without wildcard
 * generics, which Retrofit rejects.
 */
@JvmSuppressWildcards
interface PodcasterApi {

    /**
     * Sends a BindPhone body and gets the same type back, with the QT-ENCRYPT header set.
     */
    @POST("/papi/podcasters/{id}/bind_phone")
    @Headers("QT-ENCRYPT: Stub")
    fun bindPhone(@Path("id") id: String, @Body registerModel: BindPhone): Single<BindPhone>

    @PATCH("/papi/podcasters/{id}/password")
    @Headers("QT-ENCRYPT: Stub")
    fun modifyPwd(
        @Path("id") id: String,
        @Body changePwd: Map<String, String>
    ): Single<Map<String, Any>>

    /**
     * Unlike modifyPwd, this is a PUT under the auth routes and also sets Access-Token-Disable.
     * Both take and return untyped maps, so field names are checked only at runtime.
     */
    @PUT("/auth/podcasters/{id}/password")
    @Headers("Access-Token-Disable: Stub", "QT-ENCRYPT: Stub")
    fun resetPwd(
        @Path("id") id: String,
        @Body changePwd: Map<String, String>
    ): Single<Map<String, Any>>

    @POST("/papi/v2/podcasters/{id}/identity")
    @Headers("QT-ENCRYPT: Stub")
    fun postIdentity(
        @Path("id") id: String,
        @Body postIdentity: Map<String, Any>
    ): Single<UserIdentity>

    /**
     * The three verification calls here return, in turn, a FetchVerifyType, a FetchCertifyId and a
     * FetchAntVerifyResult. The interface itself does not enforce any order among them.
     */
    @POST("/papi/v2/podcasters/{id}/id_card_verify")
    @Headers("QT-ENCRYPT: Stub")
    fun postIdentityIdNum(
        @Path("id") id: String,
        @Body postIdentity: Map<String, Any>
    ): Single<FetchVerifyType>

    @POST("/papi/v2/podcasters/{id}/ant_identity_verify")
    @Headers("QT-ENCRYPT: Stub")
    fun postMetaInfos(@Path("id") id: String, @Body metaInfos: Map<String, Any>):
            Single<FetchCertifyId>

    @POST("/papi/v2/podcasters/{id}/query_identity_verify")
    @Headers("QT-ENCRYPT: Stub")
    fun getAntVerifyResult(@Path("id") id: String, @Body antVerify: Map<String, Any>):
            Single<FetchAntVerifyResult>

    @PUT("/papi/v2/podcasters/{id}/identity")
    @Headers("QT-ENCRYPT: Stub")
    fun putIdentity(
        @Path("id") id: String,
        @Body putIdentity: Map<String, Any>
    ): Single<UserIdentity>

    @PUT("/papi/podcasters/{id}/info")
    fun putUserInfo(@Path("id") id: String, @Body editUserInfo: Map<String, Any>): Single<UserProfile>

    @GET("/papi/v2/podcasters/{id}/identity")
    fun getIdentity(@Path("id") id: String): Single<UserIdentity>

    /**
     * The filter query is fixed inside the path template, so every profile fetch sends it and
     * callers cannot change it. Retrofit still substitutes {id}.
     */
    @GET("/papi/podcasters/{id}/info?filter=%7B\"details\"%3A1%7D")
    fun getUserInfo(@Path("id") id: String): Single<UserProfile>

    @GET("/papi/podcasters/{id}/audits/info")
    fun getAuditInfo(@Path("id") id: String): Single<AuditInfo>

    @POST("/auth/login")
    @Headers("Access-Token-Disable: Stub", "QT-ENCRYPT: Stub")
    fun login(@Body login: Map<String, String>): Single<LoginResponse>

    /**
     * Returns a raw Gson JsonObject instead of a typed model, so the caller must read the fields
     * itself.
     */
    @POST("/auth/sns_login")
    @Headers("Access-Token-Disable: Stub")
    fun snsLogin(@Body snsAuth: SnsAuth): Single<JsonObject>


    @POST("/auth/get_podcasters")
    @Headers("Access-Token-Disable: Stub", "QT-ENCRYPT: Stub")
    fun getPodcasterByPhone(@Body podcaster: Map<String, Any>): Single<Podcaster>

    @GET("/papi/podcasters/{id}/sns_bindings")
    fun getSnsBindings(@Path("id") id: String): Single<SnsBindings>

    @POST("/papi/podcasters/{id}/sns_bindings")
    fun snsBind(@Path("id") id: String, @Body snsAuth: SnsAuth): Single<SnsBindings>

    /**
     * The binding is named in the path, and its type and token go as query parameters of the
     * DELETE. The call yields a SnsBindings.
     */
    @DELETE("/papi/podcasters/{id}/sns_bindings/{sns_id}")
    fun snsUnbind(
        @Path("id") id: String,
        @Path("sns_id") snsId: String,
        @Query("sns_type") snsType: String,
        @Query("sns_token") snsToken: String
    ): Single<SnsBindings>

    /**
     * When filter is omitted, Kotlin sends the JSON text {"need_read_only":0}, which Retrofit
     * URL-encodes into the query. The order parameter has no default.
     */
    @GET("/papi/podcasters/{id}/channels")
    fun getAlbumList(
        @Path("id") id: String,
        @Query(
            "order"
        ) order: String,
        @Query(
            "filter"
        ) filter: String = "{\"need_read_only\":0}"
    ): Single<List<AudioAlbumInfo>>


    /**
     * Defaults to page 1 with a page size of 99, so callers usually pass only the keywords text.
     */
    @GET("/papi/programs/keywords")
    fun searchLabelKey(
        @Query("keywords") str: String,
        @Query("page") page: Int = 1,
        @Query("pagesize") pagesize: Int = 99
    ): Single<SearchKeywordsResult>


    @GET("/papi/programs/keyword_relations")
    fun getKeywordRelations(@Query("keyword_id") keyword_id: Int): Single<List<LabelData>>


    /**
     * in_progress defaults to true and is sent as the text true. Page and page size default to 1
     * and 99, as in searchLabelKey.
     */
    @GET("/papi/activities")
    fun getActLabels(
        @Query("in_progress") isActing: Boolean = true,
        @Query("page") page: Int = 1,
        @Query("pagesize") pageSize: Int = 99
    ): Single<LabelsResponse>


    @GET("/papi/channels/categories_and_attributes")
    fun getClassifyList(): Single<List<AlbumClassifyInfo>>

    @GET("/papi/v2/channels/programs/content_types")
    fun getAudioCategoryList(): Single<AudioCategoryInfo>

    @POST("/papi/podcasters/{id}/channels")
    fun createAlbum(
        @Path("id") id: String,
        @Body albumBody: AlbumBody
    ): Single<AudioAlbumInfo>

    /**
     * The path's id is bound to the roomId parameter. Page is a String while pagesize is an Int,
     * so callers pass the page already as text.
     */
    @GET("/papi/podcasters/{id}/stream_programs")
    fun getPrograms(
        @Path("id") roomId: String,
        @Query("pagesize") pagesize: Int,
        @Query("page") page: String
    ): Single<PageModel<Program>>

    /**
     * Takes a HashMap body plus user_id in the query, and the response is a list of programs
     * rather than a single one.
     */
    @POST("/papi/v2/channels/{id}/programs")
    fun createProgram(
        @Path("id") cid: String, @Query(
            "user_id"
        ) user_id: String, @Body bodyMap: HashMap<String, Any>
    ): Single<List<Program>>

    @PUT("/papi/v2/channels/{cid}/programs/{pid}")
    fun putProgram(
        @Path("cid") cid: String, @Path("pid") pid: String, @Body bodyMap: Map<String, Any>
    ): Single<Program>

    /**
     * Both deleteProgram overloads send a DELETE with a Completable result, and Kotlin picks
     * between them by argument count.
     */
    @DELETE("/papi/channels/{cid}/programs/{pid}")
    fun deleteProgram(@Path("cid") cid: String, @Path("pid") pid: String): Completable

    /**
     * Overloads the Completable deleteProgram on the same path template. This one adds user_id.
     */
    @DELETE("/papi/channels/{id}/programs/{pid}")
    fun deleteProgram(
        @Path("id") id: String,
        @Path("pid") pid: String,
        @Query("user_id") user_id: String
    ): Completable

    /**
     * getVerifyCodeById below posts to this same route with the same headers and body type, so
     * only the method name tells the two apart.
     */
    @POST("/auth/get_verify_code")
    @Headers("Access-Token-Disable: Stub", "QT-ENCRYPT: Stub")
    fun getVerifyCodeByPhone(@Body data: Map<String, Any>): Single<FetchVerifyCode>

    /**
     * phone_exist is written into the query as true or false, while the SMS data travels as a
     * string map body.
     */
    @POST("/auth/verify_code/verify")
    @Headers("Access-Token-Disable: Stub", "QT-ENCRYPT: Stub")
    fun verifySms(@Query("phone_exist") phone_exist: Boolean,@Body data: Map<String, String>): Single<PhoneVerify>

    @POST("/auth/get_verify_code")
    @Headers("Access-Token-Disable: Stub", "QT-ENCRYPT: Stub")
    fun getVerifyCodeById(@Body data: Map<String, Any>): Single<FetchVerifyCode>

    @POST("/auth/register")
    @Headers("Access-Token-Disable: Stub", "QT-ENCRYPT: Stub")
    fun register(@Body registerModel: Register): Single<LoginResponse>

    @POST("/auth/logout")
    fun logout(@Query("user_id") user_id: String): Completable

    @POST
    fun generalCardPost(@Url path: String): Single<GeneralCardResponse>
}
