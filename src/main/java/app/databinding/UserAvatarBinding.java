/*
 * Shows a BarrageItem's avatar and name in an image view and a text view under a LinearLayout.
 * setUser stores the item, marks bit 1 and requests a rebind, while invalidateAll sets bit 2.
 * executeBindings reads both values when either bit is set and passes them to the image and text
 * adapters. Nothing inside the item is observed, so later changes to it appear only after setUser
 * or invalidateAll.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import adapter.ImageBindingAdapter;
import barrage.BarrageItem;
import resources.ResourceUtils;
import adapters.TextBindingAdapter;

@SuppressWarnings("ConstantConditions")
public class UserAvatarBinding extends ItemImageTextBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = null;
    // Views
    @NonNull
    private final android.widget.LinearLayout rootLayout;
    // Property holders
    private long dirtyFlags = -1;

    public UserAvatarBinding(
            @Nullable DataBindingComponent bindingComponent,
            @NonNull View view) {
        this(
            bindingComponent,
            view,
            ViewDataBinding.mapBindings(
                bindingComponent,
                view,
                3,
                sIncludes,
                sViewsWithIds
            )
        );
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (UserAvatarBinding.this) {
            return dirtyFlags != 0;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (UserAvatarBinding.this) {
            dirtyFlags = 2;
        }
        super.requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // 65 is also the id that setUser reports through notifyPropertyChanged, and any other id
        // returns false.
        if (65 == variableId) {
            setUser((BarrageItem) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setUser(@Nullable BarrageItem user) {
        this.item = user;
        synchronized (this) {
            dirtyFlags |= 1;
        }
        notifyPropertyChanged(65);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        BarrageItem user = this.item;
        // Model
        String avatar = null;
        String name = null;
        // 3 = 1 + 2. With a null user, both values stay null and are still passed to the adapters.
        if ((dirtyFlags & 3) != 0) {
            if (user != null) {
                avatar = user.getAvatar();
                name = user.getName();
            }
        }
        if ((dirtyFlags & 3) != 0) {
            {
                ImageView view = this.iconImage;
                // A drawable is looked up from a fixed resource id in the view's context and
                // passed along with the avatar. The remaining positional arguments are fixed.
                ImageBindingAdapter.loadImage(view, avatar, ResourceUtils.getDrawable(view.getContext(), 2131231026), null, null, true, null, null, null
                        , null, null, false, null);
            }
            TextBindingAdapter.setText(this.labelText, name);
        }
    }

    private UserAvatarBinding(
            @Nullable DataBindingComponent bindingComponent,
            @NonNull View view,
            @NonNull Object[] bindings) {
        // 0 observed fields. Slots 1 and 2 become the superclass's image and label views, and slot
        // 0 is the root layout.
        super(bindingComponent, view, 0
            , (ImageView) bindings[1]
            , (TextView) bindings[2]
        );
        this.iconImage.setTag(null);
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.labelText.setTag(null);
        setRootTag(view);
        // Runs the first pass with bit 2, so both views are bound even before setUser is called.
        invalidateAll();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, @Nullable Object object, int fieldId) {
        return false;
    }
}
