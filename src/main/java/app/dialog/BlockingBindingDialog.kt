/*
 * A base binding dialog that displays the plain layout and replaces the back-key handler with an
 * empty body.
 */
package app.dialog

import android.content.Context
import app.R
import app.databinding.PlainBinding

class BlockingBindingDialog(context:Context) : BaseBindingDialog<PlainBinding>(context) {
    override val layoutRes: Int
        get() = R.layout.plain

    // 屏蔽返回键，弹窗不能通过返回键关闭
    override fun onBackPressed() {}

}
