/*
 * Lists the click callbacks the registration layout invokes; RegisterActivity implements all of
 * them.
 */
package fm.qingting.live.page.register

import android.view.View

interface RegisterClickListener {

    fun onClickRegister(view: View)

    fun onClickVerifyCode(view: View)

    fun onClickAgreement(view: View)

    fun onClickPrivacyAgreement(view: View)

    fun onClickShowPassword(view: View)

    fun onClickToLogin(view: View)
}
