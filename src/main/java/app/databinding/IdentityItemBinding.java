/*
 * Holds one avatar ImageView and protected slots for an IdentityItem and an OrgSupplementHost,
 * with no setters or getters declared, so only subclasses and this package reach them.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.databinding.ViewDataBinding;

import fm.qingting.live.page.identity.IdentityItem;
import app.fragment2.OrgSupplementHost;

public abstract class IdentityItemBinding extends ViewDataBinding {

    public final ImageView avatarView;

    protected IdentityItem viewModel;
    protected OrgSupplementHost presenter;

    protected IdentityItemBinding(Object bindingComponent, View root, int localFieldCount, ImageView avatarView) {
        super(bindingComponent, root, localFieldCount);
        this.avatarView = avatarView;
    }
}
