package fm.qingting.live.ui.activities.redpacket;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.a.b_2;

import fm.qingting.live.R;

/**
 * Binds the ItemViewHolder fields of RedPacketDetailActivity to views in its claim row layout.
 */
public class RedPacketDetailActivity$Adapter$ItemViewHolder_ViewBinding implements Unbinder {
  private RedPacketDetailActivity.Adapter.ItemViewHolder target;

  public RedPacketDetailActivity$Adapter$ItemViewHolder_ViewBinding(RedPacketDetailActivity.Adapter.ItemViewHolder target,
      View source) {
    this.target = target;

    target.avatar = b_2.a(source, R.id.avatar, "field 'avatar'", ImageView.class);
    target.name = b_2.a(source, R.id.name, "field 'name'", TextView.class);
    target.claimedAt = b_2.a(source, R.id.claimed_at, "field 'claimedAt'", TextView.class);
    target.amount = b_2.a(source, R.id.amount, "field 'amount'", TextView.class);
    target.lucky = b_2.a(source, R.id.lucky, "field 'lucky'");
  }

  @Override
  public void unbind() {
    // Drops target and nulls each field set in the constructor.
    RedPacketDetailActivity.Adapter.ItemViewHolder target = this.target;
    this.target = null;

    target.avatar = null;
    target.name = null;
    target.claimedAt = null;
    target.amount = null;
    target.lucky = null;
  }
}
