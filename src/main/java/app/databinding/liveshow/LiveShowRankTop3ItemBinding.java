/*
 * Concrete binding that fills the three ranked places from a PodcasterTop3RankItem and forwards
 * avatar taps to a CharmRankListener. setItem and setPresenter store values in the protected
 * fields of LiveShowRankTop3Binding and mark dirty bits. executeBindings then reads names, gap
 * labels, avatars and room statuses from the item's three CharmRankItemInfo entries and writes
 * them into the mapped views. Only an item change or a full rebind touches the views; a presenter
 * change just marks the binding dirty, because onClick reads the presenter at tap time. Each
 * avatar view has its own ClickHandler, and its source id picks which info is reported.
 */
package app.databinding.liveshow;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.airbnb.lottie.LottieAnimationView;

import adapters.TextBindingAdapter;
import app.click.ClickHandler;
import app.prank.CharmRankListener;
import app.prank.PodcasterTop3RankItem;
import fm.qingting.lib.zhibo.entity.CharmRankItemInfo;
import fm.qingting.lib.view.ImageViewLoader;
import fm.qingting.lib.view.ViewBindingAdapters;
import fm.qingting.live.BR;

public class LiveShowRankTop3ItemBinding extends LiveShowRankTop3Binding implements ClickHandler.ClickListener {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;

    private final View.OnClickListener mClickListener1;
    private final View.OnClickListener mClickListener2;
    private final View.OnClickListener mClickListener3;

    private final TextView mNameText;
    private final TextView mRoomStatusView;
    private final ImageView mAvatarImage;
    private final ImageView mBadgeImage;
    private final ConstraintLayout mRootLayout;
    private final ImageView mAvatarView;
    private final TextView mRankView;
    /**
     * Bits: 0x1 item, 0x2 presenter, 0x4 full rebind. The value is initially -1 and is reset to
     * 0x4 by invalidateAll in the constructor.
     */
    private long mDirtyFlags = -1L;


    static {
        sIncludes = null;
        sViewsWithIds = null;
    }

    public LiveShowRankTop3ItemBinding(DataBindingComponent bindingComponent, View root) {
        // Sixteen slots, all found by binding tag, since there are no includes and no id-only
        // views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 16, sIncludes, sViewsWithIds));
    }

    private LiveShowRankTop3ItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots 1, 4 and 3 are the first place's avatar, name and frame; slots 6, 9 and 8 are the
        // second's; slots 11, 14 and 13 are the third's. Slots 2, 5, 7, 10, 12 and 15 are the
        // extra views kept as private fields.
        super(bindingComponent, root, 0
                , (ImageView) bindings[1]
                , (TextView) bindings[4]
                , (LottieAnimationView) bindings[3]
                , (LottieAnimationView) bindings[8]
                , (LottieAnimationView) bindings[13]
                , (ImageView) bindings[6]
                , (TextView) bindings[9]
                , (ImageView) bindings[11]
                , (TextView) bindings[14]);
        this.mAvatarView1.setTag(null);
        this.mNameView1.setTag(null);
        this.mRootLayout = (ConstraintLayout) bindings[0];
        this.mRootLayout.setTag(null);
        this.mRoomStatusView = (TextView) bindings[10];
        this.mRoomStatusView.setTag(null);
        this.mAvatarView = (ImageView) bindings[12];
        this.mAvatarView.setTag(null);
        this.mRankView = (TextView) bindings[15];
        this.mRankView.setTag(null);
        this.mAvatarImage = (ImageView) bindings[2];
        this.mAvatarImage.setTag(null);
        this.mNameText = (TextView) bindings[5];
        this.mNameText.setTag(null);
        this.mBadgeImage = (ImageView) bindings[7];
        this.mBadgeImage.setTag(null);
        this.mAvatarFrame1.setTag(null);
        this.mAvatarFrame2.setTag(null);
        this.mAvatarFrame3.setTag(null);
        this.mAvatarView2.setTag(null);
        this.mNameView2.setTag(null);
        this.mAvatarView3.setTag(null);
        this.mNameView3.setTag(null);
        setRootTag(root);
        // listeners
        mClickListener1 = new ClickHandler(this, 2);
        mClickListener2 = new ClickHandler(this, 3);
        mClickListener3 = new ClickHandler(this, 1);
        invalidateAll();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The local field count is 0, so there is nothing to handle.
        switch (localFieldId) {
        }
        return false;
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
            // 0x4 is in both masks that executeBindings tests (0x5 and 0x4), so a full rebind
            // redoes text, images and listeners.
            mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // The flags are taken and zeroed in one locked step; bits set by a setter after this point
        // wait for the next pass.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }

        PodcasterTop3RankItem mItem = item;

        // Defaults apply when the item or an info is null: text and avatar stay null, and a null
        // room status unboxes to 0, so the frames are hidden.
        boolean top1RoomLive = false;
        boolean secondRoomLive = false;
        boolean thirdRoomLive = false;
        String top1Name = null;
        String top1GapLabel = null;
        String secondName = null;
        String secondGapLabel = null;
        String thirdName = null;
        String thirdGapLabel = null;
        String top1Avatar = null;
        String secondAvatar = null;
        String thirdAvatar = null;
        Integer top1RoomStatus = null;
        Integer secondRoomStatus = null;
        Integer thirdRoomStatus = null;
        CharmRankItemInfo top1Info = null;
        CharmRankItemInfo secondInfo = null;
        CharmRankItemInfo thirdInfo = null;
        // 0x5 means item changed or a full rebind. Bit 0x2 (presenter) is left out because no view
        // depends on it.
        long dirtyFlags_2 = dirtyFlags & 0x5;


