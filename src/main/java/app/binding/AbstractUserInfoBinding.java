/*
 * Base data-binding class for a user info layout with an avatar and two text views. It declares no
 * setters or getters. UserInfoBinding adds the setters that write name, label and subtitle, and
 * reads those fields in its binding pass.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

public abstract class AbstractUserInfoBinding extends ViewDataBinding {
    protected String name;
    protected String label;
    protected String subtitle;
    public final ImageView avatarView;
    public final TextView nameView;
    public final TextView countView;
    protected AbstractUserInfoBinding(
            Object bindingComponent,
            View root,
            int localFieldCount
            , ImageView avatarView
            , TextView nameView
            , TextView countView
            ) {
        super(bindingComponent, root, localFieldCount);
        this.avatarView = avatarView;
        this.nameView = nameView;
        this.countView = countView;
    }
}
