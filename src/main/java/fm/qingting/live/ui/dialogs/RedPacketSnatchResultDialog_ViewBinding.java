package fm.qingting.live.ui.dialogs;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.a.b_2;

import fm.qingting.live.R;

/**
 * Assigns the eight views of the result layout. The two rows and the details link are bound as
 * plain View, since the dialog only sets their visibility or listens for clicks.
 */
public class RedPacketSnatchResultDialog_ViewBinding implements Unbinder {
    private RedPacketSnatchResultDialog target;

    public RedPacketSnatchResultDialog_ViewBinding(RedPacketSnatchResultDialog target, View source) {
        this.target = target;

        target.mAvatar = b_2.a(source, R.id.avatar, "field 'mAvatar'", ImageView.class);
        target.mName = b_2.a(source, R.id.name, "field 'mName'", TextView.class);
        target.mFailedMessage = b_2.a(source, R.id.message_failed, "field 'mFailedMessage'", TextView.class);
        target.mSnatchAmount = b_2.a(source, R.id.snatch_amount, "field 'mSnatchAmount'", TextView.class);
        target.mSnatchAmountRow = b_2.a(source, R.id.snatch_amount_row, "field 'mSnatchAmountRow'");
        target.mSmallSnatchAmountRow = b_2.a(source, R.id.small_snatch_amount_row, "field 'mSmallSnatchAmountRow'");
        target.mSmallSnatchAmount = b_2.a(source, R.id.small_snatch_amount, "field 'mSmallSnatchAmount'", TextView.class);
        target.mDetailLink = b_2.a(source, R.id.details, "field 'mDetailLink'");
    }

    @Override
    public void unbind() {
        RedPacketSnatchResultDialog target = this.target;
        // target is cleared first, so a second unbind throws. Each field is then nulled to drop
        // its view reference.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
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
