/*
 * Declares the confirm, cancel, retry and row-click actions for claim details.
 */
package dropbox

import fm.qingting.lib.zhibo.entity.DropBoxClaimDetailItemInfo

interface ClaimDetailCallback {

    fun onConfirm()

    fun onCancel()

    fun onRetry()

    fun onItemClick(info: DropBoxClaimDetailItemInfo)

}
