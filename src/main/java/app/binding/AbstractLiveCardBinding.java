/*
 * Base data-binding class for a card layout with three constraint layouts, two image views and
 * four text views; BigAnimBarrageBinding extends it. The constructor passes the component, root
 * and observable-field count to ViewDataBinding and keeps each view as a final public field. Five
 * values sit in protected fields that the subclass setters write before requesting a rebind. The
 * getters return those fields unchanged, so each is null until set.
 */
package app.binding;

import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

public abstract class AbstractLiveCardBinding extends ViewDataBinding {
    protected String title;
    protected Drawable icon;
    protected Integer count;
    protected String label;
    protected String subtitle;
    public final ConstraintLayout rootLayout;
    public final ImageView avatarView;
    public final TextView nameView;
    public final TextView levelView;
    public final TextView countView;
    public final ImageView badgeView;
    public final TextView statusView;
    public final ConstraintLayout contentLayout;
    public final ConstraintLayout footerLayout;
    /**
     * A subclass fills these from its mapped bindings array in exactly this order. For example,
     * BigAnimBarrageBinding passes bindings[5] as rootLayout and bindings[0] as footerLayout, so
     * reordering parameters here silently swaps views of the same type.
     */
    protected AbstractLiveCardBinding(
            Object bindingComponent,
            View root,
            int localFieldCount
            , ConstraintLayout rootLayout
            , ImageView avatarView
            , TextView nameView
            , TextView levelView
            , TextView countView
            , ImageView badgeView
            , TextView statusView
            , ConstraintLayout contentLayout
            , ConstraintLayout footerLayout
            ) {
        super(bindingComponent, root, localFieldCount);
        this.rootLayout = rootLayout;
        this.avatarView = avatarView;
        this.nameView = nameView;
        this.levelView = levelView;
        this.countView = countView;
        this.badgeView = badgeView;
        this.statusView = statusView;
        this.contentLayout = contentLayout;
        this.footerLayout = footerLayout;
    }
    public abstract void setTitle(String title);
    public abstract void setIcon(Drawable icon);
    public abstract void setCount(Integer count);
    public abstract void setLabel(String label);
    public abstract void setSubtitle(String subtitle);
    public String getTitle() { return title; }
    public Drawable getIcon() { return icon; }
    public Integer getCount() { return count; }
    public String getLabel() { return label; }
    public String getSubtitle() { return subtitle; }
}
