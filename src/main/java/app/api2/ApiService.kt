/*
 * Declares the HTTP endpoints of a live-streaming backend as a Retrofit interface. Retrofit builds
 * the implementation at runtime: it fills each {name} in a path from the matching @Path argument,
 * appends @Query arguments to the URL and serializes @Body objects through the registered
 * converter. Through the RxJava 3 call adapter, each method sends nothing until it is subscribed,
 * and every new subscription sends a fresh request. Single emits the decoded reply or an error,
 * Completable only signals success or failure, and Observable emits the reply once and then
 * completes. The interface holds no state and enforces no call order; the paths group the calls
 * into room, chat, program, guild, gift, relationship, host-in and PK areas.
 */
package app.api2

import app.body.ChangeAdminBody
import app.body.PodHostInReasonBody
import app.body.PodHostInStatusBody
import app.body.ProgramBody
import app.body.QueryUserFollowStatusBody
import app.body.SendEmotionBody
import app.model.AgoraToken
import app.model.AppVersionInfo
import app.model.Audience
import app.model.AudienceCount
import app.model.BlockStatus
import app.model.BookInfo
import app.model.CharmRank
import app.model.ChatServerList
import app.model.FanClub
import app.model.FanClubNameResponse
import app.model.GiftInfo
import app.model.GuildInfo
import app.model.GuildInviteInfo
import app.model.GuildQuitHistory
import app.model.HeadlineEntrance
import app.model.HostInAck
import app.model.HostInStatus
import app.model.ImagesResponse
import app.model.LiveSessionSummary
import app.model.LocalEmotion
import app.model.MagicBoxInfo
import app.model.MenuResponse
import app.model.OnlineNoblesNum
import app.model.PageResult
import app.model.PkBannerResponse
import app.model.PkRankMatchEntrance
import app.model.PkStatusInfo
import app.model.PodHostInList
import app.model.PodHostInStatusInfo
import app.model.PodHostInTokenInfo
import app.model.PodcasterEmblemsInfo
import app.model.PodcasterFollows
import app.model.PodcasterGiftsInfo
import app.model.Program
import app.model.QuestResponse
import app.model.RejectInfo
import app.model.ReportBody
import app.model.ReportOptionList
import app.model.Room
import app.model.RoomBlacklistInfo
import app.model.RoomExtra
import app.model.RoomManageAdminInfo
import app.model.StreamRewardListInfo
import app.model.ToggleInfo
import app.model.TopEntrance
import app.model.TtlInfo
import app.model.UserFollowStatusResp
import app.model.UserListInfo
import app.model.UserListPagedInfo
import app.model.UserPrivilege
import com.google.gson.JsonObject
import fm.qingting.lib.zhibo.entity.CharmRankInfo
import fm.qingting.lib.zhibo.entity.FansRankCollectionInfo
import fm.qingting.lib.zhibo.entity.FansRankTotalInfo
import fm.qingting.live.page.streaming.WebSocketMessage
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.core.Observable
import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Path
import retrofit2.http.Query

/**
 * Paths that begin with "/" are resolved from the host root of the base URL, while the few written
 * without it (gift list, search, blacklist, report and following) are resolved relative to the
 * base URL's path, so the two forms only reach the same place when the base URL has no path.
 */
interface ApiService  {
    // Room
    @GET("/v3/rooms/{id}")
    fun getRoomWithExtra(
        @Path("id") id: Long,
        @Query("extra") incExtra: Int
    ): Single<Room>

    /**
     * Query keys go out exactly as written, so page 2 of size 20 requests ?page=2&page_size=20
     * here, while every other page-numbered call in this interface uses the key pagesize.
     */
    @GET("/v3/rooms/{id}/online_users")
    fun getOnlineUsers(
        @Path("id") id: String,
        @Query("page") page: Int,
        @Query("page_size") pageSize: Int
    ): Single<PageResult<Audience>>

    /**
     * Path values are turned into text with toString() and URL-encoded, so a Long room id of 123
     * produces /v1/rooms/123/audiences/ followed by the audience string.
     */
    @GET("/v1/rooms/{room_id}/audiences/{audience_id}")
    fun getAudienceOfRoom(
        @Path("room_id") roomId: Long,
        @Path("audience_id") audienceId: String,
    ): Single<Audience>

    // Chat
    @GET("/v3/chat/{room_id}/messages")
    fun getHistoryMessages(
        @Path("room_id") roomId: Long
    ): Single<List<WebSocketMessage>>

