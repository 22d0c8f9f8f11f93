/*
 * Base for the drop box claim binding. It holds four bound variables and four views; subclasses
 * write the variables from their setters and read them while binding, and the constructor stores
 * the views once as final fields.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import dropbox.ClaimDetailCallback;
import dropbox.ClaimDetailItem;
import fm.qingting.lib.zhibo.entity.DropBoxClaimDetailInfo;

import java.util.List;

public abstract class DropBoxClaimBaseBinding extends ViewDataBinding {
    protected ClaimDetailCallback mClaimHandler;
    protected String mImageUrl;
    protected DropBoxClaimDetailInfo mClaimDetail;
    protected List<ClaimDetailItem> mRewardList;
    public final ImageView iconView;
    public final ImageView levelIconView;
    public final TextView nameView;
    public final View dividerView;

    /**
     * Passes the component, root and observed-field count on to ViewDataBinding, then stores the
     * four views, which callers pass already cast.
     */
    protected DropBoxClaimBaseBinding(Object _bindingComponent, View _root, int _localFieldCount
        , ImageView iconView
        , ImageView levelIconView
        , TextView nameView
        , View dividerView
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.iconView = iconView;
        this.levelIconView = levelIconView;
        this.nameView = nameView;
        this.dividerView = dividerView;
    }
}
