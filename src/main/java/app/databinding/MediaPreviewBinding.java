/*
 * Binds a layout with more than one root view to four variables: title, visible, subtitle and
 * actionText. Each setter stores its value, ORs one dirty bit, notifies observers and requests a
 * rebind. executeBindings then snapshots the bits and updates only the views whose bit, or the
 * full-rebind bit 0x10, is set: two image loads, one progress bar visibility and one text.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import adapter.ImageBindingAdapter;
import fm.qingting.lib.view.ViewBindingAdapters;
import adapters.TextBindingAdapter;

public class MediaPreviewBinding extends ProgressStatusBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = null;
    // 0x1: title, 0x2: visible, 0x4: subtitle, 0x8: action text, 0x10: rebind everything
    private long dirtyFlags = -1;

    public MediaPreviewBinding(DataBindingComponent bindingComponent, View[] roots) {
        // mapBindings walks every root and fills four slots, one for each bound view.
        this(bindingComponent, roots, mapBindings(bindingComponent, roots, 4, sIncludes, sViewsWithIds));
    }

    private MediaPreviewBinding(
            DataBindingComponent bindingComponent,
            View[] root,
            Object[] bindings
    ) {
        // root[0] serves as the base binding's root view, while all roots are mapped into
        // bindings.
        super(bindingComponent, root[0], 0,
                (ImageView) bindings[0],
                (ImageView) bindings[1],
                (ProgressBar) bindings[2],
                (TextView) bindings[3]
        );
        leftIcon.setTag(null);
        rightIcon.setTag(null);
        progressBar.setTag(null);
        messageText.setTag(null);
        // The View[] overload tags every root with this binding.
        setRootTag(root);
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
            // 0x10 alone makes all four masks in executeBindings true, so a full pass rebinds
            // every view.
            dirtyFlags = 0x10L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Ids 8, 122, 9 and 132 map to title, visible, subtitle and actionText. Other ids return
        // false, and a wrong value type throws ClassCastException at the cast.
        boolean variableSet = true;
        if (8 == variableId) {
            setTitle((String) variable);
        } else if (122 == variableId) {
            setVisible((Boolean) variable);
        } else if (9 == variableId) {
            setSubtitle((String) variable);
        } else if (132 == variableId) {
            setActionText((String) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setTitle(String title) {
        // Several setters called before the scheduled pass just OR their bits together, so one
        // pass handles them all.
        this.title = title;
        synchronized (this) {
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(8);
        super.requestRebind();
    }


    @Override
    public void setSubtitle(String subtitle) {
        this.subtitle = subtitle;
        synchronized (this) {
            dirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(9);
        super.requestRebind();
    }


    @Override
    public void setVisible(Boolean visible) {
        this.visible = visible;
        synchronized (this) {
            dirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(122);
        super.requestRebind();
    }


    @Override
    public void setActionText(String actionText) {
        this.actionText = actionText;
        synchronized (this) {
            dirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(132);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirty = 0;
        synchronized (this) {
            // Clearing under the lock lets setters called during binding queue bits for the next
            // pass.
            dirty = dirtyFlags;
            dirtyFlags = 0L;
        }
        String title = this.title;
        Boolean visible = this.visible;
        String subtitle = this.subtitle;
        String actionText = this.actionText;
        // Each mask pairs one setter bit with 0x10: dirtyTitle tests the visible bit 0x2,
        // dirtySubtitle 0x4, dirtyAction 0x8 and dirtyIcon the title bit 0x1.
        boolean dirtyTitle = (dirty & 0x12L) != 0L;
        boolean dirtySubtitle = (dirty & 0x14L) != 0L;
        boolean dirtyAction = (dirty & 0x18L) != 0L;
        boolean dirtyIcon = (dirty & 0x11L) != 0L;
        // The title string is the image source for leftIcon; every other loadImage option is null
        // or false.
        if (dirtyIcon) {
            ImageBindingAdapter.loadImage(leftIcon, title, null, null, null,
                    null, null, null, null,
                    null, null, false, null
            );
        }
        // Example: setSubtitle alone leaves dirty at 0x4, so only this block runs and rightIcon
        // reloads from the subtitle.
        if (dirtySubtitle) {
            ImageBindingAdapter.loadImage(rightIcon, subtitle, null, null, null,
                    null, null, null, null,
                    null, null, false, null
            );
        }
        if (dirtyTitle) {
            // The Boolean is passed as it is, so a visible value that was never set arrives here
            // as null.
            ViewBindingAdapters.bindVisible(progressBar, visible);
        }
        if (dirtyAction) {
            // actionText becomes the text of messageText.
            TextBindingAdapter.setText(messageText, actionText);
        }
    }
}
