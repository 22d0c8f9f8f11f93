/*
 * Binds one avatar ImageView to a GuildEmptyIdentity item and a
 * GuildQuitFragment.StatusClickListener. Each setter stores its value, sets a dirty bit and
 * requests a rebind. executeBindings then takes and clears the bits under the lock, reloads the
 * image when the item changed, and wires the click callback only on a full refresh. A click reads
 * the listener and item at that moment, so swapping the listener needs no view update.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.binding.click.ViewClickBindings;
import app.callback.ClickHandler;
import fm.qingting.live.page.guild.GuildEmptyIdentity;
import guild.quit.GuildQuitFragment;
import adapter.ImageBindingAdapter;

public class AvatarItemBinding extends GuildItemBinding2 implements ClickHandler.ClickCallback {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = null;

    private final ConstraintLayout mRootView;

    /**
     * Bit 1 marks the listener, bit 2 the item and bit 4 a full refresh; the constructor's
     * invalidateAll replaces the starting -1 with 4.
     */
    private long mDirtyFlags = -1L;
    /**
     * Built once with this binding as its ClickCallback and id 1, and attached to the avatar in
     * executeBindings; onCallbackClick does not read the id.
     */
    private final View.OnClickListener mCallback;

    public AvatarItemBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }

    private AvatarItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 0 means no observable fields are tracked, which is why onFieldChange always returns
        // false; of the two mapped slots, 0 is the root and 1 the avatar.
        super(bindingComponent, root, 0, (ImageView) bindings[1]);
        this.avatarView.setTag(null);
        this.mRootView = (ConstraintLayout) bindings[0];
        this.mRootView.setTag(null);
        setRootTag(root);
        mCallback = new ClickHandler(this, 1);
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return mDirtyFlags != 0L;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 4L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int i, Object obj, int i2) {
        return false;
    }

    @Override
    public final void onCallbackClick(int i, View view) {
        GuildQuitFragment.StatusClickListener statusClickListener = this.presenter;
        GuildEmptyIdentity guildEmptyIdentity = this.guildViewModel;
        // With no listener set the click does nothing; the item may still be null and is passed on
        // as is.
        if (statusClickListener != null) {
            statusClickListener.onStatusClick(guildEmptyIdentity);
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        if (50 == variableId) {
            setListener((GuildQuitFragment.StatusClickListener) variable);
        } else if (64 == variableId) {
            setItem((GuildEmptyIdentity) variable);
        } else {
            return false;
        }
        return true;
    }

    public void setListener(GuildQuitFragment.StatusClickListener str) {
        this.presenter = str;
        synchronized (this) {
            this.mDirtyFlags |= 1L;
        }
        notifyPropertyChanged(50);
        super.requestRebind();
    }

    public void setItem(GuildEmptyIdentity str) {
        this.guildViewModel = str;
        synchronized (this) {
            this.mDirtyFlags |= 2L;
        }
        notifyPropertyChanged(64);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        GuildEmptyIdentity item;
        long dirtyFlags;
        Integer imageDrawable;
        String imageUrl;
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }

        item = this.guildViewModel;
        // Mask 6 is item (2) or full refresh (4); a listener-only change (flags 1) leaves both
        // locals null and skips the image load below.
        if ((dirtyFlags & 6L) != 0L) {
            if (item != null) {
                imageUrl = item.getImgPath();
                imageDrawable = item.getEmptyIconResId();
            } else {
                imageUrl = null;
                imageDrawable = null;
            }
        } else {
            imageUrl = null;
            imageDrawable = null;
        }

        if ((dirtyFlags & 6L) != 0L) {
            ImageView imageView = this.avatarView;
            ImageBindingAdapter.loadImage(imageView, imageUrl, null, null, imageView.getResources().getDimension(2131165386), null, ImageView.ScaleType.CENTER_INSIDE, imageDrawable, null, null, null, false, null);
        }

        // Only a full refresh reattaches the click, and the same mCallback instance is reused for
        // the binding's lifetime.
        if ((dirtyFlags & 4L) != 0L) {
            ViewClickBindings.setOnClick(this.avatarView, this.mCallback, null);
        }
    }
}
