/*
 * Wraps a frame, a linear layout and a hint text, plus two nullable values, an item and a footer
 * state, which a subclass assigns through the abstract setters.
 */
package app.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import app.model.Fan;

import rank.RankPosition;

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
    protected Fan itemState;
    @Nullable
    protected RankPosition footerState;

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
    public abstract void setItemState(@Nullable Fan itemState);
    public abstract void setFooterState(@Nullable RankPosition footerState);

    /**
     * Both getters return the fields exactly as they stand, so the result is null until a subclass
     * has assigned a value.
     */
    public Fan getItemState() { return itemState; }
    public RankPosition getFooterState() { return footerState; }
}
