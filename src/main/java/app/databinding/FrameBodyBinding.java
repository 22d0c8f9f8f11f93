package app.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import app.model.ItemStateHolder;

import app.footer.FooterState;

/**
 * Base for a framed body with a hint. itemState and footerState each have their own nullable
 * setter.
 */
public abstract class FrameBodyBinding extends ViewDataBinding {

    // views
    @NonNull
    public final FrameLayout contentFrame;
    @NonNull
    public final LinearLayout bodyLayout;
    @NonNull
    public final TextView hintText;
    // variables
    @Nullable
    protected ItemStateHolder itemState;
    @Nullable
    protected FooterState footerState;

    protected FrameBodyBinding(Object bindingComponent, View root, int localFieldCount
        , FrameLayout contentFrame
        , LinearLayout bodyLayout
        , TextView hintText
        ) {
        super(bindingComponent, root, localFieldCount);
        this.contentFrame = contentFrame;
        this.bodyLayout = bodyLayout;
        this.hintText = hintText;
    }
    public abstract void setItemState(@Nullable ItemStateHolder itemState);
    public abstract void setFooterState(@Nullable FooterState footerState);

    public ItemStateHolder getItemState() { return itemState; }
    public FooterState getFooterState() { return footerState; }
}
