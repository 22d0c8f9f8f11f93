/*
 * Abstract binding for a user profile row, holding name, level, fans, follow and bio texts, a
 * framed avatar view and a divider. Two @Bindable slots, an OnlineUserItem named profileHandler
 * and a UserActionListener named followHandler, are declared with no setters or getters here, so
 * only subclasses reach them. Each view is stored once in a final field by the constructor.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import app.profile.OnlineUserItem;
import app.profile.UserActionListener;
import fm.qingting.lib.zhibo.view.avatar.AvatarWithFrameView;

public abstract class ProfileBinding extends ViewDataBinding {
    @NonNull
    public final TextView nameText;

    @NonNull
    public final TextView levelText;

    @NonNull
    public final TextView fansText;

    @NonNull
    public final TextView followText;

    /**
     * The avatar uses AvatarWithFrameView rather than a plain ImageView, so it accepts whatever
     * frame data that view takes.
     */
    @NonNull
    public final AvatarWithFrameView avatarView;

    @NonNull
    public final View dividerView;

    @NonNull
    public final TextView bioText;

    @Bindable
    protected OnlineUserItem profileHandler;

    @Bindable
    protected UserActionListener followHandler;

    /**
     * Parameters are assigned in the same order and under the same names as the fields.
     */
    protected ProfileBinding(Object _bindingComponent, View _root, int _localFieldCount,
            TextView nameText, TextView levelText, TextView fansText, TextView followText,
            AvatarWithFrameView avatarView, View dividerView, TextView bioText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.nameText = nameText;
        this.levelText = levelText;
        this.fansText = fansText;
        this.followText = followText;
        this.avatarView = avatarView;
        this.dividerView = dividerView;
        this.bioText = bioText;
    }
}
