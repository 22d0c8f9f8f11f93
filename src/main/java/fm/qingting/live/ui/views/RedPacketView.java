/*
 * Shows a single red packet with the sender's name, message and avatar, with extra controls only
 * when the packet is the current user's own. Its subscriptions exist only while the view is
 * attached to a window. Tapping open spins the button, posts an open event and requests the
 * snatch. Success shows a result dialog and marks the packet claimed; failure shows a toast. Both
 * outcomes end the spin and notify the claim listener. Detaching clears the listener and all
 * subscriptions.
 */
package fm.qingting.live.ui.views;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;

import fm.qingting.live.R;
import fm.qingting.live.api.exceptions.DataSourceException;
import fm.qingting.live.api.f.a.RedPacket;
import fm.qingting.live.api.f.a.RedPacketResult;
import fm.qingting.live.c.EventBus;
import fm.qingting.live.c.c.RedPacketSendStartEvent;
import fm.qingting.live.d.ApiClient;
import fm.qingting.live.d.Navigator;
import fm.qingting.live.d.RedPacketStore;
import fm.qingting.live.ui.dialogs.RedPacketSnatchResultDialog;
import fm.qingting.live.util.AvatarTransform;
import fm.qingting.live.util.RxUtils;
import fm.qingting.live.util.ToastUtil;
import fm.qingting.live.util.UserSession;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.Observable;

import java.util.concurrent.TimeUnit;

public class RedPacketView extends FrameLayout {

    @BindView(R.id.open)
    ImageView mBtnOpen;

    @BindView(R.id.avatar)
    ImageView mAvatar;

    @BindView(R.id.name)
    TextView mName;

    @BindView(R.id.message)
    TextView mMessage;

    @BindView(R.id.detail)
    View mDetailLink;

    @BindView(R.id.logo)
    ImageView mLogo;

    private CompositeDisposable disposables = new CompositeDisposable();

    private RedPacket redPacket;
    private OnClaimListener claimListener;

    /**
     * red and red.user must be non-null. The layout is inflated into this view before binding, so
     * the bound fields exist when they are set below.
     */
    public RedPacketView(Context context, RedPacket red) {
        super(context);
        ButterKnife.bind(this, inflate(context, R.layout.view_red_packet, this));
        redPacket = red;
        mName.setText(redPacket.user.nick_name);
        mMessage.setText(redPacket.message);

        // Compares the session user id with the sender id null-safely. For the user's own packet
        // the logo is hidden and the detail link shown; for anyone else's it is the reverse.
        if (TextUtils.equals(UserSession.getInstance().getUserId(), redPacket.user.id)) {
            mLogo.setVisibility(GONE);
            mDetailLink.setVisibility(VISIBLE);
        } else {
            mLogo.setVisibility(VISIBLE);
            mDetailLink.setVisibility(GONE);
        }

        Glide.with(getContext())
                .load(red.user.avatar)
                .a(R.drawable.ic_avatar_placeholder)
                .transform(AvatarTransform.create(getContext()))
                .into(mAvatar);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();

        // Subscriptions are made on attach rather than in the constructor, so each one matches the
        // window lifetime. throttleFirst drops further emissions within one second of one that
        // passed.
        disposables.a(com.b.a.c.a_2.a(mBtnOpen)
                .compose(RxUtils.uiTransformer())
                .throttleFirst(1000, TimeUnit.MILLISECONDS)
                .subscribe(click -> {
                    // Spins the button one full Y-axis turn per second with no end until end() is
                    // called on success or error.
                    ObjectAnimator animation = ObjectAnimator.ofFloat(mBtnOpen, "rotationY", 0.0f, 360f);
                    animation.setDuration(1000);
                    animation.setRepeatCount(ObjectAnimator.INFINITE);
                    animation.setRepeatMode(ObjectAnimator.RESTART);
                    animation.start();

                    EventBus.instance.post(new RedPacketSendStartEvent(RedPacketSendStartEvent.OPEN));

                    // combineLatest below emits only once both the response and the 500 ms timer
                    // have fired. A response at 120 ms is delivered at 500 ms; one at 800 ms is
                    // delivered at 800 ms.
                    Observable<RedPacketResult> request = ApiClient.getInstance().snatchRedPacket(redPacket.id);

                    // add delaying show animation .5s
                    Observable<RedPacketResult> run = Observable.combineLatest(
                            request,
                            Observable.timer(500, TimeUnit.MILLISECONDS), (result, tick) -> result
                    ).compose(RxUtils.ioTransformer());

                    disposables.a(run.subscribe(result -> {
                        animation.end();

                        RedPacketSnatchResultDialog resultDialog = new RedPacketSnatchResultDialog(getContext(), result);
                        resultDialog.show();

                        // The packet is recorded as claimed before the listener hears about it.
                        RedPacketStore.getInstance().markClaimed(redPacket.id);
                        notifyClaim();
                    }, e -> {
                        // A DataSourceException's own message is shown; any other error gets a
                        // fixed network-error message.
                        if (e instanceof DataSourceException) {
                            ToastUtil.show(e.getMessage(), Toast.LENGTH_SHORT);
                        } else {
                            ToastUtil.show("发生网络错误,请稍后重试", Toast.LENGTH_SHORT);
                        }

                        animation.end();

                        // The listener is notified on failure too, so the caller learns the
                        // attempt ended either way.
                        notifyClaim();
                        RxUtils.handleError(e);
                    }));
                }));

        // Opens the packet's detail page, throttled to one tap per second.
        disposables.a(com.b.a.c.a_2.a(mDetailLink)
                .throttleFirst(1000, TimeUnit.MILLISECONDS)
                .subscribe(n -> Navigator.getInstance().openRedPacketDetail(getContext(), redPacket.id, true)));
    }

    private void notifyClaim() {
        if (claimListener != null) {
            claimListener.onClaim(redPacket);
        }
    }

    public void setOnClaimListener(OnClaimListener listener) {
        this.claimListener = listener;
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // A disposed CompositeDisposable disposes anything added to it later, so a fresh one is
        // made for the next attach.
        claimListener = null;
        disposables.dispose();
        disposables = new CompositeDisposable();
    }

    public interface OnClaimListener {
        void onClaim(RedPacket packet);
    }
}
