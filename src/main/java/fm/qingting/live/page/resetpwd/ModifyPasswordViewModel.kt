/*
 * Holds the password-change form and checks it before calling the server. modifyPassword returns a
 * Completable that fails at once with a readable message for the first broken rule. Otherwise it
 * posts the old and new passwords for the current user.
 */
package fm.qingting.live.page.resetpwd

import android.app.Application
import android.text.TextUtils
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData
import api2.PodcasterApi
import app.util5.UserManager
import fm.qingting.live.R
import io.reactivex.rxjava3.core.Completable
import java.util.regex.Pattern
import app.rx2.observeOnMain

class ModifyPasswordViewModel(
    application: Application,
    private val mPasswordPattern: Pattern,
    private val mPapiApiService: PodcasterApi,
    private val mUserManager: UserManager
) :
    AndroidViewModel(application) {
    val oldPassword = MutableLiveData<String>()
    val newPassword = MutableLiveData<String>()
    val confirmPassword = MutableLiveData<String>()

    // The form's binding reads the three inputs, in order, as name, phone and code.
    val name: MutableLiveData<String> get() = oldPassword
    val phone: MutableLiveData<String> get() = newPassword
    val code: MutableLiveData<String> get() = confirmPassword

    /**
     * Rules run in order: new equals old, confirmation differs from new, new fails the pattern.
     * Example: old "abc1" and new "abc1" fail on the first rule before the others are checked. Two
     * null values also count as equal under TextUtils.equals.
     */
    fun modifyPassword(): Completable {
        if (TextUtils.equals(oldPassword.value, newPassword.value)) {
            return Completable.error(
                IllegalArgumentException(
                    getApplication<Application>().getString(
                        R.string.modify_pwd_page_toast_same
                    )
                )
            )
        }

        return if (!TextUtils.equals(newPassword.value, confirmPassword.value)) {
            Completable.error(
                IllegalArgumentException(
                    getApplication<Application>().getString(
                        R.string.modify_pwd_page_toast_different_pwd
                    )
                )
            )
        } else if (!mPasswordPattern.matcher(newPassword.value ?: "").matches()) {
            Completable.error(
                IllegalArgumentException(
                    getApplication<Application>().getString(
                        R.string.reset_pwd_page_set_pwd_invalid
                    )
                )
            )
        } else {
            // Only completion matters, so ignoreElement drops the server's reply. observeOnMain
            // delivers the result on the main thread for the activity's callbacks.
            mPapiApiService.modifyPwd(
                mUserManager.userId, mapOf(
                    "old_password" to (oldPassword.value ?: ""),
                    "new_password" to newPassword.value!!
                )
            )
                .ignoreElement()
                .observeOnMain()
        }
    }
}
