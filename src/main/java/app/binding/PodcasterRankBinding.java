/*
 * Binds a podcaster rank list made of a recycler of rank items, a container hidden when the list
 * has items, and an included top-three layout that shows the summary. The setters for the view
 * model, summary and items set bits 1, 4 and 8 and request a rebind; rankPosition is stored
 * without either. executeBindings passes the items and view model to RecyclerBinder and the
 * summary to the include, then runs the include's pending bindings.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import adapter.VisibilityBindingAdapter;
import app.ui.recycler.RecyclerBinder;
import fm.qingting.lib.ui.view.recyclerview.DataBindingRecyclerView;
import fm.qingting.lib.zhibo.R;
import liveshow.podcaster.rank.CharmRankContract;
import liveshow.podcaster.rank.CharmRankItem;
import liveshow.podcaster.rank.PodcasterTop3Item;
import fm.qingting.live.BR;

import java.util.List;

public class PodcasterRankBinding extends RankListBindingBase {

    private static final ViewDataBinding.IncludedLayouts includes;
    private static final SparseIntArray viewIds;
    private final FrameLayout contentFrame;
    /**
     * Bit 1 is the view model, 4 the summary, 8 the items and 16 a full rebind; executeBindings
     * also sets 64 or 32 to record whether the items were non-null.
     */
    private long dirtyFlags = -1;

    public PodcasterRankBinding(DataBindingComponent bindingComponent, View root) {
        // The four slots are 0 the root frame, 1 the recycler, 2 the container and 3 the include.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, includes, viewIds));
    }

    private PodcasterRankBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0, (LinearLayout) bindings[2], (DataBindingRecyclerView) bindings[1]);
        this.container.setTag(null);
        this.contentFrame = (FrameLayout) bindings[0];
        this.contentFrame.setTag(null);
        this.top3Include = (LottieLayoutBinding) bindings[3];
        setContainedBinding(this.top3Include);
        this.rankList.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    static {
        includes = new ViewDataBinding.IncludedLayouts(4);
        // Layout index 2, the container, includes the top-three layout into slot 3.
        includes.setIncludes(2, new String[]{"liveshow_podcaster_rank_top3"}, new int[]{3}, new int[]{R.layout.liveshow_podcaster_rank_top3});
        viewIds = null;
    }

    private final LottieLayoutBinding top3Include;

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        CharmRankContract viewModel = this.viewModel;
        PodcasterTop3Item rankSummary = this.rankSummary;
        List rankItems = this.rankItems;
        boolean hasItems = true;
        boolean containerGone = false;
        boolean rankItemsNotNull = false;
        // Runs when items or a full rebind are pending (24 = 8 + 16); a non-null list is recorded
        // as bit 64 and a null one as bit 32.
        if ((25 & dirtyFlags) != 0 && (24 & dirtyFlags) != 0) {
            rankItemsNotNull = rankItems != null;
            if ((24 & dirtyFlags) != 0) {
                if (rankItemsNotNull) {
                    dirtyFlags |= 64;
                } else {
                    dirtyFlags |= 32;
                }
            }
        }
        long rankSummaryDirtyFlag = 20 & dirtyFlags;
        // hasItems stays true only if bit 64 was just set and the list is non-empty. For example,
        // a full rebind with three items keeps it true, while a pass with only bit 1 never sets 64
        // and clears it.
        if ((64 & dirtyFlags) == 0 || (rankItems != null ? rankItems.size() : 0) == 0) {
            hasItems = false;
        }
        long rankItemsDirtyFlag = 24 & dirtyFlags;
        // A null list leaves containerGone false, so the container shows. A non-empty list sets it
        // true and hides the container, and an empty list shows it.
        if (rankItemsDirtyFlag != 0 && rankItemsNotNull) {
            containerGone = hasItems;
        }
        if (rankItemsDirtyFlag != 0) {
            VisibilityBindingAdapter.setGone(this.container, containerGone);
        }
        if (rankSummaryDirtyFlag != 0) {
            this.top3Include.setUserInfo(rankSummary);
        }
        // 25 = 1 + 8 + 16, so the recycler is rebound when either the view model or the items
        // change.
        if ((dirtyFlags & 25) != 0) {
            RecyclerBinder.bind(this.rankList, rankItems, viewModel);
        }
        ViewDataBinding.executeBindingsOn(this.top3Include);
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 16 alone makes every branch run, and the include is invalidated so its views refresh
            // too.
            this.dirtyFlags = 16;
        }
        this.top3Include.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.dirtyFlags != 0) {
                return true;
            }
        }
        if (this.top3Include.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        if (BR.viewModel == variableId) {
            setViewModel((CharmRankContract) variable);
        } else if (BR.rankPosition == variableId) {
            setRankPosition((Integer) variable);
        } else if (BR.rankSummary == variableId) {
            setRankSummary((PodcasterTop3Item) variable);
        } else if (BR.rankItems == variableId) {
            setRankItems((List) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setViewModel(CharmRankContract viewModel) {
        this.viewModel = viewModel;
        synchronized (this) {
            this.dirtyFlags |= 1;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    /**
     * Unlike the other setters, this one sets no dirty bit and sends no notification, so a new
     * position causes no rebind.
     */
    public void setRankPosition(Integer rankPosition) {
        this.rankPosition = rankPosition;
    }

    @Override
    public void setRankSummary(PodcasterTop3Item rankSummary) {
        this.rankSummary = rankSummary;
        synchronized (this) {
            this.dirtyFlags |= 4;
        }
        notifyPropertyChanged(BR.rankSummary);
        super.requestRebind();
    }

    @Override
    public void setRankItems(List<CharmRankItem> rankItems) {
        this.rankItems = rankItems;
        synchronized (this) {
            this.dirtyFlags |= 8;
        }
        notifyPropertyChanged(BR.rankItems);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // There are no observable fields, so field changes are ignored.
        return false;
    }

    @Override
    public void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        this.top3Include.setLifecycleOwner(lifecycleOwner);
    }
}
