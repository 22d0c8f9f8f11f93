/*
 * Lists the current user's red-packet claims for the current calendar year, below a summary header
 * with the total amount, the number of packets snatched and the lucky count. Each row opens the
 * detail of its packet. onCreate starts two independent requests, one for the summary and one for
 * page 0, and builds a deferred request for page pageNum + 1. Load-more events on the RecyclerView
 * run that request one at a time until pageNum, pageSize and total show that every item has been
 * loaded. The toolbar's right button replaces this screen with the sent history.
 */
package fm.qingting.live.ui.activities.redpacket;

import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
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
import fm.qingting.live.api.redpacket.model.ClaimHistoryItem;
import fm.qingting.live.api.redpacket.model.RedPacketDetail;
import fm.qingting.live.databinding.ActivityRedPacketHistorySendBinding;
import fm.qingting.live.core.ApiClient;
import fm.qingting.live.core.Navigator;
import fm.qingting.live.ui.activities.BaseActivity;
import fm.qingting.live.util.AvatarTransform;
import fm.qingting.live.util.DateUtils;
import fm.qingting.live.util.RxUtils;
import fm.qingting.live.util.RxViews;
import fm.qingting.live.util.UserSession;

import io.reactivex.Observable;

import java.util.ArrayList;
import java.util.List;

import org.joda.time.DateTime;

public class RedPacketHistoryReceiveActivity extends BaseActivity<ActivityRedPacketHistorySendBinding> {
    private Adapter adapter = new Adapter();

    /**
     * Deferred, so each subscription asks for the page after whatever pageNum holds at that
     * moment.
     */
    private Observable<List<ClaimHistoryItem>> pagedClaims;

    /**
     * The last loaded page, counted from 0. onCreate requests page 0 directly.
     */
    private int pageNum = 0;

    private int pageSize = 20;

    /**
     * The server's total claim count. It is 0 until a page arrives, which makes the load-more
     * check skip every request until then.
     */
    private int total = 0;

    @Override
    protected int getLayoutId(Bundle savedInstanceState) {
        return R.layout.activity_red_packet_history;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        showBackButton(true);

        setupViews();

        // The user id is read once. The year comes from DateTime.now() each time a request is
        // built.
        String user_id = UserSession.getInstance().getUserId();
        subscriptions.a(ApiClient.getService()
                .getHistorySummary(user_id, DateTime.now().getYear())
                .compose(RxUtils.applySchedulers())
                .subscribe(summary -> {
                    // Both the summary and page 0 hide the loading view, whichever arrives first.
                    // The header stays unbound until the summary arrives.
                    binding.loadingView.setVisibility(View.GONE);
                    binding.recyclerView.setVisibility(View.VISIBLE);
                    adapter.setSummary(summary);
                }, RxUtils::handleError));

        subscriptions.a(ApiClient.getService()
                .getHistoryPage(user_id, DateTime.now().getYear(), 0, pageSize)
                .compose(RxUtils.applySchedulers())
                .subscribe(page -> {
                    binding.loadingView.setVisibility(View.GONE);
                    binding.recyclerView.setVisibility(View.VISIBLE);
                    // Page 0 is appended without changing pageNum, which already matches it at 0.
                    adapter.appendClaims(page.items);
                    total = page.total;
                }, RxUtils::handleError));

        pagedClaims = Observable.defer(() ->
                ApiClient.getService().getHistoryPage(
                        user_id, DateTime.now().getYear(), pageNum + 1, 20)
                )
                .compose(RxUtils.applySchedulers())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .doOnSubscribe(s -> binding.loadMoreProgress.setVisibility(View.VISIBLE))
                .doOnComplete(() -> binding.loadMoreProgress.setVisibility(View.GONE))
                .doOnError(e -> binding.loadMoreProgress.setVisibility(View.GONE))
                .doOnNext(it -> {
                    // The response's page number and total replace the local counters, so the next
                    // request and the next limit check follow the server.
                    pageNum = it.page_num;
                    total = it.total;
                })
                .doOnNext(it -> binding.loadMoreProgress.setVisibility(View.GONE))
                .map(it -> it.items);
    }

    private void setupViews() {
        binding.toolbar.title.setText("收到的红包");
        binding.toolbar.rightButton.setText("发出的红包");

        // The adapter is attached here, before any data, so the list starts with just the header
        // position.
        setupRecyclerView();

        // Click right button to route to other page.
        subscriptions.a(com.b.a.c.a_2.a(binding.toolbar.rightButton)
                .subscribe(aVoid -> {
                    // finish closes this screen after opening the sent history, so it is not left
                    // beneath it on the back stack.
                    Navigator.getInstance().openSentHistory(this);
                    finish();
                }, RxUtils::handleError));

        // Loads the next page unless every claim has been loaded.
        subscriptions.a(RxViews.clicks(binding.recyclerView)
                .concatMap(aVoid -> {
                    // Example with pageSize 20 and total 45: at pageNum 0, 20 < 45 loads page 1;
                    // at pageNum 1, 40 < 45 loads page 2; at pageNum 2, 60 >= 45 stops.
                    if ((pageNum + 1) * pageSize >= total) {
                        return Observable.empty();
                    }
                    // A failed page is logged and becomes empty, which keeps the event stream
                    // alive. Because pageNum changes only on success, a later event retries the
                    // same page.
                    return pagedClaims
                            .doOnError(RxUtils::handleError)
                            .onErrorResumeNext(Observable.<List<ClaimHistoryItem>>empty());
                })
                .subscribe(items -> {
                    adapter.appendClaims(items);
                }, RxUtils::handleError));
    }

