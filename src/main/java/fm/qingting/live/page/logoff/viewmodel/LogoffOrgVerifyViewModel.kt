/*
 * Holds the state of a verification form for an organisation: an IdentityViewModel2 form plus a
 * verification code. canSubmit is recomputed whenever either of them changes. submitLogoff builds
 * a request map from the form's LiveData values and image keys, posts it with postOrgLogoffInfo
 * and returns the id from the response. uploadImage uploads a local file through Uploader and
 * delivers its results on the main thread.
 */
package fm.qingting.live.page.logoff.viewmodel

import android.app.Application
import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import api2.MessageApi
import fm.qingting.live.page.identity.IdentityViewModel2
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.Single
import app.rx2.observeOnMain
import app.upload2.UploadResponse
import app.upload3.Uploader
import util.merge
import app.util2.orZero

class LogoffOrgVerifyViewModel(
    private val application: Application,
    private val deviceId: String,
    private val mPapiGoApiService: MessageApi,
    private val mUploader: Uploader
) : ViewModel() {

    internal val identityForm = IdentityViewModel2(application)
    val form: IdentityViewModel2 get() = identityForm

    val verifyCode = MutableLiveData("")

    /**
     * merge runs this on each change of either source, so the result is the form's canSubmit (null
     * counts as false) and a non-empty code.
     */
    val canSubmit: LiveData<Boolean> = MediatorLiveData<Boolean>().also { mediator ->
        mediator.merge(verifyCode, identityForm.canSubmit) {
            mediator.value = isSubmittable()
        }
    }

    private fun isSubmittable(): Boolean {
        return (identityForm.canSubmit.value ?: false) && !verifyCode.value.orEmpty().isEmpty()
    }

    /**
     * Call this only when canSubmit is true: the !! reads of the code, phoneInput, emailInput,
     * cardType, nameInput and firstNameInput throw if any of them is null.
     */
    fun submitLogoff(): Single<Int> {
        return hashMapOf<String, Any>().also {
            it["verify_code"] = verifyCode.value!!
            it["device_id"] = deviceId

            it["org_name"] = identityForm.phoneInput.value!!
            it["org_uniform_credit_code"] = identityForm.emailInput.value!!
            // Image keys are optional, and a null key leaves its field out of the map.
            identityForm.extraImageKey?.let { keys ->
                it["org_business_licence_img"] = keys
            }

            identityForm.selfieImageKey?.let { keys ->
                it["org_deregister_authorize_img"] = keys
            }
            it["id_card_type"] = identityForm.cardType.value!!.type
            it["id_card_name"] = identityForm.nameInput.value!!
            it["id_card_num"] = identityForm.firstNameInput.value!!
            identityForm.frontImageKey?.let { keys ->
                it["id_card_img"] = keys
            }

            // The two extra image keys are sent only when isIdCardLiveData is exactly true, and
            // null counts as false.
            if (identityForm.isIdCardLiveData.value == true) {
                identityForm.backImageKey?.let { keys ->
                    it["id_card_front"] = keys
                }
                identityForm.handheldImageKey?.let { keys ->
                    it["id_card_back"] = keys
                }
            }
        }.run {
            // orZero turns a missing id into 0, so callers get 0 rather than null.
            mPapiGoApiService.postOrgLogoffInfo(this).map { it.id.orZero() }
        }
    }

    //图片上传
    fun uploadImage(path: String): Observable<UploadResponse> {
        return mUploader.uploadEncrypted(path, (true)).observeOnMain()
    }
}
