/*
 * Shows the outcome of one red-packet snatch from the RedPacketSnatchResult passed to the
 * constructor: the packet user's name and avatar, then either the amount won or a failure reason.
 * The reason is checked in a fixed order: an earlier claim by this user, then a packet with
 * nothing left, and otherwise expiry. Each outcome is tracked once as a RedPacketResultEvent while
 * the views are configured. The subscriber on the details view opens the packet's detail page and
 * closes the dialog.
 */
package fm.qingting.live.ui.dialogs;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.v7.app.AppCompatDialog;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.b.a.c.a_2;
import com.bumptech.glide.Glide;

import fm.qingting.live.R;
import fm.qingting.live.api.model.redpacket.RedPacketSnatchResult;
import fm.qingting.live.tracking.EventTracker;
import fm.qingting.live.tracking.Events;
import fm.qingting.live.manager.Navigator;
import fm.qingting.live.util.AvatarTransform;

public class RedPacketSnatchResultDialog extends AppCompatDialog {
    @BindView(R.id.avatar)
    ImageView mAvatar;
    @BindView(R.id.name)
    TextView mName;
    @BindView(R.id.message_failed)
    TextView mFailedMessage;
    @BindView(R.id.snatch_amount)
    TextView mSnatchAmount;
    @BindView(R.id.snatch_amount_row)
    View mSnatchAmountRow;
    @BindView(R.id.small_snatch_amount_row)
    View mSmallSnatchAmountRow;
    @BindView(R.id.small_snatch_amount)
    TextView mSmallSnatchAmount;
    @BindView(R.id.details)
    View mDetailLink;

    /**
     * Read in configureViews, which runs from onCreate; every path there dereferences red_packet
     * and its user, so both must be non-null.
     */
    RedPacketSnatchResult result;

    public RedPacketSnatchResultDialog(Context context, RedPacketSnatchResult result) {
        super(context);
        this.result = result;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_red_packet_snatch_result);
        ButterKnife.bind(this);
        configureViews();
    }

    private void configureViews() {
        getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        a_2.a(mDetailLink).subscribe(o -> {
            // Passes the packet id and true to openRedPacketDetails, then dismisses this dialog.
            Navigator.getInstance().openRedPacketDetails(getContext(), result.red_packet.id, true);
            dismiss();
        });
        mName.setText(result.red_packet.user.nick_name);

        Glide.b(getContext())
                .a(result.red_packet.user.avatar)
                .a(AvatarTransform.create(getContext()))
                .a(R.drawable.default_avatar)
                .a(mAvatar);

        // Only a positive amount counts as a win; an amount of 0 or less goes to the failure
        // branch.
        if (result.amount > 0) {
            mSnatchAmountRow.setVisibility(View.VISIBLE);
            mSnatchAmount.setText(String.valueOf(result.amount));
            EventTracker.instance.track(new Events.RedPacketResultEvent(Events.RedPacketResultEvent.SUCCESS));
        } else {
            mFailedMessage.setVisibility(View.VISIBLE);
            // A null current_user_order, or one with amount 0, is not treated as an earlier claim.
            // With amount 3, the small row shows 3 next to the already-claimed text.
            if (result.current_user_order != null && result.current_user_order.amount > 0) {
                mSmallSnatchAmountRow.setVisibility(View.VISIBLE);
                mSmallSnatchAmount.setText(String.valueOf(result.current_user_order.amount));
                EventTracker.instance.track(new Events.RedPacketResultEvent(Events.RedPacketResultEvent.ALREADY_CLAIMED));

                mFailedMessage.setText("您已领取过该红包");
            } else if (result.red_packet.empty()) {
                mFailedMessage.setText("手慢了，红包抢完了");
                EventTracker.instance.track(new Events.RedPacketResultEvent(Events.RedPacketResultEvent.SOLD_OUT));
            } else {
                mFailedMessage.setText("手慢了，红包已过期");
                EventTracker.instance.track(new Events.RedPacketResultEvent(Events.RedPacketResultEvent.EXPIRED));
            }
        }
    }

}
