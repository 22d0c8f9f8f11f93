/*
 * Binds an animated banner from a title, a subtitle and two Boolean switches. Setters store each
 * value and mark dirty bits, and executeBindings updates only the views those bits reach. The
 * title and subtitle strings are loaded as images into mboundView3 and bannerIcon. The switches
 * control the visibility of animationView and bannerIcon, and together they pick subtitleView's
 * text colour, so a change to either switch recomputes the colour from both stored values.
 */
package app.binding;

import android.text.TextUtils;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import adapter.ImageBindingAdapter;
import adapter.VisibilityBindingAdapter;
import fm.qingting.lib.ui.view.QTLottieAnimationView;
import fm.qingting.lib.zhibo.R;
import fm.qingting.live.BR;

public class LiveAnimBinding extends AnimatedBannerBaseBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;
    // 0x1 subtitle, 0x2 title, 0x4 showLiveIcon, 0x8 showBadge, 0x10 all
    private long mDirtyFlags = -1L;
    private final ImageView mboundView3;

    public LiveAnimBinding(DataBindingComponent bindingComponent, View[] roots) {
        // Seven slots: six are found by binding tags, and slot 6 is found through the id
        // registered in the static block.
        this(bindingComponent, roots, mapBindings(bindingComponent, roots, 7, sIncludes, sViewsWithIds));
    }
    private LiveAnimBinding(DataBindingComponent bindingComponent, View[] root, Object[] bindings) {
        super(bindingComponent, root[0], 0
                , (QTLottieAnimationView) bindings[2]
                , (ImageView) bindings[1]
                , (ConstraintLayout) bindings[4]
                , (FrameLayout) bindings[0]
                , (TextView) bindings[6]
                , (TextView) bindings[5]
                );
        // Only the six tag-located views have their lookup tags cleared; the id-located slot is
        // left alone.
        animationView.setTag(null);
        bannerIcon.setTag(null);
        bannerLayout.setTag(null);
        contentLayout.setTag(null);
        this.mboundView3 = (ImageView) bindings[3];
        this.mboundView3.setTag(null);
        subtitleView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x10 is part of every mask, so it forces every view update on the next pass.
                mDirtyFlags = 0x10L;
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
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Unknown ids return false. Either Boolean may be null, and the pass treats null as false.
        if (BR.subtitle == variableId) {
            setSubtitle((java.lang.String) variable);
        }
        else if (BR.title == variableId) {
            setTitle((java.lang.String) variable);
        }
        else if (BR.showLiveIcon == variableId) {
            setShowLiveIcon((Boolean) variable);
        }
        else if (BR.showBadge == variableId) {
            setShowBadge((Boolean) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Each setter stores its value, sets its bit under the lock, notifies observers of the id and
     * schedules a rebind.
     */
    @Override
    public void setTitle(String Title) {
        this.mTitle = Title;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.title);
        super.requestRebind();
    }
    @Override
    public void setSubtitle(String Subtitle) {
        this.mSubtitle = Subtitle;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.subtitle);
        super.requestRebind();
    }
    @Override
    public void setShowBadge(Boolean ShowBadge) {
        this.mShowBadge = ShowBadge;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(BR.showBadge);
        super.requestRebind();
    }
    @Override
    public void setShowLiveIcon(Boolean ShowLiveIcon) {
        this.mShowLiveIcon = ShowLiveIcon;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.showLiveIcon);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        // Snapshot and clear under the lock, so a setter that races with this pass gets a pass of
        // its own.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String subtitle = mSubtitle;
        java.lang.String title = mTitle;
        java.lang.Boolean showLiveIcon1 = mShowLiveIcon;
        java.lang.Boolean showBadge1 = mShowBadge;
        // Computed only when the title bit or the all bit is set. TextUtils.isEmpty is true for
        // null or zero length, and a true result later hides mboundView3.
        boolean titleEmpty = (dirtyFlags & 0x12L) != 0 ? TextUtils.isEmpty(title) : false;
        boolean showLiveIcon;
        boolean showLiveIconInverse;

        // 0x1c is showLiveIcon, showBadge or all, and a null Boolean unboxes to false.
        // showLiveIconInverse is kept only under the live-icon or all bit; otherwise bannerIcon's
        // visibility is left as it is.
        if ((dirtyFlags & 0x1cL) != 0) {
                // read showLiveIcon
                showLiveIcon = safeUnbox(showLiveIcon1);
            if((dirtyFlags & 0x1cL) != 0) {
                if(showLiveIcon) {
                        dirtyFlags |= 0x40L;
                }
                else {
                        dirtyFlags |= 0x20L;
                }
            }
            if ((dirtyFlags & 0x14L) != 0) {
                // read !showLiveIcon
                showLiveIconInverse = !showLiveIcon;
            }
            else {
                showLiveIconInverse = false;
            }
        }
        else {
            showLiveIcon = false;
            showLiveIconInverse = false;
        }
        boolean showBadge;
        boolean showBadgeInverse;
        // showBadgeInverse is taken here, before showBadge is overwritten below, so animationView
        // follows the badge switch alone.
        if ((dirtyFlags & 0x18L) != 0) {
                // read showBadge
                showBadge = safeUnbox(showBadge1);
                showBadgeInverse = !showBadge;
        }
        else {
            showBadge = false;
            showBadgeInverse = false;
        }
        // Bit 0x20 was set above only when showLiveIcon is false. This re-read covers a pass
        // started by the live-icon bit alone, where the 0x18 block was skipped and showBadge was
        // left false. Example: badge true, live icon changed to false; only 0x4 is dirty, the 0x18
        // block is skipped, this read restores true, and the colour becomes white.
        if ((dirtyFlags & 0x20L) != 0) {
                showBadge = safeUnbox(showBadge1);
        }
        int subtitleViewAndroidColorWhiteSubtitleViewMSubtitleNullSubtitleView5724;
        // After the next step, showBadge holds showLiveIcon or showBadge. Either switch on gives
        // white, and both off give the fixed -5724 colour.
        if ((dirtyFlags & 0x1cL) != 0) {
                if (showLiveIcon) {
                    showBadge = true;
                }
            if((dirtyFlags & 0x1cL) != 0) {
                if(showBadge) {
                        dirtyFlags |= 0x100L;
                }
                else {
                        dirtyFlags |= 0x80L;
                }
            }


                // read (showLiveIcon || showBadge) ? @android:color/white : #FFFFE9A4
                subtitleViewAndroidColorWhiteSubtitleViewMSubtitleNullSubtitleView5724 = ((showBadge) ? (getColorFromResource(subtitleView, android.R.color.white)) : (-5724));
        }
        else {
            // Zero is never applied, because setTextColor runs only under the same 0x1c mask.
            subtitleViewAndroidColorWhiteSubtitleViewMSubtitleNullSubtitleView5724 = 0;
        }
        if ((dirtyFlags & 0x18L) != 0) {

            VisibilityBindingAdapter.setGone(this.animationView, showBadgeInverse);
        }
        if ((dirtyFlags & 0x14L) != 0) {

            VisibilityBindingAdapter.setGone(this.bannerIcon, showLiveIconInverse);
        }
        // Subtitle or all bit. The subtitle string is passed as bannerIcon's image source, apart
        // from the visibility set above.
        if ((dirtyFlags & 0x11L) != 0) {

            ImageBindingAdapter.loadImage(this.bannerIcon, subtitle, null, null, null, null, null, null, null, null, null, false, null);
        }
        if ((dirtyFlags & 0x12L) != 0) {

            // Both the visibility and the image of mboundView3 come from the title, so an empty
            // title hides the view and also passes the empty value to the loader.
            VisibilityBindingAdapter.setGone(this.mboundView3, titleEmpty);
            ImageBindingAdapter.loadImage(this.mboundView3, title, null, null, null, null, null, null, null, null, null, false, null);
        }
        if ((dirtyFlags & 0x1cL) != 0) {

            this.subtitleView.setTextColor(subtitleViewAndroidColorWhiteSubtitleViewMSubtitleNullSubtitleView5724);
        }
    }
    static {
        // Registers txt_come, so mapBindings can place that view in slot 6 without a binding tag.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.txt_come, 6);
    }
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered, so there is nothing to react to.
        return false;
    }
}
