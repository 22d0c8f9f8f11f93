/*
 * Backs a form where an organisation supplies missing identity details, and the UserIdentity
 * passed to setUserIdentity decides which parts are required through its two need-supplement
 * flags. Each image goes through uploadImage, and then a setter stores its URL for display and its
 * secure key for submission. The image and text fields feed the validity mediator through
 * LiveDataMerger, whose callback sets it from isValid(). submit builds the request from the flags,
 * the card type and the stored keys, and switches loading on and off around the call.
 */
package fm.qingting.live.page.identity.viewmodel

import app.util5.UserManager
import android.text.TextUtils
import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.map
import androidx.lifecycle.ViewModel
import api2.PodcasterApi
import app.message2.UserIdentity
import fm.qingting.live.page.identity.CardType
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.core.Observable
import app.rx2.observeOnMain
import app.upload2.UploadResponse
import app.upload3.Uploader
import utils.BooleanUtils
import util.LiveDataMerger
import app.util2.orZero

class OrgSupplementViewModel(
    private val mPapiApiService: PodcasterApi,
    private val mUserManager: UserManager,
    private val mUploader: Uploader
) : ViewModel() {

    /**
     * Starts as ID_CARD until setUserIdentity replaces it with the type decoded from the identity.
     */
    private val cardType = MutableLiveData<CardType>().apply { value = CardType.ID_CARD }
    val idCardSelected: LiveData<Boolean> = cardType.map {it==CardType.ID_CARD}

    val orgName: MutableLiveData<String> = MutableLiveData<String>()
    val creditCode: MutableLiveData<String> = MutableLiveData<String>()


    private val _idCardImage = MutableLiveData<String>()
    private val _idCardFront = MutableLiveData<String>()
    private val _idCardBack = MutableLiveData<String>()
    private val _authorizationImage = MutableLiveData<String>()

    private val userIdentity = MutableLiveData<UserIdentity>()
    private val _validity = MediatorLiveData<Boolean>()

    /**
     * The callback recomputes the whole rule from the current values, not just from the source
     * that changed.
     */
    init {
        LiveDataMerger.merge(
            _validity,
            arrayOf(
                _idCardImage,
                _idCardFront,
                _idCardBack,
                _authorizationImage,
                orgName,
                creditCode
            )
        ) { _validity.value = isValid() }
    }

    /**
     * When the ID-card flag is true, the card image, authorization image and org name must be
     * non-empty, plus front and back when the type is ID_CARD. When the credit-code flag is true,
     * the credit code must be non-empty. Example: both flags true, ID_CARD, all four images and
     * the name set but an empty credit code gives true && false = false.
     */
    private fun isValid(): Boolean {
        var idCardValid = true
        if (BooleanUtils.isTrue(identity.value?.getNeedSupplementIDCard())) {
            idCardValid = !(TextUtils.isEmpty(idCardImage.value) || TextUtils.isEmpty(
                _authorizationImage.value
            ) || TextUtils.isEmpty(orgName.value))
            if (cardType.value == CardType.ID_CARD) {
                idCardValid =
                    idCardValid && !(TextUtils.isEmpty(_idCardFront.value) || TextUtils.isEmpty(
                        _idCardBack.value
                    ))
            }
        }
        var orgValid = true
        if (BooleanUtils.isTrue(identity.value?.getNeedSupplementCreditCode())) {
            orgValid = !TextUtils.isEmpty(creditCode.value)
        }
        return idCardValid && orgValid
    }

    fun setIdCardImage(url: String, secureKey: String) {
        _idCardImage.value = url
        idCardImageKey = secureKey
    }

    /**
     * Hold the secure keys from the matching setters; submit sends these keys rather than the
     * image URLs, and leaves out any that are still null.
     */
    private var idCardFrontKey : String? = null
    private var idCardBackKey : String? = null
    private var idCardImageKey : String? = null
    val identity: LiveData<UserIdentity> get() = userIdentity
    private var authorizationKey : String? = null

    val idCardImage: LiveData<String> get() = _idCardImage
    val idCardFront: LiveData<String> get() = _idCardFront
    val idCardBack: LiveData<String> get() = _idCardBack
    val authorizationImage: LiveData<String> get() = _authorizationImage
    val validity: LiveData<Boolean> get() = _validity
    private val _loading = MutableLiveData(false)
    // True while submit runs; the form shows its loading layout meanwhile.
    val loading: LiveData<Boolean> get() = _loading

    fun submit(): Single<UserIdentity> {
        val params = HashMap<String, Any>()
        if (BooleanUtils.isTrue(identity.value?.getNeedSupplementCreditCode())) {
            // A null credit code is sent as an empty string.
            params["org_uniform_credit_code"] = creditCode.value ?: ""
        }
        if (BooleanUtils.isTrue(identity.value?.getNeedSupplementIDCard())) {
            idCardImageKey?.let {
                params["id_card_img"] = it
            }
            // The request type is always the ORG ordinal whenever ID-card data is included.
            params["type"] =
                UserIdentity.IdentityType.ORG.ordinal

            if (cardType.value == CardType.ID_CARD) {
                idCardFrontKey?.let { params["id_card_front"] = it }
                idCardBackKey?.let { params["id_card_back"] = it }
            }

            // orgName must hold a value here, or the !! throws before any request is made.
            params["org_name"] = orgName.value!!

            authorizationKey?.let { params["org_authorization_img"] = it }
        }

        // doFinally clears loading after success, error or disposal, so the loading layout cannot
        // stay stuck on.
        return mPapiApiService.putIdentity(mUserManager.userId, params).observeOnMain()
            .doOnSubscribe { _loading.value = true }.doFinally { _loading.value = false }
    }

    fun uploadImage(path: String): Observable<UploadResponse> {
        return mUploader.uploadEncrypted(path, true).observeOnMain()
    }

    fun setAuthorizationImage(url: String, secureKey: String) {
        _authorizationImage.value = url
        authorizationKey = secureKey
    }

    fun setUserIdentity(userIdentity: UserIdentity) {
        // A null idCardType becomes zero before fromCode; the card type is set here so the
        // front/back requirement matches the identity.
        cardType.value = CardType.fromCode(
            userIdentity.idCardType.orZero()
        )
        this.userIdentity.value = userIdentity
    }

    fun setIdCardBack(url: String, secureKey: String) {
        _idCardBack.value = url
        idCardBackKey = secureKey
    }

    fun setIdCardFront(url: String, secureKey: String) {
        _idCardFront.value = url
        idCardFrontKey = secureKey
    }

}
