/*
 * Shows a message-centre list. The items LiveData of a MessageCenterCollectViewModel fills
 * messageList, emptyText's visibility follows whether that list has any items, and clicks on
 * avatarImage call the BackPressListener. Setters and the items LiveData callback set bits in
 * mDirtyFlags and request a rebind; executeBindings takes a snapshot, re-registers the observer on
 * the current items LiveData and updates the views whose masks match. Bits: 0x1 items value, 0x2
 * back listener, 0x4 view model, 0x8 full invalidation.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;

import callback.ClickHandler;

import app.binding.click.ViewClickBindings;

import app.commentdetail.BackPressListener;

import fm.qingting.lib.ui.view.recyclerview.DataBindingRecyclerView;

import io.rong.imkit.R;

import java.util.ArrayList;

import app.ui.recycler.RecyclerBinder;

import adapter.VisibilityBindingAdapter;

/**
 * The ClickHandler made in the constructor calls back into onClick through this interface.
 */
public class MessageCenterCollectBinding2 extends MessageCenterCollectBinding implements ClickHandler.ClickCallback {

    /**
     * Slots 0 to 3 are held here rather than in the superclass, which receives only slots 4 to 7.
     */
    @NonNull
    private final ConstraintLayout rootLayout;
    @Nullable
    private final android.widget.ImageView avatarImage;
    @NonNull
    private final DataBindingRecyclerView messageList;
    @Nullable
    private final TextView emptyText;
    /**
     * Listener with source id 1, attached to avatarImage only on a full invalidation.
     */
    @Nullable
    private final android.view.View.OnClickListener mCallback;

    // dirty flag set when model.items changes
    private static final int HOLDER_VALUES_FLAG_model_items = 1 << 0;


    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(2131297750, 4);
        sViewsWithIds.put(2131296983, 5);
        sViewsWithIds.put(R.id.divider, 6);
        sViewsWithIds.put(2131297600, 7);
    }
    /**
     * Starts all-ones; the constructor's invalidateAll sets it to 0x8.
     */
    private long mDirtyFlags = -1;

    public MessageCenterCollectBinding2(@androidx.annotation.Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 8 slots: 0 root, 1 avatarImage, 2 messageList, 3 emptyText, 4 to 7 from sViewsWithIds.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private MessageCenterCollectBinding2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One observable slot, id 0, for the items LiveData.
        super(bindingComponent, root, 1
                , (android.view.View) bindings[6]
                , (androidx.constraintlayout.widget.ConstraintLayout) bindings[5]
                , (com.scwang.smartrefresh.layout.SmartRefreshLayout) bindings[7]
                , (fm.qingting.live.view.StatusBarPlaceHolder) bindings[4]
                );
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.avatarImage = (ImageView) bindings[1];
        this.avatarImage.setTag(null);
        this.messageList = (DataBindingRecyclerView) bindings[2];
        this.messageList.setTag(null);
        this.emptyText = (TextView) bindings[3];
        this.emptyText.setTag(null);
        setRootTag(root);
        this.mCallback = new ClickHandler(this, 1);
        invalidateAll();
    }
    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }
    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 8 is bit 0x8, inside both masks tested by executeBindings, so the next pass does
            // everything.
            mDirtyFlags = 8;
        }
        requestRebind();
    }
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                // Slot 0 is the items LiveData registered in executeBindings; other slots report
                // no change.
                return onChangeModelItems((androidx.lifecycle.LiveData<java.util.ArrayList<DataBindingRecyclerView.RecyclerItem>>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeModelItems(LiveData<ArrayList<DataBindingRecyclerView.RecyclerItem>> ModelItems, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= HOLDER_VALUES_FLAG_model_items;
            }
            return true;
        }
        return false;
    }

    /**
     * Only one callback exists, so sourceId is not checked; without a listener a click is ignored.
     */
    @Override
    public final void onClick(int sourceId, View callbackArg_0) {
        // localize variables for thread safety
        BackPressListener handler = mBackPressListener;
        // handler != null
        boolean handlerJavaLangObjectNull = false;

        handlerJavaLangObjectNull = (handler) != (null);
        if (handlerJavaLangObjectNull) {
            handler.onBackPressed();
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 50 is the back listener and 146 the view model, the ids their setters notify with; other
        // ids return false.
        if (50 == variableId) {
            setBackPressListener((BackPressListener) variable);
        }
        else if (146 == variableId) {
            setViewModel((fm.qingting.live.page.messagecenter.viewmodel.MessageCenterCollectViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setBackPressListener(@Nullable BackPressListener Handler) {
        this.mBackPressListener = Handler;
        synchronized(this) {
            // No block tests 0x2: the listener is read when a click arrives, not bound to a view.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(50);
        super.requestRebind();
    }
    @Override
    public void setViewModel(@Nullable fm.qingting.live.page.messagecenter.viewmodel.MessageCenterCollectViewModel Model) {
        this.mViewModel = Model;
        synchronized(this) {
            // 0x4 lies in mask 0xd, so a new view model re-reads the list.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(146);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Read and clear under the lock so changes made during the pass set new bits.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        boolean boundViewVisibleSplitModelItemsNull = false;
        java.util.ArrayList<DataBindingRecyclerView.RecyclerItem> modelItemsValue = null;
        fm.qingting.live.page.messagecenter.viewmodel.MessageCenterCollectViewModel model = mViewModel;
        androidx.lifecycle.LiveData<java.util.ArrayList<DataBindingRecyclerView.RecyclerItem>> modelItems = null;

        // 0xd covers an items value change, a new view model and full invalidation.
        if ((dirtyFlags & 0xdL) != 0) {

                if (model != null) {
                    modelItems = model.getItems();
                }

            // Moves slot 0 to the current LiveData; null when there is no view model drops the
            // previous observer.
            updateLiveDataRegistration(0, modelItems);
                if (modelItems != null) {
                    modelItemsValue = modelItems.getValue();
                }

            // read (model.items.value == null ? 0 : model.items.value.size()) > 0
            boundViewVisibleSplitModelItemsNull = (modelItemsValue != null ? modelItemsValue.size() : 0) > 0;
        }
        // Only full invalidation attaches the click listener, so it is set once.
        if ((dirtyFlags & 0x8L) != 0) {

            ViewClickBindings.setOnClick(this.avatarImage, mCallback, null);
        }
        if ((dirtyFlags & 0xdL) != 0) {

            // No item handler is passed; a null list is passed as is.
            RecyclerBinder.bind(this.messageList, modelItemsValue, null);
                // bindVisibility receives true only when the list has at least one item.
                VisibilityBindingAdapter.bindVisibility(this.emptyText, boundViewVisibleSplitModelItemsNull);
        }
    }
}
