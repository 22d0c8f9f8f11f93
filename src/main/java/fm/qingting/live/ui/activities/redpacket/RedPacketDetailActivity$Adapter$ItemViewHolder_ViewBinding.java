/*
 * Binds the five views of a claim row in the red-packet detail list to the holder's fields when
 * constructed, and unbind nulls them again. avatar, name, claimedAt and amount are checked against
 * their view classes, while lucky is a plain View that is only shown or hidden.
 */
package fm.qingting.live.ui.activities.redpacket;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import fm.qingting.live.R;

public class RedPacketDetailActivity$Adapter$ItemViewHolder_ViewBinding implements Unbinder {
  private RedPacketDetailActivity.Adapter.ItemViewHolder target;

  public RedPacketDetailActivity$Adapter$ItemViewHolder_ViewBinding(RedPacketDetailActivity.Adapter.ItemViewHolder target,
      View source) {
    this.target = target;

    target.avatar = Utils.findRequiredViewAsType(source, R.id.avatar, "field 'avatar'", ImageView.class);
    target.name = Utils.findRequiredViewAsType(source, R.id.name, "field 'name'", TextView.class);
    target.claimedAt = Utils.findRequiredViewAsType(source, R.id.claimed_at, "field 'claimedAt'", TextView.class);
    target.amount = Utils.findRequiredViewAsType(source, R.id.amount, "field 'amount'", TextView.class);
    target.lucky = Utils.findRequiredView(source, R.id.lucky, "field 'lucky'");
  }

  @Override
  public void unbind() {
    RedPacketDetailActivity.Adapter.ItemViewHolder target = this.target;
    // The binding drops its own reference before it clears the holder's view fields.
    this.target = null;

    target.avatar = null;
    target.name = null;
    target.claimedAt = null;
    target.amount = null;
    target.lucky = null;
  }
}
