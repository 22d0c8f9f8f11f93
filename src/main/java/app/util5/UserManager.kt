/*
 * Holds the signed-in user's profile, room, identity and auth session, restoring most of them from
 * SharedPreferencesManager at construction and writing changes back. Login stores the profile,
 * tokens and key and emits true on the login subject; logout clears all of it and emits false.
 * getAccessToken returns the stored token while it has not expired, and otherwise goes through
 * refreshAccessToken, which shares one in-flight request among callers. Each successful token save
 * arms a timer that refreshes again at half the remaining lifetime.
 */
package app.util5

import android.text.TextUtils
import network.auth.AuthApi
import fm.qingting.live.api.common.ApiResponseException
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.disposables.Disposable
import io.reactivex.rxjava3.schedulers.Schedulers
import io.reactivex.rxjava3.subjects.PublishSubject
import app.logging.Logger2
import app.message2.LoginResponse
import app.message2.UserIdentity
import app.message2.UserProfile
import app.model.Room
import app.model.UserPrivilege
import api2.PodcasterApi
import network.auth.model.AccessTokenInfo
import util.NumberUtils
import app.api2.ApiService
import java.util.concurrent.TimeUnit
import javax.inject.Provider

class UserManager(
        private val mDeviceId: Provider<String>,
        private val mU2ApiService: Provider<AuthApi>,
        private val mSharedPreferencesManager: SharedPreferencesManager,
        private val mZhiboApiService: Provider<ApiService>,
        private val mPapiApiService: Provider<PodcasterApi>
) {
    private var accessToken: String? = ""
    private var refreshToken: String? = ""
    private var key: String? = ""
    /**
     * Holds the shared refresh call and is non-null only while one is pending. Success, failure
     * and clearSession all clear it, so the next call starts a new request.
     */
    private var accessTokenRefreshRequest: Single<AccessTokenInfo>? = null
    private var expiresAt: Long = 0L
    private var scheduledAccessTokenRefresh: Disposable? = null
    var userInfo: UserProfile? = null
        private set
    var room: Room? = null
        @JvmName("currentRoom") get
        private set
    private val loginState = PublishSubject.create<Boolean>()

    init {
        this.userInfo = mSharedPreferencesManager.user
        this.room = mSharedPreferencesManager.room
        this.key = mSharedPreferencesManager.papiKey
        this.accessToken = mSharedPreferencesManager.accessToken
        this.refreshToken = mSharedPreferencesManager.refreshToken
        this.expiresAt = mSharedPreferencesManager.accessTokenExpiredTime
        this.loginState.onNext(isLoggedIn())
    }

    fun hasValidToken(): Boolean = System.currentTimeMillis() < expiresAt

    fun onLogin(loginResponse: LoginResponse) {
        // The profile is stored with its id taken from the top-level response, and a null profile
        // keeps the current one. Tokens are kept only if both are non-empty, but the key is saved
        // even when it is null.
        updateUserInfo(loginResponse.userInfo?.copy(id = loginResponse.id))
        val token = loginResponse.accessToken ?: ""
        val refresh = loginResponse.refreshToken ?: ""
        saveTokens(token, refresh, NumberUtils.toLongOrZero(loginResponse.expiresIn))
        saveKey(loginResponse.key)
        loginState.onNext(true)
    }

    fun logout() {
        userInfo = null
        room = null
        mSharedPreferencesManager.clearUser()
        mSharedPreferencesManager.clearRoom()
        mSharedPreferencesManager.clearLastPushToken()
        identity = null
        clearSession()
        loginState.onNext(false)
    }

    fun refreshAccessToken(): Single<AccessTokenInfo> {
        // Double-checked under the instance lock, so concurrent callers get the same Single.
        // cache() makes that Single run the request once and replay its result to every
        // subscriber.
        var request = accessTokenRefreshRequest
        if (request == null) {
            synchronized(this) {
                request = accessTokenRefreshRequest
                if (request == null) {
                    val usedRefreshToken = refreshToken!!
                    // New tokens are applied only if the refresh token still equals the one that
                    // was sent, so a late result cannot overwrite a login or logout that happened
                    // during the call.
                    request = mU2ApiService.get()
                            .u2Auth("refresh_token", usedRefreshToken, getUserId(), mDeviceId.get())
                            .subscribeOn(Schedulers.io())
                            .doOnSuccess { if (refreshToken == usedRefreshToken) onRefreshSuccess(it) }
                            .doOnError(this::onRefreshFailure)
                            .cache()
                    accessTokenRefreshRequest = request
                }
            }
        }
        return request!!
    }

    private fun onRefreshSuccess(accessTokenInfo: AccessTokenInfo?) {
        if (accessTokenInfo == null) {
            // Throwing inside doOnSuccess turns the Single into an error, which then reaches
            // onRefreshFailure further down the chain.
            throw Exception()
        }
        saveTokens(accessTokenInfo.accessToken ?: "", accessTokenInfo.refreshToken
                ?: "", NumberUtils.toLongOrZero(accessTokenInfo.expiresIn))
        accessTokenRefreshRequest = null
    }

    private fun onRefreshFailure(error: Throwable) {
        Logger2.log("获取AccessToken失败：%s", error.message)
        accessTokenRefreshRequest = null
    }

    private fun saveKey(key: String?) {
        this.key = key
        mSharedPreferencesManager.setPapiKey(key ?: "")
    }

    private fun saveTokens(accessToken: String, refreshToken: String, expiresIn: Long) {
        // Empty tokens leave the previous session and its timer untouched.
        if (TextUtils.isEmpty(accessToken) || TextUtils.isEmpty(refreshToken)) {
            return
        }
        this.accessToken = accessToken
        // expiresIn times 900 is added as milliseconds. Example: expiresIn 3600 puts expiresAt
        // 3,240,000 ms ahead, and the timer below then fires after 1,620,000 ms.
        this.expiresAt = System.currentTimeMillis() + expiresIn * 900
        this.refreshToken = refreshToken

        this.mSharedPreferencesManager.setAccessToken(this.accessToken!!)
        this.mSharedPreferencesManager.setAccessTokenExpiredTime(this.expiresAt)
        this.mSharedPreferencesManager.setRefreshToken(this.refreshToken!!)

        val delay = (expiresAt - System.currentTimeMillis()) / 2

        scheduleRefreshIfNeeded(delay, true)
    }

    private fun clearSession() {
        this.accessToken = ""
        this.refreshToken = ""
        this.key = ""
        this.expiresAt = 0L
        this.accessTokenRefreshRequest = null

        mSharedPreferencesManager.clearAccessToken()
        mSharedPreferencesManager.clearAccessTokenExpiredTime()
        mSharedPreferencesManager.clearRefreshToken()
        mSharedPreferencesManager.clearPapiKey()

        scheduledAccessTokenRefresh?.dispose()
    }

    private fun scheduleRefreshIfNeeded(delay: Long, replace: Boolean) {
        // A negative delay means expiresAt has already passed, so no timer is armed. A delay of
        // zero arms a timer that fires at once.
        if (delay < 0) {
            return
        }
        // If no live timer exists, one is created. If a live timer exists, replace = false keeps
        // it, while replace = true disposes it and recurses once; the isDisposed check then
        // creates the new timer.
        if (scheduledAccessTokenRefresh == null || scheduledAccessTokenRefresh!!.isDisposed) {
            scheduledAccessTokenRefresh = Observable.timer(delay, TimeUnit.MILLISECONDS, Schedulers.computation())
                    .subscribe({
                        // Errors from both the timer and the refresh are swallowed. The refresh
                        // updates state through its own callbacks.
                        refreshAccessToken()
                                .subscribe({}, {})
                    }, {})
        } else if (replace) {
            scheduledAccessTokenRefresh?.dispose()
            scheduleRefreshIfNeeded(delay, false)
        }
    }

    fun updateUserInfo(userInfo: UserProfile?) {
        if (userInfo == null) {
            return
        }
        this.userInfo = userInfo
        mSharedPreferencesManager.setUser(userInfo)
    }

    fun fetchIdentity(): Single<UserIdentity> {
        return mPapiApiService.get().getIdentity(getUserId())
                .onErrorReturn { e ->
                    if (e is ApiResponseException && e.code == 404) {
                        UserIdentity()
                    } else {
                        throw e
                    }
                }
                .doOnSuccess { updateIdentity(identity = it) }
    }

    fun fetchUserInfo(): Single<UserProfile> {
        return mPapiApiService.get().getUserInfo(getUserId())
                .doOnSuccess { updateUserInfo(userInfo = it.copy(id = getUserId())) }
    }

    fun fetchRoom(): Single<Room> {
        // The room id is taken from the stored room first, then from the profile's zhibo room id.
        // Only when both are missing is the profile fetched first. Single.just evaluates getRoomId
        // when this method is called, not when the Single is subscribed.
        val roomIdFetch = if (room == null) {
            val roomId = userInfo?.zhibo?.roomId
            if (roomId == null) {
                fetchUserInfo().map { getRoomId() }
            } else {
                Single.just(getRoomId())
            }
        } else {
            Single.just(getRoomId())
        }
        return roomIdFetch.flatMap {
            mZhiboApiService.get().getRoomWithExtra(it, 1)
                    .doOnSuccess { updateRoom(room = it) }
        }
    }

    fun confirmOpenZhibo2(): Completable = mZhiboApiService.get()
            .confirmOpenZhibo(getUserId())
            .doOnSuccess { updateZhiboPrivilege(it) }
            .ignoreElement()

    /**
     * A caller that is not logged in gets IllegalStateException at once. A non-empty, unexpired
     * token is returned directly, and a refresh timer is armed only if none is live. Any other
     * case returns the token from a refresh.
     */
    fun getAccessToken(): Single<String> = when {
        isLoggedIn().not() -> Single.error(IllegalStateException())

        TextUtils.isEmpty(accessToken).not() && hasValidToken() -> {
            scheduleRefreshIfNeeded(((expiresAt - System.currentTimeMillis()) / 2), false)
            Single.just(accessToken)
        }

        else -> refreshAccessToken().map { it.accessToken }
    }

    fun updateRoom(room: Room?) {
        if (room == null) {
            return
        }
        this.room = room
        mSharedPreferencesManager.setRoom(room)
    }

    fun updateIdentity(identity: UserIdentity?) {
        if (identity == null) {
            return
        }
        this.identity = identity
    }

    fun getKey(): String? = key

    fun getRoom(): Room? = room

    fun getRoomId(): Long = NumberUtils.orZero(room?.id ?: userInfo?.zhibo?.roomId)

    fun getUserInfo2(): UserProfile? = userInfo

    fun getUserId(): String = userInfo?.id ?: ""

    // Kotlin callers read these as properties as well as through the functions above.
    val userId: String @JvmName("currentUserId") get() = getUserId()
    val roomId: Long @JvmName("currentRoomId") get() = getRoomId()
    val userInfo2: UserProfile? @JvmName("currentUserInfo") get() = userInfo
    val userProfile: UserProfile? get() = userInfo

    /**
     * Requires a stored profile with a non-empty id plus a full session. An expired token still
     * counts as logged in, because expiry is handled by getAccessToken.
     */
    fun isLoggedIn(): Boolean = userInfo != null && !TextUtils.isEmpty(getUserId()) && hasValidSession()

    fun observeLoginState(): Observable<Boolean> = loginState.hide()

    fun hasValidSession(): Boolean {
        return !TextUtils.isEmpty(key) && !TextUtils.isEmpty(accessToken) && !TextUtils.isEmpty(refreshToken) && expiresAt != 0L
    }

    private fun updateZhiboPrivilege(privilege: UserPrivilege) {
        updateUserInfo(userInfo?.copy(
                zhibo = userInfo?.zhibo?.copy(
                        privilege = privilege.zhiboPrivilege
                )
        ))
    }

    companion object

    /**
     * Kept only in memory and not restored from preferences, so it stays null after construction
     * until fetchIdentity or updateIdentity sets it.
     */
    var identity: UserIdentity? = null
        private set

    fun getIdentity2(): UserIdentity? = identity

    val identity2: UserIdentity? @JvmName("currentIdentity") get() = identity
}