        if (dirtyFlags_2 != 0) {

            // Each name and gap-label getter receives the name view of its own place. The returned
            // string is used as is.
            if (mItem != null) {
                thirdGapLabel = mItem.thirdGapLabel(mNameView3);
                secondName = mItem.secondNameOrDefault(mNameView2);
                top1Name = mItem.top1NameOrDefault(mNameView1);
                thirdName = mItem.thirdNameOrDefault(mNameView3);
                thirdInfo = mItem.getThirdInfo();
                secondGapLabel = mItem.secondGapLabel(mNameView2);
                secondInfo = mItem.getSecondInfo();
                top1GapLabel = mItem.top1GapLabel(mNameView1);
                top1Info = mItem.getTop1Info();
            }
            // Avatar and room status come from the info objects, so a missing info leaves that
            // place's avatar null and its frame hidden.
            if (thirdInfo != null) {
                thirdRoomStatus = thirdInfo.getRoomStatus();
                thirdAvatar = thirdInfo.getAvatar();
            }
            if (secondInfo != null) {
                secondAvatar = secondInfo.getAvatar();
                secondRoomStatus = secondInfo.getRoomStatus();
            }
            if (top1Info != null) {
                top1Avatar = top1Info.getAvatar();
                top1RoomStatus = top1Info.getRoomStatus();
            }

            // a room status of 2 shows the live animation around the avatar
            thirdRoomLive = ViewDataBinding.safeUnbox(thirdRoomStatus) == 2;
            // safeUnbox turns a null status into 0, so a status of null or 1 yields false and a
            // status of 2 yields true.
            secondRoomLive = ViewDataBinding.safeUnbox(secondRoomStatus) == 2;
            top1RoomLive = ViewDataBinding.safeUnbox(top1RoomStatus) == 2;
        }

        if ((dirtyFlags & 0x4) != 0) {
            // Listeners are attached only on a full rebind, because the ClickHandler fields are
            // final and never replaced.
            this.mAvatarView1.setOnClickListener(this.mClickListener3);
            this.mAvatarView2.setOnClickListener(this.mClickListener1);
            this.mAvatarView3.setOnClickListener(this.mClickListener2);
        }
        if (dirtyFlags_2 != 0) {
            // Besides the three names, the private views receive values too: mRoomStatusView gets
            // the second gap label, mRankView the third gap label and mNameText the top gap label.
            // mAvatarImage gets the top avatar, mBadgeImage the second avatar and mAvatarView the
            // third avatar.
            TextBindingAdapter.setText(this.mNameView1, top1Name);
            TextBindingAdapter.setText(this.mRoomStatusView, secondGapLabel);
            ImageViewLoader.load(this.mAvatarView, thirdAvatar, null, null, null, true, null, null, null, null);
            TextBindingAdapter.setText(this.mRankView, thirdGapLabel);
            ImageViewLoader.load(this.mAvatarImage, top1Avatar, null, null, null, true, null, null, null, null);
            TextBindingAdapter.setText(this.mNameText, top1GapLabel);
            ImageViewLoader.load(this.mBadgeImage, secondAvatar, null, null, null, true, null, null, null, null);
            // Each frame is visible only while its place's room status is 2.
            ViewBindingAdapters.bindVisible(this.mAvatarFrame1, top1RoomLive);
            ViewBindingAdapters.bindVisible(this.mAvatarFrame2, secondRoomLive);
            ViewBindingAdapters.bindVisible(this.mAvatarFrame3, thirdRoomLive);
            TextBindingAdapter.setText(this.mNameView2, secondName);
            TextBindingAdapter.setText(this.mNameView3, thirdName);
        }
    }

    @Override
    public final void onClick(int sourceId, View callbackArg_0) {
        // A sourceId outside 1 to 3 matches no case and does nothing.
        switch (sourceId) {
            case 1: {
                CharmRankListener presenter1 = presenter;
                PodcasterTop3RankItem item1 = item;
                // Both presenter and item must be set. The info is passed exactly as the getter
                // returns it, with no null check here.
                if ((presenter1 != null) && (item1 != null)) {
                    presenter1.onItemClick(item1.getTop1Info());
                }
                break;
            }
            case 2: {
                CharmRankListener presenter = this.presenter;
                PodcasterTop3RankItem item1 = item;
                if ((presenter != null) && (item1 != null)) {
                    presenter.onItemClick(item1.getSecondInfo());
                }
                break;
            }
            case 3: {
                CharmRankListener presenter = this.presenter;
                PodcasterTop3RankItem item1 = item;
                if ((presenter != null) && (item1 != null)) {
                    presenter.onItemClick(item1.getThirdInfo());
                }
                break;
            }
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        if (BR.item == variableId) {
            setItem((PodcasterTop3RankItem) variable);
        } else if (BR.presenter == variableId) {
            setPresenter((CharmRankListener) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    /**
     * Overrides the abstract setter so LiveShowPrankBinding can push its top-three item down; bit
     * 0x1 makes the next pass update the views.
     */
    @Override
    public void setItem(@Nullable PodcasterTop3RankItem Item) {
        this.item = Item;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.item);
        super.requestRebind();
    }

    /**
     * Only bit 0x2 is set, and executeBindings does not test it; the new presenter is used on the
     * next tap.
     */
    public void setPresenter(@Nullable CharmRankListener Presenter) {
        this.presenter = Presenter;
        synchronized (this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.presenter);
        super.requestRebind();
    }
}
