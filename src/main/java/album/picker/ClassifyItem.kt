/*
 * Describes one album row in the classify list. Two rows count as the same item when their album
 * ids match, and as equal in content when their categories also match.
 */
package album.picker

import fm.qingting.live.R
import fm.qingting.live.BR
import app.message2.AudioAlbumInfo
import fm.qingting.lib.view.DataBindingRecyclerView.BindingItem

class ClassifyItem(val info: AudioAlbumInfo) : BindingItem() {
    override fun getLayout(): Int {
        return R.layout.classify_item_simple
    }

    override fun getHandlerVariable(): Int {
        return BR.handler
    }

    override fun getDataVariable(): Int {
        // the id ItemCardBindingImpl (classify_item_simple) takes its item under
        return 65
    }

    override fun areItemsTheSame(other: BindingItem): Boolean {
        // A row that is not a ClassifyItem compares against null, so it matches only if this id is
        // also null.
        return info.id == (other as? ClassifyItem)?.info?.id
    }

    override fun areContentsTheSame(other: BindingItem): Boolean {
        return info.id == (other as? ClassifyItem)?.info?.id && info.category == (other as? ClassifyItem)?.info?.category
    }

}
