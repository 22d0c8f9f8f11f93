/*
 * Binds a stream-end rank screen. A list of UserLevelItem rows comes from the view model's
 * reward-user LiveData into a DataBindingRecyclerView, and a tap on the cover image goes to an
 * ActionListener. Setters and LiveData changes set dirty bits and request a rebind.
 * executeBindings clears the bits, re-registers the LiveData and rebinds the list. The listener is
 * read at tap time, so replacing it rebinds nothing.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;

import app.binding.click.ViewClickBindings;
import app.streamend.ui.StreamEndRankFragment;
import app.streamend.ui.UserLevelItem;
import app.ui.recycler.RecyclerBinder;

import callback.ClickHandler;

import fm.qingting.lib.ui.view.recyclerview.DataBindingRecyclerView;

import io.rong.imkit.R;

import java.util.List;

@SuppressWarnings("ConstantConditions")
public class StreamEndBinding4 extends StreamEndBinding3
        implements ClickHandler.ClickCallback {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        // The title view lands in slot 3 of the mapped views, which the constructor passes to the
        // superclass as its TextView.
        sViewsWithIds.put(R.id.tv_title, 3);
    }
    // Views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout rootLayout;
    @NonNull
    private final ImageView coverImage;
    @NonNull
    private final DataBindingRecyclerView recyclerView;
    // Listeners
    private final android.view.View.OnClickListener clickListener;
    // Property holders
    private long dirtyFlags = -1;

    public StreamEndBinding4(
            @Nullable DataBindingComponent bindingComponent,
            @NonNull View view) {
        this(
            bindingComponent,
            view,
            ViewDataBinding.mapBindings(
                bindingComponent,
                view,
                4,
                sIncludes,
                sViewsWithIds
            )
        );
    }

    /**
     * Reached through onFieldChange for local id 0 when the registered LiveData changes. fieldId 0
     * marks bit 1, so the next pass rebinds the list.
     */
    private boolean onListChanged(
            @Nullable LiveData<List<UserLevelItem>> note,
            int fieldId
    ) {
        switch (fieldId) {
            case 0:
                synchronized (StreamEndBinding4.this) {
                    dirtyFlags |= 1;
                }
                return true;
            default:
                return false;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (StreamEndBinding4.this) {
            return dirtyFlags != 0;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (StreamEndBinding4.this) {
            // Bit 8 sits in both masks that executeBindings tests, so a full pass attaches the
            // click listener and rebinds the list.
            dirtyFlags = 8;
        }
        super.requestRebind();
    }

    @Override
    public final void onClick(int clickId, View view) {
        // There is a single listener, so clickId is not checked. With no listener set, the tap
        // does nothing.
        StreamEndRankFragment.ActionListener item = this.item;
        boolean itemNotNull = item != null;
        if (itemNotNull) item.onAction();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        if (50 == variableId) {
            setItem((StreamEndRankFragment.ActionListener) variable);
        } else if (146 == variableId) {
            setViewModel((fm.qingting.live.page.aldevik.StreamEndViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    /**
     * Bit 2 is in no mask of executeBindings, because onClick reads this.item directly.
     */
    @Override
    public void setItem(@Nullable StreamEndRankFragment.ActionListener item) {
        this.item = item;
        synchronized (this) {
            dirtyFlags |= 2;
        }
        notifyPropertyChanged(50);
        super.requestRebind();
    }

    @Override
    public void setViewModel(@Nullable fm.qingting.live.page.aldevik.StreamEndViewModel viewModel) {
        this.viewModel = viewModel;
        synchronized (this) {
            dirtyFlags |= 4;
        }
        notifyPropertyChanged(146);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        fm.qingting.live.page.aldevik.StreamEndViewModel viewModel = this.viewModel;
        // Model
        LiveData<List<UserLevelItem>> rewardUsers = null;
        List<UserLevelItem> rewardUserList = null;
        // 13 = 1 + 4 + 8, meaning a LiveData change, a new view model or a full pass. With no view
        // model the registration is updated with null and the list is bound as null.
        if ((dirtyFlags & 13) != 0) {
            if (viewModel != null)
                rewardUsers = viewModel.getRewardUsers();
            // Registering on each pass follows the LiveData of the current view model, and its
            // changes arrive at onListChanged.
            this.updateLiveDataRegistration(0, rewardUsers);
            if (rewardUsers != null)
                rewardUserList = rewardUsers.getValue();
        }
        // Event
        if ((dirtyFlags & 8) != 0) {
            ViewClickBindings.setThrottledClickListener(this.coverImage, clickListener, null);
        }
        if ((dirtyFlags & 13) != 0) {
            RecyclerBinder.bind(this.recyclerView, rewardUserList, null);
        }
    }

    private StreamEndBinding4(
            @Nullable DataBindingComponent bindingComponent,
            @NonNull View view,
            @NonNull Object[] bindings) {
        // 1 is the observed-field count, for the reward-user LiveData at local id 0.
        super(bindingComponent, view, 1
            , (TextView) bindings[3]
        );
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.coverImage = (ImageView) bindings[1];
        this.coverImage.setTag(null);
        this.recyclerView = (DataBindingRecyclerView) bindings[2];
        this.recyclerView.setTag(null);
        setRootTag(view);
        // Listeners
        this.clickListener = new ClickHandler(this, 1);
        invalidateAll();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, @Nullable Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onListChanged((LiveData<List<UserLevelItem>>) object, fieldId);
        }
        return false;
    }
}
