/*
 * Abstract binding base for a layout with one avatar ImageView; the constructor passes the
 * component, root and observable-slot count to ViewDataBinding and keeps the view for subclasses.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import dropbox.ClaimItem;

/**
 * Holds the single avatar view and a ClaimItem variable, avatarState.
 */
public abstract class AvatarFrameBinding extends ViewDataBinding {

    @NonNull
    public final ImageView avatarView;
    protected ClaimItem avatarState;

    protected AvatarFrameBinding(Object _bindingComponent, View _root, int _localFieldCount
        , ImageView avatar
        ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.avatarView = avatar;
    }

}
