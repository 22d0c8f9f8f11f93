/*
 * Exposes a single refresh layout and three nullable variables: an item listener, a title string
 * and a view model. Each variable has an abstract setter, and nothing in this class reads them, so
 * applying them to the layout is left entirely to a subclass.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import app.messages.model.ItemListener;

import fm.qingting.live.page.messagecenter.viewmodel.MessageCenterCommentChildViewModel;

public abstract class CommentChildBinding extends ViewDataBinding {

    // views
    @NonNull
    public final SmartRefreshLayout refreshLayout;
    // variables
    @Nullable
    protected ItemListener commentItem;
    @Nullable
    protected String title;
    @Nullable
    protected MessageCenterCommentChildViewModel viewModel;

    protected CommentChildBinding(Object bindingComponent, View root, int localFieldCount
        , SmartRefreshLayout refreshLayout
        ) {
        super(bindingComponent, root, localFieldCount);
        this.refreshLayout = refreshLayout;
    }
    public abstract void setCommentItem(@Nullable ItemListener commentItem);
    public abstract void setTitle(@Nullable String title);
    public abstract void setViewModel(@Nullable MessageCenterCommentChildViewModel viewModel);

}