    /**
     * The user id travels as a query parameter, not in the path, so the request reads
     * /v3/chat/{room_id}/servers?user_id=....
     */
    @GET("/v3/chat/{room_id}/servers")
    fun getChatServers(
        @Path("room_id") roomId: Long,
        @Query("user_id") userId: String,
    ): Single<ChatServerList>

    /**
     * The map is serialized as a flat JSON object of string pairs, and the reply stays an untyped
     * Gson JsonObject whose fields callers must read themselves.
     */
    @POST("/v1/chat/{id}/img")
    fun sendImage(
        @Path("id") id: Long,
        @Body chat: Map<String, String>
    ): Single<JsonObject>

    @GET("/v1/chat/{room_id}/online_users")
    fun getAudienceCount(
        @Path("room_id") roomId: Long
    ): Single<AudienceCount>

    /**
     * Each entry comes back as a raw JsonObject rather than a model class, so the shape of the
     * entries is left to the caller.
     */
    @GET("/v3/podcasters/{id}/flow_entries")
    fun getActivity(
        @Path("id") id: String
    ): Single<List<JsonObject>>

    /**
     * The parameter is named room but fills the {room_id} segment, because Retrofit matches path
     * segments by the annotation value, not by the Kotlin name.
     */
    @POST("/v1/chat/{room_id}/message")
    fun sendMessage(
        @Path("room_id") room: Long,
        @Body chat: Map<String, String>
    ): Single<JsonObject>

    /**
     * This posts to the same /v1/rooms/{id}/admin path as changeAdmin; the two differ in the id
     * type, the body type and the reply type.
     */
    @POST("/v1/rooms/{id}/admin")
    fun setRoomAssistant(
        @Path("id") id: Long,
        @Body hashMap: Map<String, String>
    ): Single<Audience>

    /**
     * This takes the room id as a String, while the neighbouring room calls take a Long; both
     * produce the same path text.
     */
    @GET("/v3/rooms/{id}/admins")
    fun getRoomAdmins(
        @Path("id") id: String
    ): Single<RoomManageAdminInfo>

    @POST("/v1/rooms/{id}/notice")
    fun sendNotice(
        @Path("id") id: Long,
        @Body hashMap: Map<String, String>
    ): Single<Room>

    /**
     * Unlike most calls here, this returns an Observable, which emits the single decoded reply and
     * then completes.
     */
    @GET("/v1/app_versions/latest")
    fun getAppLatestVersion(): Observable<AppVersionInfo>

    @POST("/v1/programs")
    fun createProgram(@Body body: ProgramBody): Single<Program>

    @GET("/v1/programs/{id}")
    fun getProgramInfo(
        @Path("id") id: Long
    ): Single<Program>

    /**
     * This shares ProgramBody with createProgram but sends it with PUT to an existing program id,
     * and the server answers with the updated Program.
     */
    @PUT("/v1/programs/{id}")
    fun updateProgramInfo(
        @Path("id") id: Long,
        @Body body: ProgramBody
    ): Single<Program>

    /**
     * This sends a ProgramBody with PUT to the room resource rather than to a program, and decodes
     * the reply as a Program.
     */
    @PUT("/v1/rooms/{roomId}")
    fun putDefaultCover(
        @Path("roomId") roomId: Long,
        @Body body: ProgramBody
    ): Single<Program>

    /**
     * Start and finish both take the numeric program id, but they sit under different API versions
     * (/v1 and /v3), so their paths differ by more than the last segment.
     */
    @POST("/v1/programs/{id}/start")
    fun startProgram(
        @Path("id") id: Long
    ): Single<Program>

    @POST("/v3/programs/{id}/finish")
    fun finishProgram(
        @Path("id") id: Long
    ): Single<Program>

    /**
     * Each subscription sends exactly one POST, and the reply is decoded as Any, so callers only
     * observe success or error; any repeated beating has to come from the caller.
     */
    @POST("/v2/rooms/{room_id}/alive")
    fun streamingHeartBeat(
        @Path("room_id") roomId: Long
    ): Observable<Any>


    // Podcaster
    @POST("/v1/users/{userId}/logout")
    fun logout(
        @Path("userId") userId: String
    ): Completable

    @POST("/v1/users/{userId}/confirm_open_zhibo")
    fun confirmOpenZhibo(
        @Path("userId") userId: String
    ): Single<UserPrivilege>

