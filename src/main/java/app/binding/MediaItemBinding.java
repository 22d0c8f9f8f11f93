/*
 * Binds one image URL into the avatar image of a media item layout with several root views. setUrl
 * stores the value, sets bit 0x1 and requests a rebind. executeBindings loads the URL when that
 * bit, or the full-rebind bit 0x2 set by invalidateAll, is present. The cover image and the
 * container are only tag-cleared and never bound here.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import fm.qingting.live.BR;
import adapter.ImageBindingAdapter;

public class MediaItemBinding extends AbstractMediaItemBinding  {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = null;
    private long mDirtyFlags = -1L;

    public MediaItemBinding(DataBindingComponent bindingComponent, View[] roots) {
        this(bindingComponent, roots, ViewDataBinding.mapBindings(bindingComponent, roots, 3, sIncludes, sViewsWithIds));
    }
    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 2L;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        // The layout variable is named imageUrl while the stored field is url. Both setVariable
        // and the change notification use BR.imageUrl.
        if (BR.imageUrl == variableId) {
            setUrl((String) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setUrl(String url) {
        this.url = url;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.imageUrl);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Flags are copied and cleared under the lock, so a setUrl during loading marks the
            // next pass instead of being dropped.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        String url = this.url;
        if ((dirtyFlags & 0x3L) != 0) {
            ImageBindingAdapter.loadImage(this.avatarView, url, null, null, null, null, null, null, null, null, null, false, null);
        }
    }

    private MediaItemBinding(DataBindingComponent bindingComponent, View[] roots, Object[] bindings) {
        // The avatar is slot 0, the container slot 1 and the cover slot 2. The slots are passed
        // out of numeric order to match the superclass parameters.
        super(bindingComponent, roots[0], 0
            , (ImageView) bindings[0]
            , (ImageView) bindings[2]
            , (LinearLayout) bindings[1]
            );
        this.avatarView.setTag(null);
        this.coverView.setTag(null);
        this.container.setTag(null);
        setRootTag(roots);
        invalidateAll();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
