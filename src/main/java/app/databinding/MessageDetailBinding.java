/*
 * Exposes a divider, a status bar placeholder, a content layout and a refresh layout for a comment
 * detail screen. It also holds three protected variables, a view model, a header listener and a
 * list handler, that subclasses bind through abstract setters.
 */
package app.databinding;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import app.commentdetail.MessageListHandler;
import fm.qingting.live.page.messagecenter.viewmodel.MessageCenterCommentDetailViewModel;
import fm.qingting.live.view.StatusBarPlaceHolder;
import app.messages.model.ItemListener;

public abstract class MessageDetailBinding extends ViewDataBinding {

    public final View divider;
    public final StatusBarPlaceHolder statusBar;
    public final ConstraintLayout contentLayout;

    protected MessageCenterCommentDetailViewModel viewModel;

    protected ItemListener headerHandler;

    protected MessageListHandler listHandler;

    public abstract void setViewModel(MessageCenterCommentDetailViewModel contextModel);

    public abstract void setHeaderHandler(ItemListener listener);

    public abstract void setListHandler(MessageListHandler listHandler);

    /**
     * Declared after the setters but set in the constructor like the other views.
     */
    public final SmartRefreshLayout refreshLayout;

    /**
     * Views come in the order divider, contentLayout, refreshLayout, statusBar; a subclass must
     * follow this order.
     */
    protected MessageDetailBinding(
            Object bindingComponent, View root,
            int localFieldCount,
            View divider,
            ConstraintLayout contentLayout,
            SmartRefreshLayout refreshLayout,
            StatusBarPlaceHolder statusBar
    ) {
        super(bindingComponent, root, localFieldCount);
        this.divider = divider;
        this.contentLayout = contentLayout;
        this.refreshLayout = refreshLayout;
        this.statusBar = statusBar;
    }
}
