package fm.qingting.live.page.home

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import api2.MessageApi
import app.api2.ApiService
import app.rx2.observeOnMain
import app.util5.UserManager
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Single

/**
 * State of the home page: the title's left text (the host's nickname), the unread dot of the
 * message entry, and the checks made when the page starts.
 */
class HomeViewModel(
    private val mUserManager: UserManager,
    private val mApiService: ApiService,
    private val mMessageApi: MessageApi,
    private val appVersion: String
) : ViewModel() {

    private val leftTitle = MutableLiveData<String?>(mUserManager.userProfile?.nickName)
    private val unreadDot = MutableLiveData(false)

    fun leftTitleLiveData(): LiveData<String?> = leftTitle

    val unreadDotLiveData: LiveData<Boolean> get() = unreadDot

    fun hideUnreadSystemDot() {
        unreadDot.value = false
    }

    /**
     * Reads the unread message count; the dot shows while any message is unread. The title is
     * refreshed from the profile at the same time.
     */
    fun requestRedDot(): Single<Int> = mMessageApi.getUnreadMessageCount()
        .map { it.total ?: 0 }
        .observeOnMain()
        .doOnSuccess { count ->
            unreadDot.value = count > 0
            mUserManager.userProfile?.nickName?.let { leftTitle.value = it }
        }

    /**
     * True when the host's identity is approved or pending but still lacks a document the
     * platform asks for.
     */
    fun requestNeedSupplementPhoneNumber(): Single<Boolean> =
        mUserManager.fetchIdentity().map { it.isNeedSupplement() }.observeOnMain()

    /**
     * The latest version's name when it is newer than this app's, else "".
     */
    fun requestNewAppVersionInfo(): Single<String> = mApiService.getAppLatestVersion()
        .firstOrError()
        .map { info -> info.version?.takeIf { isNewer(it, appVersion) } ?: "" }
        .observeOnMain()

    fun cancelDeregister(): Completable = mMessageApi.unLogOff()
        .andThen(Completable.defer { mUserManager.fetchUserInfo().ignoreElement() })

    private fun isNewer(latest: String, current: String): Boolean {
        val a = latest.split('.').map { it.trim().toIntOrNull() ?: 0 }
        val b = current.split('.').map { it.trim().toIntOrNull() ?: 0 }
        for (i in 0 until maxOf(a.size, b.size)) {
            val x = a.getOrElse(i) { 0 }
            val y = b.getOrElse(i) { 0 }
            if (x != y) return x > y
        }
        return false
    }
}
