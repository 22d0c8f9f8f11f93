/*
 * Binds the five header views of the received-history list to the holder's fields by resource id
 * when constructed, and unbind clears them. Every lookup checks its view's class, so an id that is
 * missing or of the wrong type makes construction fail.
 */
package fm.qingting.live.ui.activities.redpacket;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import fm.qingting.live.R;

public class RedPacketHistoryReceiveActivity$Adapter$HeaderViewHolder_ViewBinding implements Unbinder {
  private RedPacketHistoryReceiveActivity.Adapter.HeaderViewHolder target;

  public RedPacketHistoryReceiveActivity$Adapter$HeaderViewHolder_ViewBinding(RedPacketHistoryReceiveActivity.Adapter.HeaderViewHolder target,
      View source) {
    this.target = target;

    target.avatar = Utils.findRequiredViewAsType(source, R.id.avatar, "field 'avatar'", ImageView.class);
    target.name = Utils.findRequiredViewAsType(source, R.id.name, "field 'name'", TextView.class);
    target.snatchCount = Utils.findRequiredViewAsType(source, R.id.snatch_count, "field 'snatchCount'", TextView.class);
    target.luckyCount = Utils.findRequiredViewAsType(source, R.id.lucky_count, "field 'luckyCount'", TextView.class);
    target.amount = Utils.findRequiredViewAsType(source, R.id.amount, "field 'amount'", TextView.class);
  }

  @Override
  public void unbind() {
    RedPacketHistoryReceiveActivity.Adapter.HeaderViewHolder target = this.target;
    // The binding drops its own reference before it nulls the holder's view fields.
    this.target = null;

    target.avatar = null;
    target.name = null;
    target.snatchCount = null;
    target.luckyCount = null;
    target.amount = null;
  }
}
