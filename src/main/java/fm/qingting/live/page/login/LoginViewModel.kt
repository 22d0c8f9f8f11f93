/*
 * Holds the login form as LiveData for the layout's data binding. username starts from the last
 * saved account, and loginEnabled is recomputed whenever username or password changes.
 * requestLogin builds parameters from the current values, saves the account, and returns the API
 * call observed on the main thread. The area code defaults to the China zone and is sent only with
 * phone-number logins.
 */
package fm.qingting.live.page.login

import android.app.Application
import android.text.TextUtils
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import api2.PodcasterApi
import app.areacode.AreaCode
import fm.qingting.live.R
import io.reactivex.rxjava3.core.Observable
import java.util.regex.Pattern
import util.merge
import app.message2.LoginResponse
import app.rx2.observeOnMain
import app.util5.SharedPreferencesManager

internal class LoginViewModel(application: Application,
                              private val mEmailPattern: Pattern,
                              private val mPhonePattern: Pattern,
                              private val mPapiApiService: PodcasterApi,
                              private val mSharedPreferencesManager: SharedPreferencesManager
                              ) : AndroidViewModel(application) {

    val username = MutableLiveData<String>().apply {
        value = mSharedPreferencesManager.lastLoginAccount
    }
    val password = MutableLiveData<String>()

    /**
     * merge re-runs the block on any change to either source, e.g. a valid e-mail with an empty
     * password gives false.
     */
    private val _loginEnabled = MediatorLiveData<Boolean>().also { merged ->
        merged.merge(username, password) {
            merged.value = isValidAccount(username.value, password.value)
        }
    }

    val loginEnabled: LiveData<Boolean>
        get() = _loginEnabled

    private val _areaCode = MutableLiveData<AreaCode>().apply {
        value = AreaCode(application.getString(R.string.value_china_zone),
                application.getString(R.string.label_china))
    }

    val areaCode: LiveData<AreaCode>
        get() = _areaCode

    /**
     * TextUtils.isEmpty treats null as empty, so a null username or password gives false.
     */
    private fun isValidAccount(username: String?, password: String?): Boolean {
        return !TextUtils.isEmpty(username)
                && !TextUtils.isEmpty(password)
                && (mEmailPattern.matcher(username).matches()
                || mPhonePattern.matcher(username).matches())

    }

    /**
     * Expects username and password to be set, since both are read with !!; an account matching
     * neither pattern sends only the password.
     */
    fun requestLogin(): Observable<LoginResponse> {
        val loginParams = HashMap<String, String>()
        // The account is sent either as an e-mail or as a phone number with its area code
        when {
            // E-mail is tested before phone, so a value matching both is sent as an e-mail.
            mEmailPattern.matcher(username.value).matches() -> {
                loginParams["email"] = username.value!!
            }
            mPhonePattern.matcher(username.value).matches() -> {
                loginParams["phone_number"] = username.value!!
                // A null code is sent as an empty string.
                loginParams["area_code"] = _areaCode.value!!.code ?: ""
            }
        }
        // Saved before the request is made, so a failed attempt still becomes the prefilled
        // username next time.
        mSharedPreferencesManager.setLastLoginAccount(username.value!!)
        loginParams["password"] = password.value!!
        return mPapiApiService.login(loginParams)
                .observeOnMain().toObservable()
    }

    fun setAreaCode(code: AreaCode) {
        // An equal code keeps the old value, so observers of areaCode are not notified again.
        if (code.code == _areaCode.value!!.code) {
            return
        }
        _areaCode.value = code
    }
}
