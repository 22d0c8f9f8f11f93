/*
 * Binds one accessory list row. The setters store the item or the click listener, mark a bit in
 * mDirtyFlags and request a rebind. executeBindings later takes and clears those bits under the
 * lock and updates only the views whose bits were set. The item's selected ObservableBoolean is
 * registered as observable slot 0, so toggling it reaches onFieldChange and rebinds just the row's
 * selected state. One ClickHandler, built in the constructor, forwards taps on the root to
 * _internalCallbackOnClick, which reads the current listener and item at tap time.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import app.accessory.AccessoryItem;
import app.accessory.AccessoryItemListener;
import fm.qingting.live.BR;
import app.binding.handler.ClickHandler;

/**
 * Implements ClickCallback so the ClickHandler built with id 1 can call back into this binding.
 */
public class AccessoryItemBinding2 extends ItemBindingBase implements ClickHandler.ClickCallback  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    @NonNull
    private final android.widget.TextView mboundView4;
    @NonNull
    private final android.widget.TextView mboundView5;
    // listeners
    @Nullable
    private final android.view.View.OnClickListener mCallback5;

    public AccessoryItemBinding2(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings returns 7 views indexed 0 to 6, and the private constructor casts each slot
        // to its view type, so a layout whose view order or types differ fails with a
        // ClassCastException.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private AccessoryItemBinding2(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the count of observable local fields and matches the single registration slot 0
        // used for the selected flag; slots 6, 1, 2 and 3 go to the base class views.
        super(bindingComponent, root, 1
            , (android.widget.TextView) bindings[6]
            , (android.widget.ImageView) bindings[1]
            , (android.view.View) bindings[2]
            , (android.widget.TextView) bindings[3]
            );
        // Clearing each tag after mapping removes the markers that mapBindings read from the
        // layout.
        this.titleText.setTag(null);
        this.iconImage.setTag(null);
        this.divider.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView4 = (android.widget.TextView) bindings[4];
        this.mboundView4.setTag(null);
        this.mboundView5 = (android.widget.TextView) bindings[5];
        this.mboundView5.setTag(null);
        this.subtitleText.setTag(null);
        // Lets the binding be found again from its root view.
        setRootTag(root);
        // listeners
        mCallback5 = new ClickHandler(this, 1);
        // Runs after mCallback5 exists, because the first full bind (flag 0x8) attaches that
        // listener to the root.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Assigns rather than ORs: 0x8 alone satisfies every mask executeBindings tests (0xb,
            // 0xa and 0x8), so the next pass rebinds all views and reattaches the click listener.
            mDirtyFlags = 8L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit counts as pending, including clickHandler's 0x4, which changes no view.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Unknown ids return false so the caller can tell the variable does not belong to this
        // layout; a value of the wrong type throws ClassCastException at the cast.
        if (BR.item == variableId) {
            setAccessory((AccessoryItem) variable);
        } else if (BR.handler == variableId) {
            setClickHandler((AccessoryItemListener) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    /**
     * Sets bit 0x4, which no mask in executeBindings includes, so the rebind updates no view; the
     * new listener takes effect because the click callback reads mClickHandler at tap time.
     */
    public void setClickHandler(@Nullable AccessoryItemListener ClickHandler) {
        this.mClickHandler = ClickHandler;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.handler);
        super.requestRebind();
    }
    /**
     * Bit 0x2 falls inside both 0xa and 0xb, so the next pass rereads every accessory property and
     * re-registers the selected observable of the new item.
     */
    public void setAccessory(@Nullable AccessoryItem Accessory) {
        this.mAccessory = Accessory;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.item);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot 0 is the only registered observable; any other id returns false.
        switch (localFieldId) {
            case 0 :
                return onInfoChanged((androidx.databinding.ObservableBoolean) object, fieldId);
        }
        return false;
    }
    /**
     * Only a BR._all notification, which ObservableBoolean sends when its value is set, marks bit
     * 0x1; returning true makes the base class schedule a rebind.
     */
    private boolean onInfoChanged(androidx.databinding.ObservableBoolean Info, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // Copying and zeroing the flags inside the lock means a setter that runs during this pass
        // marks bits for the next pass, so its change is not lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        androidx.databinding.ObservableBoolean info = null;
        AccessoryItem accessory = mAccessory;
        boolean infoGet = false;
        boolean myLimitedAccessory = false;
        boolean timedOut = false;
        boolean animatedHeadFrame = false;
        boolean mountAssets = false;
        boolean myLimitedAccessoryInverted = false;
        boolean timedOutInverted = false;
        boolean animatedHeadFrameInverted = false;
        boolean mountAssetsInverted = false;
        boolean dividerVisible = false;
        fm.qingting.lib.zhibo.entity.UserAccessoryInfo accessoryInfo = null;
        java.lang.String accessoryInfoImgUrl = null;
        android.graphics.drawable.Drawable accessoryGetIconDrawableIconImage = null;
        java.lang.String accessoryGetDisplayNameSubtitleText = null;
        java.lang.String accessoryGetExpireTextTitleText = null;

        // 0xb covers the selected flag, the item and a full invalidation; when only the selected
        // flag changed (0x1), the inner 0xa block is skipped and only getSelected is reread.
        if ((dirtyFlags & 0xbL) != 0) {

            if((dirtyFlags & 0xaL) != 0) {

                    // With a null item every read keeps its default, so all four inverted flags
                    // become true: the title is enabled and shown, the divider and both extra text
                    // views are shown, and the texts and image URL are null.
                    if (accessory != null) {
                        // read accessory.isMyLimitedAccessory()
                        myLimitedAccessory = accessory.isMyLimitedAccessory();
                        // read accessory.getIconDrawable(iconImage)
                        accessoryGetIconDrawableIconImage = accessory.getIconDrawable(iconImage);
                        // read accessory.isTimedOut()
                        timedOut = accessory.isTimedOut();
                        // read accessory.getAccessoryInfo()
                        accessoryInfo = accessory.getAccessoryInfo();
                        // read accessory.getDisplayName(subtitleText)
                        accessoryGetDisplayNameSubtitleText = accessory.getDisplayName(subtitleText);
                        // read accessory.hasAnimatedHeadFrame()
                        animatedHeadFrame = accessory.hasAnimatedHeadFrame();
                        // read accessory.hasMountAssets()
                        mountAssets = accessory.hasMountAssets();
                        // read accessory.getExpireText(titleText)
                        accessoryGetExpireTextTitleText = accessory.getExpireText(titleText);
                    }

                    myLimitedAccessoryInverted = !myLimitedAccessory;
                    timedOutInverted = !timedOut;
                    animatedHeadFrameInverted = !animatedHeadFrame;
                    mountAssetsInverted = !mountAssets;
                if((dirtyFlags & 0xaL) != 0) {
                    if(myLimitedAccessoryInverted) {
                            dirtyFlags |= 0x20L;
                    }
                    else {
                            dirtyFlags |= 0x10L;
                    }
                }

                if (accessoryInfo != null) {
                    // read accessory.getAccessoryInfo().getImgUrl()
                    accessoryInfoImgUrl = accessoryInfo.getImgUrl();
                }
            }

                if (accessory != null) {
                    // read accessory.getSelected()
                    info = accessory.getSelected();
                }
                // Registration runs even when info is null, which replaces any observable watched
                // for an earlier item, so a reused row stops reacting to the old item's selection.
                updateRegistration(0, info);

                if (info != null) {
                    // read accessory.getSelected().get()
                    infoGet = info.get();
                }
        }
        // Example: for a limited accessory that has mount assets, myLimitedAccessoryInverted is
        // false, so the result is mountAssetsInverted, which is false, and the divider hides.
        if ((dirtyFlags & 0xaL) != 0) {

                // the divider shows when the accessory is not the user's limited one, else when it has no mount assets
                dividerVisible = ((myLimitedAccessoryInverted) ? (true) : (mountAssetsInverted));
        }
        if ((dirtyFlags & 0xaL) != 0) {

            // The title is disabled exactly when the item has mount assets, and it is hidden when
            // the item is the user's limited accessory.
            this.titleText.setEnabled(mountAssetsInverted);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.titleText, accessoryGetExpireTextTitleText);
            adapter.VisibilityBindingAdapter.setVisible(this.titleText, myLimitedAccessoryInverted);
            // The image gets the accessory info's URL, with the item's icon drawable passed beside
            // it and scale type CENTER_INSIDE; the remaining adapter options stay null or false.
            adapter.ImageBindingAdapter.setImageUrl(this.iconImage, accessoryInfoImgUrl, accessoryGetIconDrawableIconImage, null, null, null, android.widget.ImageView.ScaleType.CENTER_INSIDE, null, null, null, null, false, null);
            adapter.VisibilityBindingAdapter.setVisible(this.divider, dividerVisible);
            adapter.VisibilityBindingAdapter.setVisible(this.mboundView4, animatedHeadFrameInverted);
            adapter.VisibilityBindingAdapter.setVisible(this.mboundView5, timedOutInverted);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.subtitleText, accessoryGetDisplayNameSubtitleText);
        }
        // The selected state is reapplied both when only the observable fires (0x1) and when the
        // item or everything is invalidated.
        if ((dirtyFlags & 0xbL) != 0) {

            this.mboundView0.setSelected(infoGet);
        }
        // The listener is attached only on a full invalidation; the same mCallback5 instance
        // serves for the binding's whole lifetime.
        if ((dirtyFlags & 0x8L) != 0) {

            adapter.VisibilityBindingAdapter.setOnClick(this.mboundView0, mCallback5, null);
        }
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        AccessoryItemListener clickHandler = mClickHandler;
        // The item may be null and is then passed to onItemClick as is; only a missing listener
        // skips the call.
        AccessoryItem accessory = mAccessory;
        // clickHandler != null
        boolean clickHandlerJavaLangObjectNull = (clickHandler) != (null);

        if (clickHandlerJavaLangObjectNull) {
            clickHandler.onItemClick(accessory);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): info
        flag 1 (0x2L): accessory
        flag 2 (0x4L): clickHandler
        flag 3 (0x8L): null
        flag 4 (0x10L): accessory is the user's limited accessory
        flag 5 (0x20L): accessory is not the user's limited accessory
    flag mapping end*/
}
