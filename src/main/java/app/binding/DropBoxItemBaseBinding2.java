/*
 * Base for a drop box item binding. It stores three public final image views, plus protected
 * variables for an image URL, a DropBoxItemInfo and a ClaimDetailCallback that a subclass fills.
 * The constructor forwards to ViewDataBinding and then keeps the views.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;

import androidx.databinding.ViewDataBinding;

import dropbox.ClaimDetailCallback;
import fm.qingting.lib.zhibo.entity.DropBoxItemInfo;

public abstract class DropBoxItemBaseBinding2 extends ViewDataBinding {
    protected String mImageUrl;
    protected DropBoxItemInfo mItemInfo;
    protected ClaimDetailCallback mClaimHandler;
    public final ImageView leftIcon;
    public final ImageView rightIcon;
    public final ImageView badgeIcon;

    protected DropBoxItemBaseBinding2(Object _bindingComponent, View _root, int _localFieldCount,
        ImageView leftIcon, ImageView rightIcon, ImageView badgeIcon) {
        super(_bindingComponent, _root, _localFieldCount);
        this.leftIcon = leftIcon;
        this.rightIcon = rightIcon;
        this.badgeIcon = badgeIcon;
    }
}
