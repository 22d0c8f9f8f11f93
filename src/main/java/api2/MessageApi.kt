/*
 * Declares Retrofit endpoints for the message center: comment, praise, favourite, notice and
 * privacy lists, comment replies and pinning, the unread count, and the deregistration steps. Each
 * method returns an RxJava Single or Completable, and each subscription sends the request that
 * Retrofit builds from the annotations. The list endpoints page by page number, with a page size
 * that defaults to 20. The comment lists also take the id of the last reply already loaded.
 */
package api2

import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Single
import app.message2.AssistantInfo
import app.message2.BoundUserType
import app.message2.CommentInfo
import app.message2.LogoffReasons
import app.message2.LogoffRejectReason
import app.message2.LogoffResult
import app.message2.MessageCenterCollectInfo
import app.message2.MessageCenterCommentDetailInfo
import app.message2.MessageCenterCommentInfo
import app.message2.MessageCenterPraiseInfo
import app.message2.MessageCenterPrivateInfo
import app.message2.PrivacyInfo
import app.message2.UnreadMessageCount
import app.network.body.ReplyBody
import app.network.body.StickTopBody
import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.Headers
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Path
import retrofit2.http.Query

/**
 * Keeps Kotlin from emitting wildcard generics such as Map<String, ? extends Object> for the Map
 * bodies, because Retrofit rejects parameter types that contain wildcards.
 */
@JvmSuppressWildcards
interface MessageApi {
    /**
     * Kotlin fills in the default page size before Retrofit's proxy sees the call, so every
     * request carries pagesize even when the caller leaves it out.
     */
    @GET("/papi/comments/my_comment_list")
    fun getCommentMeList(
        @Query("page") page: Int,
        @Query("last_reply_id") lastReplyId: String,
        @Query("pagesize") pageSize: Int = 20
    ): Single<MessageCenterCommentInfo>

    @GET("/papi/comments/praised_comment_list")
    fun getLikeMeList(
        @Query("page") page: Int,
        @Query("pagesize") pageSize: Int = 20
    ): Single<MessageCenterPraiseInfo>

    /**
     * Retrofit URL-encodes the reply id into the path segment. Paging then works the same way as
     * in getCommentMeList.
     */
    @GET("/papi/comments/{reply_id}")
    fun getCommentDetailList(
        @Path("reply_id") replyId: String,
        @Query("page") page: Int,
        @Query("last_reply_id") lastReplyId: String,
        @Query("pagesize") pageSize: Int = 20
    ): Single<MessageCenterCommentDetailInfo>

    /**
     * Both ids travel in the query string of the DELETE. The untyped Single<Any> yields whatever
     * the converter makes of the response body.
     */
    @DELETE("/papi/comments")
    fun deleteComment(@Query("topic_id") topic_id: String, @Query("reply_id") reply_id: String):
            Single<Any>

    /**
     * A Completable result ignores the response body and only signals completion or an error.
     */
    @DELETE("/papi/v2/deregister/cancel")
    fun unLogOff(): Completable

    /**
     * This check and the step-two check below are separate GETs, and nothing in this interface
     * enforces the order in which callers make them.
     */
    @GET("/papi/v2/deregister/judge_step_one")
    fun checkIdentityForLogoff(): Single<BoundUserType>

    @GET("/papi/v2/deregister/judge_step_two")
    fun checkLogoff(): Single<LogoffRejectReason>

    @GET("/papi/v2/deregister/reasons")
    fun getLogoffReasonList(): Single<LogoffReasons>

    @POST("/papi/v2/deregister/reason_add")
    fun postLogoffReason(@Body reason: Map<String, Any>): Completable

    /**
     * This is the only endpoint in this interface that sets the QT-ENCRYPT header.
     */
    @Headers("QT-ENCRYPT: Stub")
    @POST("/papi/v2/deregister/submit")
    fun postOrgLogoffInfo(
        @Body logoff: Map<String, Any>
    ): Single<LogoffResult>

    @GET("/papi/message/sys_notify/content_list")
    fun getSystemNoticeList(
        @Query("page") page: Int,
        @Query("pagesize") pageSize: Int = 20
    ): Single<AssistantInfo>

    /**
     * Returns the same AssistantInfo type as the system notice list, but adds a msg_type query.
     */
    @GET("/papi/message/private_notify/content_list")
    fun getAssistantInfoList(
        @Query("page") page: Int,
        @Query("msg_type") msgType: String,
        @Query("pagesize") pageSize: Int = 20
    ): Single<AssistantInfo>

    @GET("/papi/message/private_notify_list")
    fun getPrivateNotifyList(): Single<MessageCenterPrivateInfo>

    @PUT("/papi/comments/set_top")
    fun setStickTop(@Body stickTop: StickTopBody): Single<Any>

    @POST("/papi/comments")
    fun reply(@Body reply: ReplyBody): Single<CommentInfo>

    @GET("/papi/message/fav_list")
    fun getCollectList(
        @Query("page") page: Int,
        @Query("pagesize") pageSize: Int = 20
    ): Single<MessageCenterCollectInfo>

    @GET("/papi/private_infos/list")
    fun getPrivacyCollectList(
        @Query("type") type: String,
        @Query("nt") nt: String,
        @Query("isp") isp: String
    ): Single<PrivacyInfo>

    @GET("/papi/message/unread_count")
    fun getUnreadMessageCount(): Single<UnreadMessageCount>
}
