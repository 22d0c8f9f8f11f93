/*
 * Binds a row that shows an avatar image and a name taken from a UserItem, and forwards taps on
 * nameText to an AdminItemListener. Each setter stores its variable, sets a dirty bit and requests
 * a rebind. executeBindings later reads and clears the bits under the object lock and updates only
 * the views whose inputs changed. The click listener is built once in the constructor and attached
 * on the first full pass. It reads the current listener and item at tap time, so changing the
 * listener never needs a rebind.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.binding.click.ViewClickBindings;
import app.hilt.AdminItemListener;
import app.model.RoomManageAdminInfo;
import app.user.UserItem;
import app.binding.handler.ClickHandler;
import adapter.ImageBindingAdapter;
import resources.ResourceUtils;
import adapters.TextBindingAdapter;

public class AvatarNameItemBinding extends ItemIconBinding implements ClickHandler.ClickCallback {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;
    @NonNull
    private final ConstraintLayout mboundView0;
    @NonNull
    private final TextView mboundView2;
    /**
     * Single listener built with source id 1; executeBindings attaches it to nameText.
     */
    @NonNull
    private final View.OnClickListener mClickListener;

    /**
     * Starts at -1 so hasPendingBindings reports true even before the constructor's invalidateAll
     * sets it to 4.
     */
    private long mDirtyFlags = -1L;

    public AvatarNameItemBinding(@NonNull final DataBindingComponent bindingComponent, @NonNull final View root) {
        // mapBindings is asked for 4 entries: index 0 is the root ConstraintLayout, 1 the icon, 2
        // the text that shows the avatar name and 3 the name text, matching the casts in the
        // private constructor.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }

    private AvatarNameItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0, (ImageView) bindings[1], (TextView) bindings[3]);
        // Clears the tags of the bound views once they have been located.
        this.iconImage.setTag(null);
        this.nameText.setTag(null);
        this.mboundView0 = (ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView2 = (TextView) bindings[2];
        this.mboundView2.setTag(null);
        setRootTag(root);
        mClickListener = new ClickHandler(this, 1);
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Any set bit, including the initial -1, means a binding pass is still owed.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Replaces the flags rather than ORing them; 4 makes the next pass rebind every view
            // and attach the click listener.
            mDirtyFlags = 4;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(final int localFieldId, final Object object, final int fieldId) {
        // localFieldCount is 0, so no observable fields are registered and no field change needs
        // handling.
        return false;
    }

    @Override
    public void setUserInfo(@Nullable final AdminItemListener UserInfo) {
        this.mRowModel = UserInfo;
        synchronized (this) {
            // Bit 1 on its own changes no view in executeBindings, because the listener is only
            // read when a click arrives.
            mDirtyFlags |= 1;
        }
        notifyPropertyChanged(50);
        super.requestRebind();
    }

    @Override
    public void setAvatarInfo(@Nullable final UserItem AvatarInfo) {
        this.mAdapterModel = AvatarInfo;
        synchronized (this) {
            // Bit 2 makes the next pass reload the image and the name.
            mDirtyFlags |= 2;
        }
        notifyPropertyChanged(64);
        super.requestRebind();
    }

    @Override
    public final void _internalCallbackOnClick(final int sourceId, final View callbackArg_0) {
        // Reads both variables at click time, so a tap uses the latest values even if no rebind
        // has run. With no listener set, the tap is ignored; a null item is passed on as it is.
        final AdminItemListener UserInfo = mRowModel;
        final UserItem AvatarInfo = mAdapterModel;
        final boolean UserInfoJavaLangObjectNull = UserInfo != null;

        if (UserInfoJavaLangObjectNull) {
            UserInfo.onAdminClick(AvatarInfo);
        }
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            // Copying and clearing under the lock means a setter that runs during this pass sets
            // fresh bits that survive for the next pass.
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        final UserItem AvatarInfo = mAdapterModel;
        java.lang.String AvatarInfoDataAvatar = null;
        java.lang.String AvatarInfoDataName = null;

        // bits: 1 = user info, 2 = avatar info, 4 = all
        if ((dirtyFlags & 6L) != 0) {
            // A null item or null data leaves both avatar and name null, so the image loader
            // receives a null URL and the text is set to null.
            final RoomManageAdminInfo.UserInfo2 AvatarInfoData = (AvatarInfo != null) ? AvatarInfo.getData() : null;
            final boolean AvatarInfoDataJavaLangObjectNull = AvatarInfoData != null;

            if (AvatarInfoDataJavaLangObjectNull) {
                AvatarInfoDataAvatar = AvatarInfoData.getAvatar();
                AvatarInfoDataName = AvatarInfoData.getName();
            }
        }
        // Example: after setAvatarInfo alone the flags are 2. Then 2 & 6 is nonzero, so the image
        // and name refresh, while 2 & 4 is zero, so the listener is not reattached.
        if ((dirtyFlags & 6L) != 0) {
            ImageBindingAdapter.loadImage(this.iconImage, AvatarInfoDataAvatar, ResourceUtils.getDrawable(this.iconImage.getContext(), 2131231026), null, null, true, null, null, null, null, null, false, null);
            TextBindingAdapter.setText(this.mboundView2, AvatarInfoDataName);
        }
        if ((dirtyFlags & 4L) != 0) {
            // Runs only on a full invalidation, so the listener is attached once rather than on
            // every data change.
            ViewClickBindings.setThrottledClickListener(this.nameText, this.mClickListener, null);
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Returns false for an unknown id so the caller learns this layout has no such variable; a
        // value of the wrong type fails at the cast.
        if (50 == variableId) {
            setUserInfo((app.hilt.AdminItemListener) variable);
        } else if (64 == variableId) {
            setAvatarInfo((app.user.UserItem) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }
}
