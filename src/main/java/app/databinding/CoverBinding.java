/*
 * Binds a single clickable cover image for a host-in item: the cover URL of the item's banner is
 * loaded into the root ImageView, and clicks are forwarded to the presenter. setItem and
 * setPresenter store their object, set a dirty bit and request a rebind. executeBindings reloads
 * the image when the item changes or on a full rebind, and attaches the throttled click listener
 * only on a full rebind. The click path reads the presenter and the item when the click happens,
 * so changing the presenter needs no rebind.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import adapter.ImageBindingAdapter;
import callback.ClickHandler;
import app.binding.click.ViewClickBindings;
import app.model.PkBannerInfo;
import podhostin.PodHostInItem;
import podhostin.PodHostInListItem;

public class CoverBinding extends ListenerBinding implements ClickHandler.ClickCallback {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;

    private static final SparseIntArray sViewsWithIds = null;

    // Bit set of the bindings that still have to be executed.
    private long dirtyFlags = -1L;
    private final ImageView mboundView0;
    private final View.OnClickListener mCallback11;

    public CoverBinding(DataBindingComponent bindingC, final View view) {
        // One slot is mapped: the root ImageView, which is the only bound view.
        this(bindingC, view,ViewDataBinding.mapBindings(bindingC, view, 1, sIncludes, sViewsWithIds));
    }

    private CoverBinding(DataBindingComponent bindingC, View view, Object[] objArr) {
        // 0 observable slots: this binding watches no LiveData, so onFieldChange always returns
        // false.
        super(bindingC, view, 0);

        this.mboundView0 = (ImageView) objArr[0];
        this.mboundView0.setTag(null);
        setRootTag(view);
        // The handler calls back into onClick with source id 1; onClick ignores the id because
        // there is one clickable view.
        this.mCallback11 = new ClickHandler(this, 1);
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.dirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Bit 4 is the full-rebind bit; it alone installs the click listener, and it is also
            // part of mask 6, which reloads the cover.
            this.dirtyFlags = 4;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public final void onClick(int sourceId, View callbackArg_0) {
        PodHostInListItem.ClickHandler itemClickHandler = this.handler;
        PodHostInItem podHostInItem = this.viewModel;
        // Only the presenter is checked; a null item is still passed to onHostinAction.
        if ((itemClickHandler != null ? 1 : 0) != 0) {
            itemClickHandler.onHostinAction(podHostInItem);
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean handled = true;
        // Id 50 sets the presenter and 64 the item; any other id is unhandled.
        if (50 == variableId) {
            setPresenter((PodHostInListItem.ClickHandler) variable);
        } else if (64 != variableId) {
            handled = false;
        } else {
            setItem((PodHostInItem) variable);
        }
        return handled;
    }

    public void setPresenter(PodHostInListItem.ClickHandler itemClickHandler) {
        this.handler = itemClickHandler;
        synchronized (this) {
            // Bit 1 is in neither mask used by executeBindings, so a new presenter triggers a
            // rebind pass that redraws nothing.
            this.dirtyFlags |= 1;
        }
        notifyPropertyChanged(50);
        super.requestRebind();
    }

    public void setItem(PodHostInItem podHostInItem) {
        this.viewModel = podHostInItem;
        synchronized (this) {
            this.dirtyFlags |= 2;
        }
        notifyPropertyChanged(64);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long flags;
        ImageView imageView;
        String cover;
        PkBannerInfo pkBannerInfo;
        synchronized (this) {
            flags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        PodHostInItem podHostInItem = this.viewModel;
        // Mask 6 is 4|2: a new item or a full rebind. A null item or a null banner gives a null
        // cover URL, which is still passed to loadImage.
        long coverFlags = flags & 6;
        if (coverFlags != 0) {
            if (podHostInItem != null) {
                pkBannerInfo = podHostInItem.getData();
            } else {
                pkBannerInfo = null;
            }
            if (pkBannerInfo != null) {
                cover = pkBannerInfo.getCover();
            } else {
                cover = null;
            }
            imageView = this.mboundView0;
        } else {
            cover = null;
            imageView = null;
        }
        if (coverFlags != 0) {
            ImageBindingAdapter.loadImage(imageView, cover, null, null, this.mboundView0.getResources().getDimension(2131165709), null, null, null, null, null, null, false, null);
        }
        if ((flags & 4) != 0) {
            ViewClickBindings.setThrottledClickListener(this.mboundView0, this.mCallback11, null);
        }
    }
}
