/*
 * Binds a message list screen to a MessageCenterAssistantViewModel, a MessageItemListener
 * presenter and a title string. Setters and the items LiveData callback only set bits in
 * mDirtyFlags (0x1 items, 0x2 presenter, 0x4 view model, 0x8 title, 0x10 full refresh) and request
 * a rebind. executeBindings then writes the title, hands the item list and presenter to the
 * recycler view, and passes an empty-state flag to the text view in slot 4. Clicks on the image in
 * slot 1 go through a ClickHandler into _internalCallbackOnClick, which calls the presenter's
 * onBackPressed.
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

import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import adapter.VisibilityBindingAdapter;
import app.binding.click.ViewClickBindings;
import app.callback.ClickHandler;
import app.commentdetail.MessageItemListener;
import adapters.TextBindingAdapter;
import app.ui.recycler.RecyclerBinder;
import fm.qingting.lib.ui.view.recyclerview.DataBindingRecyclerView;
import fm.qingting.live.page.messagecenter.viewmodel.MessageCenterAssistantViewModel;
import fm.qingting.live.view.StatusBarPlaceHolder;

import java.util.ArrayList;

/**
 * Implements ClickHandler.Callback so that mCallback can route clicks back into
 * _internalCallbackOnClick.
 */
public class MessageCenterAssistantBinding2 extends MessageCenterAssistantBinding implements ClickHandler.Callback {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        // Slots 5–7 are found by id and only handed to the base class.
        sViewsWithIds.put(2131297750, 5);
        sViewsWithIds.put(2131296983, 6);
        sViewsWithIds.put(2131297600, 7);
    }
    // views
    private final ConstraintLayout mboundView0;
    private final ImageView mboundView1;
    private final TextView mboundView2;
    private final DataBindingRecyclerView mboundView3;
    private final TextView mboundView4;
    // listeners
    private final View.OnClickListener mCallback;
    // dirty flag
    private  long mDirtyFlags = -1L;

    public MessageCenterAssistantBinding2(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private MessageCenterAssistantBinding2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One observable slot, index 0, used for the items LiveData.
        super(bindingComponent, root, 1
            , (ConstraintLayout) bindings[6], (SmartRefreshLayout) bindings[7], (StatusBarPlaceHolder) bindings[5]
            );
        this.mboundView0 = (ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (ImageView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (TextView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (DataBindingRecyclerView) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView4 = (TextView) bindings[4];
        this.mboundView4.setTag(null);
        setRootTag(root);
        // listeners
        mCallback = new ClickHandler(this, 1);
        // mCallback is created before the first rebind is requested, because the 0x10 pass
        // attaches it.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Every mask in executeBindings (0x17, 0x15, 0x18, 0x10) includes 0x10, so this
                // single bit refreshes everything.
                mDirtyFlags = 0x10L;
        }
        requestRebind();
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
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelItems((LiveData<ArrayList<DataBindingRecyclerView.RecyclerItem>>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelItems(LiveData<ArrayList<DataBindingRecyclerView.RecyclerItem>> ViewModelItems, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        // Ids 50, 146 and 134 select presenter, view model and title; any other id returns false.
        if (50 == variableId) {
            setPresenter((MessageItemListener) variable);
        }
        else if (146 == variableId) {
            setViewModel((MessageCenterAssistantViewModel) variable);
        }
        else if (134 == variableId) {
            setTitle((String) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setPresenter(MessageItemListener Presenter) {
        this.mPresenter = Presenter;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(50);
        super.requestRebind();
    }
    @Override
    public void setViewModel(MessageCenterAssistantViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(146);
        super.requestRebind();
    }
    @Override
    public void setTitle(String Title) {
        this.mTitle = Title;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(134);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0L;
        }
        MessageItemListener presenter = mPresenter;
        MessageCenterAssistantViewModel viewModel = mViewModel;
        String title = mTitle;
        boolean hasItems = false;
        // 0x17 covers items, presenter, view model and full refresh. The presenter is included
        // because RecyclerBinder.bind receives it along with the list.
        long itemsFlags = 0x17L & dirtyFlags;
        ArrayList<DataBindingRecyclerView.RecyclerItem> items;
        if (itemsFlags != 0L) {
            LiveData<ArrayList<DataBindingRecyclerView.RecyclerItem>> viewModelItems;
            if (viewModel != null) {
                viewModelItems = viewModel.getItems();
            } else {
                viewModelItems = null;
            }
            updateLiveDataRegistration(0, viewModelItems);
            if (viewModelItems != null) {
                items = viewModelItems.getValue();
            } else {
                items = null;
            }
            // Example: a list of 3 items gives hasItems true, while an empty or null list gives
            // size 0 and false. A presenter-only change does not recompute it, and the setGone
            // call below is skipped as well.
            if ((dirtyFlags & 0x15L) != 0L && (items != null ? items.size() : 0) != 0) {
                hasItems = true;
            }
        } else {
            items = null;
        }
        long titleFlags = 0x18L & dirtyFlags;
        // The click callback is attached only on a full refresh; it needs no rebind when the
        // presenter changes because it reads mPresenter at click time.
        if ((0x10L & dirtyFlags) != 0L) {
            ViewClickBindings.setOnClick(this.mboundView1, mCallback, null);
        }
        if (titleFlags != 0L) {
            TextBindingAdapter.setText(this.mboundView2, title);
        }
        if (itemsFlags != 0L) {
            RecyclerBinder.bind(this.mboundView3, items, presenter);
        }
        if ((dirtyFlags & 0x15L) != 0L) {
            VisibilityBindingAdapter.setGone(this.mboundView4, hasItems);
        }
    }

    @Override
    public final void _internalCallbackOnClick(int sourceId , View callbackArg_0) {
        // sourceId is not checked because only one callback (id 1) exists. A null presenter makes
        // the click do nothing.
        MessageItemListener presenter = mPresenter;
        if (presenter != null) {
            presenter.onBackPressed();
        }
    }
}
