/*
 * A bottom-sheet menu for one comment, configured through chained setters that each store a value
 * and return the dialog. The stored values reach the layout only in onCreate, so the setters must
 * run before the sheet is first shown; later calls change the fields but not the bound view. The
 * listener is handed to the binding as its item.
 */
package fm.qingting.live.page.messagecenter

import android.content.Context
import android.os.Bundle
import app.bottomsheet.BaseBindingBottomSheet
import app.databinding.MessageCenterBaseBinding
import exposure.PageExposureHelper
import fm.qingting.live.R

class CommentMenuDialog(context: Context) :
    BaseBindingBottomSheet<MessageCenterBaseBinding>(context) {

    override fun getLayoutId(): Int {
        return R.layout.message_center_base
    }

    private var listener: CommentMenuListener? = null
    private var allowReply: Boolean = false
    private var allowLike: Boolean = false
    private var source: CommentSource = CommentSource.COMMENT_PAGE
    private var helper: PageExposureHelper? = null

    fun setHelper(helper: PageExposureHelper): CommentMenuDialog {
        this.helper = helper
        return this
    }

    /**
     * Binds the stored state: allowReply feeds the second flag and allowLike the first, the
     * source's string becomes the title, and both side layouts get the exposure helper under the
     * same tag key.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        mBinding.setItem(listener)
        mBinding.setSecondFlag(allowReply)
        mBinding.setFirstFlag(allowLike)
        mBinding.setTitle(source.getValue())
        mBinding.rightLayout.setTag(R.id.exposure_helper_key,helper)
        mBinding.leftLayout.setTag(R.id.exposure_helper_key,helper)
    }

    fun setAllowReply(allow: Boolean): CommentMenuDialog {
        allowReply = allow
        return this
    }

    fun setAllowLike(allow: Boolean): CommentMenuDialog {
        allowLike = allow
        return this

    }

    fun setSource(from: CommentSource): CommentMenuDialog {
        source = from
        return this
    }

    fun setListener(handler: CommentMenuListener): CommentMenuDialog {
        listener = handler
        return this
    }

    interface CommentMenuListener {
        fun onDelete()
        fun onReply()
        fun onReport()
    }

    /**
     * Each constant carries the string used as the menu title, e.g. COMMENT_DETAIL gives
     * "comment_details".
     */
    enum class CommentSource(private val value: String) {
        COMMENT_PAGE("comment_page"),
        COMMENT_DETAIL("comment_details");

        fun getValue(): String {
            return value
        }
    }
}
