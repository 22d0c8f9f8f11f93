/*
 * Abstract data-binding base for a conversation settings screen. It exposes a container, a block
 * switch and a title bar, and takes a view model through an abstract setter.
 */
package app.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.databinding.ViewDataBinding;

import fm.qingting.live.page.im.ConversationSettingViewModel;
import fm.qingting.live.view.TitleBarView;

public abstract class ConversationSettingBinding extends ViewDataBinding {

    public final FrameLayout container;

    public final ImageView blockSwitch;

    public final TitleBarView titleBar;

    /**
     * View model for the layout; setModel is the only accessor declared.
     */
    protected ConversationSettingViewModel mModel;

    protected ConversationSettingBinding(Object _bindingComponent, View _root, int _localFieldCount,
            FrameLayout container, ImageView blockSwitch, TitleBarView titleBar) {
        super(_bindingComponent, _root, _localFieldCount);
        this.container = container;
        this.blockSwitch = blockSwitch;
        this.titleBar = titleBar;
    }

    public abstract void setModel(ConversationSettingViewModel model);
}
