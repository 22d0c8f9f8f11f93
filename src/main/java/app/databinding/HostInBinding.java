/*
 * Holds the views of a host-in panel: an action button, a bottom bar, a header with avatar and
 * blurred background, a cover image, a radio group with two tab buttons, a content frame, a
 * recycler list, an agreement check box and two labels. Two nullable variables, an action listener
 * and a view model, are declared with abstract setters, so applying them to these views is left to
 * a subclass. The constructor forwards the root and observed-field count to ViewDataBinding and
 * then stores each of the fourteen views.
 */
package app.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import eightbitlab.com.blurview.BlurView;

import fm.qingting.lib.view.DataBindingRecyclerView;
import fm.qingting.live.page.streaming.hostin.HostInViewModel;

import hostin.ui.HostInDialog;

public abstract class HostInBinding extends ViewDataBinding {

    // views
    @NonNull
    public final Button actionButton;
    @NonNull
    public final LinearLayout bottomBar;
    @NonNull
    public final RelativeLayout headerLayout;
    @NonNull
    public final ImageView avatarView;
    @NonNull
    public final BlurView backgroundBlur;
    @NonNull
    public final ImageView coverView;
    @NonNull
    public final RadioButton tabOneButton;
    @NonNull
    public final RadioButton tabTwoButton;
    @NonNull
    public final FrameLayout contentFrame;
    @NonNull
    public final DataBindingRecyclerView listView;
    @NonNull
    public final CheckBox agreeCheck;
    @NonNull
    public final RadioGroup tabGroup;
    @NonNull
    public final TextView titleText;
    @NonNull
    public final TextView countText;
    // variables
    @Nullable
    protected HostInDialog.HostInActionListener listState;
    @Nullable
    protected HostInViewModel viewModel;

    /**
     * The views arrive as positional parameters; two RadioButtons, two ImageViews and two
     * TextViews share types, so a caller that swaps a pair still compiles but binds the wrong
     * widget.
     */
    protected HostInBinding(Object bindingComponent, View root, int localFieldCount
        , Button actionButton
        , LinearLayout bottomBar
        , RelativeLayout headerLayout
        , ImageView avatarView
        , BlurView backgroundBlur
        , ImageView coverView
        , RadioButton tabOneButton
        , RadioButton tabTwoButton
        , FrameLayout contentFrame
        , DataBindingRecyclerView listView
        , CheckBox agreeCheck
        , RadioGroup tabGroup
        , TextView titleText
        , TextView countText
        ) {
        super(bindingComponent, root, localFieldCount);
        this.actionButton = actionButton;
        this.bottomBar = bottomBar;
        this.headerLayout = headerLayout;
        this.avatarView = avatarView;
        this.backgroundBlur = backgroundBlur;
        this.coverView = coverView;
        this.tabOneButton = tabOneButton;
        this.tabTwoButton = tabTwoButton;
        this.contentFrame = contentFrame;
        this.listView = listView;
        this.agreeCheck = agreeCheck;
        this.tabGroup = tabGroup;
        this.titleText = titleText;
        this.countText = countText;
    }
    public abstract void setListState(@Nullable HostInDialog.HostInActionListener listState);
    public abstract void setViewModel(@Nullable HostInViewModel viewModel);

}
