/*
 * Binds a layout made of a close image, an icon, a text button and a list to six variables, and
 * redraws only the views whose inputs changed. Each setter stores its value in the base-class
 * field, ORs a bit into mDirtyFlags and requests a rebind. executeBindings later takes and clears
 * those bits under the lock and updates only views whose mask matches. Clicks on the icon and the
 * text go through two ClickHandler instances back to onClick, which forwards them to the current
 * listener.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import adapter.ImageBindingAdapter;
import adapter.VisibilityBindingAdapter;
import fm.qingting.live.BR;
import app.ui.recycler.RecyclerBinder;
import callback.ClickHandler;
import dropbox.ClaimDetailCallback;
import dropbox.ClaimItem;
import fm.qingting.lib.ui.view.recyclerview.DataBindingRecyclerView;

import java.util.List;

public class DropBoxBinding extends DropBoxBaseBinding implements ClickHandler.ClickCallback {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = null;
    private final TextView mboundView2;
    private final View.OnClickListener mCallback2;
    private final View.OnClickListener mCallback3;

    public DropBoxBinding(DataBindingComponent bindingComponent, View[] roots) {
        // mapBindings walks the roots and fills a 4-slot array by binding tag: slot 0 is
        // closeButton, 1 is iconView, 2 is the text view and 3 is the list.
        this(bindingComponent, roots, ViewDataBinding.mapBindings(bindingComponent, roots, 4, sIncludes, sViewsWithIds));
    }
    private DropBoxBinding(DataBindingComponent bindingComponent, View[] roots, Object[] bindings) {
        super(bindingComponent, roots[0], 0, (ImageView) bindings[0], (ImageView) bindings[1]
            , (DataBindingRecyclerView) bindings[3]);
        
        // Clears the tags mapBindings used to find these views, now that the views are held in
        // fields.
        this.closeButton.setTag(null);
        this.iconView.setTag(null);
        this.mboundView2 = (TextView) bindings[2];
        this.mboundView2.setTag(null);
        this.recyclerView.setTag(null);
        setRootTag(roots);
        // The callbacks are created before invalidateAll(), because the full-rebind pass hands them to
        // setOnClick.
        mCallback2 = new ClickHandler(this, 1);
        // The second constructor argument is the source id that onClick branches on.
        mCallback3 = new ClickHandler(this, 2);
        invalidateAll();
    }
    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Any set bit, including the 0x40 left by invalidateAll, means a binding pass is still
            // owed.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Only 0x40 is needed because every mask in executeBindings includes it, so this one
            // bit drives each branch; it also replaces the all-ones start value.
            mDirtyFlags = 0x40L;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // BR.imageUrl feeds setTitle and BR.subText feeds setSubtitle. An unlisted id returns
        // false, so the caller can tell this layout lacks that variable. A value of the wrong type
        // fails its cast with a ClassCastException.
        if (BR.listener == variableId) {
            setListener((ClaimDetailCallback) variable);
        }
        else if (BR.subText == variableId) {
            setSubtitle((String) variable);
        }
        else if (BR.imageUrl == variableId) {
            setTitle((String) variable);
        }
        else if (BR.content == variableId) {
            setContent((String) variable);
        }
        else if (BR.selected == variableId) {
            setSelected((Boolean) variable);
        }
        else if (BR.items == variableId) {
            setItems((List<ClaimItem>) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The local field count is 0, so no observable field is registered and no change ever
        // needs handling here.
        return false;
    }
    public void setSubtitle(String Subtitle) {
        this.subtitle = Subtitle;
    }
    public void setTitle(String Title) {
        this.title = Title;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.imageUrl);
        super.requestRebind();
    }
    public void setContent(String Content) {
        this.content = Content;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(BR.content);
        super.requestRebind();
    }
    public void setSelected(Boolean Selected) {
        this.selected = Selected;
        synchronized(this) {
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(BR.selected);
        super.requestRebind();
    }
    /**
     * Bit 0x1 drives no branch in executeBindings(). onClick reads the field when the click happens, so a new
     * listener takes effect without rebinding any view.
     */
    public void setListener(ClaimDetailCallback listener) {
        this.listener = listener;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.listener);
        super.requestRebind();
    }
    public void setItems(List<ClaimItem> items) {
        this.items = items;
        synchronized(this) {
            mDirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(BR.items);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // The bits are copied and cleared together under the lock. A setter that runs during
            // this pass re-sets its bit and schedules another pass, so its change is not lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String title = this.title;
        java.lang.String content = this.content;
        java.lang.Boolean selected = this.selected;
        java.util.List<ClaimItem> items = this.items;
        boolean selectedAndroidx = false;

        if ((dirtyFlags & 0x50L) != 0) {
                // safeUnbox turns a null selected into false, so the text view stays disabled
                // until selected is set.
                selectedAndroidx = ViewDataBinding.safeUnbox(selected);
        }

        // Example: after setContent alone, dirtyFlags is 0x8. Since 0x44 & 0x8 is 0, the image is
        // not reloaded, while 0x48 & 0x8 passes, so only the text changes.
        if ((dirtyFlags & 0x44L) != 0) {
            // The title string is used as the image source for closeButton.
            ImageView closeButton = this.closeButton;
            // transparent color as the placeholder drawable
            ImageBindingAdapter.loadImage(closeButton, title, androidx.databinding.adapters.Converters.convertColorToDrawable(ViewDataBinding.getColorFromResource(closeButton, android.R.color.transparent)), null, null, null, null, null, null, null, null, false, null);
        }
        if ((dirtyFlags & 0x40L) != 0) {
            // These click listeners depend on no variable, so they are attached only on a full
            // rebind.
            VisibilityBindingAdapter.setOnClick(this.iconView, mCallback2, null);
            VisibilityBindingAdapter.setOnClick(this.mboundView2, mCallback3, null);
        }
        if ((dirtyFlags & 0x48L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView2, content);
        }
        if ((dirtyFlags & 0x50L) != 0) {
            this.mboundView2.setEnabled(selectedAndroidx);
        }
        if ((dirtyFlags & 0x60L) != 0) {
            // The list is rebound when items changes (0x20) or on a full rebind (0x40).
            RecyclerBinder.bind(this.recyclerView, items, null);
        }
    }
    // source 1 is the icon, source 2 the text button
    @Override
    public final void onClick(int sourceId , android.view.View callbackArg_0) {
        if (sourceId == 1) {
            // The listener is read at click time; with none set, the click is ignored.
            ClaimDetailCallback listener = this.listener;
            if (listener != null) {
                listener.onCancel();
            }
        } else if (sourceId == 2) {
            ClaimDetailCallback listener = this.listener;
            if (listener != null) {
                listener.onConfirm();
            }
        }
    }
    // one bit per variable; all bits start set so the first pass binds everything
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
