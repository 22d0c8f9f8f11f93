/*
 * Binds one selectable item tile made of an icon, a title and a check view, with a click that
 * passes the item to a callback. The item's observable selected field is watched in slot 0, so
 * toggling it dims the icon and updates the check view without the item being set again. Setters
 * and field changes set bits in mDirtyFlags, and executeBindings takes and clears them, refreshing
 * only the views whose mask matches. The callback is read only inside onClick, never while
 * binding.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;

import callback.ClickHandler;
import app.binding.click.CheckBindingAdapter;
import app.binding.click.ViewClickBindings;
import fragment.AudioEffects;
import fragment.EffectItem;
import fragment.EffectType;
import fm.qingting.lib.view.ImageViewLoader;
import fm.qingting.lib.view.ViewBindingAdapters;
import adapters.TextBindingAdapter;

public class FollowButtonBinding extends ImageTextBinding6 implements ClickHandler.ClickCallback {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = null;
    }

    // views
    private final ConstraintLayout rootLayout;
    // listeners
    private final View.OnClickListener clickListener;
    // dirty flag
    private long mDirtyFlags = -1L;

    public FollowButtonBinding(DataBindingComponent bindingComponent, View root) {
        // Four slots: slot 0 is the root ConstraintLayout, and slots 1 to 3 are the icon, check
        // and title views handed to the superclass.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }

    private FollowButtonBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 1
                , (ImageView) bindings[1]
                , (ImageView) bindings[2]
                , (TextView) bindings[3]);
        icon.setTag(null);
        checkView.setTag(null);
        rootLayout = (ConstraintLayout) bindings[0];
        rootLayout.setTag(null);
        title.setTag(null);
        setRootTag(root);
        // listeners
        clickListener = new ClickHandler(this, 1);
        // invalidate all observing fields
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // The bits are 0x1 for a selected field change, 0x2 for a callback set, 0x4 for an
            // item set and 0x8 for a full refresh. Every mask below includes 0x8, so this bit
            // alone rebinds everything.
            mDirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return mDirtyFlags != 0;
        }
    }

    private boolean onChangeSelected(ObservableField<Boolean> selected, int fieldId) {
        // Only the whole-object change id 0 marks selected dirty.
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onChangeSelected((ObservableField<Boolean>) object, fieldId);
        }
        return false;
    }

    // callback impls
    @Override
    public final void onClick(int sourceId, View callbackArg_0) {
        // localize variables for thread safety
        // viewModel
        EffectItem viewModel = this.viewModel;
        // handler
        AudioEffects.AudioEffectCallback handler = this.handler;
        // handler != null
        boolean handlerJavaLangObjectNull = false;

        // The item may be null here and is still passed to the callback.
        handlerJavaLangObjectNull = (handler) != (null);
        if (handlerJavaLangObjectNull) {
            handler.onEffectSelected(viewModel);
        }
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // Taking and clearing the bits under the lock means that changes made during the pass
            // schedule another pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // field declarations
        // viewModel.selected.get()
        Boolean viewModelSelectedGet = null;
        EffectItem viewModel = this.viewModel;
        // viewModel.selected.get() ? 77 : 255
        int viewModelSelectedGetInt77255 = 0;
        // dirtyFlagsValue = (dirtyFlags) & (0xdL)
        long dirtyFlagsValue = dirtyFlags & 0xdL;
        String viewModelName = null;
        int viewModelTypeIconRes = 0;
        if (dirtyFlagsValue != 0) {
            // viewModel.selected
            ObservableField<Boolean> viewModelSelected = viewModel != null ? viewModel.getSelected() : null;
            // Registration follows the current item's selected field, so the field of a replaced
            // item stops triggering rebinds.
            updateRegistration(0, viewModelSelected);
            viewModelSelectedGet = viewModelSelected != null ? viewModelSelected.get() : null;
            // safeUnbox turns a null Boolean, from a missing item or an unset field, into false.
            boolean selected = ViewDataBinding.safeUnbox(viewModelSelectedGet);
            if (dirtyFlagsValue != 0) {
                dirtyFlags |= selected ? 0x20L : 0x10L;
            }
            // Example: selected true gives alpha 77 out of 255, which dims the icon. False or null
            // gives 255, which is fully opaque.
            viewModelSelectedGetInt77255 = selected ? 77 : 255;
            // Name and icon are read only on an item change or a full refresh. A toggle of
            // selected alone leaves them untouched.
            if ((dirtyFlags & 0xcL) != 0) {
                EffectType viewModelType = null;
                if (viewModel != null) {
                    // viewModel.name
                    viewModelName = viewModel.getName();
                    // viewModel.type
                    viewModelType = viewModel.getType();
                }
                // A missing item or a missing type gives icon resource 0.
                viewModelTypeIconRes = viewModelType != null ? viewModelType.getIconRes() : 0;
            }
        }
        // The check view gets the boxed value, which may be null, rather than the unboxed flag.
        if ((0xdL & dirtyFlags) != 0) {
            icon.setAlpha(viewModelSelectedGetInt77255);
            ViewBindingAdapters.bindVisible(checkView, viewModelSelectedGet);
            CheckBindingAdapter.setChecked(checkView, viewModelSelectedGet);
        }
        // Example: setItem gives 0x4. Since 0x4 & 0xc is nonzero, the icon and title reload, and
        // 0x4 & 0xd also refreshes the alpha and check state.
        if ((dirtyFlags & 0xcL) != 0) {
            ImageViewLoader.load(icon, null, null, null, null, null, null, viewModelTypeIconRes, null, null);
            TextBindingAdapter.setText(title, viewModelName);
        }
        if ((dirtyFlags & 0x8L) != 0) {
            // The listener never changes, so it is bound only on a full refresh.
            ViewClickBindings.bindClick(rootLayout, clickListener, null);
        }
    }

    /**
     * Sets 0x2, which no mask in executeBindings tests, so only onClick sees the new callback.
     */
    public void setPresenter(AudioEffects.AudioEffectCallback Presenter) {
        this.handler = Presenter;
        synchronized (this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(50);
        super.requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Ids 50 and 65 are accepted, and any other id returns false.
        boolean variableSet = true;
        switch (variableId) {
            case 50:
                setPresenter((AudioEffects.AudioEffectCallback) variable);
                break;
            case 65:
                setItem((EffectItem) variable);
                break;
            default:
                variableSet = false;
                break;
        }
        return variableSet;
    }

    /**
     * Stores the item in the viewModel field. Bit 0x4 makes the next pass read its name, type and
     * selected field again.
     */
    public void setItem(EffectItem Item) {
        this.viewModel = Item;
        synchronized (this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(65);
        super.requestRebind();
    }
}
