/*
 * Base data-binding class for a layout that holds two constraint layouts, a frame layout, two
 * image views and two text views. A concrete subclass passes the view references into the
 * constructor. The constructor hands the component, root and field count to ViewDataBinding and
 * keeps the views as final public fields. Five bindable values live in protected fields. Each
 * subclass implements the abstract setters to store a value and schedule a rebind. The getters
 * read the fields back, so each value reads null until its setter runs.
 */
package app.binding;

import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

public abstract class AbstractBigAnimBinding extends ViewDataBinding {
    protected String title;
    protected Drawable icon;
    protected Integer count;
    protected String label;
    protected String subtitle;
    public final ConstraintLayout rootLayout;
    public final ImageView avatarView;
    public final TextView nameView;
    public final ImageView badgeView;
    public final TextView countView;
    public final ConstraintLayout contentLayout;
    public final FrameLayout overlayLayout;
    /**
     * A subclass casts its binding array entries in this parameter order. The views are assigned
     * once here and never replaced.
     */
    protected AbstractBigAnimBinding(
            Object bindingComponent,
            View root,
            int localFieldCount
            , ConstraintLayout rootLayout
            , ImageView avatarView
            , TextView nameView
            , ImageView badgeView
            , TextView countView
            , ConstraintLayout contentLayout
            , FrameLayout overlayLayout
            ) {
        super(bindingComponent, root, localFieldCount);
        this.rootLayout = rootLayout;
        this.avatarView = avatarView;
        this.nameView = nameView;
        this.badgeView = badgeView;
        this.countView = countView;
        this.contentLayout = contentLayout;
        this.overlayLayout = overlayLayout;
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
