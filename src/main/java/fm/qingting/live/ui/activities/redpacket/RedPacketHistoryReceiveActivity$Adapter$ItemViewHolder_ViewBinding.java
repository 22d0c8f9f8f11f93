/*
 * Binds the four views of a received-history claim row to the holder's fields when constructed,
 * and unbind clears them. Each view is looked up as the type its field declares, so a missing id
 * or a mismatched view class makes construction fail.
 */
package fm.qingting.live.ui.activities.redpacket;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import fm.qingting.live.R;

public class RedPacketHistoryReceiveActivity$Adapter$ItemViewHolder_ViewBinding implements Unbinder {
  private RedPacketHistoryReceiveActivity.Adapter.ItemViewHolder target;

  public RedPacketHistoryReceiveActivity$Adapter$ItemViewHolder_ViewBinding(RedPacketHistoryReceiveActivity.Adapter.ItemViewHolder target,
      View source) {
    this.target = target;

    target.avatar = Utils.findRequiredViewAsType(source, R.id.avatar, "field 'avatar'", ImageView.class);
    target.name = Utils.findRequiredViewAsType(source, R.id.name, "field 'name'", TextView.class);
    target.claimedAt = Utils.findRequiredViewAsType(source, R.id.claimed_at, "field 'claimedAt'", TextView.class);
    target.amount = Utils.findRequiredViewAsType(source, R.id.amount, "field 'amount'", TextView.class);
  }

  @Override
  public void unbind() {
    RedPacketHistoryReceiveActivity.Adapter.ItemViewHolder target = this.target;
    // The target is copied into a local so the binding releases the holder before its fields are
    // cleared.
    this.target = null;

    target.avatar = null;
    target.name = null;
    target.claimedAt = null;
    target.amount = null;
  }
}
