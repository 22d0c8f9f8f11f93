/*
 * Shows an icon, a count title and a subtitle label from five nullable variables: image URL,
 * visibility, count, subtitle and an enabled flag. Each setter stores its value in an
 * IconTextBinding field, sets its own bit (0x1 image, 0x2 visible, 0x4 count, 0x8 subtitle, 0x10
 * enabled) and asks for a rebind. executeBindings takes the flags under the lock and works out the
 * display values. It writes a view only when that variable's bit or the full-rebind bit 0x20 is
 * set, so one setter call touches only its own view.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import adapter.ImageBindingAdapter;
import adapter.VisibilityBindingAdapter;
import adapters.ColorBindingAdapter;
import adapters.TextBindingAdapter;
import fm.qingting.live.BR;

public class CoverTextBinding extends IconTextBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;

    @Nullable
    private static final SparseIntArray sViewsWithIds = null;

    @NonNull
    private final TextView titleView;

    public CoverTextBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View[] roots) {
        // Three bound views are mapped, and the private constructor reads them as bindings[0] the
        // icon, [1] the title and [2] the label.
        this(bindingComponent, roots, ViewDataBinding.mapBindings(bindingComponent, roots, 3, sIncludes, sViewsWithIds));
    }

    private CoverTextBinding(DataBindingComponent bindingComponent, View[] roots, Object[] bindings) {
        super(bindingComponent, roots[0], 0
            , (android.widget.ImageView) bindings[0]
            , (android.widget.TextView) bindings[2]
            );
        this.iconView.setTag(null);
        this.titleView = (android.widget.TextView) bindings[1];
        this.titleView.setTag(null);
        this.labelView.setTag(null);
        setRootTag(roots);
        invalidateAll();
    }
    // one bit per variable, 0x20 requests a full rebind
    private long dirtyFlags = -1L;
    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Setting only 0x20 is enough, because every mask tested in executeBindings
                // includes that bit.
                dirtyFlags = 0x20L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // An unknown id returns false, and a value of the wrong boxed type fails its cast with a
        // ClassCastException.
        boolean variableSet = true;
        if (BR.imageUrl == variableId) {
            setImageUrl((String) variable);
        }
        else if (BR.visible == variableId) {
            setVisible((Boolean) variable);
        }
        else if (BR.count == variableId) {
            setCount((Integer) variable);
        }
        else if (BR.subtitle == variableId) {
            setSubtitle((String) variable);
        }
        else if (BR.buttonEnabled == variableId) {
            setButtonEnabled((Boolean) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    public void setImageUrl(@Nullable String ImageUrl) {
        this.imageUrl = ImageUrl;
        synchronized(this) {
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.imageUrl);
        super.requestRebind();
    }
    public void setButtonEnabled(@Nullable Boolean ButtonEnabled) {
        this.buttonEnabled = ButtonEnabled;
        synchronized(this) {
            dirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(BR.buttonEnabled);
        super.requestRebind();
    }
    public void setSubtitle(@Nullable String Subtitle) {
        this.subtitle = Subtitle;
        synchronized(this) {
            dirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(BR.subtitle);
        super.requestRebind();
    }
    public void setCount(@Nullable Integer Count) {
        this.count = Count;
        synchronized(this) {
            dirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.count);
        super.requestRebind();
    }
    public void setVisible(@Nullable Boolean Visible) {
        this.visible = Visible;
        synchronized(this) {
            dirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.visible);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        String imageUrlValue = imageUrl;
        Boolean visibleValue = visible;
        String countText = null;
        Integer countValue = count;
        String subtitleValue = subtitle;
        Boolean buttonEnabledValue = buttonEnabled;

        // A null visible value unboxes to false, so the label is gone unless visible is explicitly
        // true.
        boolean labelGone = (dirtyFlags & 0x22L) != 0 ? !ViewDataBinding.safeUnbox(visibleValue) : false;
        boolean countGone = false;
        if((dirtyFlags & 0x24L) != 0) {
            if(countValue != null) {
                countText = countValue.toString();
            }
            // The title is hidden for any count of 1 or less, and a null count unboxes to 0 and is
            // hidden too. For example, count 3 shows "3" and count 1 hides the title.
            countGone = ViewDataBinding.safeUnbox(countValue) > 1 ? false : true;
        }
        // A null flag unboxes to false and disables the label.
        boolean labelEnabled = (dirtyFlags & 0x30L) != 0 ? ViewDataBinding.safeUnbox(buttonEnabledValue) : false;
        if ((dirtyFlags & 0x21L) != 0) {
            // The icon is reloaded only on an image URL change or a full rebind, with a drawable
            // made from the transparent colour passed as the placeholder.
            ImageBindingAdapter.loadImage(this.iconView, imageUrlValue, ColorBindingAdapter.toDrawable(ViewDataBinding.getColorFromResource(this.iconView, android.R.color.transparent)), null, null, null, null, null, null, null, null, false, null);
        }
        if ((dirtyFlags & 0x24L) != 0) {
            // Text and visibility share one mask, so the title's text and its gone state always
            // come from the same count.
            TextBindingAdapter.setText(this.titleView, countText);
            VisibilityBindingAdapter.setGone(this.titleView, countGone);
        }
        if ((dirtyFlags & 0x28L) != 0) {
            TextBindingAdapter.setText(this.labelView, subtitleValue);
        }
        if ((dirtyFlags & 0x30L) != 0) {
            // The enabled state and the gone state of the label use separate masks, so changing
            // one leaves the other alone.
            this.labelView.setEnabled(labelEnabled);
        }
        if ((dirtyFlags & 0x22L) != 0) {
            VisibilityBindingAdapter.setGone(this.labelView, labelGone);
        }
    }
}
