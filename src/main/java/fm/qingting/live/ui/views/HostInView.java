/*
 * Slide-up panel for host-in requests. It shows the shared guest list in a RecyclerView, lets the
 * host pick the sort order, toggles the host-in switch on the server and animates itself in and
 * out. GuestAdapter reads directly from HostIn.guests(), and this view replaces that list's
 * comparator whenever the sort button changes. The list reports inserts, removals, moves and
 * resets through the Listener callbacks, which post adapter notifications and a title refresh onto
 * the UI thread. The switch checkbox never toggles itself; it follows the value the server
 * returns, and the manager is started or stopped to match.
 */
package fm.qingting.live.ui.views;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import fm.qingting.live.R;
import fm.qingting.live.api.hostin.GuestInfo;
import fm.qingting.live.api.hostin.HostInSwitchRequest;
import fm.qingting.live.core.events.hostin.HostInSwitchEvent;
import fm.qingting.live.core.events.panel.PanelClosedEvent;
import fm.qingting.live.core.events.panel.PanelOpenedEvent;
import fm.qingting.live.core.hostin.HostIn;
import fm.qingting.live.network.ApiClient;
import fm.qingting.live.ui.activities.streaming.GuestList;
import fm.qingting.live.ui.dialogs.QtDialog;
import fm.qingting.live.ui.views.blurview.BlurView;
import fm.qingting.live.ui.views.blurview.DefaultBlur;
import fm.qingting.live.util.ActivityHelper;
import fm.qingting.live.util.ToastUtil;
import fm.qingting.live.util.UserSession;
import fm.qingting.live.util.RxUtils;

import java.util.Comparator;

import org.joda.time.DateTime;

public class HostInView extends FrameLayout implements GuestList.Listener {
    @BindView(R.id.tv_guest_cnt)
    TextView mTvGuestCnt;
    @BindView(R.id.rv_guests)
    QtRecyclerView mRvGuests;
    @BindView(R.id.iv_bg)
    BlurView mIvBackground;
    @BindView(R.id.sw_sort)
    RoundRadioGroup mSortBtn;
    @BindView(R.id.sw_enabled)
    CheckBox mCbEnabled;
    @BindView(R.id.iv_guest_empty)
    ImageView mGuestEmptyImage;
    @BindView(R.id.tv_guest_empty)
    TextView mGuestEmptyTip;
    /**
     * Built at field initialisation, so it wraps the same GuestList instance this view later
     * listens to and sorts.
     */
    private GuestAdapter adapter = new GuestAdapter(HostIn.guests());

    /**
     * Set on each hide and exposed through getLastClosedAt. It stays null until the panel has been
     * hidden once.
     */
    private DateTime lastClosedAt;

    /**
     * Guests with the same status order by reco descending (1 before 0), then by ascending manager
     * sort index, then by earlier timestamp. Guests with different statuses order by descending
     * enum ordinal because compareTo is negated: ordinal 2 against 0 gives -2, so the first guest
     * comes first.
     */
    private Comparator<GuestInfo> recoComparator = (a, b) -> {
        if (a.status == b.status) {
            if (a.reco != b.reco) {
                return b.reco - a.reco;
            }

            int aLevel = HostIn.manager().getSortIndex(a.user_id);
            int bLevel = HostIn.manager().getSortIndex(b.user_id);

            if (aLevel == bLevel) {
                return compareTimes(a.timestamp, b.timestamp);
            } else {
                return aLevel - bLevel;
            }
        } else {
            return -a.status.compareTo(b.status);
        }
    };

    // Earlier timestamps first; null timestamps sort last
    private int compareTimes(DateTime a, DateTime b) {
        // Two null timestamps compare as equal.
        if (b == null) {
            return a == null ? 0 : -1;
        }

        if (a == null) {
            return 1;
        }

        if (a.isBefore(b)) {
            return -1;
        } else {
            return a.isEqual(b) ? 0 : 1;
        }
    }

    /**
     * Uses the same tie-breaks as recoComparator, except the middle key is the guest's own level,
     * higher first. Levels 10 and 3 give 3 - 10 = -7, so the level-10 guest comes first.
     */
    private Comparator<GuestInfo> levelComparator = (a, b) -> {
        if (a.status == b.status) {
            if (a.reco != b.reco) {
                return b.reco - a.reco;
            }

            if (a.level == b.level) {
                return compareTimes(a.timestamp, b.timestamp);
            } else {
                return b.level - a.level;
            }
        } else {
            return -a.status.compareTo(b.status);
        }
    };
    /**
     * Starts as recoComparator and is pushed to the guest list in initListeners; the sort button
     * swaps it.
     */
    private Comparator<GuestInfo> comparator = recoComparator;

    public HostInView(Context context) {
        this(context, null);
    }

    public HostInView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public HostInView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        // Binding straight after inflation means every annotated field is set before initViews
        // uses it.
        ButterKnife.bind(this, inflate(getContext(), R.layout.view_host_in, this));

