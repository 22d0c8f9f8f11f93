/*
 * Binds one drop box claim entry from a detail object, an image URL, a reward list and a callback.
 * Each setter stores its value, sets a dirty bit under this object's lock and requests a rebind.
 * executeBindings later takes those bits and updates only the views they reach. The constructor
 * locates the views and marks everything dirty through invalidateAll, so the first pass fills
 * every view. The detail's hasClaimed decides whether the level views and the count are shown, and
 * its grade picks the level background.
 */
package app.binding;

import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.ui.recycler.RecyclerBinder;
import adapter.ImageBindingAdapter;
import adapter.VisibilityBindingAdapter;
import dropbox.ClaimDetailCallback;
import dropbox.ClaimDetailItem;
import fm.qingting.lib.ui.view.recyclerview.DataBindingRecyclerView;
import fm.qingting.lib.zhibo.R;
import fm.qingting.lib.zhibo.entity.DropBoxClaimDetailInfo;
import fm.qingting.live.BR;
import resources.ResourceUtils;
import androidx.databinding.adapters.ViewBindingAdapter;
import adapters.ColorBindingAdapter;
import adapters.TextBindingAdapter;

import java.util.List;

public class DropBoxClaimBinding extends DropBoxClaimBaseBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = null;
    // 0x1 claimDetail, 0x2 imageUrl, 0x4 rewardList, 0x8 claimHandler, 0x10 all
    private long mDirtyFlags = -1L;
    /**
     * Views bound only by this class; mboundView0 comes from slot 2, mboundView4 from slot 4 and
     * mboundView6 from slot 6.
     */
    private final View mboundView0;
    private final TextView mboundView4;
    private final DataBindingRecyclerView mboundView6;

    public DropBoxClaimBinding(DataBindingComponent bindingComponent, View[] roots) {
        // mapBindings places the seven tagged views of the root array into slots 0 to 6; no
        // includes and no id-only views are declared here.
        this(bindingComponent, roots, mapBindings(bindingComponent, roots, 7, sIncludes, sViewsWithIds));
    }
    private DropBoxClaimBinding(DataBindingComponent bindingComponent, View[] root, Object[] bindings) {
        // root[0] becomes the binding root, and 0 observed fields are registered, so onFieldChange
        // never has a change to handle.
        super(bindingComponent, root[0], 0
                , (ImageView) bindings[1]
                , (ImageView) bindings[3]
                , (TextView) bindings[5]
                , (View) bindings[0]
                );
        // Each view's lookup tag is cleared once it has been placed; setRootTag then tags the
        // roots with this binding.
        iconView.setTag(null);
        levelIconView.setTag(null);
        this.mboundView0 = (View) bindings[2];
        this.mboundView0.setTag(null);
        this.mboundView4 = (TextView) bindings[4];
        this.mboundView4.setTag(null);
        this.mboundView6 = (DataBindingRecyclerView) bindings[6];
        this.mboundView6.setTag(null);
        nameView.setTag(null);
        dividerView.setTag(null);
        setRootTag(root);
        // Runs last, after every view field is set, so the first binding pass can reach all of
        // them.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigned rather than OR-ed: 0x10 is part of every mask tested in
                // executeBindings, so this bit alone forces a full pass.
                mDirtyFlags = 0x10L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit, including the all bit, means a pass is still owed.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Maps layout variable ids to setters. An unknown id stores nothing and returns false, and
        // a value of the wrong type throws ClassCastException at the cast.
        if (BR.info == variableId) {
            setClaimInfo((DropBoxClaimDetailInfo) variable);
        }
        else if (BR.coverUrl == variableId) {
            setImageUrl((java.lang.String) variable);
        }
        else if (BR.rewardList == variableId) {
            setRewardList((List<ClaimDetailItem>) variable);
        }
        else if (BR.handler == variableId) {
            setClaimHandler((ClaimDetailCallback) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Each setter writes its field before setting its bit, then notifies observers of the variable
     * id and schedules a rebind. Several setter calls made before a pass runs merge into one pass
     * because the bits are OR-ed.
     */
    public void setImageUrl(String ImageUrl) {
        this.mImageUrl = ImageUrl;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.coverUrl);
        super.requestRebind();
    }
    public void setClaimHandler(ClaimDetailCallback ClaimHandler) {
        this.mClaimHandler = ClaimHandler;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(BR.handler);
        super.requestRebind();
    }
    public void setClaimInfo(DropBoxClaimDetailInfo ClaimInfo) {
        this.mClaimDetail = ClaimInfo;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.info);
        super.requestRebind();
    }
    public void setRewardList(List<ClaimDetailItem> RewardList) {
        this.mRewardList = RewardList;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.rewardList);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Snapshot and clear under the lock, so a setter that runs during this pass sets a
            // fresh bit and gets a pass of its own instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String claimDetailImgUrl = null;
        java.lang.String claimDetailRewardName = null;
        java.lang.String stringFormatMboundView4ResourcesGetStringR_string_drop_box_claim_numClaimDetailCurrentCountClaimDetailTotalCount = null;
        java.lang.Integer claimDetailGrade = null;
        java.lang.Integer claimDetailTotalCount = null;
        java.lang.Boolean claimDetailHasClaimed = null;
        java.lang.String imageUrl = mImageUrl;
        DropBoxClaimDetailInfo ClaimDetail = mClaimDetail;
        Drawable stringFormatMboundView4ResourcesGetStringR_string_drop_box_claim_numClaimDetailCurrentCountClaimDetailTotalCountClaimDetailGradeInt0mboundView0AndroidDrawableBgDropBoxItemLevelHighMboundView0AndroidDrawableBgDropBoxItemLevelLow = null;
        java.lang.Integer claimDetailCurrentCount = null;
        List<ClaimDetailItem> rewardList = mRewardList;
        boolean ClaimDetailHasClaimed = false;
        ClaimDetailCallback claimHandler = mClaimHandler;
        boolean claimDetailGradeInt00 = false;


        // Runs when the detail bit or the all bit is set. Every detail value, the negated
        // hasClaimed flag, the count text and the background drawable are worked out here and
        // applied together in the final 0x11 block. The count text uses nameView's resources and
        // passes currentCount, then totalCount, as the format arguments. Example: grade 3 makes
        // claimDetailGradeInt00 true and picks the high background; a null grade unboxes to 0 and
        // picks the low one.
        if ((dirtyFlags & 0x11L) != 0) {



                // With a null detail all reads stay null. hasClaimed unboxes to false, so the
                // level views and the count are hidden, and the count text is still formatted
                // from null counts.
                if (ClaimDetail != null) {
                    // read ClaimDetail.totalCount
                    claimDetailTotalCount = ClaimDetail.getTotalCount();
                    // read ClaimDetail.imgUrl
                    claimDetailImgUrl = ClaimDetail.getImgUrl();
                    // read ClaimDetail.hasClaimed
                    claimDetailHasClaimed = ClaimDetail.getHasClaimed();
                    // read ClaimDetail.rewardName
                    claimDetailRewardName = ClaimDetail.getRewardName();
                    // read ClaimDetail.grade
                    claimDetailGrade = ClaimDetail.getGrade();
                    // read ClaimDetail.currentCount
                    claimDetailCurrentCount = ClaimDetail.getCurrentCount();
                }


                // read ClaimDetail.hasClaimed == false
                ClaimDetailHasClaimed = safeUnbox(claimDetailHasClaimed) == false;


                // read ClaimDetail.grade > 0
                claimDetailGradeInt00 = safeUnbox(claimDetailGrade) > 0;


                // read String.format(@string/drop_box_claim_num, ClaimDetail.currentCount, ClaimDetail.totalCount)
                stringFormatMboundView4ResourcesGetStringR_string_drop_box_claim_numClaimDetailCurrentCountClaimDetailTotalCount = String.format(nameView.getResources().getString(R.string.drop_box_claim_num), claimDetailCurrentCount, claimDetailTotalCount);
            if((dirtyFlags & 0x11L) != 0) {
                if(claimDetailGradeInt00) {
                        dirtyFlags |= 0x40L;
                }
                else {
                        dirtyFlags |= 0x20L;
                }
            }


                // read ClaimDetail.grade > 0 ? @drawable/bg_drop_box_item_level_high : @drawable/bg_drop_box_item_level_low
                stringFormatMboundView4ResourcesGetStringR_string_drop_box_claim_numClaimDetailCurrentCountClaimDetailTotalCountClaimDetailGradeInt0mboundView0AndroidDrawableBgDropBoxItemLevelHighMboundView0AndroidDrawableBgDropBoxItemLevelLow = ((claimDetailGradeInt00) ? (ResourceUtils.getDrawable(mboundView0.getContext(), R.drawable.bg_drop_box_item_level_high)) : (ResourceUtils.getDrawable(mboundView0.getContext(), R.drawable.bg_drop_box_item_level_low)));
        }
        // Image URL or all bit. iconView loads imageUrl, with a drawable made from the transparent
        // colour as the second adapter argument, so a change to the detail alone never reloads it.
        if ((dirtyFlags & 0x12L) != 0) {

            ImageBindingAdapter.loadImage(this.iconView, imageUrl, ColorBindingAdapter.colorToDrawable(getColorFromResource(this.iconView, android.R.color.transparent)), null, null, null, null, null, null, null, null, false, null);
        }
        // 0x1c covers the reward list, the handler and the all bit, so the recycler is rebound
        // with both values whenever either one changes.
        if ((dirtyFlags & 0x1cL) != 0) {

            RecyclerBinder.bind(this.mboundView6, rewardList, claimHandler);
        }
        if ((dirtyFlags & 0x11L) != 0) {

            // setGone receives true when hasClaimed is false or null, so levelIconView,
            // mboundView0 and mboundView4 appear only for a claimed entry. nameView's visibility
            // is not set here; it only receives the reward name.
            VisibilityBindingAdapter.setGone(this.levelIconView, ClaimDetailHasClaimed);
            ImageBindingAdapter.loadImage(this.levelIconView, claimDetailImgUrl, null, null, null, null, null, null, null, null, null, false, null);
            // mboundView0 gets its grade-based background even while it is hidden.
            ViewBindingAdapter.setBackground(this.mboundView0, stringFormatMboundView4ResourcesGetStringR_string_drop_box_claim_numClaimDetailCurrentCountClaimDetailTotalCountClaimDetailGradeInt0mboundView0AndroidDrawableBgDropBoxItemLevelHighMboundView0AndroidDrawableBgDropBoxItemLevelLow);
            VisibilityBindingAdapter.setGone(this.mboundView0, ClaimDetailHasClaimed);
            TextBindingAdapter.setText(this.mboundView4, stringFormatMboundView4ResourcesGetStringR_string_drop_box_claim_numClaimDetailCurrentCountClaimDetailTotalCount);
            VisibilityBindingAdapter.setGone(this.mboundView4, ClaimDetailHasClaimed);
            TextBindingAdapter.setText(this.nameView, claimDetailRewardName);
        }
    }
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered, so there is never a field change to act on.
        return false;
    }
}
