/*
 * Binds an online-user list layout to a view model's observable user list and a user action
 * listener. The view model's users field is observed through local field 0, so a change to it sets
 * a dirty bit and leads to another executeBindings pass. Each pass hands the current list and
 * listener to RecyclerBinder and hides the title view when the list has at least one item.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;

import adapter.VisibilityBindingAdapter;
import app.profile.OnlineUserItem;
import app.profile.UserActionListener;
import app.ui.recycler.RecyclerBinder;
import fm.qingting.live.R;
import fm.qingting.live.page.streaming.onlineuser.OnlineUserListViewModel;

import java.util.List;

public class OnlineUserListBinding4 extends OnlineUserListBinding3 {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts includedLayouts;
    @Nullable
    private static final SparseIntArray viewsWithIds;
    @NonNull
    private final android.widget.FrameLayout rootLayout;
    /**
     * Bits: 0x1 users field changed, 0x2 handler, 0x4 view model, 0x8 full rebind; -1 marks all
     * until the constructor's invalidateAll sets 0x8.
     */
    private long dirtyFlags = -1L;
    static {
        includedLayouts = null;
        viewsWithIds = new SparseIntArray();
        // The refresh layout has an id but no binding expression, so it is mapped to slot 3 and
        // passed to the superclass.
        viewsWithIds.put(R.id.refresh_layout, 3);
    }

    public OnlineUserListBinding4(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, includedLayouts,
                viewsWithIds));
    }
    private OnlineUserListBinding4(DataBindingComponent bindingComponent, View root,
                                   Object[] bindings) {
        // The 1 reserves one observable slot, used for the view model's users field.
        super(bindingComponent, root, 1
                , (android.widget.TextView) bindings[2]
                , (fm.qingting.lib.ui.view.recyclerview.DataBindingRecyclerView) bindings[1]
                , (com.scwang.smartrefresh.layout.SmartRefreshLayout) bindings[3]
        );
        this.rootLayout = (android.widget.FrameLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.titleView.setTag(null);
        this.userList.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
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
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            // Id 50 goes to setHandler and 145 to setViewModel; any other id returns false.
            if (50 == variableId) {
                        setHandler((UserActionListener) variable);
            }
            else if (145 == variableId) {
                        setViewModel((OnlineUserListViewModel) variable);
            }
            else {
                variableSet = false;
            }
            return variableSet;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        UserActionListener handler = this.mHandler;
        OnlineUserListViewModel viewModel = this.mViewModel;
        boolean usersNotEmpty = false;
        List<OnlineUserItem> userListUsersGetValue = null;
        ObservableField<List<OnlineUserItem>> viewModelUsers = null;

        // Mask 0xf matches any bit, so the list is re-read on every pass.
        if ((dirtyFlags & 0xfL) != 0) {


                    if (viewModel != null) {
                        // read viewModel.users
                        viewModelUsers = viewModel.getUsers();
                    }
                    // Re-points observation at the current users field, or drops it when the view
                    // model or field is null, so later changes to the list reach onChangeUserList.
                    updateRegistration(0, viewModelUsers);


                    if (viewModelUsers != null) {
                        // read viewModel.users.get()
                        userListUsersGetValue = viewModelUsers.get();
                    }
                    // A handler-only change (0x2) skips the size check, and the visibility block
                    // below skips it too. A null list counts as size 0: with three users
                    // usersNotEmpty becomes true, while with null or an empty list it stays false.
                    if ((dirtyFlags & 0xdL) != 0 && (userListUsersGetValue != null ? userListUsersGetValue.size() : 0) > 0) {
                        usersNotEmpty = true;
                    }
        }
        if ((dirtyFlags & 0xdL) != 0) {
                    // the empty hint is hidden once there are users
                    VisibilityBindingAdapter.setGone(this.titleView, usersNotEmpty);
        }
        if ((dirtyFlags & 0xfL) != 0) {
                    // Runs even when only the handler changed, so the recycler gets the new
                    // listener with the current list, which may be null.
                    RecyclerBinder.bind(this.userList, userListUsersGetValue, handler);
        }
    }
    @Override
    protected boolean onFieldChange(int localFieldId, Object obj, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeUserList((ObservableField<List<OnlineUserItem>>) obj, fieldId);
        }
        return false;
    }
    private boolean onChangeUserList(ObservableField<List<OnlineUserItem>> UserList, int fieldId) {
        // Field id 0 is the whole-object notification; other ids return false and request nothing.
        if (fieldId == 0) {
                    synchronized(this) {
                            this.dirtyFlags |= 0x1L;
                    }
                    return true;
        }
        return false;
    }
    @Override
    public void setHandler(@Nullable UserActionListener Handler) {
        this.mHandler = Handler;
        // Sets 0x2, which reaches only the recycler bind in executeBindings.
        synchronized(this) {
                    this.dirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(50);
                    super.requestRebind();
    }

    @Override
    public void setViewModel(@Nullable OnlineUserListViewModel ViewModel) {
        this.mViewModel = ViewModel;
        // Sets 0x4 so the next pass re-reads the users field and re-registers observation on the
        // new view model.
        synchronized(this) {
                    this.dirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(145);
                    super.requestRebind();
    }

}
