/*
 * Binds one string to the left icon of a layout that has several root views. Setting the string
 * marks bit 0x1, and executeBindings() passes it to the image loader whenever that bit or the
 * full-rebind bit 0x2 is set. The right icon and the container only have their tags cleared and
 * receive no data.
 */
package app.databinding.liveshow;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.databinding.ViewDataBinding;
import androidx.databinding.DataBindingComponent;

import fm.qingting.live.BR;
import fm.qingting.lib.view.ImageViewLoader;

public class IconPairItemBinding extends IconPairBinding {
    private static final ViewDataBinding.IncludedLayouts includes = null;

    /**
     * There are no id-only views, so mapBindings() fills just the three tagged slots.
     */
    private static final SparseIntArray viewsWithIds = null;

    // Pending change bits
    private long dirtyFlags = 0xffffffffffffffffL;

    public IconPairItemBinding(final DataBindingComponent bindingComponent, final View[] rootArray) {
        this(bindingComponent, rootArray, ViewDataBinding.mapBindings(bindingComponent, rootArray, 3, includes, viewsWithIds));
    }

    private IconPairItemBinding(final DataBindingComponent bindingComponent, final View[] rootArray, final Object[] viewBindings) {
        // The first of the root views is passed to the superclass as the binding root.
        super(bindingComponent, rootArray[0], 0
        // views
                , (ImageView) viewBindings[0]
                , (ImageView) viewBindings[2]
                , (LinearLayout) viewBindings[1]
        );
        this.iconLeft.setTag(null);
        this.iconRight.setTag(null);
        this.container.setTag(null);
        setRootTag(rootArray);
        // Leaves only the full-rebind bit (0x2) pending, which makes the first executeBindings() bind the title.
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return dirtyFlags != 0;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(final int variableId, final Object variable) {
        boolean variableSet = true;
        // The variable id named imageUrl is routed to setTitle; any other id returns false.
        if (BR.imageUrl == variableId) {
            setTitle((String) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setTitle(final String Title) {
        this.mTitle = Title;
        synchronized (this) {
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.imageUrl);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(final int index, final Object mLocalFieldObject, final int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        // variables
        final String Title = this.mTitle;
        // DataOperations
        if ((dirtyFlags & 0x3L) != 0) {
            ImageViewLoader.load(this.iconLeft, Title, null, null, null, null, null, null, null, null);
        }
    }
}
