/*
 * Base for rank list bindings. It holds the recycler and container views given at construction,
 * plus a position, view model, items and summary that are read through getters. Subclasses
 * implement the three abstract setters to store these values and decide whether a change schedules
 * a rebind.
 */
package app.binding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.ViewDataBinding;

import fm.qingting.lib.ui.view.recyclerview.DataBindingRecyclerView;
import liveshow.podcaster.rank.CharmRankContract;
import liveshow.podcaster.rank.CharmRankItem;
import liveshow.podcaster.rank.PodcasterTop3Item;

import java.util.List;

public abstract class RankListBindingBase extends ViewDataBinding {
    /**
     * No abstract setter exists for this value here, so it changes only when a subclass assigns
     * it.
     */
    protected Integer rankPosition;
    protected CharmRankContract viewModel;
    protected List<CharmRankItem> rankItems;
    protected PodcasterTop3Item rankSummary;

    public final DataBindingRecyclerView rankList;
    public final LinearLayout container;

    protected RankListBindingBase(Object bindingComponent, View root, int localFieldCount
            , LinearLayout container, DataBindingRecyclerView rankList) {
        super(bindingComponent, root, localFieldCount);
        this.container = container;
        this.rankList = rankList;
    }

    public abstract void setRankSummary(PodcasterTop3Item item);

    public abstract void setRankItems(List<CharmRankItem> rankItems);

    public abstract void setViewModel(CharmRankContract adapter);
    public Integer getRankPosition() { return rankPosition; }
    public CharmRankContract getViewModel() { return viewModel; }
    public List<CharmRankItem> getRankItems() { return rankItems; }
    public PodcasterTop3Item getRankSummary() { return rankSummary; }
}
