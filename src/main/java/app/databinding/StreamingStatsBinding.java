/*
 * Binds one invitation row: a mode line, an avatar, a nickname, and a countdown text taken from an
 * observable ttl field on the row item. Setters and the ttl observer set dirty bits and request a
 * rebind. executeBindings reads and clears those bits under the lock, then updates only the views
 * whose inputs changed. The ttl field is registered in observable slot 0 on each row pass, so a
 * new value triggers onFieldChange and a text-only update without reloading the image.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;

import app.model.PodHostInInfo2;
import adapter.ImageBindingAdapter;
import podhostin.InvitationItem;
import resources.ResourceUtils;
import adapters.TextBindingAdapter;

public class StreamingStatsBinding extends ItemRowBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;
    @NonNull
    private final TextView mboundView0;

    private long mDirtyFlags = -1L;

    /**
     * The layout has several root views. All of them are searched for 7 bindings, and the first
     * root is passed to the base class as the main root.
     */
    public StreamingStatsBinding(@NonNull final DataBindingComponent bindingComponent, @NonNull final View[] roots) {
        this(bindingComponent, roots, ViewDataBinding.mapBindings(bindingComponent, roots, 7, sIncludes, sViewsWithIds));
    }

    private StreamingStatsBinding(DataBindingComponent bindingComponent, View[] roots, Object[] bindings) {
        // localFieldCount is 1, which reserves the single observable slot used for the ttl field.
        super(bindingComponent, roots[0], 1, (ImageView) bindings[3], (View) bindings[2], (TextView) bindings[4], (TextView) bindings[6], (View) bindings[1], (TextView) bindings[5]);
        this.icon.setTag(null);
        this.divider.setTag(null);
        this.titleText.setTag(null);
        this.subtitleText.setTag(null);
        this.border.setTag(null);
        this.mboundView0 = (TextView) bindings[0];
        this.mboundView0.setTag(null);
        this.countText.setTag(null);
        setRootTag(roots);
        invalidateAll();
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
            // 8 is the full-invalidation bit, and every mask tested in executeBindings includes
            // it.
            mDirtyFlags = 8;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(final int localFieldId, final Object object, final int fieldId) {
        switch (localFieldId) {
            case 0:
                // Slot 0 holds the ttl field; no other slot exists here, so any other id returns
                // false.
                return onChangeCount((ObservableField<Integer>) object, fieldId);
        }
        return false;
    }

    private boolean onChangeCount(ObservableField<Integer> Count, int fieldId) {
        // fieldId 0 is what an ObservableField reports when its value is set. Returning true tells
        // the base class to schedule a rebind.
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void setMode(final int Mode) {
        this.mode = Mode;
        synchronized (this) {
            mDirtyFlags |= 2;
        }
        notifyPropertyChanged(79);
        super.requestRebind();
    }

    @Override
    public void setRowModel(@Nullable final InvitationItem RowModel) {
        this.rowModel = RowModel;
        synchronized (this) {
            mDirtyFlags |= 4;
        }
        notifyPropertyChanged(143);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        // bits: 1 = ttl field, 2 = mode, 4 = row model, 8 = all
        final int Mode = mode;
        final InvitationItem RowModel = rowModel;
        java.lang.String RowModelDataAvatar = null;
        java.lang.String RowModelDataNickname = null;
        java.lang.String ttlText = null;
        java.lang.String modeText = null;
        Integer RowModelDataTtlValue = null;

        if ((dirtyFlags & 10L) != 0) {
            // Mask 10 is bits 2 and 8, so the mode text is rebuilt only when the mode changes or
            // on a full invalidation.
            modeText = String.format(mboundView0.getResources().getString(2131755821), Mode);
        }
        if ((dirtyFlags & 13L) != 0) {
            // Only a row change or a full pass reads avatar and nickname. When only ttl changed
            // they stay null, but they are not applied, because the apply step also needs mask 12.
            if ((dirtyFlags & 12L) != 0) {
                final PodHostInInfo2 RowModelData = (RowModel != null) ? RowModel.getData() : null;
                if (RowModelData != null) {
                    RowModelDataAvatar = RowModelData.getAvatar();
                    RowModelDataNickname = RowModelData.getNickname();
                }
            }
            final ObservableField<Integer> RowModelDataTtl = (RowModel != null) ? RowModel.getTtl() : null;
            // Moves the observer to the current row's ttl field and drops the one from any
            // previous row; a null field leaves the slot empty.
            updateRegistration(0, RowModelDataTtl);
            if (RowModelDataTtl != null) {
                RowModelDataTtlValue = RowModelDataTtl.get();
            }
            // If the row or its ttl is null, format receives a null argument instead of a number.
            ttlText = String.format(this.subtitleText.getResources().getString(2131755820), RowModelDataTtlValue);
        }
        if ((dirtyFlags & 12L) != 0) {
            ImageBindingAdapter.loadImage(this.icon, RowModelDataAvatar, ResourceUtils.getDrawable(this.icon.getContext(), 2131231026), null, null, true, null, null, this.icon.getResources().getDimension(2131165714), getColorFromResource(this.icon, 2131100055), null, false, null);
            TextBindingAdapter.setText(this.countText, RowModelDataNickname);
        }
        if ((dirtyFlags & 13L) != 0) {
            // Example: when the ttl field is set, the flags become 1. Since 1 & 10 and 1 & 12 are
            // both zero, only this text is rewritten and the image is not reloaded.
            TextBindingAdapter.setText(this.subtitleText, ttlText);
        }
        if ((dirtyFlags & 10L) != 0) {
            TextBindingAdapter.setText(this.mboundView0, modeText);
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        if (79 == variableId) {
            // The cast unboxes into setMode's int parameter, so a null value throws a
            // NullPointerException.
            setMode((Integer) variable);
        } else if (143 == variableId) {
            setRowModel((podhostin.InvitationItem) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }
}
