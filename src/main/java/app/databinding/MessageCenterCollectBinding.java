/*
 * Abstract data-binding base for a message-center collection page. A generated subclass supplies a
 * header background, a content layout, a SmartRefreshLayout and a status-bar placeholder. A view
 * model and a back-press listener come in through abstract setters. Three extra accessors expose
 * the refresh layout and both setters under other names. Those extra accessors add no behavior.
 */
package app.databinding;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import app.commentdetail.BackPressListener;
import fm.qingting.live.page.messagecenter.viewmodel.MessageCenterCollectViewModel;
import fm.qingting.live.view.StatusBarPlaceHolder;

public abstract class MessageCenterCollectBinding extends ViewDataBinding {

    public final View headerBackground;

    public final ConstraintLayout contentLayout;

    public final SmartRefreshLayout refreshLayout;

    public final StatusBarPlaceHolder statusBarPlaceHolder;

    /**
     * View model and back-press listener start null and are written only by the subclass.
     */
    protected MessageCenterCollectViewModel mViewModel;

    protected BackPressListener mBackPressListener;

    protected MessageCenterCollectBinding(Object _bindingComponent, View _root, int _localFieldCount,
            View headerBackground, ConstraintLayout contentLayout, SmartRefreshLayout refreshLayout,
            StatusBarPlaceHolder statusBarPlaceHolder) {
        super(_bindingComponent, _root, _localFieldCount);
        this.headerBackground = headerBackground;
        this.contentLayout = contentLayout;
        this.refreshLayout = refreshLayout;
        this.statusBarPlaceHolder = statusBarPlaceHolder;
    }

    public abstract void setViewModel(MessageCenterCollectViewModel viewModel);

    public abstract void setBackPressListener(BackPressListener backPressListener);

    /** The names CollectMessageFragment uses for refreshLayout and the two setters. */
    public SmartRefreshLayout getRefresh() { return refreshLayout; }
    /**
     * Forwards to setBackPressListener, so it and setBackPressListener set the same listener.
     */
    public void addOnBackPressedCallback(BackPressListener listener) { setBackPressListener(listener); }
    /**
     * Forwards to setViewModel; calling either has the same effect.
     */
    public void bindVm(MessageCenterCollectViewModel viewModel) { setViewModel(viewModel); }
}
