/*
 * Backs a form where a person supplies the front and back images of an ID card. Each side is
 * uploaded through uploadImage, and then its setter stores the URL for display and the secure key
 * for submit. validity is recomputed from the two URLs, and feedback shows the identity's feedback
 * text once updateFeedback is called.
 */
package fm.qingting.live.page.identity.viewmodel

import app.util5.UserManager
import android.text.TextUtils
import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import api2.PodcasterApi
import app.message2.UserIdentity
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.core.Observable
import app.rx2.observeOnMain
import app.upload2.UploadResponse
import app.upload3.Uploader
import util.LiveDataMerger

class PersonSupplementViewModel(
    private val mPapiApiService: PodcasterApi,
    private val mUserManager: UserManager,
    private val mUploader: Uploader
) : ViewModel() {

    private val _idCardFrontImage = MutableLiveData<String>()
    private val _idCardBackImage = MutableLiveData<String>()
    private val _feedback = MutableLiveData<String>()

    private val _validity = MediatorLiveData<Boolean>()

    /**
     * validity is true only when both URLs are non-empty; for example, a set front with the back
     * still null gives false.
     */
    init {
        LiveDataMerger.merge(
            _validity,
            arrayOf(_idCardFrontImage, _idCardBackImage)) {
            _validity.value =
                (!TextUtils.isEmpty(_idCardFrontImage.value))
                        && (!TextUtils.isEmpty(_idCardBackImage.value))
        }
    }

    fun setIdCardBack(url: String, secureKey: String) {
        _idCardBackImage.value = url
        idCardBackKey = secureKey
    }

    fun setIdCardFront(url: String, secureKey: String) {
        _idCardFrontImage.value = url
        idCardFrontKey = secureKey
    }

    /**
     * These stay null until the matching setter runs; submit leaves out any null key, so the
     * request may carry two keys, one or none.
     */
    private var idCardFrontKey : String? = null
    private var idCardBackKey : String? = null

    val idCardFrontImage: LiveData<String> get() = _idCardFrontImage
    val idCardBackImage: LiveData<String> get() = _idCardBackImage
    val feedback: LiveData<String> get() = _feedback
    val validity: LiveData<Boolean> get() = _validity

    fun submit(): Single<UserIdentity> {
        val params = HashMap<String, Any>()
        idCardFrontKey?.let {
            params["id_card_front"] = it
        }
        idCardBackKey?.let {
            params["id_card_back"] = it
        }
        // This form always updates an existing identity with put, and it sets no loading state of
        // its own.
        return mPapiApiService.putIdentity(mUserManager.userId, params).observeOnMain()
    }

    fun uploadImage(path: String): Observable<UploadResponse> {
        return mUploader.uploadEncrypted(path, true).observeOnMain()
    }

    /**
     * The feedback text is copied as is; a null feedback on the identity clears the displayed
     * value.
     */
    fun updateFeedback(userIdentity: UserIdentity) {
        _feedback.value = userIdentity.feedback
    }

}
