/*
 * Connects a HeaderViewHolder to the avatar, name, amount and shares views found under a source
 * view, and detaches them later. The constructor does every lookup once, and unbind reverses it.
 */
package fm.qingting.live.ui.activities.redpacket;

import android.support.annotation.CallSuper;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import fm.qingting.live.R;

public class RedPacketHistorySendActivity$Adapter$HeaderViewHolder_ViewBinding implements Unbinder {
    private RedPacketHistorySendActivity.Adapter.HeaderViewHolder target;

    public RedPacketHistorySendActivity$Adapter$HeaderViewHolder_ViewBinding(RedPacketHistorySendActivity.Adapter.HeaderViewHolder target, View source) {
        this.target = target;

        // Each lookup is required. ButterKnife's helper fails with an error naming the field if
        // the id is missing or the view has another type.
        target.avatar = Utils.findRequiredViewAsType(source, R.id.avatar, "field 'avatar'", ImageView.class);
        target.name = Utils.findRequiredViewAsType(source, R.id.name, "field 'name'", TextView.class);
        target.amount = Utils.findRequiredViewAsType(source, R.id.amount, "field 'amount'", TextView.class);
        target.shares = Utils.findRequiredViewAsType(source, R.id.shares, "field 'shares'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        // The stored target is cleared before the fields are nulled, so a second unbind throws
        // instead of running twice.
        RedPacketHistorySendActivity.Adapter.HeaderViewHolder target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.avatar = null;
        target.name = null;
        target.amount = null;
        target.shares = null;
    }
}