    // Guild
    @GET("/v3/podcasters/{id}/guild")
    fun getGuildInfo(
        @Path("id") id: String
    ): Single<GuildInfo>

    /**
     * Kotlin callers that omit pageSize send pagesize=20; the default exists only in the Kotlin
     * signature, so Java callers must pass it explicitly.
     */
    @GET("/v3/podcasters/{id}/guild_invitations")
    fun getGuildInviteInfo(
        @Path("id") id: String,
        @Query("page") page: Int,
        @Query("type") type: Int,
        @Query("pagesize") pageSize: Int = 20,
    ): Single<GuildInviteInfo>

    /**
     * A Completable ignores any reply body and completes on a 2xx status; any other status arrives
     * as an error.
     */
    @JvmSuppressWildcards
    @POST("/v3/guilds/{guild_id}/users/{id}/quit")
    fun quitGuild(
        @Path("guild_id") guildId: String,
        @Path("id") userId: String,
    ): Completable

    /**
     * Paging works as in getGuildInviteInfo: page is required and pagesize falls back to 20 for
     * Kotlin callers.
     */
    @GET("/v3/guilds/{guild_id}/users/{user_id}/user_quit_requests")
    fun getQuitGuildHistory(
        @Path("guild_id") guildId: String,
        @Path("user_id") userId: String,
        @Query("page") page: Int,
        @Query("pagesize") pageSize: Int = 20
    ): Single<GuildQuitHistory>

    /**
     * Callers that leave out body send the JSON object {"status": 30} with PUT to the quit request
     * named by requestId.
     */
    @PUT("/v3/guilds/{guild_id}/user_quit_requests/{request_id}")
    fun withdrawQuit(
        @Path("guild_id") guildId: String,
        @Path("request_id") requestId: String,
        @Body body: Map<String, Int> = mapOf("status" to 30)
    ): Completable

    @JvmSuppressWildcards
    @POST("/v3/guilds/{guild_id}/user_quit_requests")
    fun commitQuitGuild(
        @Path("guild_id") guildId: String,
        @Query("target_user_id") userId: String,
        @Body body: Map<String, Any>
    ): Completable

    // Gift/Collection
    @GET("/v3/collections/{uid}/brief")
    fun getPodcasterGifts(
        @Path("uid") uid: String,
        @Query("action_type") action_type: Int = 0
    ): Single<PodcasterGiftsInfo>

    /**
     * The daily, weekly and hourly rank calls share the podcaster_id query and the CharmRankInfo
     * reply, and differ only in the last path segment.
     */
    @GET("/v3/podcasters/daily_ranks")
    fun getDailyRanks(@Query("podcaster_id") podcasterId: String): Single<CharmRankInfo>
    @GET("/v3/podcasters/weekly_ranks")
    fun getWeeklyRanks(@Query("podcaster_id") podcasterId: String): Single<CharmRankInfo>
    @GET("/v3/podcasters/hourly_ranks")
    fun getHourlyRanks(@Query("podcaster_id") podcasterId: String): Single<CharmRankInfo>

    /**
     * The fixed view_type=1 is part of the relative path, so every call carries it alongside the
     * podcaster id segment.
     */
    @GET("v4/pay/{podcaster_id}/items?view_type=1")
    fun getGiftList(@Path("podcaster_id") podcasterId: String): Single<GiftInfo>

    /**
     * This path starts with /chat/v1 rather than the version-first form of the other calls, and
     * the reply body is discarded.
     */
    @POST("/chat/v1/rooms/{room_id}/emotions")
    fun sendEmotion(
        @Path("room_id") roomId: Long,
        @Body body: SendEmotionBody
    ): Completable

    @GET("/v3/pay/magic_boxes")
    fun getMagicBoxList(): Single<MagicBoxInfo>

    @GET("/v3/pay/{podcaster_id}/total_ranks")
    fun getFansTotalRank(@Path("podcaster_id") podcasterId: String): Single<FansRankTotalInfo>

    /**
     * Unlike getFansTotalRank, one reply here carries both the day and the week collections in a
     * FansRankCollectionInfo.
     */
    @GET("/v3/pay/{id}/top_ranks")
    fun getFansDayAndWeekRank(
        @Path("id") id: String
    ): Single<FansRankCollectionInfo>

    @GET("/v3/podcasters/{uid}/total_follows")
    fun getPodcasterFollows(@Path("uid") uid: String): Single<PodcasterFollows>

