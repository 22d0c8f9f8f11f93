/*
 * Shows one red packet by id: a header row with the sender, message, the current user's share and
 * claim statistics, followed by a paged list of claims. onCreate reads the id and history flag
 * from the intent, wires the views, requests the detail and builds a deferred request for the next
 * claims page. The detail response fills the adapter and stores next_claimed_index, which each
 * page request reads and then replaces. Events from RxViews.clicks on the RecyclerView fetch
 * further pages until that index is -1. The adapter keeps the claims one position behind the list,
 * because position 0 is the header.
 */
package fm.qingting.live.ui.activities.redpacket;

import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.d;

import fm.qingting.live.R;
import fm.qingting.live.api.redpacket.model.RedPacket;
import fm.qingting.live.api.redpacket.model.RedPacketClaim;
import fm.qingting.live.api.redpacket.model.RedPacketDetail2;
import fm.qingting.live.databinding.RedPacketDetailBinding;
import fm.qingting.live.core.ApiClient;
import fm.qingting.live.core.Navigator;
import fm.qingting.live.ui.activities.BaseActivity;
import fm.qingting.live.util.AvatarTransform;
import fm.qingting.live.util.DateUtils;
import fm.qingting.live.util.RxUtils;
import fm.qingting.live.util.RxViews;

import io.reactivex.Observable;

import java.util.ArrayList;
import java.util.List;

public class RedPacketDetailActivity extends BaseActivity<RedPacketDetailBinding> {
    /**
     * Intent extra keys: EXTRA_ID carries the packet id string, and EXTRA_HISTORY is a boolean
     * that adds the toolbar link to the received history when it is true.
     */
    public static String EXTRA_ID = "key_id";
    public static String EXTRA_HISTORY = "key_his";

    private Adapter adapter = new Adapter();

    private boolean historyMode;

    /**
     * Holds the server's cursor for the next claim page. It is -1 when no page is left, and it
     * also starts at -1, so load-more events that arrive before the detail response are ignored.
     */
    private int nextClaimedIndex = -1;

    /**
     * Built once in onCreate and subscribed again for each page. Because of defer, each
     * subscription reads nextClaimedIndex at that moment rather than when the chain was built.
     */
    private Observable<List<RedPacketClaim>> claimsObservable;

    @Override
    protected int getLayoutId(Bundle savedInstanceState) {
        return R.layout.activity_red_packet_detail;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        showBackButton(true);

        // With a null or empty id, the detail request is skipped and this method never hides the
        // loading view.
        String id = getIntent().getStringExtra(EXTRA_ID);
        historyMode = getIntent().getBooleanExtra(EXTRA_HISTORY, false);

        // setupViews runs before any data arrives. This is safe because its load-more stream reads
        // nextClaimedIndex and claimsObservable only when an event fires, and claimsObservable is
        // assigned later in this same method.
        setupViews();

        // API load.
        if (!TextUtils.isEmpty(id)) {
            subscriptions.a(ApiClient.getService()
                    .getRedPacket(id)
                    .compose(RxUtils.applySchedulers())
                    .subscribe(info -> {
                        timber.log.Timber.d(">>>>> loaded");
                        // The loading view is swapped for the list only on success. On error only
                        // RxUtils.handleError runs.
                        binding.loadingView.setVisibility(View.GONE);
                        binding.recyclerView.setVisibility(View.VISIBLE);

                        adapter.setRedPacket(info.red_packet);
                        adapter.setCurrentUserOrder(info.current_user_order);
                        // items may be null. In that case notifyDataSetChanged still reports the
                        // new header data.
                        if (info.items != null) {
                            adapter.appendItems(info.items);
                        } else {
                            adapter.notifyDataSetChanged();
                        }
                        nextClaimedIndex = info.next_claimed_index;

                        // The adapter is attached only after its data is set, so the first layout
                        // binds the header with the packet already present. HeaderViewHolder.bind
                        // reads redPacket.user directly.
                        setupRecyclerView(info);
                    }, RxUtils::handleError));
        }

        // Each response's next_claimed_index replaces the stored index before its items are
        // emitted, so the next subscription asks for the page after this one.
        claimsObservable = Observable.defer(() -> ApiClient.getService().getClaims(id, nextClaimedIndex))
                .compose(RxUtils.applySchedulers())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .doOnSubscribe(s -> binding.loadMoreProgress.setVisibility(View.VISIBLE))
                .doOnComplete(() -> binding.loadMoreProgress.setVisibility(View.GONE))
                .doOnError(e -> binding.loadMoreProgress.setVisibility(View.GONE))
                .doOnNext(it -> nextClaimedIndex = it.next_claimed_index)
                .doOnNext(it -> binding.loadMoreProgress.setVisibility(View.GONE))
                .map(it -> it.items);
    }

