/*
 * Click callbacks for the share sheet's buttons. isCancelable is true unless an implementer
 * overrides it.
 */
package live.share

import android.view.View

interface ShareClickListener {
    val isCancelable: Boolean get() = true
    fun onNoneClick(view: View)
    fun onCancelClick(view: View)
    fun onWechatClick(view: View)
    fun onCopyLinkClick(view: View)
    fun onTimelineClick(view: View)
}
