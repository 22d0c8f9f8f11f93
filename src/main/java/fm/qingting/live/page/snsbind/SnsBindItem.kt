/*
 * Holds one platform row of the bind list. A null accountState means unbound; diffing uses the
 * platform id for identity and the nickname for content.
 */
package fm.qingting.live.page.snsbind

import androidx.databinding.ObservableField
import fm.qingting.lib.view.DataBindingRecyclerView.BindingItem
import fm.qingting.live.BR
import fm.qingting.live.R
import app.message2.SnsAccount
import app.sns.SnsPlatform as SnsType

class SnsBindItem(
  val id: SnsType,
  val name: String
) : BindingItem() {

  var accountState: ObservableField<SnsAccount> = ObservableField()
    private set

  override fun getLayout(): Int = R.layout.sns_bind_item

  override fun getDataVariable(): Int = 65 // the row binding's item variable

  override fun getHandlerVariable(): Int = BR.handler

  /**
   * Assumes the other item is also a SnsBindItem; any other type throws ClassCastException.
   */
  override fun areItemsTheSame(other: BindingItem): Boolean {
    return this.id == (other as SnsBindItem).id
  }

  override fun areContentsTheSame(other: BindingItem): Boolean {
    return this.areItemsTheSame(other) &&
        this.accountState.get()?.nickName == (other as SnsBindItem).accountState.get()?.nickName
  }
}
