/*
 * Binds one drop box entry. From the ClaimItem's info it loads the image into the inherited avatar
 * view, sets the name text and picks a high or low background drawable from the grade.
 * setDropBoxItem marks bit 0x1 and requests a rebind, and invalidateAll marks 0x2. executeBindings
 * recomputes and applies all three values whenever either bit is set.
 */
package app.binding;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import dropbox.ClaimItem;
import fm.qingting.lib.zhibo.R;
import fm.qingting.lib.zhibo.entity.DropBoxItemInfo;

import adapter.ImageBindingAdapter;
import fm.qingting.live.BR;

public class DropBoxItemBinding extends AvatarFrameBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;
    // views
    @NonNull
    private final View levelBackgroundView;
    @NonNull
    private final ConstraintLayout rootLayout;
    @NonNull
    private final TextView nameText;
    /**
     * Bit 0x1 marks a new item and 0x2 a full rebind; reads and writes hold the lock on this.
     */
    private long mDirtyFlags;

    public DropBoxItemBinding(DataBindingComponent bindingComponent, View rootView) {
        // Four views are mapped: index 0 is the root, 1 the background view, 2 the avatar passed
        // to the superclass and 3 the name text.
        this(bindingComponent, rootView, mapBindings(bindingComponent, rootView, 4, sIncludes, sViewsWithIds));
    }

    private DropBoxItemBinding(DataBindingComponent bindingComponent, View rootView, Object[] bindings) {
        super(bindingComponent, rootView, 0, (ImageView) bindings[2]);
        mDirtyFlags = -1L;
        this.avatarView.setTag(null);
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.levelBackgroundView = (View) bindings[1];
        this.levelBackgroundView.setTag(null);
        this.nameText = (TextView) bindings[3];
        this.nameText.setTag(null);
        setRootTag(rootView);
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
            // 0x2 alone still passes the 0x3 mask in executeBindings, so a full rebind repaints
            // all three views.
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean handled = true;
        if (BR.item == variableId) {
            setDropBoxItem((ClaimItem) variable);
        } else {
            handled = false;
        }
        return handled;
    }

    public void setDropBoxItem(@Nullable ClaimItem data) {
        // Stored in the inherited avatarState field, which executeBindings reads as the item.
        this.avatarState = data;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.item);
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
        String name;
        Drawable background;
        // Starts as null, so a missing item or info leaves the grade null, and safeUnbox below
        // turns that into 0.
        Integer grade = null;
        ClaimItem state = this.avatarState;
        String url;
        long dirtyField = dirtyStates & 0x3L;
        if (dirtyField != 0) {
            DropBoxItemInfo itemInfo;
            if (state != null) {
                itemInfo = state.getInfo();
            } else {
                itemInfo = null;
            }
            if (itemInfo != null) {
                grade = itemInfo.getGrade();
                name = itemInfo.getName();
                url = itemInfo.getImgUrl();
            } else {
                url = null;
                name = null;
            }
            // Any grade above zero selects the high background: grade 3 gives the high drawable,
            // while grade 0, a negative grade or no grade gives the low one.
            boolean mLevel6 = ViewDataBinding.safeUnbox(grade) > 0;
            if (dirtyField != 0) {
                dirtyStates |= mLevel6 ? 0x8L : 0x4L;
            }
            Context context;
            int backgroundRes;
            if (mLevel6) {
                context = this.levelBackgroundView.getContext();
                backgroundRes = R.drawable.bg_drop_box_item_level_high;
            } else {
                context = this.levelBackgroundView.getContext();
                backgroundRes = R.drawable.bg_drop_box_item_level_low;
            }
            background = androidx.appcompat.content.res.AppCompatResources.getDrawable(context, backgroundRes);
        } else {
            background = null;
            url = null;
            name = null;
        }
        if ((dirtyStates & 0x3L) != 0) {
            // With a null item the image url and name are null and the low background is set, so
            // the views drop the previous entry's content rather than keep it.
            ImageBindingAdapter.loadImage(this.avatarView, url, null, null, null, null, null, null, null, null, null, false, null);
            androidx.databinding.adapters.ViewBindingAdapter.setBackground(this.levelBackgroundView, background);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.nameText, name);
        }
    }

}
