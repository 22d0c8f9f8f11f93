/*
 * Exposes the image and text views of an identity layout, plus a view model and navigator that
 * subclasses bind through two abstract setters. Getters give callers read access to those
 * protected variables.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import fm.qingting.live.page.identity.viewmodel.IdentityViewModel;
import app.fragment2.IdentityNavigator;

public abstract class IdentityBinding extends ViewDataBinding {

    public final ImageView avatarImage;
    public final ImageView badgeImage;
    public final ImageView iconImage;

    public final TextView nameText;
    public final TextView roleText;

    protected IdentityViewModel viewModel;
    protected IdentityNavigator handler;

    public abstract void setViewModel(IdentityViewModel viewModel);

    public abstract void setHandler(IdentityNavigator navigator);

    protected IdentityBinding(
            Object bindingComponent,
            View root,
            int localFieldCount,
            ImageView avatarImage,
            ImageView badgeImage,
            ImageView iconImage,
            TextView nameText,
            TextView levelText
    ) {
        super(bindingComponent, root, localFieldCount);
        this.avatarImage = avatarImage;
        this.badgeImage = badgeImage;
        this.iconImage = iconImage;
        this.nameText = nameText;
        // The levelText argument is stored in the field named roleText.
        this.roleText = levelText;
    }

    /**
     * Returns the protected field as it stands, null until a setter implementation assigns it;
     * getHandler below behaves the same way.
     */
    public IdentityViewModel getViewModel() {
        return viewModel;
    }

    public IdentityNavigator getHandler() {
        return handler;
    }
}
