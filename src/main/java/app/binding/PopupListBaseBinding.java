/*
 * Base for a popup list binding. It holds public final references to seven views, plus the
 * protected variables options, action, title and subtitle. PopupListBinding's setters write these
 * variables, and its executeBindings and onClick read them. The constructor forwards the
 * component, root and local field count to ViewDataBinding and stores the views.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.constraintlayout.widget.Barrier;
import androidx.databinding.ViewDataBinding;

import app.reward.ClickHandler;
import app.reward.RewardPackageItem;
import fm.qingting.lib.ui.view.recyclerview.DataBindingRecyclerView;

public abstract class PopupListBaseBinding extends ViewDataBinding {
    protected RewardPackageItem.Listener options;
    /**
     * This is app.reward.ClickHandler, the handler that runs on a click, not the
     * callback.ClickHandler click adapter.
     */
    protected ClickHandler action;
    protected String title;
    protected String subtitle;
    public final View topDivider;
    public final View bottomDivider;
    public final ImageView closeIcon;
    public final LinearLayout contentLayout;
    public final DataBindingRecyclerView recyclerView;
    public final Barrier barrier;
    public final ImageView arrowIcon;

    protected PopupListBaseBinding(Object _bindingComponent, View _root, int _localFieldCount,
        View topDivider, View bottomDivider, ImageView closeIcon, LinearLayout contentLayout,
        DataBindingRecyclerView recyclerView, Barrier barrier, ImageView arrowIcon) {
        super(_bindingComponent, _root, _localFieldCount);
        this.topDivider = topDivider;
        this.bottomDivider = bottomDivider;
        this.closeIcon = closeIcon;
        this.contentLayout = contentLayout;
        this.recyclerView = recyclerView;
        this.barrier = barrier;
        this.arrowIcon = arrowIcon;
    }
}
