/*
 * Holds a person's identity verification form as LiveData (name, card number, card type, card
 * images, and content and fans extras) and sends it to the podcaster API. Face verification runs
 * in a fixed order: uploadMetaInfos sends device meta info with the card number, verifyFace runs
 * the ZIM check with a certify id, uploadVerifyImages uploads the OCR and face bitmaps encrypted
 * and keeps their secure keys, and fetchVerifyResult sends those keys to the server. Because of
 * that, fetchVerifyResult sends no image keys unless the uploads have finished first. The
 * readiness flags are recomputed from merged sources, and the image lists are changed in place and
 * then reposted.
 */
package fm.qingting.live.page.identity.viewmodel

import android.app.Application
import android.content.Context
import android.text.TextUtils
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.map
import api2.PodcasterApi
import app.message2.AntVerifyResult
import app.message2.FetchAntVerifyResult
import app.message2.FetchCertifyId
import app.message2.FetchVerifyType
import app.message2.UserIdentity
import app.rx2.observeOnMain
import app.upload2.UploadResponse
import app.upload3.Uploader
import util.PhotoUtils
import app.util5.UserManager
import com.alipay.face.api.ZIMFacade
import com.alipay.face.api.ZIMFacadeBuilder
import com.alipay.face.api.ZIMResponse
import fm.qingting.live.page.identity.CardType
import fm.qingting.live.page.identity.IdentityItem
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.core.SingleEmitter
import java.math.BigInteger
import org.json.JSONArray
import org.json.JSONObject
import utils.BooleanUtils
import util.LiveDataMerger

