/*
 * Holds the profile fields a user can edit (avatar, nickname, signature, gender) and a
 * gender-based title, as LiveData for a screen to observe. The fields are seeded from the cached
 * user when the model is built, then refreshed by refreshUserInfo, which reads the profile and the
 * audit info together and shows values still under audit in place of the live ones. Edits send one
 * field to putUserInfo. After an avatar edit the audit info is read again; after a gender edit the
 * returned gender is stored. Rx callbacks write with postValue, so they may run off the main
 * thread.
 */
package fm.qingting.live.page.userinfo

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import api2.PodcasterApi
import app.message2.AuditInfo
import app.message2.UserProfile
import app.rx2.observeOnMain
import app.upload2.UploadResponse
import app.upload3.Uploader
import app.util5.UserManager
import fm.qingting.live.R
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.functions.BiFunction
import java.util.HashMap

class UserInfoViewModel constructor(
    app: Application,
    mPapiApiService: PodcasterApi,
    mUserManager: UserManager,
    mUploader: Uploader
) : AndroidViewModel(app) {

    private val apiService = mPapiApiService
    private val userManager = mUserManager
    private val uploader = mUploader


    private val auditing = MutableLiveData<Boolean>()
    private val avatarData = MutableLiveData<String?>()
    private val nicknameData = MutableLiveData<String?>()
    private val signatureData = MutableLiveData<String?>()
    private val genderData = MutableLiveData<String?>()
    private val titleData = MediatorLiveData<String?>()

    /**
     * auditing starts at false so observers get a value before any audit request returns; the
     * title is recomputed through the mediator only when genderData changes while titleData has an
     * active observer.
     */
    init {
        auditing.value = false
        titleData.addSource(genderData) { gender ->
            updateTitleForGender(gender)
        }

        val u = userManager.userInfo2
        u?.let {
            avatarData.value = it.avatar
            nicknameData.value = it.nickName
            // A null signature becomes "" so the view receives text rather than null.
            signatureData.value = if (it.signature == null) "" else it.signature
            genderData.value = it.gender
        }
    }

    /**
     * Completes only after both the put and the follow-up audit read succeed; the avatar LiveData
     * changes only if that audit info lists an avatar under audit.
     */
    fun updateAvatar(path: String): Completable {
        val params = HashMap<String, String>()
        params["avatar"] = path
        return apiService.putUserInfo(userManager.userId, params)
            .flatMapCompletable {
                refreshAuditInfo(it)
            }
    }

    fun updateGender(gender: String): Completable {
        // An unchanged gender completes at once with no request; before any load genderData may be
        // null, so any gender is sent.
        if (gender == genderData.value) {
            return Completable.complete()
        }
        val params = HashMap<String, String>()
        params["gender"] = gender
        return apiService.putUserInfo(userManager.userId, params)
            .doOnSuccess {
                onGenderUpdated(it)
            }
            .ignoreElement()
    }

    private fun refreshAuditInfo(u: UserProfile): Completable {
        return fetchAuditInfo()
    }


    /**
     * Pending values are applied only when the status is UNDER_AUDIT and content exists; a null
     * field in the content keeps its current value, e.g. content with only a nickname replaces the
     * nickname and sets auditing true while avatar and signature stay.
     */
    private fun applyAuditInfo(h: AuditInfo) {
        val auditingContent = h.auditingContent
        if (h.status != AuditInfo.AuditStatus.UNDER_AUDIT || auditingContent == null) {
            auditing.postValue(false)
            return
        }

        auditingContent.avatar?.let { avatarData.postValue(it) }
        auditingContent.nickName?.let { nicknameData.postValue(it) }
        auditingContent.signature?.let { signatureData.postValue(it) }

        auditing.postValue(true)
    }

    fun uploadImage(path: String): Observable<UploadResponse> {
        return uploader.uploadToUpyun(path)
    }

    fun refreshUserInfo(): Completable {
        // zip subscribes to both requests; if either fails the Completable errors, though the
        // other's doOnSuccess may already have posted, and combineProfile runs only when both
        // succeed.
        return Single.zip(
            userManager.fetchUserInfo().doOnSuccess {
                onUserLoaded(it)
            },
            apiService.getAuditInfo(userManager.userId).doOnSuccess {
                updateAuditFlag(it)
            },
            BiFunction<UserProfile, AuditInfo, Unit> { u, h ->

                combineProfile(u, h)
            }
        )
            .ignoreElement()
            .observeOnMain()
    }

    private fun onUserLoaded(u: UserProfile) {
        genderData.postValue(u.gender)
    }

    private fun updateAuditFlag(h: AuditInfo) {
        // The flag follows the status alone, while combineProfile uses the audit content whatever
        // the status.
        if (h.status == AuditInfo.AuditStatus.UNDER_AUDIT) {
            auditing.postValue(true)
        } else {
            auditing.postValue(false)
        }
    }

    // Values still under audit are shown in place of the current profile values
    private fun combineProfile(u: UserProfile, h: AuditInfo) {
        val audit = h.auditingContent
        avatarData.postValue(audit?.avatar ?: u.avatar)
        nicknameData.postValue(audit?.nickName ?: u.nickName)
        val signature = audit?.signature
        // Unlike avatar and nickname, which fall back only on null, an empty pending signature
        // also falls back: pending "" with profile "hi" gives "hi", and with a null profile
        // signature gives "".
        val info = if (signature.isNullOrEmpty()) {
            u.signature ?: ""
        } else signature
        signatureData.postValue(info)
    }


    private fun onGenderUpdated(u: UserProfile) {
        genderData.postValue(u.gender)

        // The cached user gets the new gender so a model built later seeds from it.
        val userInfo = userManager.userInfo2
        val info = userInfo?.copy(
            gender = u.gender
        )
        userManager.updateUserInfo(info)
    }

    private fun fetchAuditInfo(): Completable {
        return apiService.getAuditInfo(userManager.userId)
            .doOnSuccess {
                applyAuditInfo(it)
            }
            .ignoreElement()
    }


    companion object

    fun getAuditing(): LiveData<Boolean> {
        return auditing
    }

    private val liveApplication = getApplication<Application>()

    fun getAvatarData(): LiveData<String?> = avatarData
    fun getSignatureData(): LiveData<String?> = signatureData
    fun getTitleData(): LiveData<String?> = titleData
    fun getNicknameData(): LiveData<String?> = nicknameData

    // Gender codes: "m" male, "f" female, "u" unspecified; other values leave the title as it is
    private fun updateTitleForGender(gender: String?) {
        // "m" posts the male title string, "u" posts ""; null or any other code posts nothing and
        // the title keeps its last value.
        when (gender) {
            "m" -> titleData.postValue(liveApplication.getString(R.string.p_user_info_male_title))
            "f" -> titleData.postValue(liveApplication.getString(R.string.p_user_info_female_title))
            "u" -> titleData.postValue("")
        }
    }

}
