/*
 * Binds a layout that has several root views: three image slots fed from a list of tag URLs, and a
 * text view that shows a badge count. setTags and setBadgeCount store their values and mark bits
 * 0x1 and 0x2. executeBindings expands those bits into extra local bits that record whether the
 * list is null and how large it is, and it reads a list index only when those bits prove the index
 * exists. Slot i shows entry i when the list has more than i entries and is gone otherwise.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import java.util.List;

import fm.qingting.live.BR;

public class PrivilegeListBinding extends IconTextBindingBase  {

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
    private final android.widget.ImageView mboundView0;
    @NonNull
    private final android.widget.TextView mboundView4;
    @NonNull
    private final android.widget.ImageView mboundView5;

    public PrivilegeListBinding(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View[] roots) {
        // The binding spans an array of root views; mapBindings collects 9 views across them, and
        // roots[0] is the root given to the base class.
        this(bindingComponent, roots, ViewDataBinding.mapBindings(bindingComponent, roots, 9, sIncludes, sViewsWithIds));
    }
    private PrivilegeListBinding(androidx.databinding.DataBindingComponent bindingComponent, View[] roots, Object[] bindings) {
        // Zero observable fields, so onFieldChange always returns false; six mapped views go to
        // the base class and slots 0, 4 and 5 stay here.
        super(bindingComponent, roots[0], 0
            , (android.widget.ImageView) bindings[8]
            , (android.widget.ImageView) bindings[7]
            , (android.widget.ImageView) bindings[6]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[2]
            );
        this.icon.setTag(null);
        this.badge.setTag(null);
        this.avatar.setTag(null);
        this.mboundView0 = (android.widget.ImageView) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView4 = (android.widget.TextView) bindings[4];
        this.mboundView4.setTag(null);
        this.mboundView5 = (android.widget.ImageView) bindings[5];
        this.mboundView5.setTag(null);
        this.countText.setTag(null);
        this.nameText.setTag(null);
        this.timeText.setTag(null);
        setRootTag(roots);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // 0x4 lies in both 0x5 and 0x6, so the first pass binds the tag slots and the count
            // text.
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
        if (BR.tags == variableId) {
            setTags((List<java.lang.String>) variable);
        } else if (BR.badgeCount == variableId) {
            setBadgeCount((java.lang.Integer) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setBadgeCount(@Nullable java.lang.Integer BadgeCount) {
        this.badgeCount = BadgeCount;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.badgeCount);
        super.requestRebind();
    }
    @Override
    public void setTags(@Nullable java.util.List<java.lang.String> Tags) {
        this.tags = Tags;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.tags);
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
        java.util.List<java.lang.String> tags = this.tags;
        java.lang.Integer badgeCount = this.badgeCount;
        int tagsSize = 0;
        boolean tagsNotNull = false;
        boolean tagsNull = false;
        boolean tagsSizeGt0 = false;
        boolean tagsSizeGt1 = false;
        boolean tagsSizeGt2 = false;
        boolean tagsSizeLt1 = false;
        boolean tagsSizeLt2 = false;
        boolean tagsSizeLt3 = false;
        java.lang.String badgeCountString = null;
        java.lang.String tagsGet0 = null;
        java.lang.String tagsGet1 = null;
        java.lang.String tagsGet2 = null;
        java.lang.String tag0Url = null;
        java.lang.String tag1Url = null;
        java.lang.String tag2Url = null;

        // Bits above 0x4 live only in this local copy. Each check sets one bit of a pair so that
        // later steps know which branch applied: a non-null list sets 0x10, 0x40 and 0x10000
        // (gating size > 2, > 0 and > 1), and a null list sets 0x8, 0x20 and 0x8000.
        if ((dirtyFlags & 0x5L) != 0) {
                // read tags != null
                tagsNotNull = (tags) != (null);
                // read tags == null
                tagsNull = (tags) == (null);
            if((dirtyFlags & 0x5L) != 0) {
                if(tagsNotNull) {
                        dirtyFlags |= 0x10L;
                        dirtyFlags |= 0x40L;
                        dirtyFlags |= 0x10000L;
                }
                else {
                        dirtyFlags |= 0x8L;
                        dirtyFlags |= 0x20L;
                        dirtyFlags |= 0x8000L;
                }
            }
            // The second pair records the same fact for the "less than" tests: a non-null list
            // sets 0x200, 0x2000 and 0x80000 (gating size < 2, < 3 and < 1), and a null list sets
            // 0x400, 0x4000 and 0x100000.
            if((dirtyFlags & 0x5L) != 0) {
                if(tagsNull) {
                        dirtyFlags |= 0x400L;
                        dirtyFlags |= 0x4000L;
                        dirtyFlags |= 0x100000L;
                }
                else {
                        dirtyFlags |= 0x200L;
                        dirtyFlags |= 0x2000L;
                        dirtyFlags |= 0x80000L;
                }
            }
        }

        // safeUnbox turns a null count into 0, so the text reads "0" rather than "null".
        if ((dirtyFlags & 0x6L) != 0) {

                // read String.valueOf(badgeCount)
                badgeCountString = java.lang.String.valueOf(androidx.databinding.ViewDataBinding.safeUnbox(badgeCount));
        }

        // 0x92250 is the union of the six non-null bits, so the size is read only when the list
        // exists, and each comparison stays false unless its gating bit is set. Example: a list of
        // 2 gives Gt0 and Gt1 true, Gt2 false, Lt1 and Lt2 false, and Lt3 true.
        if ((dirtyFlags & 0x92250L) != 0) {

            // read tags != null ? tags.size() : 0
            tagsSize = ((tags != null) ? (tags.size()) : (0));
            tagsSizeGt1 = ((dirtyFlags & 0x10000L) != 0) && (tagsSize > 1);
            tagsSizeLt2 = ((dirtyFlags & 0x200L) != 0) && (tagsSize < 2);
            tagsSizeGt2 = ((dirtyFlags & 0x10L) != 0) && (tagsSize > 2);
            tagsSizeGt0 = ((dirtyFlags & 0x40L) != 0) && (tagsSize > 0);
            tagsSizeLt1 = ((dirtyFlags & 0x80000L) != 0) && (tagsSize < 1);
            tagsSizeLt3 = ((dirtyFlags & 0x2000L) != 0) && (tagsSize < 3);
        }

        if ((dirtyFlags & 0x5L) != 0) {

                // a missing list shows no tag and counts every slot as empty
                tagsSizeGt2 = ((tagsNotNull) ? (tagsSizeGt2) : (false));
                tagsSizeGt0 = ((tagsNotNull) ? (tagsSizeGt0) : (false));
                tagsSizeLt2 = ((tagsNull) ? (true) : (tagsSizeLt2));
                tagsSizeLt3 = ((tagsNull) ? (true) : (tagsSizeLt3));
                tagsSizeGt1 = ((tagsNotNull) ? (tagsSizeGt1) : (false));
                tagsSizeLt1 = ((tagsNull) ? (true) : (tagsSizeLt1));
            // These pairs mark which indexes may be read: 0x100, 0x40000 and 0x1000 are set only
            // when the list has more than 2, 0 and 1 entries.
            if((dirtyFlags & 0x5L) != 0) {
                if(tagsSizeGt2) {
                        dirtyFlags |= 0x100L;
                }
                else {
                        dirtyFlags |= 0x80L;
                }
            }
            if((dirtyFlags & 0x5L) != 0) {
                if(tagsSizeGt0) {
                        dirtyFlags |= 0x40000L;
                }
                else {
                        dirtyFlags |= 0x20000L;
                }
            }
            if((dirtyFlags & 0x5L) != 0) {
                if(tagsSizeGt1) {
                        dirtyFlags |= 0x1000L;
                }
                else {
                        dirtyFlags |= 0x800L;
                }
            }
        }

        // 0x40000 implies at least one entry, so get(0) cannot run past the end; get(1) and get(2)
        // are guarded the same way by 0x1000 and 0x100.
        if ((dirtyFlags & 0x40000L) != 0) {

                if (tags != null) {
                    // read tags.get(0)
                    tagsGet0 = tags.get(0);
                }
        }
        if ((dirtyFlags & 0x1000L) != 0) {

                if (tags != null) {
                    // read tags.get(1)
                    tagsGet1 = tags.get(1);
                }
        }
        if ((dirtyFlags & 0x100L) != 0) {

                if (tags != null) {
                    // read tags.get(2)
                    tagsGet2 = tags.get(2);
                }
        }

        if ((dirtyFlags & 0x5L) != 0) {

                // A slot without an entry gets the empty string instead of an index read. With 2
                // entries, tag0Url and tag1Url are entries 0 and 1 and tag2Url is empty.
                tag2Url = ((tagsSizeGt2) ? (tagsGet2) : (""));
                tag1Url = ((tagsSizeGt1) ? (tagsGet1) : (""));
                tag0Url = ((tagsSizeGt0) ? (tagsGet0) : (""));
        }
        if ((dirtyFlags & 0x5L) != 0) {

            // Each slot is gone when the list is too short for it: the icon needs 1 entry, the
            // badge 2 and the avatar 3, and a null list hides all three; each view's visibility is
            // set before its URL.
            adapter.VisibilityBindingAdapter.setGone(this.icon, tagsSizeLt1);
            adapter.ImageBindingAdapter.setImageUrl(this.icon, tag0Url, null, null, null, null, null, null, null, null, null, false, null);
            adapter.VisibilityBindingAdapter.setGone(this.badge, tagsSizeLt2);
            adapter.ImageBindingAdapter.setImageUrl(this.badge, tag1Url, null, null, null, null, null, null, null, null, null, false, null);
            adapter.VisibilityBindingAdapter.setGone(this.avatar, tagsSizeLt3);
            adapter.ImageBindingAdapter.setImageUrl(this.avatar, tag2Url, null, null, null, null, null, null, null, null, null, false, null);
        }
        // Runs on a count change or a full invalidation only; new tags leave the count text alone.
        if ((dirtyFlags & 0x6L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.countText, badgeCountString);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): tags
        flag 1 (0x2L): badgeCount
        flag 2 (0x4L): null
    flag mapping end*/
}