    // Quest
    @GET("/v3/podcasters/has_claimable_quests")
    fun hasClaimableQuests(): Single<QuestResponse>

    // Room
    @GET("/v3/rooms/{roomId}/extra")
    fun getRoomExtra(@Path("roomId") roomId: Long): Single<RoomExtra>

    // User
    @GET("v3/podcasters/search")
    fun searchUser(
        @Query("page") page: Int,
        @Query("pagesize") pageSize: Int,
        @Query("q") q: String
    ): Single<UserListPagedInfo>

    /**
     * The room id fills the path, while page and pagesize are sent as query values; the same
     * pattern holds for the host-in history and PK lists below.
     */
    @GET("/v3/podcaster_hostin/{room_id}/recommend_podcasters")
    fun getPodHostInRecommendList(
        @Path("room_id") roomId: Long,
        @Query("page") page: Int,
        @Query("pagesize") pageSize: Int
    ): Single<PodHostInList>

    /**
     * The search takes the room id as a String query value, not a path segment, and returns the
     * same PodHostInList type as the paged lists.
     */
    @GET("/v3/podcaster_hostin/search")
    fun searchPodHostIn(@Query("room_id") roomId: String): Single<PodHostInList>

    @GET("/v3/podcaster_hostin/{room_id}/hostin_records")
    fun getPodHostInHistoryList(
        @Path("room_id") roomId: Long,
        @Query("page") page: Int,
        @Query("pagesize") pageSize: Int
    ): Single<PodHostInList>

    /**
     * Mute and unmute share the room and podcaster segments and differ only in the action word in
     * the path.
     */
    @POST("/v3/podcaster_hostin/{room_id}/mute/podcasters/{pid}")
    fun muteOther(
        @Path("room_id") roomId: Long,
        @Path("pid") pid: String
    ): Completable

    @POST("/v3/podcaster_hostin/{room_id}/unmute/podcasters/{pid}")
    fun unmuteOther(
        @Path("room_id") roomId: Long,
        @Path("pid") pid: String
    ): Completable

    @GET("/v3/podcaster_hostin/{room_id}")
    fun getPodHostInStatusInfo(
        @Path("room_id") roomId: Long
    ): Single<PodHostInStatusInfo>

    @GET("/v3/podcaster_hostin/{room_id}/waiting_podcasters")
    fun getPodHostInWaitingList(
        @Path("room_id") roomId: Long,
    ): Single<PodHostInList>

    /**
     * The token is fetched per room and per podcaster, and comes back as PodHostInTokenInfo.
     */
    @GET("/v3/podcaster_hostin/{room_id}/podcasters/{pid}/agora_tokens")
    fun getPodHostInToken(
        @Path("room_id") roomId: Long,
        @Path("pid") pid: String
    ): Single<PodHostInTokenInfo>

    /**
     * Block, unblock and block-status share one relative path and are told apart only by POST,
     * DELETE and GET.
     */
    @JvmSuppressWildcards
    @POST("v3/podcasters/{pid}/blacklist_users/{uid}")
    fun postBlockUser(
        @Path("pid") pid: String,
        @Path("uid") uid: String): Completable

    @DELETE("v3/podcasters/{pid}/blacklist_users/{uid}")
    fun deleteBlockUser(
        @Path("pid") pid: String,
        @Path("uid") uid: String
    ): Completable

    @GET("v3/podcasters/{pid}/blacklist_users/{uid}")
    fun getBlockStatus(
        @Path("pid") pid: String,
        @Path("uid") uid: String
    ): Single<BlockStatus>

    /**
     * Retrofit leaves out query parameters whose value is null, so passing a null cursor sends no
     * cursor key; limit falls back to 20 for Kotlin callers.
     */
    @GET("/v3/rooms/{id}/blocks")
    fun getBlockList(@Path("id") id: String,
                           @Query("cursor") cursor: Long?,
                           @Query("block_type") blockType: String,
                           @Query("limit") limit: Int = 20
        ): Single<RoomBlacklistInfo>

    /**
     * The String passed as podcasterId fills the {target_user_id} segment, and the reply is
     * decoded as an Audience.
     */
    @GET("/v3/rooms/{room_id}/fans/{target_user_id}/blocks")
    fun getUserBlockInfo(@Path("room_id") roomId: Long, @Path("target_user_id") podcasterId: String): Single<Audience>

