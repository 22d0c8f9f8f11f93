/*
 * Holds the profile edit screen's state: the current text, its hint, size and page type, and
 * whether it may be saved. setupPage must run first, since the save checks, the length error and
 * the save request all depend on the page type it stores. Each text change reruns updateSaveState
 * through the mediator. save picks an endpoint and field name by page type and returns a
 * Completable delivered on the main thread. For FAN_CLUB, loadFanClubName sets both the text and
 * the value it is compared against.
 */
package fm.qingting.live.page.profile

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.map
import app.model.FanClubNameResponse
import fm.qingting.live.page.profile.EditProfileActivity.PageType
import io.reactivex.rxjava3.core.Completable
import api2.PodcasterApi
import app.rx2.observeOnMain
import app.util5.UserManager
import app.api2.ApiService

class EditProfileViewModel(
    app: Application,
    private val mPapiApiService: PodcasterApi,
    private val mZhiboApiService: ApiService,
    private val mUserManager: UserManager,
) : AndroidViewModel(app) {

    private val application: Application = getApplication()

    /**
     * Baseline for the unchanged check. It stays empty except for FAN_CLUB, whose fetched name is
     * stored here.
     */
    private var originalValue = ""

    private val textValue = MutableLiveData<String>()

    private val hintData = MutableLiveData<String>()

    private val textSizeData = MutableLiveData<Float>()

    private val pageTypeData = MutableLiveData<PageType>()

    /**
     * Starts disabled and recomputes only on text changes, not on page type changes. setupPage
     * therefore sets the page type before the text.
     */
    private val saveEnabledMediator = MediatorLiveData<Boolean>().apply {
        value = false
        addSource(textValue) { updateSaveState(it) }
    }

    val hint: LiveData<String> = hintData

    val textSize: LiveData<Float> = textSizeData

    val pageType: LiveData<PageType> = pageTypeData

    val text: MutableLiveData<String> = textValue

    val saveEnabled: LiveData<Boolean> = saveEnabledMediator

    /**
     * True while the text is longer than the page's limit (100 with no page type); the length
     * counters then turn red.
     */
    val inputError: LiveData<Boolean> = textValue.map { (it?.length ?: 0) > (pageTypeData.value?.maxLength ?: 100) }

    /**
     * Runs three checks in order, and any failure disables saving: null or empty text when the
     * type forbids it, length above the limit (100 when there is no type), and unchanged text when
     * the type requires a change. For example, with FAN_CLUB and original "abc", "abcd" fails on
     * length (4 > 3), "abc" fails as unchanged, and "ab" enables saving.
     */
    private fun updateSaveState(value: String?) {
        if (pageTypeData.value?.canBeEmpty == false) {
            if (textValue.value == null) {
                saveEnabledMediator.value = false
                return
            } else if (textValue.value!!.isEmpty()) {
                saveEnabledMediator.value = false
                return
            }
        }
        if (textValue.value?.length ?: 0 > pageTypeData.value?.maxLength ?: 100) {
            saveEnabledMediator.value = false
            return
        }
        if (pageTypeData.value?.canSubmitWithoutModification == false) {
            if (originalValue == textValue.value) {
                saveEnabledMediator.value = false
                return
            }
        }
        saveEnabledMediator.value = true
    }

    /**
     * A null name becomes empty for the baseline but stays null in the text, where it fails the
     * canBeEmpty check.
     */
    private fun onFanClubNameLoaded(s: FanClubNameResponse) {
        originalValue = s.name ?: ""
        textValue.value = s.name
    }

    fun loadFanClubName(): Completable {
        return mZhiboApiService.getFanClubName(mUserManager.userId)
            .observeOnMain()
            .doOnSuccess(::onFanClubNameLoaded)
            .ignoreElement()
    }

    fun setupPage(pageType: PageType, value: String) {
        this.pageTypeData.value = pageType
        // An empty value falls back to stored data by type. A null there, or FAN_CLUB, yields
        // empty text. For example, NOTICE with "" uses the room's notice.
        val initValue = if (value.isEmpty()) when (pageType) {
            PageType.NICKNAME -> mUserManager.userInfo2?.nickName
            PageType.DESCRIPTION -> mUserManager.userInfo2?.signature
            PageType.NOTICE -> mUserManager.room?.notice
            else -> ""
        } ?: "" else value
        textValue.value = initValue
        // The dimension named minHeightRes is the value textSize receives.
        textSizeData.value = application.resources.getDimension(pageType.minHeightRes)
        hintData.value = application.getString(pageType.inputHintRes)
    }

    fun save(): Completable {
        val param = hashMapOf<String, String>()
        // Each type writes one field name into a fresh map and calls its own endpoint, asserting
        // that the text is non-null. A missing page type throws here directly, not through the
        // returned Completable.
        return when (pageTypeData.value) {
            PageType.NICKNAME -> {
                param["nick_name"] = textValue.value!!
                mPapiApiService.putUserInfo(mUserManager.userId, param)
            }
            PageType.FAN_CLUB -> {
                param["name"] = textValue.value!!
                mZhiboApiService.putFanClubName(mUserManager.userId, param)
            }
            PageType.DESCRIPTION -> {
                param["signature"] = textValue.value!!
                mPapiApiService.putUserInfo(mUserManager.userId, param)
            }
            PageType.NOTICE -> {
                param["notice"] = textValue.value!!
                mZhiboApiService.sendNotice(mUserManager.roomId, param)
            }
            else -> error("error page type")
        }.ignoreElement()
            .observeOnMain()
    }
}
