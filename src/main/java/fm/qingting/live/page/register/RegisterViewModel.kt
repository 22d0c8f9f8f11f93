package fm.qingting.live.page.register

import android.app.Application
import android.text.TextUtils
import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import api2.PodcasterApi
import app.areacode.AreaCode
import app.base.VerifyCodeViewModel
import app.network.body.Register
import fm.qingting.live.R
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Single
import util.LiveDataMerger
import app.message2.LoginResponse
import app.message2.SnsAccount
import app.rx2.observeOnMain

/**
 * 注册页面VM
 *
 * @property nickname 昵称
 * @property password 密码
 * @property mAreaCode 区号
 * @property verifyCode 验证码
 * @property phone 手机号
 * @property snsAccount SnsAccount info
 * @property registerEnabled 注册按钮的是否可点击
 */
class RegisterViewModel(
    app: Application, papiApiService: PodcasterApi,
    deviceId: String,
) : VerifyCodeViewModel(app, papiApiService, deviceId) {

    val nickname = MutableLiveData<String>()
    val password = MutableLiveData<String>()
    val verifyCode = MutableLiveData<String>()
    val phone = MutableLiveData<String>()
    val passwordVisible = MutableLiveData(false)
    // The layout's binding reads the password toggle's state as agreed.
    val agreed: LiveData<Boolean> get() = passwordVisible
    private var snsAccount: SnsAccount? = null
    private val mAreaCode = MutableLiveData<AreaCode>()
    private val _registerEnabled = MediatorLiveData<Boolean>()
    val registerEnabled: LiveData<Boolean>
        get() = _registerEnabled

    init {
        mAreaCode.value = AreaCode(app.getString(R.string.pick_area_code), app.getString(R.string.pick_area_code_desc))
        // Every field starts as an empty string, so the `!!` reads in updateRegisterEnabled do not
        // fail on the first merge.
        nickname.value = ""
        phone.value = ""
        password.value = ""
        verifyCode.value = ""
        // Recomputed whenever any of these four fields changes. Password visibility and area code
        // do not affect it.
        LiveDataMerger.merge(_registerEnabled, nickname, phone, password, verifyCode) { updateRegisterEnabled() }
    }

    private fun updateRegisterEnabled() {
        // Enabled only when all four fields are non-empty. Whitespace counts as content here.
        _registerEnabled.value = !TextUtils.isEmpty(nickname.value!!)
                && !TextUtils.isEmpty(phone.value!!)
                && !TextUtils.isEmpty(password.value!!)
                && !TextUtils.isEmpty(verifyCode.value!!)
    }

    /**
     * SNS fields are null without an SNS account, and areaCode falls back to "" when the area
     * code has none. The result is delivered on the main thread.
     */
    fun register(): Single<LoginResponse> =
        papiApiService.register(
            Register(
                userName = nickname.value,
                verifyCode = verifyCode.value,
                avatar = snsAccount?.avatar,
                phone = phone.value,
                areaCode = mAreaCode.value!!.code ?: "",
                password = password.value,
                deviceId = deviceId,
                snsId = snsAccount?.snsId,
                snsType = snsAccount?.snsType,
                snsToken = snsAccount?.token,
                snsNickName = snsAccount?.nickName
            )
        ).observeOnMain()

    fun setSnsAccount(snsAccount: SnsAccount) {
        this.snsAccount = snsAccount
        // postValue queues the update, so nickname still holds its old value when this call
        // returns.
        nickname.postValue(snsAccount.nickName)
    }

    /**
     * Uses the current area code, which is the placeholder from init until one is picked.
     */
    fun sendVerifyCode(): Completable = verifyCodeByPhone(phone.value!!, mAreaCode.value!!)

    companion object {
        const val MIN_PASSWORD_LENGTH = 8
    }
}