    private void setupViews() {
        binding.toolbar.title.setText("蜻蜓红包");
        // The title is set every time, but the right button is labelled and wired only in history
        // mode, where it opens the received history.
        if (historyMode) {
            binding.toolbar.rightButton.setText("红包记录");
            subscriptions.a(com.b.a.c.a_2.a(binding.toolbar.rightButton)
                    .subscribe(aVoid -> Navigator.getInstance().openReceivedHistory(this), RxUtils::handleError));
        }

        // Loads the next page of claims unless there is none left (-1).
        subscriptions.a(RxViews.clicks(binding.recyclerView)
                .concatMap(aVoid -> {
                    timber.log.Timber.d(">>>>> shit: %d", nextClaimedIndex);
                    if (nextClaimedIndex == -1) {
                        return Observable.empty();
                    }
                    // concatMap runs these requests one after another, so each one reads the index
                    // set by the previous one. A failed page is logged and replaced by empty,
                    // which keeps the event stream alive and leaves the index unchanged so the
                    // same page can be retried later.
                    return claimsObservable
                            .doOnError(RxUtils::handleError)
                            .onErrorResumeNext(Observable.<List<RedPacketClaim>>empty());
                })
                .subscribe(items -> {
                    // New claims go after those already shown.
                    adapter.appendItems(items);
                }, RxUtils::handleError));
    }

    /**
     * Sets up a vertical, non-reversed linear list with nested scrolling turned off. The size is
     * not fixed because rows are appended as pages arrive.
     */
    private void setupRecyclerView(RedPacketDetail2 info) {
        binding.recyclerView.setHasFixedSize(false);
        binding.recyclerView.setAdapter(adapter);
        binding.recyclerView.setNestedScrollingEnabled(false);
        binding.recyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
    }

    /**
     * Shows the red packet as a header row, followed by its claims.
     */
    public static class Adapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        /**
         * Claims in display order: list index i is shown at adapter position i + 1.
         */
        List<RedPacketClaim> items = new ArrayList<>();

        /**
         * The header's data, set by the activity before the adapter is attached. currentUserOrder
         * may be null when the user holds no claim.
         */
        RedPacket redPacket;

        RedPacketClaim currentUserOrder;

        /**
         * The setters only store their value, and the caller is responsible for notifying the
         * adapter.
         */
        public void setRedPacket(RedPacket redPacket) {
            this.redPacket = redPacket;
        }

        public void setCurrentUserOrder(RedPacketClaim currentUserOrder) {
            this.currentUserOrder = currentUserOrder;
        }

        /**
         * Example: with 20 claims held and 10 more appended, pos is 20 and adapter positions 21
         * through 30 are reported as inserted.
         */
        public void appendItems(List<RedPacketClaim> items) {
            int pos = this.items.size();
            this.items.addAll(items);
            // Offset by one for the header row.
            notifyItemRangeInserted(pos + 1, this.items.size() - pos);
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            RecyclerView.ViewHolder holder = null;
            LayoutInflater inflater = LayoutInflater.from(parent.getContext());
            // The type values come from getItemViewType: 0 is the header and 1 is a claim. Any
            // other value throws.
            if (viewType == 0) {
                View view = inflater.inflate(R.layout.view_red_packet_header_detail, parent, false);
                holder = new HeaderViewHolder(view);
            } else if (viewType == 1) {
                View view = inflater.inflate(R.layout.view_red_packet_item_claim, parent, false);
                holder = new ItemViewHolder(view);
            } else {
                throw new RuntimeException("No match for " + viewType + ".");
            }
            return holder;
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            if (holder instanceof ItemViewHolder) {
                // Position 1 maps to items[0], because position 0 is the header.
                RedPacketClaim item = items.get(position - 1);
                ((ItemViewHolder) holder).bind(item);
            } else if (holder instanceof HeaderViewHolder) {
                ((HeaderViewHolder) holder).bind(redPacket, currentUserOrder);
            }
        }

