/*
 * Attaches an ItemViewHolder's claim time, amount and result text views from its row view in the
 * constructor. unbind clears them again so the holder keeps no view references.
 */
package fm.qingting.live.ui.activities.redpacket;

import android.support.annotation.CallSuper;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import fm.qingting.live.R;

public class RedPacketHistorySendActivity$Adapter$ItemViewHolder_ViewBinding implements Unbinder {
    private RedPacketHistorySendActivity.Adapter.ItemViewHolder target;

    public RedPacketHistorySendActivity$Adapter$ItemViewHolder_ViewBinding(RedPacketHistorySendActivity.Adapter.ItemViewHolder target, View source) {
        this.target = target;

        target.claimedAt = Utils.findRequiredViewAsType(source, R.id.claimed_at, "field 'claimedAt'", TextView.class);
        target.amount = Utils.findRequiredViewAsType(source, R.id.amount, "field 'amount'", TextView.class);
        // The result field is filled from the snatch_result id, so here the field name and the
        // layout id differ.
        target.result = Utils.findRequiredViewAsType(source, R.id.snatch_result, "field 'result'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        RedPacketHistorySendActivity.Adapter.ItemViewHolder target = this.target;
        // A null target means unbind already ran, and that is reported as an error rather than
        // ignored.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.claimedAt = null;
        target.amount = null;
        target.result = null;
    }
}
