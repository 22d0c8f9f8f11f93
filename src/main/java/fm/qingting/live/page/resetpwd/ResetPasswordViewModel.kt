/*
 * Holds the form state for a phone-based password reset as LiveData: area code, phone, verify
 * code, password and a visibility flag. canSubmit combines the three text fields and turns true
 * only when none is empty. checkPhone looks up the podcaster by phone and area code and stores its
 * id, then chains the inherited verifyCodeByPhone. resetPasswordByPhone repeats the lookup,
 * verifies the SMS code for that id, and passes the returned token to resetPwd with the new
 * password.
 */
package fm.qingting.live.page.resetpwd

import android.app.Application
import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import app.areacode.AreaCode
import app.base.VerifyCodeViewModel
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Single
import util.merge
import api2.PodcasterApi

class ResetPasswordViewModel(app: Application, papiApiService: PodcasterApi, deviceId: String) :
    VerifyCodeViewModel(app, papiApiService, deviceId) {

    /**
     * Written by every successful phone lookup and read with !! by the verify and reset calls that
     * run after it in the same chain.
     */
    private var qingtingId: String? = null

    val areaCode = MutableLiveData<AreaCode>(AreaCode(app.getString(2131755181), app.getString(2131755180)))
    val phone = MutableLiveData<String>("")
    val verifyCode = MutableLiveData<String>("")
    val password = MutableLiveData<String>("")

    val passwordVisible = MutableLiveData<Boolean>(false)
    val canSubmit: LiveData<Boolean>

    // The names the layout's binding reads.
    val country: MutableLiveData<AreaCode> get() = areaCode
    val submitEnabled: LiveData<Boolean> get() = canSubmit
    val errorMessage: LiveData<String> get() = getVerifyCodeText()

    init {
        // Submitting is possible only when phone, verify code and password are all filled in
        val mediator = MediatorLiveData<Boolean>()
        // A change to any of the three sources re-runs the check; the !! calls rely on each field
        // starting as "" and never being set to null.
        mediator.merge(*arrayOf<LiveData<*>>(phone, verifyCode, password)) {
            mediator.setValue(phone.value!!.isNotEmpty() && verifyCode.value!!.isNotEmpty() && password.value!!.isNotEmpty())
        }
        canSubmit = mediator
    }

    fun checkPhone(): Completable {
        return papiApiService.getPodcasterByPhone(mapOf(
            "phone" to phone.value!!,
            "area_code" to areaCode.value!!.code!!
        ))
            .doOnSuccess {
                qingtingId = it.id
            }
            .ignoreElement()
            .andThen(verifyCodeByPhone(phone.value!!, areaCode.value!!))
    }

    fun resetPasswordByPhone(): Single<Map<String, Any>> {
        return papiApiService.getPodcasterByPhone(mapOf(
            "phone" to phone.value!!,
            "area_code" to areaCode.value!!.code!!
        ))
            .doOnSuccess {
                qingtingId = it.id
            }
            .flatMap {
                papiApiService.verifySms(true, mapOf(
                    "qingting_id" to qingtingId!!,
                    "verify_code" to verifyCode.value!!,
                    "device_id" to deviceId
                ))
            }
            .flatMap {
                papiApiService.resetPwd(qingtingId!!, mapOf(
                    "verify_token" to (it.verifyToken ?: ""),
                    "password" to password.value!!
                ))
            }
    }
}
