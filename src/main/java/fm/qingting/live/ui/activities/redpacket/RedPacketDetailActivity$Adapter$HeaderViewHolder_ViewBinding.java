/*
 * Binds the seven views of a red-packet detail header row to the holder's fields by resource id as
 * soon as it is constructed, and unbind clears those same fields and drops the holder. The typed
 * lookups check each view's class, and a missing id makes the lookup fail. successOnly and
 * not_success are looked up as plain Views because they are only shown or hidden.
 */
package fm.qingting.live.ui.activities.redpacket;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import fm.qingting.live.R;

public class RedPacketDetailActivity$Adapter$HeaderViewHolder_ViewBinding implements Unbinder {
  private RedPacketDetailActivity.Adapter.HeaderViewHolder target;

  public RedPacketDetailActivity$Adapter$HeaderViewHolder_ViewBinding(RedPacketDetailActivity.Adapter.HeaderViewHolder target,
      View source) {
    this.target = target;

    target.avatar = Utils.findRequiredViewAsType(source, R.id.avatar, "field 'avatar'", ImageView.class);
    target.name = Utils.findRequiredViewAsType(source, R.id.name, "field 'name'", TextView.class);
    target.message = Utils.findRequiredViewAsType(source, R.id.message, "field 'message'", TextView.class);
    target.stats = Utils.findRequiredViewAsType(source, R.id.stats, "field 'stats'", TextView.class);
    target.successOnly = Utils.findRequiredView(source, R.id.success_only, "field 'successOnly'");
    target.not_success = Utils.findRequiredView(source, R.id.not_success, "field 'not_success'");
    target.amount = Utils.findRequiredViewAsType(source, R.id.amount, "field 'amount'", TextView.class);
  }

  @Override
  public void unbind() {
    RedPacketDetailActivity.Adapter.HeaderViewHolder target = this.target;
    // The target is copied into a local before the field is nulled, so the binding lets go of the
    // holder while its views are still being cleared.
    this.target = null;

    target.avatar = null;
    target.name = null;
    target.message = null;
    target.stats = null;
    target.successOnly = null;
    target.not_success = null;
    target.amount = null;
  }
}
