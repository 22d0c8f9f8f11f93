/*
 * Binds one row of a stream-end reward ranking: an avatar image, a rank text or a rank icon, a
 * level-icon view, the nickname and the reward amount, all taken from a UserLevelItem and its
 * StreamRewardInfo. setItem stores the item and sets bit 1, and a full rebind sets bit 2.
 * executeBindings reads every value when either bit is set. It then turns the rank into a number
 * and uses it to choose between showing the rank text and the rank icon, with bits 4 to 32 of the
 * local flags standing for the derived rank cases.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import adapter.ImageBindingAdapter;
import adapter.VisibilityBindingAdapter;
import app.model.StreamRewardInfo;
import app.streamend.ui.UserLevelItem;

public class RewardRankBinding extends ItemImageBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;

    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    // Bit set of the bindings that still have to be executed.
    private long dirtyFlags = -1;
    private final ConstraintLayout layout;
    private final ImageView avatarView;
    private final TextView rankView;
    private final TextView nickNameView;
    private final TextView rewardView;

    static {
        sViewsWithIds.put(2131297982, 7);
    }

    public RewardRankBinding(DataBindingComponent bindingC, final View view) {
        // Eight slots are mapped: 0 to 6 are tagged views of the layout, and slot 7 comes from the
        // single view id mapping and goes to the base class as a TextView.
        this(bindingC, view,ViewDataBinding.mapBindings(bindingC, view, 8,sIncludes, sViewsWithIds));
    }

    private RewardRankBinding(DataBindingComponent bindingC, View view, Object[] objArr) {
        super(bindingC, view, 0, (ImageView) objArr[1], (ImageView) objArr[4], (TextView) objArr[7]);

        this.leftImage.setTag(null);
        this.rightImage.setTag(null);
        this.layout = (ConstraintLayout) objArr[0];
        this.layout.setTag(null);
        this.avatarView = (ImageView) objArr[2];
        this.avatarView.setTag(null);
        this.rankView = (TextView) objArr[3];
        this.rankView.setTag(null);
        this.nickNameView = (TextView) objArr[5];
        this.nickNameView.setTag(null);
        this.rewardView = (TextView) objArr[6];
        this.rewardView.setTag(null);

        setRootTag(view);
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.dirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Bit 2 is the full-rebind bit; together with bit 1 it forms mask 3, which gates every
            // view update.
            this.dirtyFlags = 2;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean handled = false;
        // Only id 64 is accepted, to set the item; any other id returns false.
        if (64 == variableId) {
            setItem((UserLevelItem) variable);
        } else {
            return handled;
        }
        return true;
    }

    public void setItem(UserLevelItem userLevelItem) {
        this.item = userLevelItem;
        synchronized (this) {
            this.dirtyFlags |= 1;
        }
        notifyPropertyChanged(64);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long flags;
        synchronized (this) {
            flags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        UserLevelItem userLevelItem = this.item;
        StreamRewardInfo streamRewardInfo = null;
        boolean showIcon = false;
        int rankIconRes;
        Integer rank;
        String nickName;
        boolean rankMissing;
        String avatar;
        boolean noLevelIcon;
        String rankText;
        String rewardAmount;
        // Mask 3 is 2|1: a new item or a full rebind. A null item or null reward info leaves all
        // texts null and the icon resource 0.
        if ((3 & flags) != 0) {
            String levelIconUrl;
            if (userLevelItem != null) {
                rankIconRes = userLevelItem.getRankIconRes();
                streamRewardInfo = userLevelItem.getUserInfo();
                levelIconUrl = userLevelItem.getLevelIconUrl();
            } else {
                streamRewardInfo = null;
                levelIconUrl = null;
                rankIconRes = 0;
            }
            // The level-icon image is shown only when there is a level icon URL.
            noLevelIcon = levelIconUrl == null;
            if (streamRewardInfo != null) {
                rewardAmount = streamRewardInfo.getRewardAmount();
                avatar = streamRewardInfo.getAvatar();
                rank = streamRewardInfo.getRank();
                nickName = streamRewardInfo.getNickName();
            } else {
                rewardAmount = null;
                avatar = null;
                rank = null;
                nickName = null;
            }
            // A null rank counts as missing; bit 32 records that case and bit 16 the present case.
            rankMissing = rank == null;
            if ((7 & flags) != 0) {
                if (rankMissing) {
                    flags |= 32;
                } else {
                    flags |= 16;
                }
            }
            rankText = rank != null ? rank.toString() : null;
        } else {
            rewardAmount = null;
            nickName = null;
            rankText = null;
            rank = null;
            avatar = null;
            rankIconRes = 0;
            noLevelIcon = false;
            rankMissing = false;
        }
        // Bit 16 is set only when the rank is present; this reads the same rank again from the
        // item's reward info.
        if ((16 & flags) != 0) {
            if (userLevelItem != null) {
                streamRewardInfo = userLevelItem.getUserInfo();
            }
            if (streamRewardInfo != null) {
                rank = streamRewardInfo.getRank();
            }
        }
        long rankFlags = 3 & flags;
        int rankValue;
        boolean rankNegative;
        boolean topThree;
        if (rankFlags != 0) {
            // A missing rank becomes -1 so it falls into the negative case; rank is unboxed only
            // when it is non-null.
            if (rankMissing) {
                rankValue = -1;
            } else {
                rankValue = rank;
            }
            rankNegative = rankValue < 0;
            // Worked cases: rank 2 gives topThree true and showIcon false, so the rank text shows
            // and the icon hides. Rank 7 gives topThree false and belowTopThree true, so the icon
            // shows and the text hides. A missing rank gives -1, which makes both topThree and
            // showIcon true.
            topThree = rankValue <= 3;
            if (rankFlags != 0) {
                if (rankNegative) {
                    flags |= 8;
                } else {
                    flags |= 4;
                }
            }
        } else {
            rankValue = 0;
            rankNegative = false;
            topThree = false;
        }
        // Bit 4 is set above only when the rank is not negative, so this is true just for ranks
        // above 3.
        boolean belowTopThree = (4 & flags) != 0 && rankValue > 3;
        long viewFlags = 3 & flags;
        if (viewFlags != 0) {
            showIcon = rankNegative ? true : belowTopThree;
        }
        if (viewFlags != 0) {
            // The avatar URL loads into leftImage with a placeholder drawable, while avatarView
            // gets the rank icon resource and no URL.
            ImageView avatarImage = this.leftImage;
            ImageBindingAdapter.loadImage(avatarImage, avatar, androidx.appcompat.content.res.AppCompatResources.getDrawable(avatarImage.getContext(), 2131231026), null, null, Boolean.TRUE, null, null, null, null, null, false, null);
            VisibilityBindingAdapter.setVisible(this.rightImage, !noLevelIcon);
            VisibilityBindingAdapter.setVisible(this.avatarView, showIcon);
            ImageBindingAdapter.loadImage(this.avatarView, null, null, null, null, null, null, rankIconRes, null, null, null, false, null);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.rankView, rankText);
            VisibilityBindingAdapter.setVisible(this.rankView, topThree);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.nickNameView, nickName);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.rewardView, rewardAmount);
        }
    }
}
