/*
 * Renders one host-in guest row: name, level badge, recommendation mark, avatar, a ticking
 * elapsed-time label and an action button that accepts a waiting guest or hangs up a connected
 * one. setGuest fills the row and starts the timer. The throttled button handler and onEvent both
 * read the same guest field, and onEvent lights the speaking indicator when that guest's fan_id is
 * among the current speakers. Attaching registers the view with the host-in manager. Detaching
 * unregisters it, stops the timer and clears the guest, so later clicks and events do nothing.
 */
package fm.qingting.live.ui.views;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;

import fm.qingting.live.R;
import fm.qingting.live.api.hostin.GuestInfo;
import fm.qingting.live.core.events.voice.SpeakingEvent;
import fm.qingting.live.core.hostin.HostIn;
import fm.qingting.live.util.AvatarTransform;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;

import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class GuestListItemView extends FrameLayout {
    @BindView(R.id.iv_avatar)
    ImageView mIvAvatar;
    @BindView(R.id.tv_title)
    TextView mTvTitle;
    @BindView(R.id.iv_reco)
    ImageView mIvReco;
    @BindView(R.id.iv_action)
    ImageView mIvAction;
    @BindView(R.id.iv_level)
    ImageView mIvLevel;
    @BindView(R.id.tv_elapsed)
    TextView mTvElapsed;
    @BindView(R.id.speaking_indicator)
    View mSpeakingIndicator;
    /**
     * Null until setGuest and again after detach. The click handler and onEvent check for null,
     * but startElapsedTimer does not, so the timer must only start after a guest is set.
     */
    private GuestInfo guest;
    /**
     * The subscription currently writing the elapsed text. It is kept so a rebind or detach can
     * dispose it before another one starts.
     */
    private Disposable elapsedSubscription;
    /**
     * Cap on simultaneously connected guests, compared against the manager's connected count
     * before a guest is accepted.
     */
    private final int maxConcurrentCalls = 5;

    public GuestListItemView(Context context) {
        super(context);
        initView();
    }

    private void initView() {
        View rootView = inflate(getContext(), R.layout.view_item_host_in_guest, this);
        ButterKnife.bind(this, rootView);

        // 防止意外点击挂断
        com.b.a.c.a_2.a(mIvAction).throttleFirst(2, TimeUnit.SECONDS, AndroidSchedulers.mainThread())
                .subscribe(avoid -> {
                    // throttleFirst lets the first emission through and drops the rest for 2
                    // seconds on the main thread, so a quick double tap produces a single action.
                    if (guest == null) {
                        return;
                    }

                    // A guest is accepted only while fewer than maxConcurrentCalls guests are
                    // connected: with 4 connected the guest is accepted, with 5 a toast names the
                    // limit instead. The local status stays WAIT; only the icon and timer change
                    // here.
                    if (guest.status == GuestInfo.GuestStatus.WAIT) {
                        if (HostIn.guests().getConnectedCount() < maxConcurrentCalls) {
                            HostIn.manager().acceptGuest(guest.fan_id);

                            mIvAction.setImageResource(R.drawable.ic_hostin_hangup);
                            startElapsedTimer();
                        } else {
                            Toast.makeText(getContext(), "仅允许同时接通" + maxConcurrentCalls + "个用户", Toast.LENGTH_SHORT).show();
                        }
                    } else if (guest.status == GuestInfo.GuestStatus.CONNECTED) {
                        // The status is set to HUNGUP locally before the manager call, so a
                        // further tap on this row matches neither branch.
                        guest.status = GuestInfo.GuestStatus.HUNGUP;
                        HostIn.manager().hangUpGuest(guest.fan_id);
                    }
                });
    }

    public void setGuest(GuestInfo guest) {
        this.guest = guest;
        mTvTitle.setText(guest.name);
        setLevel(guest.level);
        mIvReco.setVisibility(guest.reco == 1 ? View.VISIBLE : View.GONE);

        // Every status restarts the elapsed timer. Only WAIT shows the answer icon; all other
        // statuses show the hang-up icon.
        if (guest.status == GuestInfo.GuestStatus.WAIT) {
            mIvAction.setImageResource(R.drawable.ic_hostin_answer);
            startElapsedTimer();
        } else if (guest.status == GuestInfo.GuestStatus.CONNECTING) {
            mIvAction.setImageResource(R.drawable.ic_hostin_hangup);
            startElapsedTimer();
        } else {
            mIvAction.setImageResource(R.drawable.ic_hostin_hangup);
            startElapsedTimer();
        }

        mIvAction.setClickable(true);

        Glide.with(getContext()).load(guest.avatar).a(R.drawable.default_avatar)
                .transform(new AvatarTransform.AvatarBitmapTransform(getContext()))
                .into(mIvAvatar);
    }

    private void setLevel(int level) {
        // The level number is formatted into a fixed image URL template, and the image is cached
        // on disk in its source form.
        String url = String.format("http://sss.livestatic.example/pms/config/priv/lvic/lv%s@3x.png", level);
        Glide.with(getContext()).load(url)
                .a(0.5f)
                .c().diskCacheStrategy(DiskCacheStrategy.SOURCE)
                .into(mIvLevel);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Paired with the unregister in onDetachedFromWindow, so a detached row stops receiving
        // manager events.
        HostIn.manager().register(this);
    }

    @Override
    protected void onDetachedFromWindow() {
        HostIn.manager().unregister(this);
        // Cancelling the timer and clearing the guest after unregistering means a removed or
        // recycled row neither updates its label nor reacts to a late click or speaking event.
        cancelElapsedTimer();
        guest = null;
        super.onDetachedFromWindow();
    }

    private void cancelElapsedTimer() {
        // A null or already disposed subscription is left as it is. Otherwise disposing stops any
        // further writes to mTvElapsed.
        if (elapsedSubscription != null && !elapsedSubscription.isDisposed()) {
            elapsedSubscription.dispose();
            elapsedSubscription = null;
        }
    }

    private void startElapsedTimer() {
        // Cancelling first keeps one subscription per row; without it, a rebind to another guest
        // would leave the old timer writing over the new one. observeOn moves the text updates
        // onto the main thread.
        cancelElapsedTimer();
        elapsedSubscription = guest.getFormattedElapsedTime().observeOn(AndroidSchedulers.mainThread())
                .subscribe(s -> mTvElapsed.setText(s));
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(SpeakingEvent event) {
        // Defaults to INVISIBLE, so an empty speaker array or a missing guest hides the indicator.
        // For example, speakerIds {3, 7} with fan_id 7 shows it.
        int indicatorStatus = View.INVISIBLE;

        for (int i = 0; i < event.speakerIds.length; i++) {
            if (guest != null && event.speakerIds[i] == guest.fan_id) {
                indicatorStatus = View.VISIBLE;
            }
        }

        mSpeakingIndicator.setVisibility(indicatorStatus);
    }
}
