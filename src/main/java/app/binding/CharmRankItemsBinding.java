/*
 * Binds a three-entry charm ranking row. One PodcasterTop3Item supplies the names, gap texts,
 * avatars and room statuses for the top, second and third entries, and a CharmRankContract
 * receives clicks. Each setter stores its value, raises a bit in mDirtyFlags and requests a
 * rebind. executeBindings then takes and clears those bits under the lock and pushes only the
 * affected values into the views. Click listeners are attached during the full pass that
 * invalidateAll schedules, and they read the current item and handler only when tapped, so
 * replacing either later needs no new listener.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.airbnb.lottie.LottieAnimationView;

import fm.qingting.lib.zhibo.entity.CharmRankItemInfo;

import liveshow.podcaster.rank.CharmRankContract;
import liveshow.podcaster.rank.PodcasterTop3Item;

import adapter.ImageBindingAdapter;
import adapter.VisibilityBindingAdapter;
import fm.qingting.live.BR;
import callback.ClickHandler;

/**
 * Implements ClickCallback so the three ClickHandler instances created in the constructor route
 * taps back to onClick with source ids 1, 2 and 3.
 */
public class CharmRankItemsBinding extends LottieLayoutBinding implements ClickHandler.ClickCallback {

    /**
     * Null tables tell mapBindings that there are no included layouts and no views to look up by
     * id.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;
    // views
    @NonNull
    private final ConstraintLayout rootLayout;
    @NonNull
    private final ImageView avatarImage;
    @Nullable
    private final View.OnClickListener thirdClickListener;
    @NonNull
    private final TextView nicknameText;
    @NonNull
    private final ImageView secondAvatarImage;
    @NonNull
    private final TextView subtitleText;
    @NonNull
    private final ImageView thirdAvatarImage;
    @Nullable
    private final View.OnClickListener firstClickListener;
    @Nullable
    private final View.OnClickListener secondClickListener;
    @NonNull
    private final TextView titleText;
    /**
     * Bit 0x1 marks a new item, 0x2 a new click handler and 0x4 a full rebind; every read and
     * write holds the lock on this.
     */
    private long mDirtyFlags;

    /**
     * Maps the inflated view tree into a 16-slot array, one slot per bound view, and hands it to
     * the private constructor.
     */
    public CharmRankItemsBinding(DataBindingComponent bindingComponent, View rootView) {
        this(bindingComponent, rootView,
                mapBindings(bindingComponent, rootView, 16,
                        sIncludes, sViewsWithIds));
    }

