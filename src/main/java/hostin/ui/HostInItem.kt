/*
 * Wraps one HostInUser as a row of the data-binding RecyclerView, giving its layout, its binding
 * variable ids and its view holder class. The diff methods use fanId plus position as the row's
 * identity and also compare isSpeaking for its contents.
 */
package hostin.ui

import android.view.animation.Animation
import app.model.HostInUser
import util.NumberUtils
import fm.qingting.lib.view.DataBindingRecyclerView
import fm.qingting.live.BR
import fm.qingting.live.R
import fm.qingting.live.page.streaming.hostin.EntertainmentHostInVH

class HostInItem(val info: HostInUser, private val animation: Animation) :
    DataBindingRecyclerView.BindingItem() {
    /**
     * A row is the same item only when both fanId and position match, so a user who moves to
     * another position counts as a new row.
     */
    override fun areItemsTheSame(other: DataBindingRecyclerView.BindingItem): Boolean {
        val item = other as? HostInItem
        return info.fanId == item?.info?.fanId && info.position == item?.info?.position
    }

    /**
     * Also reading the observable isSpeaking means that a change in speaking state rebinds the row
     * in place and does not replace it.
     */
    override fun areContentsTheSame(other: DataBindingRecyclerView.BindingItem): Boolean {
        val item = other as? HostInItem
        return info.fanId == item?.info?.fanId && info.isSpeaking.get() == item?.info?.isSpeaking?.get() && info.position == item?.info?.position
    }

    override fun getLayout(): Int {
        return R.layout.item_host_in_live
    }

    override fun getDataVariable(): Int {
        return 65 // the row binding's item variable (HostInAvatarBinding.setVariable)
    }

    override fun getHandlerVariable(): Int {
        return BR.itemHandler
    }

    override fun getViewHolderClass(): Class<out DataBindingRecyclerView.ViewHolder<*, *>> {
        return EntertainmentHostInVH::class.java
    }

    /**
     * A null fanId is read as zero through orZero, so both null and 0 return false.
     */
    fun hasFanId(): Boolean {
        return NumberUtils.orZero(info.fanId) != 0
    }
}
