/*
 * Binds a rounded card to its text views and their visibility. The card has a header, label,
 * subtitle, title, description, extra text, footer and a highlight flag. Each setter stores its
 * value in an inherited field, sets its own dirty bit and requests a rebind. executeBindings then
 * takes the bits and updates only the views whose inputs changed, and 0x100 from invalidateAll is
 * included in every mask so a full pass touches all views. The label and extra values together
 * decide whether the info layout and the divider are hidden.
 */
package app.binding;

import android.text.TextUtils;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import fm.qingting.lib.ui.view.RoundCornerLayout;

import adapter.VisibilityBindingAdapter;
import fm.qingting.live.BR;

public class RoundCornerCardBinding extends DetailBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;
    // views
    @NonNull
    private final TextView titleView;
    @NonNull
    private final RoundCornerLayout cardLayout;
    /**
     * Bits: 0x1 header, 0x2 highlighted, 0x4 label, 0x8 subtitle, 0x10 title, 0x20 description,
     * 0x40 extra, 0x80 footer and 0x100 full rebind; higher bits are set only on the local copy in
     * executeBindings.
     */
    private long mDirtyFlags;

    public RoundCornerCardBinding(DataBindingComponent bindingComponent, View root) {
        // Thirteen views are mapped, and the index order passed to the superclass must match the
        // layout's binding order.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds));
    }

    private RoundCornerCardBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0, (ConstraintLayout) bindings[6], (ImageView) bindings[12], (ConstraintLayout) bindings[1],
                (TextView) bindings[8], (TextView) bindings[7],
                (TextView) bindings[10], (TextView) bindings[3], (TextView) bindings[5],
                (TextView) bindings[2], (TextView) bindings[4], (View) bindings[9]);
        mDirtyFlags = -1L;
        infoLayout.setTag(null);
        footerIcon.setTag(null);
        cardLayout = (RoundCornerLayout) bindings[0];
        cardLayout.setTag(null);
        titleView = (TextView) bindings[11];
        titleView.setTag(null);
        highlightLayout.setTag(null);
        labelText.setTag(null);
        labelTitle.setTag(null);
        extraTitle.setTag(null);
        subtitleText.setTag(null);
        priceText.setTag(null);
        titleText.setTag(null);
        descriptionText.setTag(null);
        divider.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Replaces the flags with 0x100, which every mask in executeBindings includes.
            mDirtyFlags = 0x100L;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Returns false for unknown variable ids, so the caller can tell the value was not taken.
        boolean handled = true;
        if (BR.header == variableId) {
            setHeader((String) variable);
        } else if (BR.highlighted == variableId) {
            setHighlighted((Boolean) variable);
        } else if (BR.label == variableId) {
            setLabel((String) variable);
        } else if (BR.subtitle == variableId) {
            setSubtitle((String) variable);
        } else if (BR.title == variableId) {
            setTitle((String) variable);
        } else if (BR.description == variableId) {
            setDescription((String) variable);
        } else if (BR.extra == variableId) {
            setExtra((String) variable);
        } else if (BR.footer == variableId) {
            setFooter((String) variable);
        } else {
            handled = false;
        }
        return handled;
    }

    public void setSubtitle(@Nullable String data) {
        // The subtitle value is stored in the inherited label field, and executeBindings treats it
        // as the label. It fills labelText and drives the visibility of labelText, labelTitle, the
        // info layout and the divider.
        this.label = data;
        synchronized (this) {
            // invalidates binding expressions
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(BR.subtitle);
        super.requestRebind();
    }

    public void setTitle(@Nullable String data) {
        // The title value goes into the inherited subtitle field and ends up in subtitleText.
        this.subtitle = data;
        synchronized (this) {
            // invalidates binding expressions
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(BR.title);
        super.requestRebind();
    }

    public void setLabel(@Nullable String data) {
        // The label value goes into the inherited title field and ends up in titleText.
        this.title = data;
        synchronized (this) {
            // invalidates binding expressions
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.label);
        super.requestRebind();
    }

    public void setFooter(@Nullable String data) {
        // Stored in remark; the footer text itself is not shown, only whether it is empty, which
        // hides footerIcon.
        this.remark = data;
        synchronized (this) {
            // invalidates binding expressions
            mDirtyFlags |= 0x80L;
        }
        notifyPropertyChanged(BR.footer);
        super.requestRebind();
    }

    public void setDescription(@Nullable String data) {
        // Stored in price and shown in priceText.
        this.price = data;
        synchronized (this) {
            // invalidates binding expressions
            mDirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(BR.description);
        super.requestRebind();
    }

    public void setHeader(@Nullable String data) {
        // Stored in description and shown in descriptionText.
        this.description = data;
        synchronized (this) {
            // invalidates binding expressions
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.header);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyStates;
        synchronized (this) {
            // retrieve pending changes and reset
            dirtyStates = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Each inherited field is read once. The local names follow the setters, not the fields;
        // for example, header comes from description.
        String header = this.description;
        Boolean highlight = this.enabled;
        String title = this.title;
        String label = this.label;
        String subtitle = this.subtitle;
        String description = this.price;
        String extra = this.tag;
        String footer = this.remark;
        boolean dividerGone = true;
        boolean infoGone = false;
        // highlightLayout is hidden unless highlighted is true: null or false unboxes to false and
        // negates to true.
        boolean enabledViewModel = (dirtyStates & 0x102L) != 0 ? !ViewDataBinding.safeUnbox(highlight) : false;
        // 0x148 covers a full rebind, a new extra and a new label field value, which are the
        // inputs that decide info and divider visibility.
        long dirtyField = dirtyStates & 0x148L;
        boolean labelEmpty;
        if (dirtyField != 0) {
            labelEmpty = TextUtils.isEmpty(label);
            if (dirtyField != 0) {
                if (labelEmpty) {
                    // These local bits record which label branch was taken; either pair contains
                    // 0x400 or 0x800, so the 0xc00 test below holds whenever 0x148 does.
                    dirtyStates = dirtyStates | 0x400L | 0x1000L;
                } else {
                    dirtyStates = dirtyStates | 0x200L | 0x800L;
                }
            }
        } else {
            labelEmpty = false;
        }
        long dirtySubtitle = dirtyStates & 0x110L;
        long dirtyDescription = dirtyStates & 0x120L;
        long dirtyExtra = dirtyStates & 0x140L;
        boolean extraEmpty;
        if (dirtyExtra != 0) {
            extraEmpty = TextUtils.isEmpty(extra);
        } else {
            extraEmpty = false;
        }
        long dirtyFooter = dirtyStates & 0x180L;
        // A null or empty footer counts as empty.
        boolean footerEmpty = dirtyFooter != 0 ? TextUtils.isEmpty(footer) : false;
        // a label change also needs the extra text to decide on the divider and info layout
        if ((dirtyStates & 0xc00L) != 0) {
            extraEmpty = TextUtils.isEmpty(extra);
        }
        long dirtyLabel = 0x148L & dirtyStates;
        // infoGone is true only when label and extra are both empty, and dividerGone is false only
        // when both are non-empty. For example, label "A" with an empty extra shows the info
        // layout but hides the divider, while label "A" with extra "B" shows both.
        if (dirtyLabel != 0) {
            if (labelEmpty) {
                infoGone = extraEmpty;
            }
            if (!labelEmpty) {
                dividerGone = extraEmpty;
            }
        } else {
            dividerGone = false;
        }
        if (dirtyLabel != 0) {
            VisibilityBindingAdapter.setGone(this.infoLayout, infoGone);
            VisibilityBindingAdapter.setGone(this.divider, dividerGone);
        }
        if (dirtyFooter != 0) {
            VisibilityBindingAdapter.setGone(this.footerIcon, footerEmpty);
        }
        if (dirtyExtra != 0) {
            // The extra text goes into titleView, and an empty extra hides titleView and
            // extraTitle together.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.titleView, extra);
            VisibilityBindingAdapter.setGone(this.titleView, extraEmpty);
            VisibilityBindingAdapter.setGone(this.extraTitle, extraEmpty);
        }
        if ((dirtyStates & 0x102L) != 0) {
            VisibilityBindingAdapter.setGone(this.highlightLayout, enabledViewModel);
        }
        if ((0x108L & dirtyStates) != 0) {
            // Runs for a new label field value or a full rebind, but not for a new extra, even
            // though 0x148 above includes it.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.labelText, label);
            VisibilityBindingAdapter.setGone(this.labelText, labelEmpty);
            VisibilityBindingAdapter.setGone(this.labelTitle, labelEmpty);
        }
        if (dirtySubtitle != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.subtitleText, subtitle);
        }
        if (dirtyDescription != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.priceText, description);
        }
        // titleText shows the label setter's value and descriptionText shows the header, each only
        // when its own bit or 0x100 is set.
        if ((0x104L & dirtyStates) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.titleText, title);
        }
        if ((dirtyStates & 0x101L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.descriptionText, header);
        }
    }

    public void setHighlighted(@Nullable Boolean data) {
        // Stored in the inherited enabled field; bit 0x2 re-evaluates only highlightLayout.
        this.enabled = data;
        synchronized (this) {
            // invalidates binding expressions
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.highlighted);
        super.requestRebind();
    }

    public void setExtra(@Nullable String data) {
        // Stored in tag; bit 0x40 updates titleView and extraTitle and also re-evaluates the info
        // layout and the divider.
        this.tag = data;
        synchronized (this) {
            // invalidates binding expressions
            mDirtyFlags |= 0x40L;
        }
        notifyPropertyChanged(BR.extra);
        super.requestRebind();
    }

}
