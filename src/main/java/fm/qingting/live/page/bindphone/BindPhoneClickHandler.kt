/*
 * Click callbacks the bind-phone layout calls, each receiving the clicked View.
 */
package fm.qingting.live.page.bindphone

import android.view.View

interface BindPhoneClickHandler {
    fun onClickAreaCode(view: View)

    fun onClickVerifyCode(view: View)

    fun onClickBind(view: View)

    fun onClickToLogin(view: View)

    fun onClickAgreement(view: View)
    fun onClickPrivacyAgreement(view: View)
}
