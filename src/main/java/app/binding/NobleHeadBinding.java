/*
 * Binds a row from a NobleItem: an avatar with a frame, a name and an icon. setNobleFrame stores
 * the item and marks bit 0x2, and executeBindings reads item.getInfo() and pushes its avatar URL,
 * frame drawable, name and icon URL into the views. setNobleInfo stores the callback that a tap on
 * the root hands the info to. No observables are registered, so views change only through the
 * setters or invalidateAll.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import fm.qingting.lib.zhibo.R;

import fm.qingting.live.BR;
import app.binding.handler.ClickHandler;

public class NobleHeadBinding extends AvatarBindingBase implements ClickHandler.ClickCallback  {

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
    private final android.widget.LinearLayout mboundView0;
    @NonNull
    private final android.widget.TextView mboundView2;
    @NonNull
    private final android.widget.ImageView mboundView3;
    // listeners
    @Nullable
    private final android.view.View.OnClickListener mCallback6;

    public NobleHeadBinding(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings collects 4 views: index 1 becomes the base class avatarView, and 0, 2 and 3
        // become the root layout, the name text and the icon image.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private NobleHeadBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero observable fields, which is why onFieldChange always returns false.
        super(bindingComponent, root, 0
            , (fm.qingting.lib.zhibo.view.avatar.AvatarWithFrameView) bindings[1]
            );
        this.avatarView.setTag(null);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView2 = (android.widget.TextView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (android.widget.ImageView) bindings[3];
        this.mboundView3.setTag(null);
        setRootTag(root);
        // listeners
        mCallback6 = new ClickHandler(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // 0x4 lies in both masks 0x6 and 0x4, so the next pass rebinds the avatar, name and
            // icon and attaches the click listener.
            mDirtyFlags = 4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // BR.handler maps to the callback and BR.item to the item, each cast to its type; any
        // other id returns false.
        if (BR.handler == variableId) {
            setNobleInfo((fm.qingting.lib.zhibo.view.noble.NobleCallback) variable);
        } else if (BR.item == variableId) {
            setNobleFrame((fm.qingting.lib.zhibo.view.noble.NobleItem) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    /**
     * Stored in mNobleLevel. Bit 0x1 is in neither mask that executeBindings tests, so no view
     * changes; the new callback is picked up when the next tap reads the field.
     */
    public void setNobleInfo(@Nullable fm.qingting.lib.zhibo.view.noble.NobleCallback NobleInfo) {
        this.mNobleLevel = NobleInfo;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.handler);
        super.requestRebind();
    }
    /**
     * Bit 0x2 falls in mask 0x6, so the next pass rereads everything from the new item.
     */
    public void setNobleFrame(@Nullable fm.qingting.lib.zhibo.view.noble.NobleItem NobleFrame) {
        this.mNobleFrame = NobleFrame;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.item);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        fm.qingting.lib.zhibo.view.noble.NobleItem nobleInfo = mNobleFrame;
        java.lang.String infoName = null;
        fm.qingting.lib.zhibo.view.noble.NobleInfo info = null;
        java.lang.String infoAvatarUrl = null;
        android.graphics.drawable.Drawable infoGetFrameDrawableAvatarView = null;
        java.lang.String infoIconUrl = null;

        if ((dirtyFlags & 0x6L) != 0) {

                // A null item or a null info leaves all four values null, and they are still
                // pushed to the views, which replaces the previous row's content.
                if (nobleInfo != null) {
                    // read nobleInfo.getInfo()
                    info = nobleInfo.getInfo();
                }

                if (info != null) {
                    // read nobleInfo.getInfo().getIconUrl()
                    infoIconUrl = info.getIconUrl();
                    // read nobleInfo.getInfo().getName()
                    infoName = info.getName();
                    // read nobleInfo.getInfo().getFrameDrawable(avatarView)
                    infoGetFrameDrawableAvatarView = info.getDrawable(avatarView);
                    // read nobleInfo.getInfo().getAvatarUrl()
                    infoAvatarUrl = info.getImageUrl();
                }
        }
        if ((dirtyFlags & 0x6L) != 0) {

            // The border width comes from a dimension resource and the border colour from a colour
            // resource, both resolved through the avatar view on each bind.
            fm.qingting.lib.zhibo.view.avatar.AvatarWithFrameView.bindView(this.avatarView, infoAvatarUrl, infoGetFrameDrawableAvatarView, null, this.avatarView.getResources().getDimension(R.dimen.zhibo_noble_head_border_size), getColorFromResource(this.avatarView, R.color.zhibo_noble_head_border_color), null, null);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView2, infoName);
            adapter.ImageBindingAdapter.setImageUrl(this.mboundView3, infoIconUrl, null, null, null, null, null, null, null, null, null, false, null);
        }
        if ((dirtyFlags & 0x4L) != 0) {

            // The same mCallback6 instance is attached on each full invalidation.
            adapter.VisibilityBindingAdapter.setOnClick(this.mboundView0, mCallback6, null);
        }
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        fm.qingting.lib.zhibo.view.noble.NobleCallback nobleLevel = mNobleLevel;
        fm.qingting.lib.zhibo.view.noble.NobleItem nobleInfo = mNobleFrame;
        // nobleLevel != null
        boolean nobleLevelJavaLangObjectNull = (nobleLevel) != (null);
        // nobleInfo != null
        boolean nobleInfoJavaLangObjectNull = (nobleInfo) != (null);

        // The callback and the item must both be set; the callback then receives getInfo() as read
        // at tap time, not the info used at the last bind.
        if (nobleLevelJavaLangObjectNull && nobleInfoJavaLangObjectNull) {
            nobleLevel.onInfoClick(nobleInfo.getInfo());
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): nobleLevel
        flag 1 (0x2L): nobleFrame
        flag 2 (0x4L): null
    flag mapping end*/
}