    @GET("/v3/rooms/{id}/top_entrances/podcaster")
    fun getTopEntrance(@Path("id") id: String): Single<TopEntrance>

    @JvmSuppressWildcards
    @POST("/v3/fans/{user_id}/blocks")
    fun blockUser(@Path("user_id") userId: String, @Body map: Map<String, Any>): Single<Audience>

    @GET("/v3/podcasters/{uid}/emblems/owned")
    fun getPodcasterEmblems(@Path("uid") uid: String, @Query("limit") limit: Int, @Query("type") type: String): Single<PodcasterEmblemsInfo>

    /**
     * The four relationship lists (followers, followings, recommended, friends) share cursor
     * paging: a null cursor is left out of the URL, and limit caps the page size.
     */
    @GET("/v3/podcasters/{uid}/followers")
    fun getRelationshipFans(@Path("uid") uid: String, @Query("cursor") cursor: Long?, @Query("limit") limit: Int): Single<UserListInfo>
    @GET("/v3/podcasters/{uid}/followings")
    fun getRelationshipFollowing(@Path("uid") uid: String, @Query("cursor") cursor: Long?, @Query("limit") limit: Int): Single<UserListInfo>

    @GET("/v3/podcasters/{uid}/recommended_podcasters")
    fun getRelationshipRecommends(@Path("uid") uid: String, @Query("cursor") cursor: Long?, @Query("limit") limit: Int): Single<UserListInfo>

    @GET("/v3/podcasters/{uid}/friends")
    fun getRelationshipFriends(@Path("uid") uid: String, @Query("cursor") cursor: Long?, @Query("limit") limit: Int): Single<UserListInfo>

    @GET("/v3/podcasters/{id}/ranks")
    fun getCharmRank(@Path("id") id: String): Single<CharmRank>

    @GET("v3/inform/options")
    fun getReportOptions(): Single<ReportOptionList>

    /**
     * The report target goes in the query and the ReportBody is serialized as JSON; the relative
     * path resolves against the base URL's path.
     */
    @POST("v3/inform")
    fun postReport(@Query("target_user_id") userId: String, @Body map: ReportBody): Single<Any>

    /**
     * Follow and unfollow use the same path with POST and DELETE, and both decode the reply only
     * as Any.
     */
    @POST("v3/podcasters/{uid}/following/{pid}")
    fun postFollowUser(@Path("uid") uid: String, @Path("pid") pid: String): Single<Any>

    @DELETE("v3/podcasters/{uid}/following/{pid}")
    fun postUnFollowUser(@Path("uid") uid: String, @Path("pid") pid: String): Single<Any>

    @GET("/v3/menu_items/podcaster")
    fun getMenuItems(): Single<MenuResponse>

    @GET("/v3/users/{id}/books")
    fun getUserBooks(@Path("id") id: String): Single<List<BookInfo>>

    @GET("/v3/headlines/entry?is_podcaster=1")
    fun getHeadlineEntrance(@Query("podcaster_id") podcasterId: String): Single<HeadlineEntrance>

    @GET("/v3/podcaster_pk/{room_id}/recommend_podcasters")
    fun getPkRecommendList(
        @Path("room_id") roomId: Long,
        @Query("page") page: Int,
        @Query("pagesize") pageSize: Int
    ): Single<PodHostInList>

    @GET("/v3/podcaster_pk/{room_id}/records")
    fun getPkHistoryList(
        @Path("room_id") roomId: Long,
        @Query("page") page: Int,
        @Query("pagesize") pageSize: Int
    ): Single<PodHostInList>

    @GET("/v3/podcaster_pk/{room_id}")
    fun getPkStatusInfo(
        @Path("room_id") roomId: Long
    ): Single<PkStatusInfo>

    @GET("/v3/podcaster_pk/banners")
    fun getPkBanners(): Single<PkBannerResponse>

    /**
     * Cancel, reject and random-match cancel each post a PodHostInReasonBody, while request and
     * accept post no body and return a TtlInfo.
     */
    @POST("/v3/podcaster_pk/{room_id}/cancel/podcasters/{pid}")
    fun cancelPk(
        @Path("room_id") roomId: Long,
        @Path("pid") pid: String,
        @Body body: PodHostInReasonBody
    ): Completable

    @POST("/v3/podcaster_pk/{room_id}/request/podcasters/{pid}")
    fun requestPk(
        @Path("room_id") roomId: Long,
        @Path("pid") pid: String
    ): Single<TtlInfo>

