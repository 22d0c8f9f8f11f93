/*
 * Holds title and subtitle texts, an action layout and a blur view, plus three nullable variables:
 * a dismiss listener, a click handler and a view model. Each variable has an abstract setter, so
 * storing it and reflecting it in the views is left to a subclass; the constructor only forwards
 * the root to ViewDataBinding and keeps the four views.
 */
package app.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import eightbitlab.com.blurview.BlurView;

import fm.qingting.live.page.streaming.garbenia.PodHostInViewModel;

import podhostin.PodHostInInvitationDialog;
import podhostin.InvitationItem;

public abstract class PodHostInBinding2 extends ViewDataBinding {

    // views
    @NonNull
    public final TextView titleText;
    @NonNull
    public final TextView subtitleText;
    @NonNull
    public final LinearLayout actionLayout;
    @NonNull
    public final BlurView blurView;
    // variables
    @Nullable
    protected PodHostInInvitationDialog.DismissListener hostInfo;
    @Nullable
    protected InvitationItem.InvitationClickHandler podInfo;
    @Nullable
    protected PodHostInViewModel viewModel;

    protected PodHostInBinding2(Object bindingComponent, View root, int localFieldCount
        , TextView titleText
        , TextView subtitleText
        , LinearLayout actionLayout
        , BlurView blurView
        ) {
        super(bindingComponent, root, localFieldCount);
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.actionLayout = actionLayout;
        this.blurView = blurView;
    }
    public abstract void setHostInfo(@Nullable PodHostInInvitationDialog.DismissListener hostInfo);
    public abstract void setPodInfo(@Nullable InvitationItem.InvitationClickHandler podInfo);
    public abstract void setViewModel(@Nullable PodHostInViewModel viewModel);

}