    private void setupRecyclerView() {
        binding.recyclerView.setHasFixedSize(false);
        binding.recyclerView.setAdapter(adapter);
        binding.recyclerView.setNestedScrollingEnabled(false);
        binding.recyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
    }

    public static class Adapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        /**
         * Stays null until the summary response arrives. setSummary then redraws every row, the
         * header included.
         */
        RedPacketDetail summary;

        List<ClaimHistoryItem> claims = new ArrayList<>();

        public void setSummary(RedPacketDetail summary) {
            this.summary = summary;
            notifyDataSetChanged();
        }

        /**
         * Example: with 20 claims held and 20 appended, adapter positions 21 through 40 are
         * reported as inserted.
         */
        public void appendClaims(List<ClaimHistoryItem> claims) {
            int pos = this.claims.size();
            this.claims.addAll(claims);
            // Offset by one for the header row.
            notifyItemRangeInserted(pos + 1, this.claims.size() - pos);
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            RecyclerView.ViewHolder holder = null;
            LayoutInflater inflater = LayoutInflater.from(parent.getContext());
            // Type 0 is the header and type 1 is a claim, matching getItemViewType. Any other
            // value throws.
            if (viewType == 0) {
                View view = inflater.inflate(R.layout.view_red_packet_history_header_recv, parent, false);
                holder = new HeaderViewHolder(view);
            } else if (viewType == 1) {
                View view = inflater.inflate(R.layout.view_red_packet_item_history_recv, parent, false);
                holder = new ItemViewHolder(view);
            } else {
                throw new RuntimeException("No match for " + viewType + ".");
            }
            return holder;
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            if (holder instanceof ItemViewHolder) {
                // Position 1 maps to claims[0], because position 0 is the header.
                ClaimHistoryItem item = claims.get(position - 1);
                ((ItemViewHolder) holder).bind(item);
            } else if (holder instanceof HeaderViewHolder && summary != null) {
                ((HeaderViewHolder) holder).bind(summary);
            }
        }

        @Override
        public int getItemViewType(int position) {
            return position == 0 ? 0 : 1;
        }

        @Override
        public int getItemCount() {
            // The extra one is the header, which is counted even before any summary or claims
            // arrive.
            return claims.size() + 1;
        }

        public static class HeaderViewHolder extends RecyclerView.ViewHolder {
            @BindView(R.id.amount)
            TextView amount;
            @BindView(R.id.avatar)
            ImageView avatar;
            @BindView(R.id.name)
            TextView name;
            @BindView(R.id.snatch_count)
            TextView snatchCount;
            @BindView(R.id.lucky_count)
            TextView luckyCount;

            public HeaderViewHolder(View itemView) {
                super(itemView);
                ButterKnife.bind(this, itemView);
            }

            public void bind(RedPacketDetail summary) {
                Context context = avatar.getContext();
                name.setText(summary.user.nick_name);
                // The totals are shown as plain numbers with no unit.
                amount.setText(String.valueOf(summary.bean_amount));
                snatchCount.setText(String.valueOf(summary.total_shares));
                luckyCount.setText(String.valueOf(summary.total_lucky_times));
                Glide.b(context)
                        .a(summary.user.avatar)
                        .a(new d[]{AvatarTransform.create(context)})
                        .a(R.drawable.default_avatar)
                        .a(avatar);
            }
        }

        public static class ItemViewHolder extends RecyclerView.ViewHolder {
            @BindView(R.id.claimed_at)
            TextView claimedAt;
            @BindView(R.id.avatar)
            ImageView avatar;
            @BindView(R.id.name)
            TextView name;
            @BindView(R.id.amount)
            TextView amount;

            public ItemViewHolder(View itemView) {
                super(itemView);
                ButterKnife.bind(this, itemView);
            }

            public void bind(ClaimHistoryItem claim) {
                Context context = avatar.getContext();
                amount.setText(String.format("%d豆", claim.amount));
                // The name and avatar come from the user attached to the red packet, not from the
                // claim itself.
                name.setText(claim.red_packet.user.nick_name);
                // These rows show only a date, where the detail list's claim rows show a time.
                claimedAt.setText(DateUtils.formatDate(claim.claimed_at));
                Glide.b(context)
                        .a(claim.red_packet.user.avatar)
                        .a(new d[]{AvatarTransform.create(context)})
                        .a(R.drawable.default_avatar)
                        .a(avatar);
                // A new listener is set on each bind, replacing the one left by the row's previous
                // item, so a tap opens the packet of the claim being shown.
                itemView.setOnClickListener(v -> {
                    Navigator.getInstance().openRedPacketDetail(itemView.getContext(), claim.red_packet.id);
                });
            }
        }
    }
}
