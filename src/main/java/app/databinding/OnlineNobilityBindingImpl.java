/*
 * Binds a single OnlineNobilityView to an OnlineNobilityViewModel. A total-count LiveData and an
 * audiences-list LiveData are observed in slots 0 and 1, and the listener is handed straight to
 * the view. The dirty bits are 0x1 total, 0x2 audiences, 0x4 handler, 0x8 view model and 0x10 full
 * refresh. Setters and LiveData changes set bits; executeBindings snapshots them, re-reads only
 * the affected sources and pushes each value into the view, applying setCanInvite(false) only on a
 * full refresh.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;

import fm.qingting.bj.lib.ui.nobility.OnlineNobilityView;
import fm.qingting.live.page.streaming.nobility.OnlineNobilityViewModel;
import app.nobility.NobilityItemData;

import java.util.List;

public class OnlineNobilityBindingImpl extends OnlineNobilityBinding  {

    private static final ViewDataBinding.IncludedLayouts includes;
    private static final SparseIntArray viewsWithIds;
    static {
        includes = null;
        viewsWithIds = null;
    }
    // views
    private final LinearLayout rootLayout;

    public OnlineNobilityBindingImpl(DataBindingComponent bindingComponent, View root) {
        // There are two binding slots: 0 is the root LinearLayout and 1 the nobility view.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, includes, viewsWithIds));
    }
    private OnlineNobilityBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 2 observed fields, matching the two cases of onFieldChange.
        super(bindingComponent, root, 2
            , (OnlineNobilityView) bindings[1]
            );
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.nobilityView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x10 is in every mask of executeBindings, so the first pass after construction
                // sets all four view properties.
                this.dirtyFlags = 0x10L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (this.dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeTotal((androidx.lifecycle.MutableLiveData<Integer>) object, fieldId);
            case 1 :
                return onChangeNobilityList((LiveData<List<NobilityItemData>>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeNobilityList(LiveData<List<NobilityItemData>> LiveData, int fieldId) {
        // Only a value change (fieldId 0) dirties the binding; returning true tells the base class
        // to schedule a rebind.
        if (fieldId == 0) {
            synchronized(this) {
                this.dirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeTotal(androidx.lifecycle.MutableLiveData<Integer> liveData, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                this.dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // 72 and 145 are the same ids the setters pass to notifyPropertyChanged.
        if (72 == variableId) {
            setHandler((OnlineNobilityView.NobilityListener) variable);
        }
        else if (145 == variableId) {
            setViewModel((OnlineNobilityViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setHandler(OnlineNobilityView.NobilityListener Handler) {
        this.handler = Handler;
        synchronized(this) {
            // Only the 0x14 mask contains 0x4, so a new listener reaches the view without any
            // LiveData being re-read.
            this.dirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(72);
        super.requestRebind();
    }
    @Override
    public void setViewModel(OnlineNobilityViewModel ViewModel) {
        this.viewModel = ViewModel;
        synchronized(this) {
            // 0x8 is in the 0x19 and 0x1a masks, so a new view model re-reads both LiveData
            // sources.
            this.dirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(145);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        // handler
        OnlineNobilityView.NobilityListener handler = this.handler;
        // total
        int total = 0;
        // viewModel.getAudiences().getValue()
        List<NobilityItemData> viewModelAudiencesValue = null;
        // viewModel.getTotalCount()
        LiveData<Integer> viewModelTotalCount = null;
        // viewModel
        OnlineNobilityViewModel viewModel = this.viewModel;
        // viewModel.getAudiences()
        LiveData<List<NobilityItemData>> viewModelAudiences = null;

        // 0x1b covers total, audiences, view model and full refresh; a handler change alone skips
        // all reads.
        if ((dirtyFlags & 0x1bL) != 0) {


            if ((dirtyFlags & 0x19L) != 0) {
                    // read viewModel.getTotalCount()
                    viewModelTotalCount = null;
                if (viewModel != null) {
                    // read viewModel.getTotalCount()
                    viewModelTotalCount = viewModel.getTotalCount();
                }
                // Moves slot 0's observer to the current total LiveData, or removes it when there
                // is none.
                updateLiveDataRegistration(0, viewModelTotalCount);
                // read ViewDataBinding.safeUnbox(viewModel.getTotalCount().getValue())
                total = ViewDataBinding.safeUnbox(viewModelTotalCount != null ? viewModelTotalCount.getValue() : null);
            }
            if ((dirtyFlags & 0x1aL) != 0) {
                    // read viewModel.getAudiences()
                    viewModelAudiences = null;
                if (viewModel != null) {
                    // read viewModel.getAudiences()
                    viewModelAudiences = viewModel.getAudiences();
                }
                updateLiveDataRegistration(1, viewModelAudiences);

                if(viewModelAudiences != null) {
                    // read viewModel.getAudiences().getValue()
                    viewModelAudiencesValue = viewModelAudiences.getValue();
                }
            }
        }
        if ((dirtyFlags & 0x14L) != 0) {
                this.nobilityView.setNobilityListener(handler);
        }
        if ((dirtyFlags & 0x19L) != 0) {
                // For example, if the total LiveData fires with 12, dirtyFlags is 0x1. Since 0x1 &
                // 0x19 is non-zero, setTotal(12) runs, while setData and setNobilityListener are
                // skipped.
                this.nobilityView.setTotal(total);
        }
        if ((dirtyFlags & 0x1aL) != 0) {
                // The list may be null when the view model or its value is missing.
                this.nobilityView.setData(viewModelAudiencesValue);
        }
        if ((dirtyFlags & 0x10L) != 0) {
                // The value is always false, so it is set once per full refresh rather than on
                // every change.
                this.nobilityView.setCanInvite(false);
        }
    }
    // dirty flag
    private  long dirtyFlags = 0xffffffffffffffffL;
}
