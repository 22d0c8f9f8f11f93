/*
 * Shows the red packets the current user sent in the current year: a summary header and a paged
 * list in one RecyclerView. onCreate starts two independent requests, the summary for the header
 * and page 0 of the list. It then builds a deferred next-page request that the scroll-to-bottom
 * stream in setupViews triggers. The page and total fields are shared by the first load, the
 * next-page request and the paging check. The adapter keeps the header at position 0 with the
 * packets after it.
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

import fm.qingting.live.R;
import fm.qingting.live.api.redpacket.model.RedPacket;
import fm.qingting.live.api.redpacket.model.RedPacketDetail;
import fm.qingting.live.core.ApiClient;
import fm.qingting.live.core.Navigator;
import fm.qingting.live.databinding.ActivityRedPacketHistorySendBinding;
import fm.qingting.live.ui.activities.BaseActivity;
import fm.qingting.live.util.AvatarTransform;
import fm.qingting.live.util.DateUtils;
import fm.qingting.live.util.RxUtils;
import fm.qingting.live.util.RxViews;
import fm.qingting.live.util.UserSession;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;

import java.util.ArrayList;
import java.util.List;

import org.joda.time.DateTime;

public class RedPacketHistorySendActivity extends BaseActivity<ActivityRedPacketHistorySendBinding> {

    /**
     * This is built once in onCreate. Because it wraps a defer, each subscription sends a new
     * request for the page after the current value of page.
     */
    private Observable<List<RedPacket>> nextPage;
    /**
     * This is the zero-based index of the last page loaded. The first request asks for 0, and
     * later values come from the server's page_num.
     */
    private int page = 0;
    /**
     * With pageSize 20 and total 45, the check in setupViews loads page 1 (1*20=20 < 45) and page
     * 2 (40 < 45). It stops at (2+1)*20=60 >= 45. concatMap waits for each request to end before
     * handling the next bottom reach. Errors become an empty result, so scrolling keeps working.
     */
    private int pageSize = 20;
    /**
     * This stays 0 until the first list response arrives. Until then (0+1)*20 >= 0 holds, so no
     * load-more request runs before the first page is known.
     */
    private int total = 0;

    private Adapter adapter = new Adapter();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setHomeEnabled(true);
        setupViews();
        String userId = UserSession.getInstance().getUserId();

        // The summary and the first page load independently. Whichever finishes first hides the
        // loading view and shows the list.
        disposables.a(
                ApiClient.redPacketHistoryApi().getSentSummary(userId, DateTime.now().getYear())
                        .compose(RxUtils.ioToMain())
                        .subscribe(m -> {
                            timber.log.Timber.d(">>>>> loaded", new Object[0]);
                            binding.loadingView.setVisibility(View.GONE);
                            binding.recyclerView.setVisibility(View.VISIBLE);
                            adapter.setHeader(m);
                        }, RxUtils::handleError)
        );
        disposables.a(
                ApiClient.redPacketHistoryApi().getSentRedPackets(userId, DateTime.now().getYear(), 0, pageSize)
                        .compose(RxUtils.ioToMain())
                        .subscribe(m -> {
                            timber.log.Timber.d(">>>>> loaded", new Object[0]);
                            binding.loadingView.setVisibility(View.GONE);
                            binding.recyclerView.setVisibility(View.VISIBLE);
                            adapter.addItems(m.items);
                            // total is only known after this response, which is what lets the
                            // paging check allow further pages.
                            total = m.total;
                        }, RxUtils::handleError)
        );

        // defer reads page at subscription time, so after page 1 arrives the next scroll asks for
        // page 2 rather than page 1 again. The load-more view shows on subscribe and hides on a
        // result, on completion or on error.
        nextPage = Observable.defer(() -> ApiClient.redPacketHistoryApi().getSentRedPackets(userId, DateTime.now().getYear(), page + 1, 20))
                .compose(RxUtils.ioToMain())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe(s -> binding.loadMoreView.setVisibility(View.VISIBLE))
                .doOnComplete(() -> binding.loadMoreView.setVisibility(View.GONE))
                .doOnError(e -> binding.loadMoreView.setVisibility(View.GONE))
                .doOnNext(m -> {
                    // Paging state follows the server's reply, not a local counter.
                    this.page = m.page_num;
                    this.total = m.total;
                })
                .doOnNext(m -> binding.loadMoreView.setVisibility(View.GONE))
                .map(m -> m.items);
    }

    @Override
    protected int getLayoutId(Bundle savedInstanceState) {
        return R.layout.activity_red_packet_history;
    }

    /**
     * Must run after the binding exists because it wires the toolbar, the recycler and the paging
     * stream.
     */
    private void setupViews() {
        binding.toolbar.title.setText("发出的红包");
        binding.toolbar.actionButton.setText("收到的红包");

        setupRecycler();

        // After opening the received history this screen finishes, so going back does not return
        // here.
        disposables.a(
                com.b.a.c.a_2.a(binding.toolbar.actionButton)
                        .subscribe(m -> {
                            Navigator.getInstance().openReceivedRedPacketHistory(this);
                            finish();
                        }, RxUtils::handleError)
        );
        // Load the next page only while more items remain on the server
        disposables.a(
                RxViews.scrolledToBottom(binding.recyclerView)
                        .concatMap(p -> (page + 1) * pageSize >= total ? Observable.empty()
                                : nextPage.doOnError(RxUtils::handleError)
                                        .onErrorResumeNext(Observable.<List<RedPacket>>empty()))
                        .subscribe(m -> adapter.addItems(m), RxUtils::handleError)
        );

    }

    private void setupRecycler() {
        // The list grows as pages arrive, so it is not marked fixed-size.
        binding.recyclerView.setHasFixedSize(false);
        binding.recyclerView.setAdapter(adapter);
        binding.recyclerView.setNestedScrollingEnabled(false);
        binding.recyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL,
                false));
    }

    /**
     * Row 0 is always the header. Rows 1 to n map to items at index position - 1.
     */
    public static class Adapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

        RedPacketDetail header;
        List<RedPacket> items = new ArrayList<>();

        /**
         * The summary may arrive before or after the first page, so setting it refreshes the
         * adapter.
         */
        public void setHeader(RedPacketDetail detail) {
            header = detail;
            c();
        }

        public void addItems(List<RedPacket> items) {
            // With 20 items already held, adding 20 more gives first = 20 and announces 20 rows
            // starting at position 21.
            int first = this.items.size();
            this.items.addAll(items);
            // position 0 is the header, so items start at 1
            b(first + 1, this.items.size() - first);
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            LayoutInflater inflater = LayoutInflater.from(parent.getContext());
            RecyclerView.ViewHolder holder;
            // View types come from getItemViewType, where 0 is the header and 1 is a packet row.
            // Any other value throws.
            switch (viewType) {
                case 0:
                    View view = inflater.inflate(R.layout.view_red_packet_history_header_send, parent, false);
                    holder = new HeaderViewHolder(view);
                    break;
                case 1:
                    view = inflater.inflate(R.layout.view_red_packet_item_history_send, parent, false);
                    holder = new ItemViewHolder(view);
                    break;
                default:
                    throw new RuntimeException("No match for " + viewType + ".");
            }
            return holder;
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            // The header row is left unbound while header is null, until setHeader supplies a
            // summary.
            if (holder instanceof ItemViewHolder) {
                RedPacket packet = items.get(position - 1);
                ((ItemViewHolder) holder).bind(packet);
            } else if (holder instanceof HeaderViewHolder && header != null) {
                ((HeaderViewHolder) holder).bind(header);
            }
        }

        @Override
        public int getItemViewType(int position) {
            switch (position) {
                case 0:
                    return 0;
                default:
                    return 1;
            }
        }

        @Override
        public int getItemCount() {
            // The extra row is the header, which is counted even before its summary has loaded.
            return items.size() + 1;
        }

        public static class HeaderViewHolder extends RecyclerView.ViewHolder {

            @BindView(R.id.avatar)
            ImageView avatar;

            @BindView(R.id.name)
            TextView name;

            @BindView(R.id.amount)
            TextView amount;

            @BindView(R.id.shares)
            TextView shares;

            public HeaderViewHolder(View itemView) {
                super(itemView);
                ButterKnife.bind(this, itemView);
            }

            /**
             * Expects detail.user to be non-null. The avatar image is loaded with a transform and
             * a placeholder drawable.
             */
            public void bind(RedPacketDetail detail) {
                Context context = avatar.getContext();
                name.setText(detail.user.nick_name);
                Glide.b(context)
                        .a(detail.user.avatar)
                        .a(AvatarTransform.create(context))
                        .a(R.drawable.ic_avatar_placeholder)
                        .a(avatar);

                amount.setText(String.valueOf(detail.bean_amount));
                shares.setText(String.format("%d个", detail.total_shares));
            }
        }

        public static class ItemViewHolder extends RecyclerView.ViewHolder {

            @BindView(R.id.claimed_at)
            TextView claimedAt;

            @BindView(R.id.amount)
            TextView amount;

            @BindView(R.id.snatch_result)
            TextView result;

            public ItemViewHolder(View itemView) {
                super(itemView);
                ButterKnife.bind(this, itemView);
            }

            public void bind(RedPacket packet) {
                amount.setText(String.format("%d豆", packet.amount));
                claimedAt.setText(DateUtils.format(packet.created_at));

                // For 3 claimed of 10 shares this gives "3/10个". empty() is checked before
                // expired(), so a packet that is both shows only the empty label.
                String state = String.format("%d/%d个", packet.claimed_shares, packet.shares);

                if (packet.empty()) {
                    state = String.format("已领完 %s", state);
                } else if (packet.expired()) {
                    state = String.format("已过期 %s", state);
                }
                // The listener is set again on each bind, so a recycled row opens the packet it
                // currently shows.
                itemView.setOnClickListener(
                        v -> Navigator.getInstance().openRedPacketDetail(itemView.getContext(),
                                packet.id));
                result.setText(state);
            }
        }
    }
}
