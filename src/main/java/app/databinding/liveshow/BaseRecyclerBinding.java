/*
 * Abstract binding base that keeps a LinearLayout and a DataBindingRecyclerView handed in by a
 * subclass constructor, plus three protected variables that subclass setters fill and
 * executeBindings reads.
 */
package app.databinding.liveshow;

import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.ViewDataBinding;

import fm.qingting.lib.view.DataBindingRecyclerView;
import app.prank.PodcasterTop3RankItem;
import app.prank.CharmRankListener;

import java.util.List;

public abstract class BaseRecyclerBinding extends ViewDataBinding {

    public final LinearLayout root;
    public final DataBindingRecyclerView mRecyclerView;

    /**
     * Filled by subclass setters; LiveShowPrankBinding stores its CharmRankListener here from
     * setPresenter.
     */
    protected CharmRankListener viewModel;
    protected PodcasterTop3RankItem presenter;
    protected List rankData;


    protected BaseRecyclerBinding(Object bindingComponent, View root, int localFieldCount
            , LinearLayout root_
            , DataBindingRecyclerView RecyclerView0) {
        super(bindingComponent, root, localFieldCount);
        this.root = root_;
        this.mRecyclerView = RecyclerView0;
    }
}