        @Override
        public int getItemViewType(int position) {
            // Only the first position is the header.
            return position == 0 ? 0 : 1;
        }

        @Override
        public int getItemCount() {
            // The extra one is the header, so the count is 1 even when there are no claims.
            return items.size() + 1;
        }

        public class ItemViewHolder extends RecyclerView.ViewHolder {
            @BindView(R.id.claimed_at)
            TextView claimedAt;
            @BindView(R.id.avatar)
            ImageView avatar;
            @BindView(R.id.name)
            TextView name;
            @BindView(R.id.amount)
            TextView amount;
            @BindView(R.id.lucky)
            View lucky;

            public ItemViewHolder(View itemView) {
                super(itemView);
                ButterKnife.bind(this, itemView);
            }

            public void bind(RedPacketClaim claim) {
                Context context = avatar.getContext();
                // The integer amount is shown with a fixed unit suffix.
                amount.setText(String.format("%d豆", claim.amount));
                name.setText(claim.user.nick_name);
                claimedAt.setText(DateUtils.formatTime(claim.claimed_at));
                Glide.b(context)
                        .a(claim.user.avatar)
                        .a(new d[]{AvatarTransform.create(context)})
                        .a(R.drawable.default_avatar)
                        .a(avatar);
                // Both branches set visibility, so a recycled row that showed the lucky marker is
                // cleared for an unlucky claim.
                if (claim.is_lucky) {
                    lucky.setVisibility(View.VISIBLE);
                } else {
                    lucky.setVisibility(View.GONE);
                }
            }
        }

        public class HeaderViewHolder extends RecyclerView.ViewHolder {
            @BindView(R.id.message)
            TextView message;
            @BindView(R.id.stats)
            TextView stats;
            @BindView(R.id.amount)
            TextView amount;
            @BindView(R.id.avatar)
            ImageView avatar;
            @BindView(R.id.name)
            TextView name;
            @BindView(R.id.success_only)
            View successOnly;
            @BindView(R.id.not_success)
            View not_success;

            public HeaderViewHolder(View itemView) {
                super(itemView);
                ButterKnife.bind(this, itemView);
            }

            public void bind(RedPacket redPacket, RedPacketClaim currentUserOrder) {
                Context context = avatar.getContext();
                name.setText(redPacket.user.nick_name);
                message.setText(redPacket.message);
                Glide.b(context)
                        .a(redPacket.user.avatar)
                        .a(new d[]{AvatarTransform.create(context)})
                        .a(R.drawable.ic_avatar_placeholder)
                        .a(avatar);
                // The user's own amount is shown only for an existing claim with a positive
                // amount. A null order or an amount of 0 shows the not_success view instead.
                if (currentUserOrder != null && currentUserOrder.amount > 0) {
                    not_success.setVisibility(View.GONE);
                    successOnly.setVisibility(View.VISIBLE);
                    amount.setText(String.valueOf(currentUserOrder.amount));
                } else {
                    successOnly.setVisibility(View.GONE);
                    not_success.setVisibility(View.VISIBLE);
                }
                stats.setText(buildStatsText(redPacket));
            }

            private String buildStatsText(RedPacket redPacket) {
                String statsText;
                // An emptied packet shows its share count, its total amount and the span from
                // created_at to empty_at. Otherwise it shows claimed/total shares, so 3 of 10
                // claimed gives 3/10, and a prefix is added in front when expired() is true.
                if (redPacket.empty()) {
                    statsText = String.format("%d个红包共%d金豆豆，%s被抢光",
                            redPacket.shares,
                            redPacket.amount,
                            DateUtils.formatRange(redPacket.created_at, redPacket.empty_at));
                } else {
                    statsText = String.format("已领取%d/%d", redPacket.claimed_shares, redPacket.shares);
                    if (redPacket.expired()) {
                        statsText = String.format("红包过期失效，%s", statsText);
                    }
                }
                return statsText;
            }
        }
    }
}
