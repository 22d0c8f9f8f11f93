/*
 * Declares the click callbacks that a layout's views bind to; each one receives the clicked View.
 */
package fm.qingting.live.page.resetpwd

import android.view.View

interface ResetPasswordClickHandler {
    fun onClickAreaCode(view: View)
    fun onClickVerifyCode(view: View)
    fun onClickFinish(view: View)
    fun onClickShowPassword(view: View)
}
