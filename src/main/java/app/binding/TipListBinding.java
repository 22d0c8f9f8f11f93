/*
 * Binds a scrollable report list. setListener and setModel store their values and mark dirty bits.
 * executeBindings then looks up the model's report list LiveData, observes it in slot 0 and hands
 * its current value, with the listener, to the recycler binder. A change in that LiveData sets bit
 * 0x1 through onFieldChange, which leads to another pass that rebinds the list.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;

import fm.qingting.lib.ui.view.recyclerview.DataBindingRecyclerView;
import fm.qingting.lib.zhibo.R;

import app.report.ReportFragment;
import app.report.ReportViewModel;
import app.ui.recycler.RecyclerBinder;
import fm.qingting.live.BR;

import java.util.List;

/**
 * Bits of dirtyFlags: 0x1 report list LiveData, 0x2 listener, 0x4 model, 0x8 full invalidation.
 */
public class TipListBinding extends RecyclerTextBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        // The tip text view is located by its id into slot 2, and its tag is left untouched.
        sViewsWithIds.put(R.id.tip_txt, 2);
    }
    // views
    @NonNull
    private final androidx.core.widget.NestedScrollView nestedScroll;

    public TipListBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private TipListBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One local field slot, used for the report list LiveData.
        super(bindingComponent, root, 1
            , (DataBindingRecyclerView) bindings[1]
            , (TextView) bindings[2]
            );
        this.nestedScroll = (androidx.core.widget.NestedScrollView) bindings[0];
        this.nestedScroll.setTag(null);
        this.recyclerView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // 0x8 is assigned outright because the single block in executeBindings already runs
            // for any bit.
            dirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // BR.viewModel routes to setModel; an unknown id returns false.
        if (BR.listener == variableId) {
            setListener((ReportFragment.ReportItemClickListener) variable);
        }
        else  if (BR.viewModel == variableId) {
            setModel((ReportViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setListener(@Nullable ReportFragment.ReportItemClickListener Listener) {
        this.Listener = Listener;
        synchronized(this) {
            dirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.listener);
        super.requestRebind();
    }
    @Override
    public void setModel(@Nullable ReportViewModel Model) {
        // Storing a model observes nothing yet; its report list is registered on the next pass.
        this.Model = Model;
        synchronized(this) {
            dirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        // localize variables for thread safety
        ReportFragment.ReportItemClickListener vm = this.Listener;
        List<ReportViewModel.ReportItem> vmItems = null;
        ReportViewModel vm1 = this.Model;
        // 0xf covers every bit, so any change refetches the list and rebinds the recycler.
        long dirtyFlagsOne = dirtyFlags & 0xfL;
        LiveData<List<ReportViewModel.ReportItem>> vmItems1 = null;
        if ((dirtyFlagsOne) != 0) {
            if (vm1 != null) {
                // With no model, vmItems1 stays null, and registering null drops the observer on
                // the previous model's list.
                vmItems1 = vm1.getReportList();
            }
            updateLiveDataRegistration(0, vmItems1);
            if (vmItems1 != null) {
                vmItems = vmItems1.getValue();
            }
        }
        if ((dirtyFlagsOne) != 0) {
            // vm is the listener, and vmItems is null when there is no model or no value yet.
            RecyclerBinder.bind(this.recyclerView, vmItems, vm);
        }
    }
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot 0 is the only observed field; any other slot returns false.
        switch (localFieldId) {
            case 0 :
                return onChangeItems((androidx.lifecycle.MutableLiveData<List<ReportViewModel.ReportItem>>) object
                    , fieldId);
        }
        return false;
    }
    private boolean onChangeItems(androidx.lifecycle.MutableLiveData<List<ReportViewModel.ReportItem>> items, int fieldId) {
        // Only whole-object changes mark the list bit; a true result reports the binding as dirty
        // so the list is rebound.
        if (fieldId == BR._all) {
                synchronized(this) {
                    dirtyFlags |= 0x1L;
                }
            return true;
        }
        return false;
    }

    // dirty flag
    private  long dirtyFlags = 0xffffffffffffffffL;
}
