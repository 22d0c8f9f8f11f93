/*
 * Holds a title, a user list and the refresh layout around it, and declares a handler and a view
 * model whose setters subclasses implement. Getters expose the two variables, and the list under a
 * second name, returning whatever the subclass setters last stored.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import app.profile.UserActionListener;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import fm.qingting.lib.ui.view.recyclerview.DataBindingRecyclerView;
import fm.qingting.live.page.streaming.onlineuser.OnlineUserListViewModel;

public abstract class OnlineUserListBinding3 extends ViewDataBinding {

    @NonNull
    public final DataBindingRecyclerView userList;

    @Bindable
    protected app.profile.UserActionListener mHandler;

    @Bindable
    protected fm.qingting.live.page.streaming.onlineuser.OnlineUserListViewModel mViewModel;

    @NonNull
    public final TextView titleView;

    @NonNull
    public final SmartRefreshLayout refreshLayout;

    /**
     * The three views are stored under the names they arrive with, in title, list, refresh order.
     */
    protected OnlineUserListBinding3(@Nullable final Object bindingComponent, @NonNull final View root, final int localFieldCount
            , TextView titleView, DataBindingRecyclerView userList, SmartRefreshLayout refreshLayout) {

        super(bindingComponent, root, localFieldCount);

        this.titleView = titleView;
        this.userList = userList;
        this.refreshLayout = refreshLayout;
    }

    public abstract void setHandler(@Nullable UserActionListener Handler);

    public abstract void setViewModel(@Nullable OnlineUserListViewModel ViewModel);

    /** OnlineUserListFragment's names: the two variables read back, and userList as recyclerView. */
    public UserActionListener getHandler() { return mHandler; }
    /**
     * Returns null until setViewModel has stored a value.
     */
    public OnlineUserListViewModel getViewModel() { return mViewModel; }
    /**
     * Returns the list view stored by the constructor, so it is available before any variable is
     * set.
     */
    public DataBindingRecyclerView getRecyclerView() { return userList; }
}
