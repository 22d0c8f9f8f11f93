/*
 * Loads an identity item's label as an image into the single ImageView of a ConstraintLayout root.
 * setItem stores the item and sets a dirty bit; executeBindings, run later, clears the bits and
 * calls ImageBindingAdapter.loadImage with a size from a dimension resource and CENTER_INSIDE
 * scaling.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import adapter.ImageBindingAdapter;
import fm.qingting.live.page.guild.GuildTextIdentity;
import fm.qingting.live.page.identity.IdentityItem;

public class GuildAvatarBinding extends GuildImageBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = null;

    /**
     * Bit 0x1 marks a new item and 0x2 a full invalidate; either one triggers a reload of the
     * image.
     */
    private long mDirtyFlags = -1L;
    private final ConstraintLayout mboundView0;

    public GuildAvatarBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }
    private GuildAvatarBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (ImageView) bindings[1]
            );
        this.iconView.setTag(null);
        this.mboundView0 = (ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Returns false because this binding registers no observable fields; the image is
        // refreshed only through setItem or invalidateAll.
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet;
        // Only variable id 64 is accepted and routed to setItem; other ids return false without
        // changing state.
        if (64 == variableId) {
            setItem((GuildTextIdentity) variable);
            variableSet = true;
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setItem(GuildTextIdentity Item) {
        this.mguildModel = Item;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(64);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0L;
        }
        IdentityItem guildModel = mguildModel;
        long itemDirty = dirtyFlags & 0x3L;
        // The label is read only when a bit is dirty and the item is non-null; a null item still
        // reaches loadImage, with a null source.
        String itemLabel = itemDirty != 0L && guildModel != null ? guildModel.getLabel() : null;
        if (itemDirty != 0L) {
            ImageView view = this.iconView;
            ImageBindingAdapter.loadImage(view, itemLabel, null, null, view.getResources().getDimension(2131165779), null, ImageView.ScaleType.CENTER_INSIDE, null, null, null, null, false, null);
        }
    }
}
