/*
 * Binds a blacklist page to a RoomManageBlacklistChildViewModel. One LiveData list of RoomUserItem
 * feeds the recycler together with an item listener, and whether that list is empty chooses the
 * root layout's background color. The bits are 0x1 list (slot 0), 0x2 handler, 0x4 view model and
 * 0x8 full refresh; executeBindings also sets 0x20 or 0x10 on its local copy for an empty or
 * non-empty list.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import androidx.databinding.adapters.ViewBindingAdapter;
import adapters.ColorBindingAdapter;
import app.hilt.BlacklistItemListener;
import fm.qingting.lib.ui.view.recyclerview.DataBindingRecyclerView;
import fm.qingting.live.page.roommanage.viewmodel.RoomManageBlacklistChildViewModel;
import app.ui.recycler.RecyclerBinder;
import app.user.RoomUserItem;

import java.util.ArrayList;

public class RoomManageBlacklistChildBindingImpl extends RoomManageBlacklistBinding  {

    private static final ViewDataBinding.IncludedLayouts includes;
    private static final SparseIntArray viewsWithIds;
    static {
        includes = null;
        viewsWithIds = new SparseIntArray();
        // The refresher has no binding expressions, so it is found by id into slot 2; slot 0 is
        // the root and slot 1 the recycler.
        viewsWithIds.put(fm.qingting.live.R.id.blacklist_refresher, 2);
    }
    // views
    private final ConstraintLayout rootLayout;
    private final DataBindingRecyclerView blacklistView;

    public RoomManageBlacklistChildBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, includes, viewsWithIds));
    }
    private RoomManageBlacklistChildBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 1 observed field: the list LiveData in slot 0.
        super(bindingComponent, root, 1
            , (SmartRefreshLayout) bindings[2]
            );
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.blacklistView = (DataBindingRecyclerView) bindings[1];
        this.blacklistView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x8 is in both masks, so a full refresh sets both the background and the list.
                this.dirtyFlags = 0x8L;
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
                return onChangeBlacklist((LiveData<ArrayList<RoomUserItem>>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeBlacklist(LiveData<ArrayList<RoomUserItem>> LiveData, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                // A change to the list value dirties both the background block and the recycler
                // block.
                this.dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        if (50 == variableId) {
            setHandler((BlacklistItemListener) variable);
        }
        else if (146 == variableId) {
            setViewModel((RoomManageBlacklistChildViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setHandler(BlacklistItemListener Handler) {
        this.handler = Handler;
        synchronized(this) {
            // A handler change is outside the 0xd background mask, so it only rebinds the
            // recycler, though the list LiveData is still read and re-registered because 0xf
            // includes 0x2.
            this.dirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(50);
        super.requestRebind();
    }
    @Override
    public void setViewModel(RoomManageBlacklistChildViewModel ViewModel) {
        this.viewModel = ViewModel;
        synchronized(this) {
            this.dirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(146);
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
        BlacklistItemListener handler = this.handler;
        // background color resolved from the empty state
        int backgroundColor = 0;
        // viewModel
        RoomManageBlacklistChildViewModel viewModel = this.viewModel;
        // viewModel.getDataListLive()
        LiveData<ArrayList<RoomUserItem>> viewModelDataListLive = null;
        // viewModel.getDataListLive().getValue()
        ArrayList<RoomUserItem> viewModelDataListLiveValue = null;

        // 0xf is every input bit, so any change reads and re-registers the list.
        if ((dirtyFlags & 0xfL) != 0) {


            if (viewModel != null) {
                // read viewModel.getDataListLive()
                viewModelDataListLive = viewModel.getDataListLive();
            }
            updateLiveDataRegistration(0, viewModelDataListLive);

            if(viewModelDataListLive != null) {
                // read viewModel.getDataListLive().getValue()
                viewModelDataListLiveValue = viewModelDataListLive.getValue();
            }
            // 0xd leaves out the handler bit, so the background is recomputed only when the list,
            // view-model or full-refresh bit is set.
            if((dirtyFlags & 0xdL) != 0) {
                // read viewModel.getDataListLive().getValue().size() == 0
                boolean blacklistEmpty = (viewModelDataListLiveValue != null ? viewModelDataListLiveValue.size() : 0) == 0;
                if(blacklistEmpty) {
                        dirtyFlags |= 0x20L;
                }
                else {
                        dirtyFlags |= 0x10L;
                }
                // The color is resolved through the root layout's context from one of two fixed
                // resource ids.
                backgroundColor = ViewDataBinding.getColorFromResource(this.rootLayout, blacklistEmpty ? 2131099734 : 2131100295);
            }
        }
        if ((dirtyFlags & 0xdL) != 0) {
                // toDrawable turns the int color into a drawable before it is set as the
                // background.
                ViewBindingAdapter.setBackground(this.rootLayout, ColorBindingAdapter.toDrawable(backgroundColor));
        }
        if ((dirtyFlags & 0xfL) != 0) {
                // The list may be null, and the handler is passed with it on each rebind.
                RecyclerBinder.bind(this.blacklistView, viewModelDataListLiveValue, handler);
        }
    }
    // dirty flag
    private  long dirtyFlags = 0xffffffffffffffffL;
}