    @POST("/v3/podcaster_pk/{room_id}/reject/podcasters/{pid}")
    fun rejectPk(
        @Path("room_id") roomId: Long,
        @Path("pid") pid: String,
        @Body body: PodHostInReasonBody
    ): Completable

    @POST("/v3/podcaster_pk/{room_id}/accept/podcasters/{pid}")
    fun acceptPk(
        @Path("room_id") roomId: Long,
        @Path("pid") pid: String
    ): Single<TtlInfo>

    @POST("/v3/podcaster_pk/{room_id}/resume/podcasters/{pid}")
    fun resumePkState(
        @Path("room_id") roomId: Long,
        @Path("pid") pid: String
    ): Completable

    /**
     * Here the room id is a query value, while the random-match apply and cancel calls below put
     * it in the path.
     */
    @GET("/v3/podcaster_pk/random_match/entrance")
    fun getRandomMatchEntrance(
        @Query("room_id") roomId: Long,
    ): Single<PkRankMatchEntrance>

    @POST("/v3/podcaster_pk/{room_id}/random_match/apply")
    fun randomCallPk(
        @Path("room_id") roomId: Long,
    ): Completable

    @POST("/v3/podcaster_pk/{room_id}/random_match/cancel")
    fun cancelRandomCallPk(
        @Path("room_id") roomId: Long,
        @Body body: PodHostInReasonBody
    ): Completable

    /**
     * This is a POST with a JSON body, so the list of users to check travels in the body instead
     * of the URL.
     */
    @POST("/v3/podcasters/{pid}/query_user_following_status")
    fun queryUserFollowStatus(
        @Path("pid") pid: String,
        @Body body: QueryUserFollowStatusBody,
    ): Single<UserFollowStatusResp>

    /**
     * The same ToggleInfo type is both sent and returned; postPodHostInInviteStatus mirrors this
     * under the podcaster_hostin path.
     */
    @POST("/v3/podcaster_pk/{room_id}/invite_status")
    fun postPkInviteStatus(
        @Path("room_id") roomId: Long,
        @Body inviteTtlInfo: ToggleInfo
    ): Single<ToggleInfo>

    /**
     * The parameter is named roomId but fills the {pid} segment; the three fan club calls share
     * that segment.
     */
    @GET("/v3/fan_clubs/{pid}")
    fun getFanClub(
        @Path("pid") roomId: String
    ): Single<FanClub>

    @GET("/v3/fan_clubs/{pid}/name")
    fun getFanClubName(
        @Path("pid") roomId: String
    ): Single<FanClubNameResponse>

    /**
     * The map is sent as a JSON object with PUT, and the reply uses the same FanClubNameResponse
     * type as getFanClubName.
     */
    @PUT("/v3/fan_clubs/{pid}")
    fun putFanClubName(
        @Path("pid") roomId: String,
        @Body body: Map<String, String>,
    ): Single<FanClubNameResponse>

    @GET("/v3/rooms/{roomId}/online_nobilities_num")
    fun getOnlineNobilitiesNum(
        @Path("roomId") roomId: Long
    ): Single<OnlineNoblesNum>

    /**
     * This pages with page and pagesize and returns the same PageResult<Audience> shape as
     * getOnlineUsers, which uses page_size instead.
     */
    @GET("/v3/rooms/{roomId}/online_nobilities")
    fun getOnlineNobilities(
        @Path("roomId") roomId: Long,
        @Query("page") page: Int,
        @Query("pagesize") pageSize: Int
    ): Single<PageResult<Audience>>

    /**
     * The program id here is a String, while the /v1 and /v3 program calls above take a Long.
     */
    @GET("/v3/programs/{pid}/metrics")
    fun getStreamEndInfo(@Path("pid") pid: String): Single<LiveSessionSummary>

    @GET("/v3/programs/{pid}/user_ranks")
    fun getStreamRewardListInfo(@Path("pid") pid: String): Single<StreamRewardListInfo>

    @GET("/v3/podcaster_hostin/random_match/avatars")
    fun getRandomCallAvatars(): Single<ImagesResponse>

    /**
     * The /v2 audience host-in calls return an Observable that emits one decoded reply; the /v3
     * podcaster_hostin calls below return Single or Completable.
     */
    @POST("/v2/hostin/{room_id}/users/{user_id}/accept")
    fun answerHostInCall(
        @Path("room_id") roomId: Long,
        @Path("user_id") userId: String
    ): Observable<HostInAck>