        initViews();
    }

    private void initViews() {
        postTranslation();
        initListeners();
        loadSwitchState();
        initRecycler();

        // Deferred with post so it runs after construction. It blurs the activity's content root,
        // reached through the window, at radius 5.
        mRvGuests.post(() -> {
            ViewGroup targetView = (ViewGroup) ActivityHelper.getActivity(getContext()).getWindow().getDecorView().findViewById(R
                    .id.content);
            mIvBackground.setupWith(targetView).blurAlgorithm(new DefaultBlur(
                    getContext())).blurRadius(5);
        });
    }

    private void loadSwitchState() {
        // On success the manager is started or stopped, and the checkbox and empty-state texts are
        // set to match the server value. On failure the error is only logged and the views keep
        // their layout defaults.
        ApiClient.getApi().getHostInSwitch(UserSession.getInstance().getChannelId())
                .map(c -> c.enabled)
                .compose(RxUtils.applySchedulers())
                .subscribe(enabled -> {
                    if (enabled) {
                        HostIn.manager().startHostIn();

                        updateSwitchState(true);
                    } else {
                        HostIn.manager().stopHostIn();

                        updateSwitchState(false);
                    }
                }, throwable -> timber.log.Timber.e(throwable, "fail to get host in switch state"));
    }

    private void initRecycler() {
        // Each overridden callback only recomputes the title count. Switching between the list and
        // the empty view is handled separately inside QtRecyclerView.
        adapter.registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
            @Override
            public void onChanged() {
                updateGuestCount();
            }

            @Override
            public void b(int positionStart, int itemCount) {
                updateGuestCount();
            }

            @Override
            public void c(int positionStart, int itemCount) {
                updateGuestCount();
            }
        });

        mRvGuests.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false));
        mRvGuests.setAdapter(adapter);

        // Set after setAdapter so QtRecyclerView applies the empty state with the adapter already
        // in place.
        View emptyView = findViewById(R.id.empty);
        mRvGuests.setEmptyView(emptyView);
    }

    /**
     * Consumes clicks on the content area so they do not reach the root click listener from
     * initListeners, which would hide the panel.
     */
    @OnClick(R.id.content)
    public void ignore() {

    }

    private void initListeners() {
        // A tap on the panel outside the content area hides it.
        setOnClickListener(view -> hide());

        // The initial comparator is applied before any sort change. A LEFT selection maps to
        // recoComparator and any other selection to levelComparator.
        HostIn.guests().setComparator(comparator);
        mSortBtn.setOnCheckedChangeListener(selection -> {
            comparator = selection == RoundRadioGroup.Selection.LEFT ? recoComparator : levelComparator;
            HostIn.guests().setComparator(comparator);
        });

        mCbEnabled.setOnTouchListener((v, event) -> {
            // Only ACTION_UP is handled. It returns true, which consumes the release so the
            // checkbox never toggles itself; the box changes only through updateSwitchState after
            // the server answers. Other actions return false and reach the checkbox normally.
            if (event.getAction() == MotionEvent.ACTION_UP) {
                if (mCbEnabled.isChecked()) {
                    // Turning host-in off while guests are listed asks for confirmation first;
                    // with an empty list it disables at once.
                    if (adapter.getItemCount() > 0) {
                        new QtDialog.Builder(getContext())
                                .setMessage("关闭连麦将会挂断正在与您连麦的用户并且拒绝所有正在申请中的连麦,确认关闭？")
                                .setNegativeButton(ToastUtil.getString(R.string.cancel))
                                .setPositiveButton(ToastUtil.getString(R.string.confirm), QtDialog.ButtonStyle.DANGER, v1 -> disableHostIn())
                                .show();
                    } else {
                        disableHostIn();
                    }
                } else {
                    enableHostIn();
                }
                return true;
            }
            return false;
        });

        findViewById(R.id.btn_refresh).setOnClickListener(v -> HostIn.manager().refreshGuests());
    }

    private void postTranslation() {
        // Posted so getHeight is read after layout rather than during construction, when it is
        // still 0. Afterwards the panel sits its own height lower, out of view.
        post(() -> setTranslationY(getHeight()));
    }

    public DateTime getLastClosedAt() {
        return lastClosedAt;
    }

    @OnClick(R.id.ic_collapse)
    public void hide() {
        mIvBackground.setBlurEnabled(false);

        // lastClosedAt and PanelClosedEvent are set when the slide-out starts, not when it ends.
        // The view becomes GONE only once the animation finishes.
        lastClosedAt = DateTime.now();
        HostIn.manager().eventBus.post(new PanelClosedEvent());

        animate().translationY(getHeight()).alpha(0f).setListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                setVisibility(GONE);
            }
        });
    }

    public void show() {
        // Blur is turned on and PanelOpenedEvent is posted first. Visibility is restored in
        // onAnimationStart, so the panel is already visible while it slides back to translation 0
        // and opacity 1.
        mIvBackground.setBlurEnabled(true);

        HostIn.manager().eventBus.post(new PanelOpenedEvent());

        animate().translationY(0).alpha(1f).setListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationStart(Animator animation) {
                super.onAnimationStart(animation);
                setVisibility(VISIBLE);
            }
        });
    }

    private void enableHostIn() {
        // The checkbox follows the enabled flag the server returns, not the requested true. The
        // manager is started and HostInSwitchEvent posted only if the server reports enabled.
        // Errors are only logged and leave the checkbox as it was.
        ApiClient.getApi().setHostInSwitch(UserSession.getInstance().getChannelId(), new HostInSwitchRequest(true))
                .map(c -> c.enabled)
                .compose(RxUtils.applySchedulers())
                .subscribe(enabled -> {
                    updateSwitchState(enabled);

                    if (enabled) {
                        HostIn.manager().startHostIn();

                        HostIn.manager().eventBus.post(new HostInSwitchEvent(enabled));
                    }
                }, throwable -> timber.log.Timber.e(throwable, "fail to enable host in"));
    }

    private void disableHostIn() {
        // Mirrors enableHostIn: only a server-confirmed false stops the manager, refreshes the
        // title count and posts HostInSwitchEvent(false).
        ApiClient.getApi().setHostInSwitch(UserSession.getInstance().getChannelId(), new HostInSwitchRequest(false))
                .map(c -> c.enabled)
                .compose(RxUtils.applySchedulers())
                .subscribe(enabled -> {
                    updateSwitchState(enabled);

                    if (!enabled) {
                        HostIn.manager().stopHostIn();
                        updateGuestCount();

                        HostIn.manager().eventBus.post(new HostInSwitchEvent(enabled));
                    }
                }, throwable -> timber.log.Timber.e(throwable, "fail to disable host in"));
    }

    private void updateSwitchState(boolean enabled) {
        // Also swaps the empty-state image and tip, so the empty list shows either the no-requests
        // message or the switched-off message.
        if (enabled) {
            mCbEnabled.setChecked(true);
            mGuestEmptyImage.setImageResource(R.drawable.ic_hostin_guest_empty_on);
            mGuestEmptyTip.setText("暂无连麦请求");
        } else {
            mCbEnabled.setChecked(false);
            mGuestEmptyImage.setImageResource(R.drawable.ic_hostin_guest_empty_off);
            mGuestEmptyTip.setText("未开启连麦功能");
        }
    }

    private void updateGuestCount() {
        int guestCount = adapter.getItemCount();
        // The count is appended in full-width parentheses only when it is positive. Three guests
        // give "连麦请求（3）"; none give the bare title.
        String title = guestCount > 0 ? String.format("%s（%d）", "连麦请求", guestCount) : "连麦请求";

        mTvGuestCnt.setText(title);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Listens only while attached; removal in onDetachedFromWindow stops the shared list from
        // calling a detached view.
        HostIn.guests().addListener(this);
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        HostIn.guests().removeListener(this);
    }

    @Override
    public void onGuestInserted(int index) {
        // Each callback posts its adapter update to the view's UI thread, whichever thread the
        // list calls from. It refreshes the title in the same step so the count and rows stay in
        // step.
        post(() -> {
            adapter.c(index);
            updateGuestCount();
        });
    }

    @Override
    public void onGuestRemoved(int index) {
        post(() -> {
            adapter.d(index);
            updateGuestCount();
        });
    }

    @Override
    public void onGuestsReset() {
        // Unlike the other callbacks, this one does not refresh the title directly.
        post(() -> adapter.c());
    }

    @Override
    public void onGuestMoved(int start, int end) {
        post(() -> {
            adapter.a(start, end);
            updateGuestCount();
        });
    }

    /**
     * Holds no copy of the guests: the count and rows are read live from the GuestList. The list's
     * contents and the Listener notifications must therefore agree, or positions go stale.
     */
    public static class GuestAdapter extends RecyclerView.Adapter {
        private GuestList guests;

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return createGuestViewHolder(parent, viewType);
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            bindGuest((GuestViewHolder) holder, position);
        }

        public GuestAdapter(GuestList guests) {
            this.guests = guests;
        }

        public GuestViewHolder createGuestViewHolder(ViewGroup parent, int viewType) {
            // Each holder wraps a newly built GuestListItemView, which the holder's cast relies
            // on.
            View view = new GuestListItemView(parent.getContext());
            return new GuestViewHolder(view);
        }

        public void bindGuest(GuestViewHolder holder, int position) {
            // The cast assumes the list holds GuestInfo entries. setGuest restarts the row's timer
            // on every bind.
            GuestInfo info = (GuestInfo) guests.get(position);
            holder.guestView.setGuest(info);
        }

        @Override
        public int getItemCount() {
            return guests.size();
        }

        public static class GuestViewHolder extends RecyclerView.ViewHolder {
            public GuestListItemView guestView;

            public GuestViewHolder(View itemView) {
                super(itemView);
                // The cast succeeds only for views created by createGuestViewHolder.
                guestView = (GuestListItemView) itemView;
            }
        }
    }
}
