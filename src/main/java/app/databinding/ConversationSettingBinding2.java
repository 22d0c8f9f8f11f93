/*
 * Shows a conversation's blocked state by swapping the image on blockSwitch according to the
 * Boolean LiveData returned by the view model's isBlocked(). Views are captured from the root once
 * in the constructor. setModel and changes to the observed LiveData only set bits in mDirtyFlags
 * under the lock and request a rebind. executeBindings then takes and clears those bits,
 * re-registers the observer on the current LiveData in slot 0 and picks one of two drawables. Bit
 * 0x1 is a value change, 0x2 a new model and 0x4 a full invalidation.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;

import app.binding.adapter.DrawableBindingAdapter;

import resources.ResourceUtils;

public class ConversationSettingBinding2 extends ConversationSettingBinding {

    @NonNull
    private final LinearLayout rootLayout;

    // dirty flag set when model.isBlocked changes
    private static final int HOLDER_VALUES_FLAG_model_isBlocked = 1 << 0;


    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Maps view ids to slot indexes in the bindings array; slots 2 and 3 have ids but no
     * expressions and are handed to the superclass as the title bar and the frame layout.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(2131298270, 2);
        sViewsWithIds.put(2131296719, 3);
    }
    /**
     * Starts with every bit set; the constructor's invalidateAll replaces it with 0x4 before any
     * pass runs.
     */
    private long mDirtyFlags = -1;

    public ConversationSettingBinding2(@androidx.annotation.Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 4 is the slot count: 0 the root layout, 1 blockSwitch, 2 and 3 from sViewsWithIds.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private ConversationSettingBinding2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 reserves one observable slot, id 0, the one used by updateLiveDataRegistration and
        // onFieldChange below.
        super(bindingComponent, root, 1
                , (android.widget.FrameLayout) bindings[3]
                , (android.widget.ImageView) bindings[1]
                , (fm.qingting.live.view.TitleBarView) bindings[2]
                );
        this.rootLayout = (LinearLayout) bindings[0];
        // Tags on bound views are read by mapBindings to locate them and are cleared once the
        // views are held.
        this.rootLayout.setTag(null);
        this.blockSwitch.setTag(null);
        setRootTag(root);
        invalidateAll();
    }
    @Override
    public boolean hasPendingBindings() {
        // The lock is needed because setters and LiveData callbacks write the flags that this
        // reads.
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
            // 4 is bit 0x4, which lies inside mask 0x7, so the next pass rebuilds the image
            // whatever else changed.
            mDirtyFlags = 4;
        }
        requestRebind();
    }
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only slot 0, the isBlocked LiveData, is observed; any other id reports no change.
        switch (localFieldId) {
            case 0 :
                return onChangeModelIsBlocked((androidx.lifecycle.LiveData<java.lang.Boolean>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeModelIsBlocked(LiveData<Boolean> ModelIsBlocked, int fieldId) {
        // Returning true tells the base class a rebind is needed.
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= HOLDER_VALUES_FLAG_model_isBlocked;
            }
            return true;
        }
        return false;
    }


    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 146 is the same id setModel notifies with; any other id returns false so the caller
        // knows it was not taken.
        if (146 == variableId) {
            setModel((fm.qingting.live.page.im.ConversationSettingViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setModel(@Nullable fm.qingting.live.page.im.ConversationSettingViewModel Model) {
        // The model is stored before the flag is set so the rebind it requests reads the new
        // model.
        this.mModel = Model;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(146);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Flags are read and zeroed in one locked step, so a change arriving during the pass sets
        // a fresh bit and causes another pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        android.graphics.drawable.Drawable modelIsBlockedBooleanAndroidContentContextGetDrawableLiveDataBooleanValueAndroidGraphicsDrawableDrawableAndroidContentContextGetDrawableLiveDataBooleanValueAndroidGraphicsDrawableDrawable = null;
        boolean modelIsBlocked1 = false;
        fm.qingting.live.page.im.ConversationSettingViewModel model = mModel;
        androidx.lifecycle.LiveData<java.lang.Boolean> modelIsBlocked2 = null;

        // 0x7 joins the value-change, new-model and full-invalidation bits.
        if ((dirtyFlags & 0x7L) != 0) {
            if (model != null) {
                modelIsBlocked2 = model.isBlocked();
            }
            // Moves the slot 0 observer to the current LiveData; when the model is null, null is
            // passed, which drops the old observer.
            updateLiveDataRegistration(0, modelIsBlocked2);
            // safeUnbox turns null into false, so no model, no LiveData or no value yet all show
            // the not-blocked image.
            modelIsBlocked1 = ViewDataBinding.safeUnbox(modelIsBlocked2 != null ? modelIsBlocked2.getValue() : null);
            if((dirtyFlags & 0x7L) != 0) {
                if(modelIsBlocked1) {
                        dirtyFlags |= 0x10L;
                }
                else {
                        dirtyFlags |= 0x8L;
                }
            }
            // true loads the first drawable resource, false the second, each time from
            // blockSwitch's own context.
            modelIsBlockedBooleanAndroidContentContextGetDrawableLiveDataBooleanValueAndroidGraphicsDrawableDrawableAndroidContentContextGetDrawableLiveDataBooleanValueAndroidGraphicsDrawableDrawable = modelIsBlocked1 ? ResourceUtils.getDrawable(blockSwitch.getContext(), 2131231165) : ResourceUtils.getDrawable(blockSwitch.getContext(), 2131231164);
        }
        if ((dirtyFlags & 0x7L) != 0) {

            DrawableBindingAdapter.setImageDrawable(this.blockSwitch, modelIsBlockedBooleanAndroidContentContextGetDrawableLiveDataBooleanValueAndroidGraphicsDrawableDrawableAndroidContentContextGetDrawableLiveDataBooleanValueAndroidGraphicsDrawableDrawable);
        }
    }
}
