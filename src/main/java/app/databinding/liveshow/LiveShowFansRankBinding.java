/*
 * Binds a rank screen made of a radio group with three buttons, a view pager and an included
 * header layout, and pushes five variables into its views and into the included binding. Each
 * setter stores its value in a field of MainTabBinding, ORs its own bit into mDirtyFlags and
 * requests a rebind. executeBindings later takes the flags under the lock and updates only the
 * views whose bits are set. A change to BR.tabState reported on local field 0 also marks this
 * binding dirty, and a click on the root field calls onRefresh on the stored CharmRankListener.
 */
package app.databinding.liveshow;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import app.click.ClickHandler;
import app.prank.CharmRankListener;
import fm.qingting.bj.lib.R;
import fm.qingting.lib.view.NoScrollViewPager;
import fm.qingting.lib.view.ViewBindingAdapters;
import ui.fansrank.FansRankItem;
import fm.qingting.live.BR;

public class LiveShowFansRankBinding extends MainTabBinding implements ClickHandler.ClickListener {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;

    private final View.OnClickListener mClickListener;

    /**
     * Bit map: 0x1 tabState change, 0x2 presenter, 0x4 loading, 0x8 hasFooter, 0x10 dalsaVoData,
     * 0x20 full rebind. It starts at -1 (every bit) until the constructor's invalidateAll narrows
     * it to 0x20.
     */
    private long mDirtyFlags = -1L;
    private final LinearLayout mRootLayout;


    static {
        // Slot 0 of the eight-entry bindings array includes the list-item layout, and that
        // layout's binding is stored in slot 2.
        sIncludes = new ViewDataBinding.IncludedLayouts(8);
        sIncludes.setIncludes(0, new String[]{"live_show_fans_rank_list_item"}, new int[]{2}, new int[]{R.layout.live_show_fans_rank_list_item});
        // Views with no binding expression are found by id and placed in slots 3 through 7.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.layout_radio, 3);
        sViewsWithIds.put(R.id.radio_hour, 4);
        sViewsWithIds.put(R.id.radio_day, 5);
        sViewsWithIds.put(R.id.radio_week, 6);
        sViewsWithIds.put(R.id.viewPager, 7);
    }

    public LiveShowFansRankBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }

    private LiveShowFansRankBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 1 becomes the root field and slot 2 the included binding, while slots 3 to 7 hold
        // the radio group, the three buttons and the pager. One local field is reserved for
        // observation.
        super(bindingComponent, root, 1
                , (LinearLayout) bindings[1]
                , (RadioGroup) bindings[3]
                , (StatusPanelBinding) bindings[2]
                , (RadioButton) bindings[5]
                , (RadioButton) bindings[4]
                , (RadioButton) bindings[6]
                , (NoScrollViewPager) bindings[7]);
        // Clears the binding tags that mapBindings has already used to fill the array.
        this.root.setTag(null);
        this.mRootLayout = (LinearLayout) bindings[0];
        this.mRootLayout.setTag(null);
        setRootTag(root);
        // listeners
        this.mClickListener = new ClickHandler(this, 1);
        // Runs last, so every field above is assigned before the first rebind is scheduled.
        invalidateAll();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onChangeTabState((StatusPanelBinding) object, fieldId);
        }
        return false;
    }

    /**
     * Only the tabState property counts. Other property ids return false, so no rebind is queued
     * for them.
     */
    private boolean onChangeTabState(StatusPanelBinding TabState, int fieldId) {
        if (fieldId == BR.tabState) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in the included binding counts too, because executeBindings forwards to it.
        if (headerBinding.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigned rather than ORed: a full rebind is expressed by bit 0x20, and every mask
            // tested in executeBindings (0x28, 0x20, 0x30, 0x24) contains it.
            mDirtyFlags = 0x20L;
        }
        headerBinding.invalidateAll();
        requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // Copying and clearing under the lock means a setter called during binding sets fresh
            // bits for the next pass instead of losing them.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        Boolean mShowTabs = showTabs;
        Boolean mShowHeader = showHeader;
        FansRankItem mViewState = viewState;
        // 0x24 means setLoading (0x4) or a full rebind. 0x30 means setDalsaVoData (0x10) or a
        // full rebind.
        long dirtyFlags_5 = dirtyFlags & 0x24;
        long dirtyFlags_9 = dirtyFlags & 0x30;


        // Root visibility follows showHeader, which setHasFooter fills, on bit 0x8 or a full
        // rebind.
        if ((dirtyFlags & 0x28) != 0) {
            ViewBindingAdapters.bindVisible(this.root, mShowHeader);
        }
        // The click listener is attached only on a full rebind, since the final listener object
        // never changes.
        if ((dirtyFlags & 0x20) != 0) {
            this.root.setOnClickListener(mClickListener);
        }

        if (dirtyFlags_9 != 0) {
            this.headerBinding.setViewState(mViewState);
        }
        if (dirtyFlags_5 != 0) {
            this.headerBinding.setEnabled(mShowTabs);
        }
        // Always runs, so pending changes in the included binding are flushed even when no bit of
        // this binding was set.
        ViewDataBinding.executeBindingsOn(headerBinding);
    }

    @Override
    public final void onClick(int sourceId, View callbackArg_0) {
        // Read at click time, so a presenter set later is used without a rebind. A null presenter
        // makes the click do nothing.
        CharmRankListener presenter = this.callbacks;
        boolean callbackBindingNull = presenter != null;
        if (callbackBindingNull) {
            presenter.onRefresh();
        }
    }

    @Override
    public void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        headerBinding.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Unknown ids return false, so a caller can tell that the variable is not part of this
        // layout.
        boolean variableSet = true;
        if (BR.presenter == variableId) {
            setPresenter((CharmRankListener) variable);
        } else if (BR.loading == variableId) {
            setLoading((Boolean) variable);
        } else if (BR.hasFooter == variableId) {
            setHasFooter((Boolean) variable);
        } else if (BR.dalsaVoData == variableId) {
            setDalsaVoData((FansRankItem) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    /**
     * Bit 0x2 is not tested by executeBindings; the value only takes effect when onClick reads
     * callbacks.
     */
    public void setPresenter(@Nullable CharmRankListener Presenter) {
        this.callbacks = Presenter;
        synchronized (this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.presenter);
        super.requestRebind();
    }

    public void setDalsaVoData(@Nullable FansRankItem DalsaVoData) {
        this.viewState = DalsaVoData;
        synchronized (this) {
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(BR.dalsaVoData);
        super.requestRebind();
    }

    public void setHasFooter(@Nullable Boolean HasFooter) {
        this.showHeader = HasFooter;
        synchronized (this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(BR.hasFooter);
        super.requestRebind();
    }

    /**
     * Stores into showTabs, which executeBindings passes to headerBinding.setEnabled under mask
     * 0x24.
     */
    public void setLoading(@Nullable Boolean Loading) {
        this.showTabs = Loading;
        synchronized (this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.loading);
        super.requestRebind();
    }
}