    private CharmRankItemsBinding(DataBindingComponent bindingComponent, View rootView,
                                  Object[] bindings) {
        // The superclass receives nine of the views by fixed array index and keeps them in its own
        // fields such as icon, title and animationView; the index order must match the layout's
        // binding order.
        super(bindingComponent, rootView, 0
                , (ImageView) bindings[1]
                , (TextView) bindings[4]
                , (LottieAnimationView) bindings[3]
                , (LottieAnimationView) bindings[8]
                , (LottieAnimationView) bindings[13]
                , (ImageView) bindings[6]
                , (TextView) bindings[9]
                , (ImageView) bindings[11]
                , (TextView) bindings[14]
        );
        // Starts with every bit set so nothing reads as clean before the first rebind;
        // invalidateAll at the end narrows this to the full-rebind bit 0x4.
        mDirtyFlags = -1L;
        // Each mapped view has its tag cleared, and setRootTag below links the root view to this
        // binding.
        this.icon.setTag(null);
        this.title.setTag(null);
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.nicknameText = (TextView) bindings[10];
        this.nicknameText.setTag(null);
        this.avatarImage = (ImageView) bindings[12];
        this.avatarImage.setTag(null);
        this.titleText = (TextView) bindings[15];
        this.titleText.setTag(null);
        this.secondAvatarImage = (ImageView) bindings[2];
        this.secondAvatarImage.setTag(null);
        this.subtitleText = (TextView) bindings[5];
        this.subtitleText.setTag(null);
        this.thirdAvatarImage = (ImageView) bindings[7];
        this.thirdAvatarImage.setTag(null);
        this.animationView.setTag(null);
        this.animationView2.setTag(null);
        this.animationView3.setTag(null);
        this.badge.setTag(null);
        this.subtitle.setTag(null);
        this.marker.setTag(null);
        this.label.setTag(null);
        setRootTag(rootView);
        // Source ids 1, 2 and 3 select the top, second and third entry in onClick; executeBindings
        // attaches these listeners only when bit 0x4 is set.
        this.firstClickListener = new ClickHandler(this, 1);
        this.secondClickListener = new ClickHandler(this, 2);
        this.thirdClickListener = new ClickHandler(this, 3);
        // Must come last, after every field is assigned, because it requests the first rebind that
        // fills all views.
        invalidateAll();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered, so no field change ever asks for a rebind.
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
            // Replaces the flags rather than ORing them: 0x4 alone makes executeBindings recompute
            // every value and attach the click listeners.
            mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public final void onClick(int sourceId, View view) {
        // Handler and item are read at tap time, so a tap before both are set does nothing; for
        // example, with both set, a tap on source 2 passes whatever item.getSecond() returns to
        // onRankItemSelected.
        CharmRankContract handler;
        PodcasterTop3Item item;
        switch (sourceId) {
            case 1: {
                handler = userState;
                item = userInfo;
                if (handler != null && item != null) {
                    handler.onRankItemSelected(item.getTop());
                }
                break;
            }
            case 2: {
                handler = userState;
                item = userInfo;
                if (handler != null && item != null) {
                    handler.onRankItemSelected(item.getSecond());
                }
                break;
            }
            case 3: {
                handler = userState;
                item = userInfo;
                if (handler != null && item != null) {
                    handler.onRankItemSelected(item.getThird());
                }
                break;
            }
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Returns false for any id other than item and listener, so the caller can tell the value
        // was not taken.
        boolean handled = true;
        if (BR.item == variableId) {
            setUserInfo((PodcasterTop3Item) variable);
        } else if (BR.listener == variableId) {
            setClickHandler((CharmRankContract) variable);
        } else {
            handled = false;
        }
        return handled;
    }

    @Override
    public void setUserInfo(@Nullable PodcasterTop3Item data) {
        // Sets 0x1, which with 0x4 forms the 0x5 mask that recomputes every text, avatar and
        // animation; notifyPropertyChanged then tells observers of this binding about the change.
        this.userInfo = data;
        synchronized (this) {
            // invalidates binding expressions
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.item);
        super.requestRebind();
    }

    public void setClickHandler(@Nullable CharmRankContract data) {
        // Sets 0x2, which executeBindings never tests: the handler is used only when onClick reads
        // it, so a handler change alone updates no view.
        this.userState = data;
        synchronized (this) {
            // invalidates binding expressions
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.listener);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyStates;
        // Copying and clearing the flags inside one lock means a setter running during the pass
        // sets fresh bits and schedules another rebind, so its change is not lost.
        synchronized (this) {
            // retrieve pending changes and reset
            dirtyStates = mDirtyFlags;
            mDirtyFlags = 0;
        }
        PodcasterTop3Item state = this.userInfo;
        // Nonzero when the item changed (0x1) or a full rebind was requested (0x4); a pass caused
        // only by a new click handler (0x2) leaves every view as it is.
        long dirtyFlags = 0x5L & dirtyStates;
        String thirdGap;
        String secondName;
        String topName;
        String thirdName;
        String secondGap;
        String topGap;
        String secondAvatar;
        String topAvatar;
        boolean statusTHIRD;
        boolean statusSECOND;
        boolean statusTOP;
        String thirdAvatar;
        if (dirtyFlags != 0) {
            CharmRankItemInfo userThird;
            CharmRankItemInfo userSecond;
            CharmRankItemInfo userTop;
            // eval if not null
            if (state != null) {
                thirdGap = state.getThirdGapText(this.label);
                secondName = state.getSecondName(this.subtitle);
                topName = state.getTopName(this.title);
                thirdName = state.getThirdName(this.label);
                userThird = state.getThird();
                secondGap = state.getSecondGapText(this.subtitle);
                userSecond = state.getSecond();
                topGap = state.getTopGapText(this.title);
                userTop = state.getTop();
            } else {
                // With no item, every name, gap text and entry becomes null, which later clears
                // the texts and passes null image urls.
                userTop = null;
                thirdGap = null;
                secondName = null;
                topGap = null;
                topName = null;
                thirdName = null;
                userThird = null;
                secondGap = null;
                userSecond = null;
            }
            Integer thirdStatus;
            // An absent entry gives a null status and a null avatar; the status stays boxed so the
            // unboxing step below decides its default.
            if (userThird != null) {
                thirdStatus = userThird.getRoomStatus();
                thirdAvatar = userThird.getAvatar();
            } else {
                thirdAvatar = null;
                thirdStatus = null;
            }
            Integer secondStatus;
            if (userSecond != null) {
                secondAvatar = userSecond.getAvatar();
                secondStatus = userSecond.getRoomStatus();
            } else {
                secondStatus = null;
                secondAvatar = null;
            }
            Integer topStatus;
            if (userTop != null) {
                topAvatar = userTop.getAvatar();
                topStatus = userTop.getRoomStatus();
            } else {
                topStatus = null;
                topAvatar = null;
            }
            // eval each status: the animation is hidden unless the room status is 2
            statusTHIRD = ViewDataBinding.safeUnbox(thirdStatus) != 2;
            // safeUnbox turns a null status into 0, so a missing entry, or one without a status,
            // hides its animation; status 2 gives false and shows it.
            statusSECOND = ViewDataBinding.safeUnbox(secondStatus) != 2;
            statusTOP = ViewDataBinding.safeUnbox(topStatus) != 2;
        } else {
            statusTHIRD = false;
            thirdGap = null;
            secondName = null;
            topGap = null;
            statusSECOND = false;
            topName = null;
            thirdName = null;
            secondGap = null;
            statusTOP = false;
            secondAvatar = null;
            topAvatar = null;
            thirdAvatar = null;
        }
        // Listeners are attached only on a full rebind: icon opens the top entry, badge the second
        // and marker the third.
        if ((dirtyStates & 0x4L) != 0) {
            VisibilityBindingAdapter.setOnClick(this.icon, this.firstClickListener, null);
            VisibilityBindingAdapter.setOnClick(this.badge, this.secondClickListener, null);
            VisibilityBindingAdapter.setOnClick(this.marker, this.thirdClickListener, null);
        }
        if (dirtyFlags != 0) {
            // Values go to views as written here: the top name into title, the second gap text
            // into nicknameText, the third avatar into avatarImage, the top avatar into
            // secondAvatarImage and the second avatar into thirdAvatarImage; keep this mapping in
            // mind when changing the layout.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.title, topName);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.nicknameText, secondGap);
            ImageBindingAdapter.loadImage(this.avatarImage, thirdAvatar, null, null, null, Boolean.TRUE, null, null, null, null, null, false, null);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.titleText, thirdGap);
            ImageBindingAdapter.loadImage(this.secondAvatarImage, topAvatar, null, null, null, Boolean.TRUE, null, null, null, null, null, false, null);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.subtitleText, topGap);
            ImageBindingAdapter.loadImage(this.thirdAvatarImage, secondAvatar, null, null, null, Boolean.TRUE, null, null, null, null, null, false, null);
            // update vis
            VisibilityBindingAdapter.setGone(this.animationView, statusTOP);
            VisibilityBindingAdapter.setGone(this.animationView2, statusSECOND);
            VisibilityBindingAdapter.setGone(this.animationView3, statusTHIRD);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.subtitle, secondName);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.label, thirdName);
        }
    }
}
