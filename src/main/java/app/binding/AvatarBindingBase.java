/*
 * Base for bindings that show an avatar with a frame: it keeps the AvatarWithFrameView given at
 * construction and holds two protected values that subclasses set.
 */
package app.binding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import fm.qingting.lib.zhibo.view.avatar.AvatarWithFrameView;
import fm.qingting.lib.zhibo.view.noble.NobleCallback;
import fm.qingting.lib.zhibo.view.noble.NobleItem;

public abstract class AvatarBindingBase extends ViewDataBinding {

    protected NobleItem mNobleFrame;

    public final AvatarWithFrameView avatarView;
    protected NobleCallback mNobleLevel;

    protected AvatarBindingBase(Object bindingComponent, View root, int localFieldCount
            , AvatarWithFrameView avatarView) {
        super(bindingComponent, root, localFieldCount);
        this.avatarView = avatarView;
    }

}
