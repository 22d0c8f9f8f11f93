/*
 * Binds an invitation sheet with three parts: a waiting list of InvitationItem rows from
 * PodHostInViewModel, an action layout shown only while that list has items, and an avatar view
 * that dismisses through hostInfo. The waiting-list LiveData is observed in slot 0. A change to
 * it, a new viewModel or a new podInfo row handler sets dirty bits, and executeBindings then
 * re-reads the list, sets the layout's visibility and rebinds the recycler. hostInfo is read at
 * tap time, so replacing it needs no view update.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;

import callback.ClickHandler;
import app.binding.click.ViewClickBindings;
import fm.qingting.lib.ui.view.recyclerview.DataBindingRecyclerView;
import fm.qingting.live.page.streaming.garbenia.PodHostInViewModel;
import podhostin.InvitationItem;
import podhostin.PodHostInInvitationDialog;
import app.ui.recycler.RecyclerBinder;
import adapter.VisibilityBindingAdapter;

import java.util.List;

public class PodHostInBinding3 extends PodHostInBinding2 implements ClickHandler.ClickCallback {

    private static final ViewDataBinding.IncludedLayouts includes = null;

    private static final SparseIntArray viewsWithIds = new SparseIntArray();
    static {
        // Slots 4 to 6 are found by id; slots 1 to 3 are tagged views.
        viewsWithIds.put(2131298258, 4);
        viewsWithIds.put(2131296610, 5);
        viewsWithIds.put(2131296609, 6);
    }

    // bits 0x1: waiting list, 0x2: hostInfo, 0x4: podInfo, 0x8: viewModel, 0x10: initial bind,
    // 0x20/0x40: waiting list is null/non-null
    private long dirtyFlags = 0xffffffffffffffffL;
    private final FrameLayout rootLayout;
    private final ImageView avatarView;
    private final DataBindingRecyclerView recyclerView;
    private final View.OnClickListener dismissClickListener;

    public PodHostInBinding3(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, includes, viewsWithIds));
    }
    private PodHostInBinding3(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One observed-field slot, used for the waiting list.
        super(bindingComponent, root, 1
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[5]
            , (android.widget.LinearLayout) bindings[3]
            , (eightbitlab.com.blurview.BlurView) bindings[4]
            );
        this.actionLayout.setTag(null);
        this.rootLayout = (android.widget.FrameLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.avatarView = (android.widget.ImageView) bindings[1];
        this.avatarView.setTag(null);
        this.recyclerView = (fm.qingting.lib.ui.view.recyclerview.DataBindingRecyclerView) bindings[2];
        this.recyclerView.setTag(null);
        setRootTag(root);
        // This is the only ClickHandler, which is why onClick does not look at the callback id.
        dismissClickListener = new ClickHandler(this, 1);
        invalidateAll();
    }

    /**
     * A fieldId 0 notification marks 0x1 and requests a rebind; other ids are ignored.
     */
    private boolean onChangeData(LiveData<List<InvitationItem>> data, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                    dirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    public final void onClick(int callbackId, View view) {
        PodHostInInvitationDialog.DismissListener hostInfo = this.hostInfo;
        if (hostInfo != null) {
            hostInfo.onDismiss();
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeData((LiveData) object, fieldId);
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
            // 50 routes to hostInfo, 71 to podInfo and 146 to viewModel; other ids return false.
            if (50 == variableId) {
                setHostInfo((PodHostInInvitationDialog.DismissListener) variable);
            }
            else if (71 == variableId) {
                setPodInfo((InvitationItem.InvitationClickHandler) variable);
            }
            else if (146 == variableId) {
                setViewModel((PodHostInViewModel) variable);
            }
            else {
                variableSet = false;
            }
        return variableSet;
    }

    @Override
    public void setHostInfo(PodHostInInvitationDialog.DismissListener hostInfo) {
        this.hostInfo = hostInfo;
        synchronized(this) {
            dirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(50);
        super.requestRebind();
    }

    @Override
    public void setPodInfo(InvitationItem.InvitationClickHandler podInfo) {
        this.podInfo = podInfo;
        synchronized(this) {
            dirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(71);
        super.requestRebind();
    }

    @Override
    public void setViewModel(PodHostInViewModel viewModel) {
        this.viewModel = viewModel;
        synchronized(this) {
            dirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(146);
        super.requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return dirtyFlags != 0;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Bit 0x10 is in every mask and also gates attaching the dismiss listener.
            dirtyFlags = 0x10L;
        }
        requestRebind();
    }


    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        InvitationItem.InvitationClickHandler podInfo = this.podInfo;
        PodHostInViewModel viewModel = this.viewModel;
        boolean actionLayoutVisible = false;
        List<InvitationItem> viewModelWaitingListLiveDataValue;
        boolean viewModelWaitingListLiveDataValueJavaLangObjectNull;

        // 0x1d covers the list, podInfo, viewModel and initial bits. The LiveData is re-read and
        // slot 0 re-registered, so a replaced view model's list stops notifying.
        if ((dirtyFlags & 0x1dL) != 0) {
            LiveData<List<InvitationItem>> viewModelWaitingListLiveData;
            if (viewModel != null) {
                viewModelWaitingListLiveData = viewModel.getWaitingListLiveData();
            } else {
                viewModelWaitingListLiveData = null;
            }
            updateLiveDataRegistration(0, viewModelWaitingListLiveData);
            if (viewModelWaitingListLiveData != null) {
                viewModelWaitingListLiveDataValue = viewModelWaitingListLiveData.getValue();
            } else {
                viewModelWaitingListLiveDataValue = null;
            }
            // The null check runs only for the visibility bits; it sets 0x40 for a non-null list
            // and 0x20 for null, and the size test below reads 0x40.
            if ((dirtyFlags & 0x19L) != 0) {
                viewModelWaitingListLiveDataValueJavaLangObjectNull = viewModelWaitingListLiveDataValue != null;
                if (viewModelWaitingListLiveDataValueJavaLangObjectNull) {
                    dirtyFlags |= 0x40L;
                } else {
                    dirtyFlags |= 0x20L;
                }
            } else {
                viewModelWaitingListLiveDataValueJavaLangObjectNull = false;
            }
        } else {
            viewModelWaitingListLiveDataValue = null;
            viewModelWaitingListLiveDataValueJavaLangObjectNull = false;
        }
        // For example, a list of 2 sets 0x40 and gives 2 > 0, so the action layout shows; an empty
        // list sets 0x40 but fails 0 > 0; a null list sets 0x20 and stays hidden.
        boolean viewModelWaitingListSizeGt0 = (dirtyFlags & 0x40L) != 0
                && (viewModelWaitingListLiveDataValue != null ? viewModelWaitingListLiveDataValue.size() : 0) > 0;
        // Visibility stays false unless the list was checked on this pass and found non-null.
        if ((dirtyFlags & 0x19L) != 0 && viewModelWaitingListLiveDataValueJavaLangObjectNull) {
            actionLayoutVisible = viewModelWaitingListSizeGt0;
        }
        if ((dirtyFlags & 0x19L) != 0) {
            VisibilityBindingAdapter.setVisible(this.actionLayout, actionLayoutVisible);
        }
        if ((dirtyFlags & 0x10L) != 0) {
            // Attached once per invalidateAll; the avatar view is the dismiss target.
            ViewClickBindings.setOnClick(this.avatarView, dismissClickListener, null);
        }
        if ((dirtyFlags & 0x1dL) != 0) {
            // A null list is passed through, and podInfo becomes the rows' click handler.
            RecyclerBinder.bind(this.recyclerView, viewModelWaitingListLiveDataValue, podInfo);
        }
    }
}
