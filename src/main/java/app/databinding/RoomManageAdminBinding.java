/*
 * Exposes one divider view and two nullable variables, an admin item listener and a view model,
 * each behind an abstract setter that a subclass implements; the constructor only forwards the
 * root to ViewDataBinding and keeps the divider.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import fm.qingting.live.page.roommanage.viewmodel.RoomManageAdminViewModel;

import app.hilt.AdminItemListener;

public abstract class RoomManageAdminBinding extends ViewDataBinding {

    // views
    @NonNull
    public final View dividerView;
    // variables
    @Nullable
    protected AdminItemListener adminItem;
    @Nullable
    protected RoomManageAdminViewModel viewModel;

    protected RoomManageAdminBinding(Object bindingComponent, View root, int localFieldCount
        , View dividerView
        ) {
        super(bindingComponent, root, localFieldCount);
        this.dividerView = dividerView;
    }
    public abstract void setAdminItem(@Nullable AdminItemListener adminItem);
    public abstract void setViewModel(@Nullable RoomManageAdminViewModel viewModel);

}
