/*
 * Connects RedPacketSnatchResultDialog to its layout: the constructor finds eight views in the
 * source view and assigns them to the dialog's fields, and each lookup fails if its view is
 * missing. Text and image views are also checked against their type. The two amount rows and the
 * details link are kept as plain views because the dialog only sets their visibility or subscribes
 * to them.
 */
package fm.qingting.live.ui.dialogs;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import fm.qingting.live.R;

public class RedPacketSnatchResultDialog_ViewBinding implements Unbinder {
    private RedPacketSnatchResultDialog target;

    public RedPacketSnatchResultDialog_ViewBinding(RedPacketSnatchResultDialog target, View source) {
        this.target = target;

        target.mAvatar = Utils.findRequiredViewAsType(source, R.id.avatar, "field 'mAvatar'", ImageView.class);
        target.mName = Utils.findRequiredViewAsType(source, R.id.name, "field 'mName'", TextView.class);
        target.mFailedMessage = Utils.findRequiredViewAsType(source, R.id.message_failed, "field 'mFailedMessage'", TextView.class);
        target.mSnatchAmount = Utils.findRequiredViewAsType(source, R.id.snatch_amount, "field 'mSnatchAmount'", TextView.class);
        target.mSnatchAmountRow = Utils.findRequiredView(source, R.id.snatch_amount_row, "field 'mSnatchAmountRow'");
        target.mSmallSnatchAmountRow = Utils.findRequiredView(source, R.id.small_snatch_amount_row, "field 'mSmallSnatchAmountRow'");
        target.mSmallSnatchAmount = Utils.findRequiredViewAsType(source, R.id.small_snatch_amount, "field 'mSmallSnatchAmount'", TextView.class);
        target.mDetailLink = Utils.findRequiredView(source, R.id.details, "field 'mDetailLink'");
    }

    @Override
    public void unbind() {
        RedPacketSnatchResultDialog target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Clearing target before nulling the fields makes a repeated unbind throw at the check
        // above.
        this.target = null;

        target.mAvatar = null;
        target.mName = null;
        target.mFailedMessage = null;
        target.mSnatchAmount = null;
        target.mSnatchAmountRow = null;
        target.mSmallSnatchAmountRow = null;
        target.mSmallSnatchAmount = null;
        target.mDetailLink = null;
    }
}
