/*
 * Handles a verification for a person that relies only on a code. It builds on
 * VerifyCodeViewModel: sendVerifyCode asks for a code for the current user's id, and submitLogoff
 * posts the entered code with the device id. getMaskedPhoneNumber shows the user's number with its
 * middle digits hidden.
 */
package fm.qingting.live.page.logoff.viewmodel

import android.app.Application
import androidx.lifecycle.MutableLiveData
import api2.MessageApi
import api2.PodcasterApi
import app.base.VerifyCodeViewModel
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Single
import app.util5.UserManager
import app.util2.orZero

class LogoffPersonVerifyViewModel(
    application: Application,
    papiApiService: PodcasterApi,
    deviceId: String,
    private val userManager: UserManager,
    private val mPapiGoApiService: MessageApi
) : VerifyCodeViewModel(application, papiApiService, deviceId) {
    val verifyCode = MutableLiveData("")

    fun submitLogoff(): Single<Int> {
        return hashMapOf<String, Any>().also {
            // verifyCode starts as an empty string, so this !! fails only if something set the
            // value to null.
            it["verify_code"] = verifyCode.value!!
            it["device_id"] = deviceId
        }.run { mPapiGoApiService.postOrgLogoffInfo(this).map { it.id.orZero() } }
    }

    fun getMaskedPhoneNumber(): String {
        // For example, 13812345678 becomes 138****5678. The pattern is not anchored, so each
        // 11-digit run is masked, and a null user or number gives an empty string.
        return userManager.userInfo2?.phoneNumber
            ?.let { """(\d{3})\d{4}(\d{4})""".toRegex().replace(it, "$1****$2") }
            .orEmpty()
    }

    fun sendVerifyCode(): Completable {
        // With no user loaded, an empty id is passed on.
        return verifyCodeById(userManager.userInfo2?.id.orEmpty())
    }
}
