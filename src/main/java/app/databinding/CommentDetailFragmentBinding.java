/*
 * Binds a comment list screen's views to a MessageCenterCommentDetailViewModel, a list handler and
 * a header handler. Setters and the LiveData observer only set bits in mDirtyFlags and request a
 * rebind. executeBindings then takes and clears those bits under the lock and updates only the
 * views whose bits were set. The comment list's contents feed the recycler, the empty text's
 * visibility and the refresh layout's background. A click on the status icon reaches onClick,
 * which calls the list handler's onBack, and the constructor's invalidateAll call marks every
 * binding so the first pass wires all views.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;

import adapters.ColorBindingAdapter;
import androidx.databinding.adapters.ViewBindingAdapter;

import adapter.VisibilityBindingAdapter;

import callback.ClickHandler;

import app.binding.click.ViewClickBindings;

import app.commentdetail.MessageListHandler;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import fm.qingting.lib.ui.view.recyclerview.DataBindingRecyclerView;
import fm.qingting.live.page.messagecenter.viewmodel.MessageCenterCommentChildViewModel;
import fm.qingting.live.page.messagecenter.viewmodel.MessageCenterCommentDetailViewModel;
import fm.qingting.live.view.StatusBarPlaceHolder;

import io.rong.imkit.R;

import java.util.ArrayList;

import app.messages.model.ItemListener;

import app.ui.recycler.RecyclerBinder;

public class CommentDetailFragmentBinding extends MessageDetailBinding implements ClickHandler.ClickCallback {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Keys are view ids and values are slots in the bindings array, for views found by id rather
     * than by binding tag; here that is slots 5 to 7, which feed the superclass fields.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    /**
     * Bits: 0x1 comment list value changed, 0x2 listHandler set, 0x4 viewModel set, 0x8
     * headerHandler set, 0x10 full rebind. The initial -1 never reaches a binding pass, because
     * the constructor's invalidateAll replaces it with 0x10.
     */
    private long mDirtyFlags = -1;
    private final ConstraintLayout mRoot;
    private final ImageView mStatusIcon;
    private final DataBindingRecyclerView mRecyclerView;
    private final TextView mEmptyText;
    private final View.OnClickListener mRefreshCallback;

    static {
        sViewsWithIds.put(2131297750, 5);
        sViewsWithIds.put(2131296983, 6);
        sViewsWithIds.put(R.id.divider, 7);
    }

    public CommentDetailFragmentBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }

    private CommentDetailFragmentBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the count of observable slots; only slot 0, the comment list LiveData, is ever
        // registered.
        super(bindingComponent, root, 1
                , (View) bindings[7], (ConstraintLayout) bindings[6], (SmartRefreshLayout) bindings[2], (StatusBarPlaceHolder) bindings[5]
        );
        this.mRoot = (ConstraintLayout) bindings[0];
        this.mRoot.setTag(null);
        this.mStatusIcon = (ImageView) bindings[1];
        this.mStatusIcon.setTag(null);
        this.mRecyclerView = (DataBindingRecyclerView) bindings[3];
        this.mRecyclerView.setTag(null);
        this.mEmptyText = (TextView) bindings[4];
        this.mEmptyText.setTag(null);
        this.refreshLayout.setTag(null);
        setRootTag(root);
        // Listeners
        mRefreshCallback = new ClickHandler(this, 1);
        // Called last, so every view field and the click callback exist before the first binding
        // pass can run.
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs. The 0x10 bit is in every mask executeBindings tests
                // (0x1d, 0x15, 0x10), so it alone forces every view to be rebound, and older bits
                // would add nothing.
                mDirtyFlags = 0x10L;
        }
        requestRebind();
    }

    @Override
    public final void onClick(int sourceId, android.view.View callbackArg) {
        // localize variables for thread safety
        MessageListHandler handler = this.listHandler;
        // The handler is read when the click happens, so a handler set later is used without a
        // rebind, and with no handler the click does nothing; sourceId is not checked because 1 is
        // the only source id created.
        boolean handlerJavaLangObjectNull = false;



        handlerJavaLangObjectNull = (handler) != null;
        if (handlerJavaLangObjectNull) {


            handler.onBack();
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelCommentList((LiveData<ArrayList<DataBindingRecyclerView.RecyclerItem>>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelCommentList(LiveData<ArrayList<DataBindingRecyclerView.RecyclerItem>> ViewModelCommentList, int fieldId) {
        // A LiveData observer reports its change as field id 0, so any other id is ignored and
        // returns false, requesting no rebind.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Each id matches the one its setter passes to notifyPropertyChanged; an unknown id leaves
        // everything unchanged and returns false.
        if (50 == variableId) {
            setListHandler((MessageListHandler) variable);
        }
        else if (146 == variableId) {
            setViewModel((MessageCenterCommentDetailViewModel) variable);
        }
        else if (66 == variableId) {
            setHeaderHandler((ItemListener) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setListHandler(MessageListHandler ListHandler) {
        this.listHandler = ListHandler;
        synchronized(this) {
            // No mask in executeBindings includes 0x2, since onClick reads listHandler at click
            // time; the bit only makes a binding pass pending.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(50);
        super.requestRebind();
    }

    @Override
    public void setHeaderHandler(ItemListener HeaderHandler) {
        this.headerHandler = HeaderHandler;
        synchronized(this) {
            // 0x8 is only in mask 0x1d, so a new header handler re-binds the recycler but leaves
            // the empty text and background alone.
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(66);
        super.requestRebind();
    }

    @Override
    public void setViewModel(MessageCenterCommentDetailViewModel ViewModel) {
        this.viewModel = ViewModel;
        synchronized(this) {
            // 0x4 makes executeBindings fetch the new view model's list LiveData and move the slot
            // 0 observer to it.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(146);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Snapshot and clear happen in one locked step, so a change that lands after this sets
            // bits in the cleared field and schedules another pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        MessageCenterCommentChildViewModel viewModel = this.viewModel;
        ItemListener headerHandler = this.headerHandler;
        boolean viewModelCommentListGetSizeGreaterThanZero = false;
        ArrayList<DataBindingRecyclerView.RecyclerItem> viewModelCommentListGet;
        int refreshLayoutBackgroundColor;
        if ((dirtyFlags & 0x1dL) != 0) {
            LiveData<ArrayList<DataBindingRecyclerView.RecyclerItem>> viewModelCommentList;
            if (viewModel != null) {
                // read viewModel.commentList
                viewModelCommentList = viewModel.getLiveDataList();
            } else {
                viewModelCommentList = null;
            }
            // Registering on every pass moves the observer from an old list LiveData to the
            // current one; with no view model, null is passed and no list stays observed.
            updateLiveDataRegistration(0, viewModelCommentList);
            if (viewModelCommentList != null) {
                viewModelCommentListGet = viewModelCommentList.getValue();
            } else {
                viewModelCommentListGet = null;
            }
            // Mask 0x15 leaves out 0x8 because the header handler has no effect on the list size.
            long listFlags = dirtyFlags & 0x15L;
            if (listFlags != 0) {
                int viewModelCommentListGetSize;
                if (viewModelCommentListGet != null) {
                    viewModelCommentListGetSize = viewModelCommentListGet.size();
                } else {
                    // A missing view model, LiveData or list value all count as size 0.
                    viewModelCommentListGetSize = 0;
                }
                boolean sizeGreaterThanZero = viewModelCommentListGetSize > 0;
                boolean sizeIsZero = viewModelCommentListGetSize == 0;
                if (listFlags != 0) {
                    dirtyFlags |= sizeIsZero ? 0x40L : 0x20L;
                }
                // Example: three comments give size 3, so the second color resource is used and
                // the empty text's adapter later receives true; a null or empty list picks the
                // first color and passes false.
                refreshLayoutBackgroundColor = getColorFromResource(refreshLayout, sizeIsZero ? 2131099950 : 2131100295);
                viewModelCommentListGetSizeGreaterThanZero = sizeGreaterThanZero;
            } else {
                refreshLayoutBackgroundColor = 0;
            }
        } else {
            viewModelCommentListGet = null;
            refreshLayoutBackgroundColor = 0;
        }
        if ((dirtyFlags & 0x10L) != 0) {
            // The status icon gets its back listener only on a full rebind.
            ViewClickBindings.setOnClick(this.mStatusIcon, mRefreshCallback, null);
        }
        if ((dirtyFlags & 0x1dL) != 0) {
            // Receives null items when there is no view model.
            RecyclerBinder.bind(this.mRecyclerView, viewModelCommentListGet, headerHandler);
        }
        if ((dirtyFlags & 0x15L) != 0) {
            VisibilityBindingAdapter.bind(this.mEmptyText, viewModelCommentListGetSizeGreaterThanZero);
            ViewBindingAdapter.setBackground(this.refreshLayout, ColorBindingAdapter.toDrawable(refreshLayoutBackgroundColor));
        }
    }
}
