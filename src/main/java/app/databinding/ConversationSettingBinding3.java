/*
 * An abstract data-binding base for a layout with a FrameLayout container under a TitleBarView. It
 * holds a ConversationSettingViewModel variable that subclasses bind through setViewModel.
 */
package app.databinding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import fm.qingting.live.page.im.ConversationSettingViewModel;
import fm.qingting.live.view.TitleBarView;

public abstract class ConversationSettingBinding3 extends ViewDataBinding {

    @NonNull
    public final FrameLayout container;

    @NonNull
    public final TitleBarView titleBar;

    /**
     * This class never assigns the field; it stays null until a subclass stores a model here.
     */
    protected ConversationSettingViewModel viewModel;

    protected ConversationSettingBinding3(@Nullable Object bindingComponent, @NonNull View view, int localFieldCount
        , @NonNull FrameLayout container
        , @NonNull TitleBarView titleBar
    ) {
        super(bindingComponent, view, localFieldCount);
        this.container = container;
        this.titleBar = titleBar;
    }

    public abstract void setViewModel(@Nullable ConversationSettingViewModel ViewModel);

}
