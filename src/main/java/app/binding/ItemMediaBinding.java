/*
 * Binds four values onto an avatar image, a background image, a progress bar and a title, for a
 * layout with several root views. The setters store into fields inherited from
 * AvatarProgressBinding: url into name, coverUrl into description, visible into checked and title
 * into tag. Each setter sets one dirty bit and requests a rebind. executeBindings reads those
 * fields back and updates only the views whose bits are set.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import fm.qingting.live.BR;
import adapter.ImageBindingAdapter;
import adapter.VisibilityBindingAdapter;
import adapters.ColorBindingAdapter;
import adapters.TextBindingAdapter;

public class ItemMediaBinding extends AvatarProgressBinding  {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = null;
    /**
     * Bits are 0x1 url, 0x2 visible, 0x4 coverUrl, 0x8 title and 0x10 full rebind, which
     * invalidateAll sets. Every mask in executeBindings includes 0x10.
     */
    private long mDirtyFlags = -1L;

    public ItemMediaBinding(DataBindingComponent bindingComponent, View[] roots) {
        // With no id map, all four views are located by their data-binding tags. The layout's root
        // views are passed as an array.
        this(bindingComponent, roots, ViewDataBinding.mapBindings(bindingComponent, roots, 4, sIncludes, sViewsWithIds));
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
            mDirtyFlags = 16L;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        if (BR.url == variableId) {
            setUrl((String) variable);
        } else if (BR.visible == variableId) {
            setVisible((Boolean) variable);
        } else if (BR.coverUrl == variableId) {
            setCoverUrl((String) variable);
        } else if (BR.title == variableId) {
            setTitle((String) variable);
        } else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setUrl(String url) {
        this.name = url;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.url);
        super.requestRebind();
    }
    public void setCoverUrl(String coverUrl) {
        this.description = coverUrl;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.coverUrl);
        super.requestRebind();
    }
    public void setVisible(Boolean visible) {
        // The visible flag is stored in the inherited checked field. executeBindings inverts it to
        // decide whether to hide the progress bar.
        this.checked = visible;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.visible);
        super.requestRebind();
    }
    public void setTitle(String title) {
        this.tag = title;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(BR.title);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        String name = this.name;
        Boolean checked = this.checked;
        boolean hidden = false;
        String description = this.description;
        String tag = this.tag;
        if ((dirtyFlags & 0x12L) != 0) {
            // safeUnbox maps null to false, so a null or false visible gives hidden true and the
            // progress bar is hidden. Only Boolean.TRUE shows it.
            hidden = !ViewDataBinding.safeUnbox(checked);
        }
        if ((dirtyFlags & 0x11L) != 0) {
            // Both images are loaded with a drawable made from the transparent color as the second
            // loadImage argument.
            ImageBindingAdapter.loadImage(this.avatarView, name, ColorBindingAdapter.toDrawable(getColorFromResource(this.avatarView, android.R.color.transparent)), null, null, null, null, null, null, null, null, false, null);
        }
        if ((dirtyFlags & 0x14L) != 0) {
            ImageBindingAdapter.loadImage(this.backgroundView, description, ColorBindingAdapter.toDrawable(getColorFromResource(this.backgroundView, android.R.color.transparent)), null, null, null, null, null, null, null, null, false, null);
        }
        if ((dirtyFlags & 0x12L) != 0) {
            VisibilityBindingAdapter.setHidden(this.progressView, hidden);
        }
        if ((dirtyFlags & 0x18L) != 0) {
            TextBindingAdapter.setText(this.titleView, tag);
        }
    }

    private ItemMediaBinding(DataBindingComponent bindingComponent, View[] roots, Object[] bindings) {
        // roots[0] serves as the binding root. Slots 0 to 3 are the avatar, background, progress
        // bar and title views, in that order.
        super(bindingComponent, roots[0], 0
            , (ImageView) bindings[0]
            , (ImageView) bindings[1]
            , (ProgressBar) bindings[2]
            , (TextView) bindings[3]
            );
        this.avatarView.setTag(null);
        this.backgroundView.setTag(null);
        this.progressView.setTag(null);
        this.titleView.setTag(null);
        // Every root is tagged, so the binding can be found from any of them.
        setRootTag(roots);
        invalidateAll();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
