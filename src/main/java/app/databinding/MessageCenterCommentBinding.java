/*
 * Binds a comment page made of a refresh layout, a list of recycler items from
 * MessageCenterCommentChildViewModel, and a title view shown only while the list has items. The
 * list LiveData is observed in slot 0. A change to it, a new viewModel or a new commentItem
 * handler sets a dirty bit, and executeBindings re-reads the list and rebinds the recycler. Title
 * visibility is updated only when the list or the view model changed. setTitle stores the title
 * without scheduling a rebind.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;

import fm.qingting.lib.ui.view.recyclerview.DataBindingRecyclerView;
import fm.qingting.live.page.messagecenter.viewmodel.MessageCenterCommentChildViewModel;
import app.messages.model.ItemListener;
import app.ui.recycler.RecyclerBinder;
import adapter.VisibilityBindingAdapter;

import java.util.ArrayList;

public class MessageCenterCommentBinding extends CommentChildBinding {

    private static final ViewDataBinding.IncludedLayouts includes = null;

    private static final SparseIntArray viewsWithIds = new SparseIntArray();
    static {
        // Only the refresh layout is found by id, into slot 3; slots 1 and 2 are tagged views kept
        // as private fields here.
        viewsWithIds.put(2131297600, 3);
    }

    // bits 0x1: comment list, 0x2: viewModel, 0x4: commentItem, 0x10: initial bind
    private long dirtyFlags = 0xffffffffffffffffL;
    private final ConstraintLayout rootLayout;
    private final DataBindingRecyclerView commentRecyclerView;
    private final TextView titleView;

    public MessageCenterCommentBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, includes, viewsWithIds));
    }
    private MessageCenterCommentBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One observed-field slot, used for the comment list LiveData.
        super(bindingComponent, root, 1
            , (com.scwang.smartrefresh.layout.SmartRefreshLayout) bindings[3]
            );
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.commentRecyclerView = (fm.qingting.lib.ui.view.recyclerview.DataBindingRecyclerView) bindings[1];
        this.commentRecyclerView.setTag(null);
        this.titleView = (android.widget.TextView) bindings[2];
        this.titleView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    /**
     * A fieldId 0 notification marks 0x1 and asks for a rebind; other ids are ignored.
     */
    private boolean onChangeCommentList(LiveData<ArrayList<DataBindingRecyclerView.RecyclerItem>> data, int fieldId) {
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
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeCommentList((LiveData) object, fieldId);
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
            // Ids 146, 50 and 81 route to the three setters; other ids return false.
            if (146 == variableId) {
                setViewModel((MessageCenterCommentChildViewModel) variable);
            }
            else if (50 == variableId) {
                setCommentItem((ItemListener) variable);
            }
            else if (81 == variableId) {
                setTitle((String) variable);
            }
            else {
                variableSet = false;
            }
        return variableSet;
    }

    @Override
    public void setCommentItem(ItemListener commentItem) {
        this.commentItem = commentItem;
        synchronized(this) {
            dirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(50);
        super.requestRebind();
    }

    @Override
    public void setViewModel(MessageCenterCommentChildViewModel viewModel) {
        this.viewModel = viewModel;
        synchronized(this) {
            dirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(146);
        super.requestRebind();
    }

    @Override
    public void setTitle(String title) {
        this.title = title;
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
        MessageCenterCommentChildViewModel viewModel = this.viewModel;
        ItemListener commentItem = this.commentItem;
        ArrayList<DataBindingRecyclerView.RecyclerItem> viewModelCommentList = null;
        boolean titleVisible = false;

        // Entered for any of the four bits, because the list and its observer registration both
        // depend on viewModel.
        if ((dirtyFlags & 0x17L) != 0) {
            LiveData<ArrayList<DataBindingRecyclerView.RecyclerItem>> viewModelLiveDataList;
            if (viewModel != null) {
                viewModelLiveDataList = viewModel.getLiveDataList();
            } else {
                viewModelLiveDataList = null;
            }
            // Registering a different or null LiveData drops the observer on the previous list.
            updateLiveDataRegistration(0, viewModelLiveDataList);
            if (viewModelLiveDataList != null) {
                viewModelCommentList = viewModelLiveDataList.getValue();
            }
            // For example, a list of 3 items gives 3 > 0 and a visible title, while a null or
            // empty list leaves titleVisible false and the title hidden.
            if ((dirtyFlags & 0x13L) != 0 && (viewModelCommentList != null ? viewModelCommentList.size() : 0) > 0) {
                titleVisible = true;
            }
        }
        if ((dirtyFlags & 0x17L) != 0) {
            RecyclerBinder.bind(this.commentRecyclerView, viewModelCommentList, commentItem);
        }
        if ((dirtyFlags & 0x13L) != 0) {
            // Skipped when only commentItem changed, so the false titleVisible left by the skipped
            // computation is never applied.
            VisibilityBindingAdapter.setVisible(this.titleView, titleVisible);
        }
    }
}
