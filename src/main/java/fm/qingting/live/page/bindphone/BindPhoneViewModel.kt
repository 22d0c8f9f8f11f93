/*
 * Holds the phone, verify code and area code for binding, plus a canSubmit flag. The area code
 * starts from two string resources and changes only through selectAreaCode. submitBinding sends
 * all three to the podcaster API and, on success, stores the returned phone number in the cached
 * user info.
 */
package fm.qingting.live.page.bindphone

import android.app.Application
import android.text.TextUtils
import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import app.base.VerifyCodeViewModel
import app.network.body.BindPhone
import fm.qingting.live.R
import util.LiveDataMerger.merge
import app.areacode.AreaCode
import api2.PodcasterApi
import app.rx2.observeOnMain
import app.util5.UserManager

class BindPhoneViewModel(
    app: Application,
    papiApiService: PodcasterApi,
    deviceId: String,
    private val mUserManager: UserManager
) : VerifyCodeViewModel(app, papiApiService, deviceId) {
    val verifyCode = MutableLiveData("")
    val phone = MutableLiveData("")
    /**
     * Read once at construction; later changes to the user info do not update it.
     */
    val nickname = mUserManager.userInfo2?.nickName ?: ""
    private val mAreaCode = MutableLiveData<AreaCode>().apply {
        value = AreaCode(
            app.getString(R.string.default_area_code),
            app.getString(R.string.default_area_code2)
        )
    }
    val areaCode: LiveData<AreaCode>
        get() = mAreaCode

    private val canSubmitData = MediatorLiveData<Boolean>()

    val canSubmit: LiveData<Boolean>
        get() = canSubmitData

    init {
        // canSubmit is recomputed whenever phone or verifyCode changes.
        merge(canSubmitData, phone, verifyCode) { updateSubmitState() }
    }

    /**
     * A null code in the selected area code is sent as "".
     */
    fun submitBinding() = papiApiService.bindPhone(
        mUserManager.userId, BindPhone(
            verifyCode.value!!, phone.value!!, mAreaCode.value!!.code ?: ""
        )
    ).doOnSuccess {
        // Copies the cached user with only phoneNumber replaced; with no cached user, null is
        // passed on.
        mUserManager.updateUserInfo(mUserManager.userInfo2?.copy(phoneNumber = it.phoneNumber))
    }
        .observeOnMain()

    fun selectAreaCode(code: AreaCode) {
        // Selecting the same code again is ignored, so observers are not notified twice.
        if (code.code == mAreaCode.value!!.code) {
            return
        }
        mAreaCode.value = code
    }

    private fun updateSubmitState() {
        // Phone "13800000000" with verifyCode "" gives false; both non-empty gives true.
        canSubmitData.value = !TextUtils.isEmpty(phone.value!!) && !TextUtils.isEmpty(verifyCode.value!!)
    }

    /**
     * Uses the currently selected area code.
     */
    fun requestVerifyCode() = verifyCodeByPhone(phone.value!!, mAreaCode.value!!)
}
