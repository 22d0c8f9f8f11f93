/*
 * Binds a rank screen made of a tab container, a title view, a pager, and a toolbar and tab bar
 * that are each backed by an included binding. Five setters store variables, set dirty bits (4, 8,
 * 16, 32, 64) and request a rebind. executeBindings pushes the changed values into the views and
 * child bindings, then runs the children's pending bindings. Two ClickHandler instances send taps
 * on the tab container and the title view back to _internalCallbackOnClick by source id. The
 * children share invalidation, pending checks and the lifecycle owner with this binding.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import fm.qingting.lib.ui.view.NoScrollViewPager;
import fm.qingting.lib.zhibo.R;
import fansrank.RegulationPanel;
import fansrank.FansRankItem;
import adapter.VisibilityBindingAdapter;
import liveshow.podcaster.rank.CharmRankContract;
import fm.qingting.live.BR;
import app.binding.handler.ClickHandler;

public class LiveshowRankBinding extends MainTabBinding implements ClickHandler.ClickCallback {

    private static final ViewDataBinding.IncludedLayouts includes;
    private static final SparseIntArray sparseIndexes;
    private final View.OnClickListener ruleClickListener;
    private final View.OnClickListener headerClickListener;
    private final FrameLayout rootLayout;
    private final LinearLayout contentLayout;
    /**
     * Bits 1 and 2 come from child changes, 4 is the view model, 8 tabInfo, 16 title, 32 visible,
     * 64 tabState and 128 a full rebind.
     */
    private long dirtyFlags = -1;

    public LiveshowRankBinding(DataBindingComponent bindingComponent, View root) {
        // mapBindings fills 11 slots: tagged views in 0–3, the included bindings in 4–5, and the
        // ids from sparseIndexes in 6–10.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 11, includes, sparseIndexes));
    }

    private LiveshowRankBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Passes 2 as localFieldCount, which matches the two child bindings that onFieldChange
        // watches under ids 0 and 1.
        super(bindingComponent, root, 2
                , (LinearLayout) bindings[2], (RadioGroup) bindings[6], (LottieItemBinding) bindings[4]
                , (RadioButton) bindings[8], (RadioButton) bindings[7]
                , (RadioButton) bindings[9], (TextView) bindings[3], (ItemBinding) bindings[5]
                , (NoScrollViewPager) bindings[10]);
        this.tabContainer.setTag(null);
        this.rootLayout = (FrameLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.contentLayout = (LinearLayout) bindings[1];
        this.contentLayout.setTag(null);
        // Registering each include makes this binding its parent, so the child's rebinds go
        // through this one.
        setContainedBinding(this.toolbar);
        this.titleView.setTag(null);
        setContainedBinding(this.tabBar);
        setRootTag(root);
        // Source ids 1 and 2 are the cases in _internalCallbackOnClick. The listeners are created
        // once here and attached to views only on a full rebind.
        this.ruleClickListener = new ClickHandler(this, 1);
        this.headerClickListener = new ClickHandler(this, 2);
        invalidateAll();
    }

    static {
        includes = new ViewDataBinding.IncludedLayouts(11);
        // Layout index 0 includes the regulation layout into slot 5, and index 1 includes the fans
        // rank item into slot 4.
        includes.setIncludes(0, new String[]{"liveshow_rank_regulation_layout"}, new int[]{5}, new int[]{R.layout.liveshow_rank_regulation_layout});
        includes.setIncludes(1, new String[]{"liveshow_fans_rank_list_item"}, new int[]{4}, new int[]{R.layout.liveshow_fans_rank_list_item});
        sparseIndexes = new SparseIntArray();
        sparseIndexes.put(R.id.layout_radio, 6);
        sparseIndexes.put(R.id.radio_hour, 7);
        sparseIndexes.put(R.id.radio_day, 8);
        sparseIndexes.put(R.id.radio_week, 9);
        sparseIndexes.put(R.id.viewPager, 10);
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        RegulationPanel tabInfo = this.tabInfo;
        String title = this.title;
        Boolean visible = this.visible;
        boolean isHide = false;
        FansRankItem tabState = this.tabState;
        // Each mask is one setter bit plus 128: for example 136 = 8 + 128 for tabInfo and 160 = 32
        // + 128 for visible.
        long tabInfoDirtyFlag = (long) 136 & dirtyFlags;
        long dirtyFlag = (long) 144 & dirtyFlags;
        long visibleDirtyFlag = (long) 160 & dirtyFlags;
        long tabStateFlag = (long) 192 & dirtyFlags;
        if (visibleDirtyFlag != 0) {
            // safeUnbox turns a null Boolean into false, so a null visible hides the tab
            // container.
            isHide = !ViewDataBinding.safeUnbox(visible);
        }
        if (visibleDirtyFlag != 0) {
            VisibilityBindingAdapter.setGone(this.tabContainer, isHide);
        }
        // The click listeners depend on no variable, so they are attached only when bit 128 is
        // present, which is after invalidateAll.
        if ((dirtyFlags & (long) 128) != 0) {
            VisibilityBindingAdapter.setOnClick(this.tabContainer, this.ruleClickListener, null);
            VisibilityBindingAdapter.setOnClick(this.titleView, this.headerClickListener, null);
        }
        if (tabStateFlag != 0) {
            this.toolbar.setItem(tabState);
        }
        if (dirtyFlag != 0) {
            this.tabBar.setTitle(title);
        }
        if (tabInfoDirtyFlag != 0) {
            this.tabBar.setItem(tabInfo);
        }
        // The children execute after their item and title have been set above, so the new values
        // show up in the same pass.
        ViewDataBinding.executeBindingsOn(this.toolbar);
        ViewDataBinding.executeBindingsOn(this.tabBar);
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 128 alone makes every branch in executeBindings run, because each mask contains it.
            this.dirtyFlags = (long) 128;
        }
        // The children are invalidated too, so a full rebind also refreshes their views.
        this.toolbar.invalidateAll();
        this.tabBar.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.dirtyFlags != 0) {
                return true;
            }
        }
        // Reports pending work if either child has some, even when this binding's own flags are
        // clear.
        if (this.toolbar.hasPendingBindings()) {
            return true;
        }
        if (this.tabBar.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        if (BR.viewModel == variableId) {
            setTabAdapter((CharmRankContract) variable);
        } else if (BR.tabInfo == variableId) {
            setTabInfo((RegulationPanel) variable);
        } else if (BR.title == variableId) {
            setTitle((String) variable);
        } else if (BR.visible == variableId) {
            setVisible((Boolean) variable);
        } else if (BR.tabState == variableId) {
            setTabState((FansRankItem) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setTabAdapter(CharmRankContract tabAdapter) {
        this.tabAdapter = tabAdapter;
        synchronized (this) {
            this.dirtyFlags |= 4;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    public void setTabState(FansRankItem tabStateValue) {
        this.tabState = tabStateValue;
        synchronized (this) {
            this.dirtyFlags |= (long) 64;
        }
        notifyPropertyChanged(BR.tabState);
        super.requestRebind();
    }

    @Override
    public void setTitle(String title) {
        this.title = title;
        synchronized (this) {
            this.dirtyFlags |= (long) 16;
        }
        notifyPropertyChanged(BR.title);
        super.requestRebind();
    }

    @Override
    public void setTabInfo(RegulationPanel tabInfo) {
        this.tabInfo = tabInfo;
        synchronized (this) {
            this.dirtyFlags |= (long) 8;
        }
        notifyPropertyChanged(BR.tabInfo);
        super.requestRebind();
    }

    @Override
    public void setVisible(Boolean visible) {
        this.visible = visible;
        synchronized (this) {
            this.dirtyFlags |= (long) 32;
        }
        notifyPropertyChanged(BR.visible);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onChangeFansItem((LottieItemBinding) object, fieldId);
            case 1:
                return onChangeRegulation((ItemBinding) object, fieldId);
            default:
                return false;
        }
    }

    private boolean onChangeFansItem(LottieItemBinding toolbar, int fieldId) {
        // Only a whole-object change of the child (BR._all) is recorded; any other field id
        // returns false and causes no rebind.
        if (fieldId != BR._all) {
            return false;
        }
        synchronized (this) {
            // Returning true tells ViewDataBinding to schedule a rebind after the bit is set.
            this.dirtyFlags |= 1;
        }
        return true;
    }

    private boolean onChangeRegulation(ItemBinding regulation, int fieldId) {
        if (fieldId != BR._all) {
            return false;
        }
        synchronized (this) {
            this.dirtyFlags |= 2;
        }
        return true;
    }

    @Override
    public final void _internalCallbackOnClick(int sourceId, View callbackArg_0) {
        boolean nonNull = true;
        switch (sourceId) {
            case 1:
                CharmRankContract model = this.tabAdapter;
                if (model == null) {
                    nonNull = false;
                }
                if (nonNull) {
                    model.onDataUpdated();
                    return;
                }
                return;
            case 2:
                RegulationPanel item = this.tabInfo;
                if (item == null) {
                    nonNull = false;
                }
                if (nonNull) {
                    item.slideIn();
                    return;
                }
                return;
            default:
                return;
        }
    }

    @Override
    public void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
        // Passed on to both children so that they observe with the same lifecycle owner as this
        // binding.
        super.setLifecycleOwner(lifecycleOwner);
        this.toolbar.setLifecycleOwner(lifecycleOwner);
        this.tabBar.setLifecycleOwner(lifecycleOwner);
    }
}