class PersonVerifyViewModel(
    application: Application,
    mPapiApiService: PodcasterApi,
    mUserManager: UserManager,
    mUploader: Uploader
) : AndroidViewModel(application) {
    private val identityApi = mPapiApiService
    private val userManager = mUserManager
    private val uploader = mUploader
    /**
     * Caps each image list at three entries, counting the placeholder; when a fourth would exist,
     * the placeholder is dropped.
     */
    private val maxImageCount = 3


    /**
     * Set by uploadVerifyImages only when an upload returns a non-empty url, and read by
     * fetchVerifyResult; each stays null until then and is replaced only by a later upload.
     */
    private var ocrFrontSecureKey: String? = null
    private var ocrBackSecureKey: String? = null
    private var faceSecureKey: String? = null
    /**
     * Set through setCardImage, setFrontImage and setBackImage and read by submitIdentity, which
     * sends front and back only for ID cards.
     */
    private var cardSecureKey: String? = null
    private var frontSecureKey: String? = null
    private var backSecureKey: String? = null

    /**
     * Written with postValue, so they can be set from whatever thread the upload stream emits on.
     */
    private val ocrFrontUrlLive = MutableLiveData<String>()
    private val ocrBackUrlLive = MutableLiveData<String>()
    private val faceUrlLive = MutableLiveData<String>()

    val nameLive = MutableLiveData<String>()
    val cardNumLive = MutableLiveData<String>()
    val cardTypeLive = MutableLiveData<CardType>()
    private val _cardUrlLive = MutableLiveData<String>()
    private val _frontUrlLive = MutableLiveData<String>()
    private val _backUrlLive = MutableLiveData<String>()

    val verifyFlagLive = MutableLiveData<Boolean>()
    // The result page's flag: true once the identity is verified.
    val verifyPage get() = verifyFlagLive
    val verifyState: LiveData<Boolean> get() = verifyFlagLive

    /**
     * Each list starts with one placeholder item; new images are inserted before it, so it stays
     * last until the cap removes it.
     */
    private val contentImages: ArrayList<IdentityItem> = arrayListOf(IdentityItem.emptyItem())
    private val fansImages: ArrayList<IdentityItem> = arrayListOf(IdentityItem.emptyItem())

    /**
     * The LiveData holds the same list instance as the backing field, so each post republishes the
     * mutated list itself.
     */
    private val _contentImagesLive = MutableLiveData<List<IdentityItem>>(contentImages)
    private val _fansImagesLive = MutableLiveData<List<IdentityItem>>(fansImages)
    val contentDescLive = MutableLiveData<String>()
    val fansDescLive = MutableLiveData<String>()
    val radioLive = MutableLiveData<String>()
    /**
     * Recomputed on each card type change; the ID_CARD default set in init gives both a value once
     * observed.
     */
    val cardTypeTextLive = cardTypeLive.map { getCardTypeText(application, it) }
    val isIdCardLive = cardTypeLive.map { isIdCardType(it) }
    private val _faceReadyLive = MediatorLiveData<Boolean>()
    private val _submitReadyLive = MediatorLiveData<Boolean>()

    val contentImagesLive: LiveData<List<IdentityItem>> get() = _contentImagesLive
    val fansImagesLive: LiveData<List<IdentityItem>> get() = _fansImagesLive
    val backUrlLive: LiveData<String> get() = _backUrlLive
    val frontUrlLive: LiveData<String> get() = _frontUrlLive
    val cardUrlLive: LiveData<String> get() = _cardUrlLive
    val faceReadyLive: LiveData<Boolean> get() = _faceReadyLive
    val submitReadyLive: LiveData<Boolean> get() = _submitReadyLive

    init {
        // Set before merging, so the first readiness check sees a non-null type.
        cardTypeLive.value = CardType.ID_CARD
        // A change to any listed source recomputes submit readiness through checkSubmitReady.
        LiveDataMerger.merge(_submitReadyLive, nameLive, cardNumLive, cardTypeLive, _cardUrlLive, _frontUrlLive, _backUrlLive) {
            _submitReadyLive.value = checkSubmitReady()
        }

        // Only cardNumLive triggers this, so a card type change alone does not refresh face
        // readiness.
        LiveDataMerger.merge(_faceReadyLive, cardNumLive) {
            _faceReadyLive.value = !TextUtils.isEmpty(cardNumLive.value) && cardTypeLive.value != null
        }
    }

    /**
     * Throws NullPointerException at call time, before any Single exists, if no card number is
     * set. The certify id it returns is what verifyFace expects.
     */
    fun uploadMetaInfos(context: Context) : Single<FetchCertifyId> {
        val metaInfo = ZIMFacade.getMetaInfos(context)
        val map = HashMap<String, Any>().apply {
            put("id_card_num", cardNumLive.value!!)
            put("meta_info", metaInfo)
        }

        return identityApi.postMetaInfos(userManager.getUserId(), map).observeOnMain()
    }

    fun setBackImage(url: String, secureKey: String){
        _backUrlLive.value = url
        backSecureKey = secureKey
    }

    fun setFrontImage(url: String, secureKey: String){
        _frontUrlLive.value = url
        frontSecureKey = secureKey
    }

    fun setCardImage(url: String, secureKey: String){
        _cardUrlLive.value = url
        cardSecureKey = secureKey
    }

    /**
     * Each subscription starts a new ZIM verification; the Single succeeds with whatever response
     * the SDK delivers, pass or fail, so callers must inspect the response.
     */
    fun verifyFace(context: Context, certifyId: String): Single<AntVerifyResult> {
        return Single.create<AntVerifyResult> {
            startZimVerify(context, certifyId, it)
        }.observeOnMain()
    }

    private fun startZimVerify(context: Context, certifyId: String, emitter: SingleEmitter<AntVerifyResult>){
        val zimFacade = ZIMFacadeBuilder.create(context)
        val extParams = HashMap<String, String>()
        extParams["ext_params_key_screen_orientation"] = "ext_params_val_screen_land"
        extParams["ext_params_key_use_video"] = "true"
        extParams["ext_params_key_ocr_bottom_button_color"] = "#FF0000"
        extParams["ext_params_key_face_progress_color"] = "#FF0000"

        // The callback emits success for every response; errors are never signalled through this
        // Single.
        zimFacade.verify(certifyId, true, extParams) { response ->
            emitter.onSuccess(AntVerifyResult(certifyId, response))
            true
        }
    }

    /**
     * Both card type and number must be set, or the !! throws before the request is made.
     */
    fun submitIdCardNumber(): Single<FetchVerifyType> {
        val map = HashMap<String, Any>().apply {
            put("id_card_type", cardTypeLive.value!!.type)
            put("id_card_num", cardNumLive.value!!)
        }
        return identityApi.postIdentityIdNum(userManager.getUserId(), map).observeOnMain()
    }

    /**
     * Name, type and number are required; the card image key is added only if one was set. Front
     * and back keys depend on isIdCardLive, which as a mapped LiveData updates only while
     * observed.
     */
    fun submitIdentity(): Single<UserIdentity> {
        val map = HashMap<String, Any>().apply {
            put("id_card_name", nameLive.value!!)
            put("id_card_type", cardTypeLive.value!!.type)
            put("id_card_num", cardNumLive.value!!)
            cardSecureKey?.let { put("id_card_img", it) }
            // Sent as the enum ordinal, so reordering IdentityType changes the value the server
            // receives.
            put("type", UserIdentity.IdentityType.PERSON.ordinal)
            if (BooleanUtils.isTrue(isIdCardLive.value)) {
                frontSecureKey?.let { put("id_card_front", it) }
                backSecureKey?.let { put("id_card_back", it) }
            }
        }

        // An existing identity that is not "none" is updated, otherwise a new one is created
        if (userManager.getIdentity2() != null && userManager.getIdentity2()?.isNone() != true){
            return identityApi.putIdentity(userManager.getUserId(), map).observeOnMain()
        } else {
            return identityApi.postIdentity(userManager.getUserId(), map).observeOnMain()
        }
    }

    /**
     * Builds {content:{desc,urls}, fans:{desc,urls}, radio} and sends it serialized under "extra"
     * through putIdentity, so an identity must already exist. Items with a null or empty label are
     * skipped; for example, [A, placeholder] yields urls [A] if the placeholder has no label.
     */
    fun submitExtraInfo(): Single<UserIdentity> {
        val extra = JSONObject()
        val content = JSONObject()
        val contentUrls = JSONArray()
        contentImages.forEach {
            if (!it.label.isNullOrEmpty()) {
                contentUrls.put(it.label)
            }
        }
        contentDescLive.value?.let { content.put("desc", it) }
        content.put("urls", contentUrls)
        extra.put("content", content)

        val fans = JSONObject()
        val fansUrls = JSONArray()
        fansImages.forEach {
            if (!it.label.isNullOrEmpty()) {
                fansUrls.put(it.label)
            }
        }
        fansDescLive.value?.let { fans.put("desc", it) }
        fans.put("urls", fansUrls)
        extra.put("fans", fans)

        radioLive.value?.let { extra.put("radio", it) }
        val map = HashMap<String, Any>().apply {
            put("extra", extra.toString())
        }

        return identityApi.putIdentity(userManager.getUserId(), map).observeOnMain()
    }

    fun uploadImage(path : String) : Observable<UploadResponse> {
        // Plain upload, as opposed to the encrypted one below.
        return uploader.uploadToUpyun(path).observeOnMain()
    }

    fun uploadImageSecure(path : String) : Observable<UploadResponse> {
        return uploader.uploadEncrypted(path, true).observeOnMain()
    }

    // Uploads the OCR front, OCR back and face images one after another, keeping their urls and secure keys
    fun uploadVerifyImages(zimResponse: ZIMResponse, certifyId: String) : Single<AntVerifyResult> {
        // Each flatMap starts the next upload only after the previous one emits, so the order is
        // front, back, face. An empty url skips storing but does not stop the chain. singleOrError
        // fails with NoSuchElementException if nothing arrives and IllegalArgumentException if
        // more than one item does.
        return uploader.uploadEncryptedBytes(zimResponse.ocrFrontBitmap)
            .doOnNext{
                if (!TextUtils.isEmpty(it.url)) {
                    ocrFrontUrlLive.postValue(it.url)
                    ocrFrontSecureKey = it.secureKey
                }}
            .flatMap{ uploadBackImage(zimResponse, it) }
            .doOnNext{
                if (!TextUtils.isEmpty(it.url)) {
                    ocrBackUrlLive.postValue(it.url)
                    ocrBackSecureKey = it.secureKey
                }}
            .flatMap { uploadFaceBitmap(zimResponse, it) }
            .doOnNext{
                if (!TextUtils.isEmpty(it.url)) {
                    faceUrlLive.postValue(it.url)
                    faceSecureKey = it.secureKey
                }}
            .map { buildVerifyResult(certifyId, zimResponse, it) }
            .singleOrError()
            .observeOnMain()
    }

    /**
     * The previous response is ignored; it only ties this upload to the flatMap sequence.
     */
    private fun uploadBackImage(zimResponse: ZIMResponse, r : UploadResponse) : Observable<UploadResponse> {
        return uploader.uploadEncryptedBytes(zimResponse.ocrBackBitmap)
    }

    private fun uploadFaceBitmap(zimResponse: ZIMResponse, r : UploadResponse) : Observable<UploadResponse> {
        return uploader.uploadEncryptedBytes(zimResponse.bitmap)
    }

    /**
     * Returns the same certifyId and response that verifyFace produced; the upload response only
     * marks that all three uploads are done.
     */
    private fun buildVerifyResult(certifyId: String, zimResponse: ZIMResponse, r : UploadResponse) : AntVerifyResult {
        return AntVerifyResult(certifyId, zimResponse)
    }

    /**
     * Needs cardNumLive set. Call it after uploadVerifyImages completes, otherwise the OCR and
     * face keys are simply left out of the request.
     */
    fun fetchVerifyResult(certifyId: String, faceImg: ByteArray?) : Single<FetchAntVerifyResult> {
        val paramsMap = HashMap<String, Any>().apply {
            put("id_card_num", cardNumLive.value!!)
            put("certify_id", certifyId)
            ocrBackSecureKey?.let { put("id_card_back", it) }
            ocrFrontSecureKey?.let { put("id_card_front", it) }
            faceSecureKey?.let { put("face_img", it) }
            // face_data is the MD5 of faceImg read as a positive BigInteger in hex, padded with
            // leading zero digits to 32 characters.
            faceImg?.let{ put("face_data", BigInteger(1, PhotoUtils.doMD5(it)).toString(16).padStart(32, '0')) }
        }
        return identityApi.getAntVerifyResult(userManager.getUserId(), paramsMap).observeOnMain()
    }

    fun updateContentImage(img: IdentityItem, url: String) {
        // Finds the tapped item through IdentityItem equality, the same equality used to recognise
        // the placeholder below.
        val index = contentImages.indexOf(img)
        if (img != IdentityItem.emptyItem()) {
            contentImages[index] = IdentityItem(url)
        } else {
            // The new item takes the placeholder's index, pushing it right. For example, [A, B,
            // placeholder] becomes [A, B, C, placeholder], which has size 4, so the placeholder is
            // removed and [A, B, C] remains.
            contentImages.add(index, IdentityItem(url))
            if (contentImages.size > maxImageCount) {
                contentImages.remove(IdentityItem.emptyItem())
            }
        }
        // postValue is used, so observers see the change on a later main-thread pass, not
        // synchronously.
        _contentImagesLive.postValue(contentImages)
    }

    /**
     * Follows the same replace-or-insert and cap rules as updateContentImage, applied to the fans
     * list.
     */
    fun updateFansImage(img: IdentityItem, url: String) {
        val index = fansImages.indexOf(img)
        if (img != IdentityItem.emptyItem()) {
            fansImages[index] = IdentityItem(url)
        } else {
            fansImages.add(index, IdentityItem(url))
            if (fansImages.size > maxImageCount) {
                fansImages.remove(IdentityItem.emptyItem())
            }
        }
        _fansImagesLive.postValue(fansImages)
    }

    /**
     * For example, an ID card with name, number and card image but no back image gives false; any
     * other card type skips the front and back checks.
     */
    private fun checkSubmitReady(): Boolean {
        return !TextUtils.isEmpty(nameLive.value) &&
                !TextUtils.isEmpty(cardNumLive.value) &&
                !TextUtils.isEmpty(_cardUrlLive.value) &&
                cardTypeLive.value != null && if (cardTypeLive.value == CardType.ID_CARD) {
            !TextUtils.isEmpty(_frontUrlLive.value) && !TextUtils.isEmpty(_backUrlLive.value)
        } else {
            true
        }
    }

    private fun getCardTypeText(application: Application, cardType: CardType): String {
        // Resolves the card type's string resource with the application context, so the text
        // follows the app's locale.
        return application.getString(cardType.textResId)
    }

    /**
     * Only ID_CARD counts here; every other type is treated as non-ID, which drops the front and
     * back keys on submit.
     */
    private fun isIdCardType(cardType: CardType): Boolean {
        return cardType == CardType.ID_CARD
    }
}
