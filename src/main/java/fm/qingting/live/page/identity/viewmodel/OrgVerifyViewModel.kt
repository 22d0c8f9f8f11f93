/*
 * Collects an organisation verification form in its own IdentityViewModel2 instance and submits
 * it. Form fields map onto request keys as they stand: nameInput to id_card_name, firstNameInput
 * to id_card_num, phoneInput to org_name and emailInput to org_uniform_credit_code. Images are
 * uploaded through uploadImage, and their keys are read from the form only at submit time.
 */
package fm.qingting.live.page.identity.viewmodel

import app.util5.UserManager
import android.app.Application
import androidx.lifecycle.ViewModel
import api2.PodcasterApi
import app.message2.UserIdentity
import fm.qingting.live.page.identity.IdentityViewModel2
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.core.Observable
import app.rx2.observeOnMain
import app.upload2.UploadResponse
import app.upload3.Uploader
import utils.BooleanUtils

open class OrgVerifyViewModel(
    private val application: Application,
    private val mPapiApiService: PodcasterApi,
    private val mUserManager: UserManager,
    private val mUploader: Uploader
) : ViewModel() {
    val form: IdentityViewModel2 = IdentityViewModel2(application)
    fun getIdentityModel() = form

    fun submit(): Single<UserIdentity> {
        val params = HashMap<String, Any>()
        // nameInput, cardType, firstNameInput, phoneInput and emailInput must all hold values, or
        // the !! throws before the request.
        params["id_card_name"] = form.nameInput.value!!
        params["id_card_type"] = form.cardType.value!!.type
        params["id_card_num"] = form.firstNameInput.value!!

        form.frontImageKey?.let {
            params["id_card_img"] = it
        }

        params["type"] = UserIdentity.IdentityType.ORG.ordinal

        // backImageKey and handheldImageKey are sent, as id_card_front and id_card_back, only when
        // isIdCardLiveData is true.
        if (BooleanUtils.isTrue(form.isIdCardLiveData.value)) {
            form.backImageKey?.let {
                params["id_card_front"] = it
            }

            form.handheldImageKey?.let {
                params["id_card_back"] = it
            }
        }

        params["org_name"] = form.phoneInput.value!!
        params["org_uniform_credit_code"] = form.emailInput.value!!

        form.selfieImageKey?.let {
            params["org_authorization_img"] = it
        }

        form.extraImageKey?.let {
            params["org_business_licence_img"] = it
        }
        // A null identity gives null == true, which is false, so the request is a post; an
        // existing identity that is not none uses put.
        val hasIdentity =
            mUserManager.getIdentity2()?.run { !isNone() } == true
        return if (hasIdentity) {
            mPapiApiService.putIdentity(mUserManager.userId, params).observeOnMain()
        } else {
            mPapiApiService.postIdentity(mUserManager.userId, params).observeOnMain()
        }
    }

    fun uploadImage(path: String): Observable<UploadResponse> {
        return mUploader.uploadEncrypted(path, true).observeOnMain()
    }
}
