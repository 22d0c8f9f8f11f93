/*
 * Holds the views of a bottom bar layout (a blur view, a divider, a shadow view, a badge text and
 * a space) together with two nullable variables, a view model and an action callback. The
 * constructor passes the binding component, root and observed-field count to ViewDataBinding and
 * keeps the five view references as they arrive.
 */
package app.databinding;

import android.view.View;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import eightbitlab.com.blurview.BlurView;

import fm.qingting.live.page.streaming.bottombar.BottomBarViewModel;

import blurdialog.BlurDialog;

public abstract class BottomBarBinding extends ViewDataBinding {

    // views
    @NonNull
    public final BlurView bottomBlur;
    @NonNull
    public final View dividerView;
    @NonNull
    public final View shadowView;
    @NonNull
    public final TextView badgeText;
    @NonNull
    public final Space spaceView;
    // variables
    @Nullable
    protected BottomBarViewModel viewModel;
    @Nullable
    protected BlurDialog.ActionCallback barState;

    protected BottomBarBinding(Object bindingComponent, View root, int localFieldCount
        , BlurView bottomBlur
        , View dividerView
        , View shadowView
        , TextView badgeText
        , Space spaceView
        ) {
        super(bindingComponent, root, localFieldCount);
        this.bottomBlur = bottomBlur;
        this.dividerView = dividerView;
        this.shadowView = shadowView;
        this.badgeText = badgeText;
        this.spaceView = spaceView;
    }
    /**
     * Only the callback gets an abstract setter here; viewModel has none in this class, so a
     * subclass must assign it itself.
     */
    public abstract void setBarState(@Nullable BlurDialog.ActionCallback barState);

}