    @POST("/v2/hostin/{room_id}/users/{user_id}/reject")
    fun rejectHostIn(
        @Path("room_id") roomId: Long,
        @Path("user_id") userId: String
    ): Observable<RejectInfo>

    @POST("/v2/hostin/{room_id}/users/{user_id}/disconnect")
    fun hangupHostInCall(
        @Path("room_id") roomId: Long,
        @Path("user_id") userId: String
    ): Observable<HostInAck>

    /**
     * The token is requested per room and per user under the /v3 hostin path, unlike
     * getPodHostInToken, which uses podcaster_hostin.
     */
    @GET("/v3/hostin/{room_id}/users/{user_id}/agora_token")
    fun getAgoraToken(
        @Path("room_id") roomId: Long,
        @Path("user_id") userId: String
    ): Single<AgoraToken>

    /**
     * The fixed status=0 query is part of the path, so every call sends it along with the room id.
     */
    @GET("/v3/hostin/{room_id}?status=0")
    fun getHostInState(@Path("room_id") roomId: Long): Single<HostInStatus>

    /**
     * The HostInStatus is sent with PUT and the server's resulting HostInStatus is decoded from
     * the reply.
     */
    @PUT("/v2/hostin/{room_id}")
    fun switchHostInState(@Path("room_id") roomId: Long, @Body status: HostInStatus): Single<HostInStatus>

    @GET("/v3/emotions")
    fun getEmotions(): Single<List<LocalEmotion>>

    /**
     * The podcaster host-in calls mirror the PK set: request and accept return a TtlInfo, while
     * cancel and reject post a PodHostInReasonBody.
     */
    @POST("/v3/podcaster_hostin/{room_id}/request/podcasters/{pid}")
    fun requestPodHostIn(
        @Path("room_id") roomId: Long,
        @Path("pid") pid: String
    ): Single<TtlInfo>

    @POST("/v3/podcaster_hostin/{room_id}/cancel/podcasters/{pid}")
    fun cancelPodHostIn(
        @Path("room_id") roomId: Long,
        @Path("pid") pid: String,
        @Body body: PodHostInReasonBody
    ): Completable

    @POST("/v3/podcaster_hostin/{room_id}/reject/podcasters/{pid}")
    fun rejectPodHostIn(
        @Path("room_id") roomId: Long,
        @Path("pid") pid: String,
        @Body body: PodHostInReasonBody
    ): Completable

    @POST("/v3/podcaster_hostin/{room_id}/accept/podcasters/{pid}")
    fun acceptPodHostIn(
        @Path("room_id") roomId: Long,
        @Path("pid") pid: String
    ): Single<TtlInfo>

    @POST("/v3/podcaster_hostin/{room_id}/disconnect/podcasters/{pid}")
    fun hangupPodHostIn(
        @Path("room_id") roomId: Long,
        @Path("pid") pid: String
    ): Completable

    /**
     * The confirm call posts a PodHostInStatusBody and signals only completion or error.
     */
    @POST("/v3/podcaster_hostin/{room_id}/confirm/podcasters/{pid}")
    fun confirmPodHostInState(
        @Path("room_id") roomId: Long,
        @Path("pid") pid: String,
        @Body body: PodHostInStatusBody
    ): Completable

    @POST("/v3/podcaster_hostin/{room_id}/invite_status")
    fun postPodHostInInviteStatus(
        @Path("room_id") roomId: Long,
        @Body inviteTtlInfo: ToggleInfo
    ): Single<ToggleInfo>

    @POST("/v3/podcaster_hostin/{room_id}/random_match/apply")
    fun randomCallPodHostIn(
        @Path("room_id") roomId: Long,
    ): Completable

    @POST("/v3/podcaster_hostin/{room_id}/random_match/cancel")
    fun cancelRandomCallPodHostIn(
        @Path("room_id") roomId: Long,
        @Body body: PodHostInReasonBody
    ): Completable

    /**
     * The String named userId fills the {id} segment of the same path used by setRoomAssistant;
     * the ChangeAdminBody is serialized as JSON and the reply is decoded only as Any.
     */
    @JvmSuppressWildcards
    @POST("/v1/rooms/{id}/admin")
    fun changeAdmin(
        @Path("id") userId: String,
        @Body body: ChangeAdminBody
    ): Single<Any>

}
